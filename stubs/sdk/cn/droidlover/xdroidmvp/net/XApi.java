package cn.droidlover.xdroidmvp.net;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the XDroidMvp library: the transformers every request is composed with.
 */
public class XApi {

    /**
     * Passes results through as they are: a result with a non-zero code still reaches onNext, and only
     * transport and parse errors reach onError.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream;
            }
        };
    }

    /** Runs the request on the IO threads and delivers the result on the main thread. */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
