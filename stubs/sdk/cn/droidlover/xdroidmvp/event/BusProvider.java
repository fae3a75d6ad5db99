package cn.droidlover.xdroidmvp.event;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the XDroidMvp library: the app's event bus, on greenrobot EventBus. Events are
 * delivered on the main thread, since subscribers touch views.
 */
public class BusProvider {

    private static Bus bus;

    public static synchronized Bus getBus() {
        if (bus == null) {
            bus = new Bus(EventBus.getDefault());
        }
        return bus;
    }

    public static class Bus {

        private final EventBus eventBus;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        Bus(EventBus eventBus) {
            this.eventBus = eventBus;
        }

        public void register(Object subscriber) {
            if (!eventBus.isRegistered(subscriber)) {
                eventBus.register(subscriber);
            }
        }

        public void unregister(Object subscriber) {
            if (eventBus.isRegistered(subscriber)) {
                eventBus.unregister(subscriber);
            }
        }

        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                eventBus.post(event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventBus.post(event);
                    }
                });
            }
        }
    }
}
