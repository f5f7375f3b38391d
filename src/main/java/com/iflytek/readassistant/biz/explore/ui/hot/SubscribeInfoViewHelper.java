/*
 * Keeps one shared helper that listens on the event bus's subscribe channel and passes each
 * subscription change's SubscribeInfo on to registered listeners. Callers take the instance from
 * getInstance, call register, and then get onChanged whenever a SubscribeManager.SubscribeEvent
 * reaches onEventMainThread.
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
 * 订阅号刷新
 *
 */
public class SubscribeInfoViewHelper {

    /**
     * 单例辅帮类实例
     */
    private static volatile SubscribeInfoViewHelper sInstance;

    /**
     * Weak references let a listener be garbage collected without unregistering; cleared entries
     * are skipped when events are passed on.
     */
    private List<WeakReference<OnSubscribeChangedListener>> mOnSubscribeChangedListenerRefs = new
            ArrayList<>();

    private SubscribeInfoViewHelper() {
        // The bus registration runs only here, so no events arrive until getInstance is first
        // called.
        EventBusManager.registerSafe(this, EventBusType.SUBSCRIBE);
    }

    public static SubscribeInfoViewHelper getInstance() {
        if (sInstance == null) {
            synchronized (SubscribeInfoViewHelper.class) {
                // This second check under the lock stops two threads that both saw null from each
                // building an instance.
                if (sInstance == null) {
                    sInstance = new SubscribeInfoViewHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 订阅号订阅事件回调
     */
    public interface OnSubscribeChangedListener {
        void onChanged(SubscribeInfo subscribeInfo);
    }

    /**
     * 辅帮类初始化
     */
    public void init() {
    }

    // 订阅号订阅状态变化消息接收
    public void onEventMainThread(EventBaseParam event) {
        // Other event types on this channel are ignored.
        if (event instanceof SubscribeManager.SubscribeEvent) {
            SubscribeInfo subscribeInfo = ((SubscribeManager.SubscribeEvent) event)
                    .subscribeInfo;
            for (WeakReference<OnSubscribeChangedListener> listenerRef : mOnSubscribeChangedListenerRefs) {
                OnSubscribeChangedListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onChanged(subscribeInfo);
                }
            }
        }
    }

    public void register(OnSubscribeChangedListener listener) {
        for (WeakReference<OnSubscribeChangedListener> listenerRef : mOnSubscribeChangedListenerRefs) {
            // Matches by identity, so registering the same listener twice keeps one entry.
            if (listenerRef.get() == listener) {
                return;
            }
        }
        mOnSubscribeChangedListenerRefs.add(new WeakReference<>(listener));
    }

}
