/*
 * Process-wide singleton wrapping the push SDK's PushService. The constructor initialises the SDK
 * only when the push feature is not hidden, registers for user events and prepares
 * PushEventCallback. The lifecycle methods then forward to the service, each re-checking the
 * feature switch. Alias and tag methods go through the service's alias and tag managers and adapt
 * SDK results to ResultCallback. When the feature is hidden, pushService stays null and these
 * methods do nothing, return null or report an error.
 */
package com.iflytek.readassistant.biz.push;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;

import com.iflytek.readassistant.biz.push.message.CustomMessageController;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.constants.BaseConstants;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.push.NotificationHandler;
import com.iflytek.ys.common.push.PushManager;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.common.push.PushService;
import com.iflytek.ys.common.push.RegisterCallback;
import com.iflytek.ys.common.push.PushTagManager;
import com.iflytek.ys.common.push.TagOperations;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.List;

public final class PushController {

    public static final String TAG = "PushController";

    /**
     * Created lazily by getInstance with double-checked locking. The Context passed on the first
     * call decides this instance's state from then on.
     */
    private static PushController instance;

    /**
     * Application context, package-private so RegisterTask and DeviceTokenCallback can reach it.
     * It stays null when the constructor returns early because push is hidden.
     */
    Context context;

    /**
     * Null when the feature was hidden at construction; each method below that touches it checks
     * for null first.
     */
    private PushService pushService;

    private PushEventCallback pushCallback;

