/*
 * Keeps the user's subscription state in step across the app as a lazily created singleton.
 * subscribe and unsubscribe flip the isSubed flag on the given SubscribeInfo and update the id
 * cache in UserSubscribeManager. They then report the action through UserActionManager, with this
 * object as the callback, and post a SubscribeEvent on the SUBSCRIBE bus. A UserStateChangeEvent
 * from the USER bus clears the id cache and starts a refresh. The refresh checks for network and a
 * uid through JudgeRequiredParamsHelper. SubscribeUidCallback then requests the subscribed list,
 * and SubscribeResultListener writes its ids back into the cache. The ResultCallback methods only
 * log.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * 订阅管理类
 * <p/>
 * 单例模式。使用双重校验锁定实现。
 */
public class SubscribeManager implements ResultCallback<Object> {

    private static final String TAG = "SubscribeManager";

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile SubscribeManager instance;

    /**
     * 从服务器查询订阅列表的 Listener。
     */
    TypedSubscribeRequestHelper.TypedSubscribeListener requestListener = new SubscribeResultListener(this);

    /**
     * Registering in the constructor means user-state events reach onEventMainThread from the
     * first getInstance call on.
     */
    private SubscribeManager() {
        // 注册用户事件
        EventBusManager.registerIfNotRegistered(this,EventBusType.USER);
    }

    public static SubscribeManager getInstance() {
        // The unlocked check avoids locking on every call; the second check inside the lock stops
        // two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SubscribeManager.class) {
                if (instance == null) {
                    instance = new SubscribeManager();
                }
            }
        }

        return instance;
    }

    /**
     * 判断栏目是否已经订阅。
     * 判断的逻辑是：判断订阅信息中是否「已订阅」标识。
     *
     * @param subscribeInfo 栏目对应的订阅信息
     * @return true 该栏目已被订阅
     */
    public boolean isSubscribed(SubscribeInfo subscribeInfo) {
        if (subscribeInfo == null) {
            return false;
        }
        // The answer comes only from the item's own flag, not from the id cache.
        return subscribeInfo.isSubed();
    }

    /**
     * 订阅一个栏目。会更新订阅信息缓存，并上报用户行为。
     *
     * @param subscribeInfo 栏目对应的订阅信息
     */
    public void subscribe(SubscribeInfo subscribeInfo) {
        // A null item changes nothing: no flag, cache, report or event.
        if (subscribeInfo == null) {
            return;
        }

        // 更新该订阅是已订阅
        subscribeInfo.setSubed(true);

        // 更新订阅信息缓存
        UserSubscribeManager.getInstance().addSubscribeId(subscribeInfo.getSubId());

        // 上报订阅行为
        UserActionManager.getInstance().recordSubscribeAction(UserActionType.ACTION_SUBSCRIBE,
                subscribeInfo.getSubId(), this);

        // Posted last, after the flag and the cache have changed, so event receivers read the new
        // state.
        EventBusManager
                .getEventBus(EventBusType.SUBSCRIBE)
                .post(new SubscribeEvent(subscribeInfo));
    }

    /**
     * 取消订阅一个栏目。会更新订阅信息缓存，并上报用户行为。
     *
     * @param subscribeInfo 栏目对应的订阅信息
     */
    public void unsubscribe(SubscribeInfo subscribeInfo) {
        // Same guard as subscribe: null returns with no side effects.
        if (subscribeInfo == null) {
            return;
        }

        // 更新该订阅为未订阅
        subscribeInfo.setSubed(false);

        // 更新订阅信息缓存
        UserSubscribeManager.getInstance().removeSubscribeId(subscribeInfo.getSubId());

        // 上报取消订阅行为
        UserActionManager.getInstance().recordSubscribeAction(UserActionType.ACTION_CANCEL_SUBSCRIBE,
                subscribeInfo.getSubId(), this);

        // Posted after the flag and cache updates, as in subscribe.
        EventBusManager
                .getEventBus(EventBusType.SUBSCRIBE)
                .post(new SubscribeEvent(subscribeInfo));
    }

    /**
     * 上报用户行为成功的回调。
     */
    @Override
    public void onResult(Object result, long sid) {
        // Only logs; a failed report in onError is not retried, and the local flag and cache keep
        // the change.
        SdkLog.debug(TAG, "onResult() result = " + result);
    }

    /**
     * 上传记录失败
     */
    @Override
    public void onError(String s, String s1, long sid) {
        SdkLog.debug(TAG, "onError() errorCode = " + s + ", errorDesc = " + s1);
    }

    /**
     * @see ResultCallback#onCancel(long)
     */
    @Override
    public void onCancel(long sid) {
    }

    /**
     * 订阅事件。
     */
    public static class SubscribeEvent extends EventBaseParam {
        public SubscribeInfo subscribeInfo;

        public SubscribeEvent(SubscribeInfo subscribeInfo) {
            // The base event parameters are left null; only the item is carried, and it may be
            // null for bulk changes.
            super(null, null);

            this.subscribeInfo = subscribeInfo;
        }
    }

    /**
     * 用户状态变化后，刷新订阅数据。
     */
    public void onEventMainThread(EventBaseParam eventParam) {
        // Other EventBaseParam types arriving here are ignored.
        if (eventParam instanceof UserSessionApi.UserStateChangeEvent) {
            SdkLog.debug(TAG,"onEventMainThread() user state change, get subscribed info");
            // 用户状态已更改(用户进来或者退出登录)，更新所有已关注的订阅主题
            // 先清空订阅缓存，再查询所有订阅主题。这样在记录用户行为（取消或增加订阅）时，能使用到正确的订阅缓存。
            UserSubscribeManager.getInstance().clearCache();
            // 重新获取所有已订阅主题
            refreshSubscribes();
        }
    }

    /**
     * 更新所有的订阅条目。
     */
    public void refreshSubscribes() {
        // 发送请求
        if (EnvironmentInfo.isNetworkAvailable()) {
            // Without network nothing is requested, and a cache cleared by onEventMainThread stays
            // empty until a later refresh; the callback's onSuccess issues the list request.
            JudgeRequiredParamsHelper.judgeUid(new SubscribeUidCallback(this));
        }
    }

}
