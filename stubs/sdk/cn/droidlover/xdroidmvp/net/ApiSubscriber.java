package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Stand-in for the XDroidMvp library: a request's subscriber; any error reaches onFail as a NetError.
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof NetError ? (NetError) e : new NetError(e, 0));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