    public static PushController getInstance(Context ctx) {
        if(instance == null) {
            synchronized (PushController.class) {
                if(instance == null) {
                    instance = new PushController(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化推送管理器。
     *
     * @param ctx 上下文
     */
    private PushController(Context ctx) {
        // Returning early leaves context, pushService and pushCallback null and skips the event
        // bus registration. Turning the feature on later therefore still leaves this instance
        // without a service.
        if(!checkPushOpen()){
            return;
        }
        // The application context is stored instead of ctx, so an Activity passed in is not
        // retained by the singleton.
        context = ctx.getApplicationContext();
        PushManager.init(context);
        PushManager.setLogEnabled(BaseConstants.LOG_ENABLED);
        pushService = PushManager.getInstance();
        pushCallback = new PushEventCallback();
        // Registering with the USER bus is what delivers UserStateChangeEvent to onEventMainThread
        // below.
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    /**
     * 立即启动注册流程<br>
     * 为避免阻塞主线程，在子线程中调用注册函数
     */
    public void scheduleRegister() {
        SdkLog.debug(TAG, "register ()  context is Activity" + (context instanceof Activity));
        // RegisterTask runs on the background handler, keeping the register call off the calling
        // thread. It re-enters through getInstance and registerDevice.
        TaskRunner.getBackgroundHandler().post(new RegisterTask(this));
    }

    /**
     * 注册设备
     */
    public synchronized void registerDevice() {
        if(!checkPushOpen()){
            return;
        }
        //注册
        setRegisterCallback(new DeviceTokenCallback(this));
    }

    /**
     * 初始化推送服务。
     *
     */
    public synchronized void initPush() {
        if(!checkPushOpen()){
            return;
        }
        SdkLog.debug(TAG, "push init");
        if (pushService != null) {
            // pushCallback is handed to the SDK here. PushEventCallback below builds
            // notifications, handles clicks and processes the custom messages it delivers.
            pushService.init(pushCallback);
        }
    }

    /**
     * 设置推送注册时，用户回调。
     *
     * @param deviceTokenCallback 注册回调
     */
    public synchronized void setRegisterCallback(RegisterCallback deviceTokenCallback) {
        if(!checkPushOpen()){
            return;
        }
        SdkLog.debug(TAG, "push register");
        if (pushService != null) {
            pushService.register(deviceTokenCallback);
        }
    }

    /**
     * 开启推送服务。
     *
     */
    public synchronized void startPush() {
        if(!checkPushOpen()){
            return;
        }
        SdkLog.debug(TAG, "push start");
        if (pushService != null) {
            pushService.startPush();
        }
    }

    /**
     * 停止推送服务。
     *
     */
    public synchronized void stopPush() {
        if(!checkPushOpen()){
            return;
        }
        SdkLog.debug(TAG, "push stop");
        if (pushService != null) {
            pushService.stopPush();
        }
    }

    /**
     * 通知推送服务，应用启动。
     *
     */
    public synchronized void onAppStart() {
        if(!checkPushOpen()){
            return;
        }
        SdkLog.debug(TAG, "push onAppStart");
        if (pushService != null) {
            pushService.reportAppStart();
        }
    }

    /**
     * 获取注册Id
     *
     */
    public String getDeviceToken() {
        // Null when push is hidden. PushModuleImpl treats a null or empty token as unregistered
        // and skips alias changes.
        return pushService != null ? pushService.getRegisterId() : null;
    }

    /**
     * 设置Alias
     * @param alias  自定义alias, type为string
     * @param type 自定义type, type为string
     * @param callback 回调
     */
    public void setAlias(String alias, String type, ResultCallback<String> callback){
        SdkLog.debug(TAG, "setAlias() type = " + type + ", alias = " + alias);
        // A missing alias manager is reported through the callback with code "-1", so a caller
        // waiting on it still gets an answer.
        if(getAliasManager() == null){
            SdkLog.debug(TAG, "setAlias() getAliasManager is null");
            if(callback != null) {
                callback.onError("-1", "alias manager is null", 0);
            }
            return;
        }
        // AliasCallback logs the outcome under the alias type and forwards it to callback, which
        // may be null.
        getAliasManager().addAlias(alias, type, new AliasCallback(this, type, callback));
    }

    /**
     * 删除Alias
     * @param alias  自定义alias, type为string
     * @param type 自定义type, type为string
     * @param callback 回调
     */
    public void deleteAlias(String alias, String type, final ResultCallback<String> callback) {
        SdkLog.debug(TAG, "deleteAlias() type = " + type + ", alias = " + alias);
        if(getAliasManager() == null){
            SdkLog.debug(TAG, "deleteAlias() getAliasManager is null");
            if(callback != null) {
                callback.onError("-1", "alias manager is null", 0);
            }
            return;
        }
        getAliasManager().removeAlias(alias, type, new UmengAliasDeleteCallback(this, type, callback));
    }
    /**
     * 增加标签
     * @param tags  增加的标签
     */
    public void addTags(final ResultCallback<String> callback, String... tags){
        SdkLog.debug(TAG, "addTags() tags = " + tags);
        // A missing tag manager is reported to callback with an empty code, and no tags are sent.
        if(getTagManager() == null){
            SdkLog.debug(TAG, "addTags() tagManager is null");
            if(callback != null) {
                callback.onError("", "tag manager is null", 0);
            }
            return;
        }
        getTagManager().addTags(new SimpleAliasCallback(this, callback), tags);
    }

    /**
     * 删除标签
     * @param tags  删除标签
     */
    public void deleteTags(final ResultCallback<String> callback, String... tags){
        SdkLog.debug(TAG, "deleteTags() tags = " + tags);
        if(getTagManager() == null){
            SdkLog.debug(TAG, "deleteTags() tagManager is null");
            return;
        }
        getTagManager().deleteTags(new SimpleResultCallback(this, callback), tags);
    }

    /**
     * 获取标签
     * @param callback 回调
     */
    public void getTags(final ResultCallback<List<String>> callback){
        SdkLog.debug(TAG, "getTags()");
        if(getTagManager() == null){
            SdkLog.debug(TAG, "getTags() tagManager is null");
            return;
        }
        getTagManager().listTags(new TagListResultCallback(this, callback));
    }

    /**
     * 是否开启消息通道。
     *
     */
    private boolean checkPushOpen(){
        // The switch is read on every call rather than cached, so each guarded method follows the
        // current feature configuration.
        boolean pushOpen = !FeatureConfig.getInstance().isHidden(FeatureModule.PUSH);
        SdkLog.debug(TAG, "isPushOpen push open = " + pushOpen);
        return pushOpen;
    }

    /**
     * Both managers are fetched from the service on each call and are null when push is hidden.
     */
    public TagOperations getAliasManager() {
        return pushService != null ? pushService.getAliasManager() : null;
    }

    public PushTagManager getTagManager() {
        return pushService != null ? pushService.getTagManager() : null;
    }

    /**
     * 用户状态变化订阅事件<br>
     * 该方法需要在主线程中执行
     */
    public void onEventMainThread(UserSessionApi.UserStateChangeEvent event) {
        SdkLog.debug(TAG, "onEventMainThread()| user state change");
        if (null == event) {
            return;
        }
        // Without an alias manager the event is dropped, since setAlias would only report an error
        // to a null callback.
        if (null == getAliasManager()) {
            SdkLog.debug(TAG, "onEventMainThread()| getAliasManager is null, do nothing");
            return;
        }
        // Only action 0 binds the logged-in user's resource id as an alias; other actions change
        // nothing here.
        if (event.getAction() == 0) {
            UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
            if (userInfo != null) {
                setAlias(userInfo.getResourceId(), "haitunvoice_user_id", null);
            }
        }
    }

    // ///////////////////////////////////////////////////////
    // //// 推送核心回调
    // ///////////////////////////////////////////////////////
    private class PushEventCallback implements NotificationHandler {

        @Override
        public Notification buildNotification(PushMessage pushMessage) {
            // Building and click handling are both delegated to a view that PushViewFactory
            // creates on each call.
            return PushViewFactory.createView().buildNotification(pushMessage);
        }

        @Override
        public void setIcon(int resId) {
        }

        @Override
        public void onClick(PushMessage pushMessage) {
            SdkLog.debug(TAG, "onNotificationAction pushMessage = " + pushMessage.toString());
            PushViewFactory.createView().handleNotificationClick(pushMessage);
        }

        @Override
        public boolean shouldDisplay(PushMessage pushMessage) {
            SdkLog.debug(TAG, "handleNotificationMessage pushMessage = "
                    + pushMessage.toString());

            // Every notification message is allowed to display; nothing here filters them.
            return true;
        }

        @Override
        public void onCustomMessage(PushMessage pushMessage) {
            // The news-push setting defaults to true, so custom messages are handled unless the
            // user has turned the setting off.
            if(!FlySettings.getSettings().getBoolean("SETTING_NEWS_PUSH", true)) {
                // 若用户关闭资讯推送，直接在此停止，后续消息均不处理
                SdkLog.info(TAG, "user closed news push, do nothing");
                return;
            }
            CustomMessageController.getInstance().handleCustomMessage(pushMessage);
        }


        @Override
        public void onStatus(String key, int status) {
        }
    }
}
