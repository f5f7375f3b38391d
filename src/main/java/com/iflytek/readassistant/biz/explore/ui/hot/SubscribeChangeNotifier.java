/*
 * Singleton that relays subscribe and unsubscribe events from the SUBSCRIBE event bus to
 * registered listeners. It registers itself with the bus once, when it is created. It holds
 * listeners only through weak references, so a listener held nowhere else can still be garbage
 * collected. Cleared references are skipped when events are dispatched.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 听单订阅、取消订阅事件监听
 */
public class SubscribeChangeNotifier {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile SubscribeChangeNotifier INSTANCE = null;

    /**
     * Weak references let listener views be collected. Cleared entries are skipped during dispatch
     * but are not removed from the list.
     */
    private List<WeakReference<SubscribeChangeListener>> listeners = new ArrayList<>();

    private SubscribeChangeNotifier() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.SUBSCRIBE);
    }

    public static SubscribeChangeNotifier getInstance() {
        if (INSTANCE == null) {
            synchronized (SubscribeChangeNotifier.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SubscribeChangeNotifier();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Handler for the SUBSCRIBE bus. Only SubscribeEvent is relayed, and every live listener
     * receives the same SubscribeInfo instance.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof SubscribeManager.SubscribeEvent) {
            SubscribeInfo sub = ((SubscribeManager.SubscribeEvent) event).subscribeInfo;

            for (WeakReference<SubscribeChangeListener> weakReference : listeners) {
                SubscribeChangeListener listener = weakReference.get();
                if (listener != null) {
                    listener.onSubscribeChanged(sub);
                }
            }
        }
    }

    public void addListener(SubscribeChangeListener listener) {
        // Duplicates are detected by identity, so adding the same listener twice keeps one entry.
        // The check scans the whole list on each add.
        for (WeakReference<SubscribeChangeListener> reference : listeners) {
            if (reference.get() == listener) {
                return;
            }
        }

        listeners.add(new WeakReference<>(listener));
    }

    public void clearListeners() {
    }

    public interface SubscribeChangeListener {

        void onSubscribeChanged(SubscribeInfo sub);
    }
}
