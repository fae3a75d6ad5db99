/*
 * Relays connectivity broadcasts to observers kept in one static list of weak references shared by
 * all receiver instances. Registering an observer that is already present does nothing. On each
 * broadcast the receiver first drops references whose observer has been collected, then calls each
 * live observer with either the current network type or a disconnect.
 */
package com.pririnex.infoplatform.net.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pririnex.infoplatform.utils.NetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Connectivity changes (registered by App for CONNECTIVITY_ACTION), handed to the registered
 * observers. Observers are held weakly, and a screen takes its observer out when it is destroyed.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<WeakReference<NetChangeObserver>> observers = new ArrayList<>();

    public static synchronized void registerObserver(NetChangeObserver observer) {
        for (WeakReference<NetChangeObserver> reference : observers) {
            // Compares by identity, so one object is never held twice.
            if (reference.get() == observer) return;
        }
        observers.add(new WeakReference<>(observer));
    }

    public static synchronized void unRegisterObserver(NetChangeObserver observer) {
        observers.removeIf(reference -> reference.get() == observer);
    }

    /**
     * Copies the live observers while holding the lock, so callbacks run after it is released and
     * an observer may register or unregister during onReceive without changing the current round.
     */
    private static synchronized List<NetChangeObserver> currentObservers() {
        List<NetChangeObserver> current = new ArrayList<>();
        Iterator<WeakReference<NetChangeObserver>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            NetChangeObserver observer = iterator.next().get();
            if (observer == null) {
                iterator.remove();
            } else {
                current.add(observer);
            }
        }
        return current;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetUtils.isConnected(context);
        // Read once per broadcast, so every observer gets the same type.
        NetUtils.NetType type = NetUtils.getNetType(context);
        for (NetChangeObserver observer : currentObservers()) {
            if (connected) {
                observer.onNetConnected(type);
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
