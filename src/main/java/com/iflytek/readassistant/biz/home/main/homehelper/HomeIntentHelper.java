/*
 * Turns the home activity's launch and new intents into navigation: handleIntent maps the intent
 * action to an IntentTarget, and dispatchTarget opens the matching screen or flow. Dispatch waits
 * for the splash state. A target found before the splash has finished is kept in pendingTarget,
 * and the next SplashState on the external bus dispatches it. The share action posts sticky page
 * and paragraph events instead of setting a target. URL-scheme broadcasts fetch an article over
 * the network and pass the result to SubscribeCallback.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailWithUrlRequestHelper;
import com.iflytek.readassistant.dependency.base.event.PageIndexEvent;
import com.iflytek.readassistant.dependency.base.event.ParagraphIndexEvent;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceRoute;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * Description：首页的打开Intent的处理逻辑 <br>
 */
public class HomeIntentHelper extends HomeHelper {
    /**
     * log tag
     */
    private static final String TAG = "HomeIntentHelper";

    /**
     * One value per recognised action. dispatchTarget switches over all of them, and each pending
     * target is dispatched at most once because it is cleared before dispatch.
     */
    enum IntentTarget {
        copyread, broadcast, morningnews, offline_setting, url_scheme_enter_broadcast, protocol_handle, phone_login, train_voice
    }

    /**
     * 闪屏页是否销毁
     */
    private volatile boolean splashFinished = false;
    /**
     * 等待处理的目标
     */
    private IntentTarget pendingTarget;


    HomeIntentHelper(ContextHolder contextHolder) {
        super(contextHolder);
    }

    @Override
    protected void onInit() {
        // Registration is needed for SplashState delivery; without it, a target pending at startup
        // is never dispatched.
        EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);
    }

    @Override
    protected void onPrepare() {
        EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);
    }

    @Override
    protected void onRelease() {

    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        handleIntent(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * 按照action确定目标，闪屏页已销毁时直接分发
     *
     */
    private void handleIntent(Intent intent) {
        SdkLog.debug(getLogTag(), "handleIntent");
        // Returning here happens before pendingTarget is reset, so an intent without an action
        // leaves any waiting target untouched.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            SdkLog.info(getLogTag(), "handleIntent intent or action is empty");
            return;
        }

        // 从历史记录中启动的不再处理
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            SdkLog.debug(TAG, "handleIntent()| intent from history, do nothing");
            return;
        }

        // A new intent with an action replaces any target still waiting for the splash, so an
        // unrecognised action leaves nothing pending.
        pendingTarget = null;

        String action = intent.getAction();
        if (action.equals("com.iflytek.readassistant.ENTER_COPYREAD")) {
            pendingTarget = IntentTarget.copyread;
        } else if (action.equals("com.iflytek.readassistant.ENTER_BROADCAST_ACTIVITY")) {
            pendingTarget = IntentTarget.broadcast;
        }
        // 打开早报
        else if (action.equals("com.iflytek.readassistant.ENTER_MORNING_NEWS_ACTION")) {
            pendingTarget = IntentTarget.morningnews;
        } else if (action.equals("com.iflytek.readassistant.ENTER_OFFLINE_SETTING")) { // 打开离线语音设置页面
            pendingTarget = IntentTarget.offline_setting;
        } else if (action.equals("com.iflytek.readassistant.URL_SCHEME_ENTER_BROADCAST")) { // 外部唤醒进入播报
            pendingTarget = IntentTarget.url_scheme_enter_broadcast;
        }
        // 处理协议跳转
        else if (action.equals("com.iflytek.readassistant.PROTOCOL_INTENT")) {
            pendingTarget = IntentTarget.protocol_handle;
        } else if (action.equals("com.iflytek.readassistant.ENTER_LOGIN")) { // 跳转登录页
            pendingTarget = IntentTarget.phone_login;
        } else if (action.equals("com.iflytek.readassistant.ENTER_TRAIN_VOICE_ACTION")) {
            pendingTarget = IntentTarget.train_voice;
        }
        // 分享
        else if (action.equals("com.iflytek.readassistant.ACTION_ENTER_SHARE")) {
            // Sticky events stay on the bus, so a subscriber that registers later still receives
            // these index values.
            EventBusManager.getEventBus(EventBusType.EXTERNAL).postSticky(new ParagraphIndexEvent(1));
            EventBusManager.getEventBus(EventBusType.EXTERNAL).postSticky(new PageIndexEvent(2));
        }
        SdkLog.debug(getLogTag(), "handleIntent action=" + action + " isSplashFinishFlag=" + isSplashFinished());
        // If the splash has not finished, the target stays pending. For example, ENTER_LOGIN
        // arriving during the splash opens PhoneLoginActivity only when the SplashState event
        // comes.
        if (pendingTarget != null && isSplashFinished()) {
            IntentTarget target = pendingTarget;
            pendingTarget = null;
            dispatchTarget(target, intent);
        }
    }


    private void openCopyReadSettings() {
        AndroidUtil.gotoActivity(getActivityContext(), CopyReadSettingActivity.class, null);
    }

    private void openBroadcastActivity() {
        // The broadcast screen opens only when DocumentManager has a current document; otherwise
        // this does nothing.
        if (DocumentManager.getInstance().getCurrentDocument() != null) {
            AndroidUtil.gotoActivity(getActivityContext(), BroadcastActivity.class, null);
        }
    }

    /**
     * 闪屏页销毁完成的状态
     */
    private synchronized void setSplashFinished(boolean isSplashFinished) {
        // The field is volatile and its accessors are synchronized, so a read sees the latest
        // value written from the event handler.
        this.splashFinished = isSplashFinished;
    }

    private synchronized boolean isSplashFinished() {
        return splashFinished;
    }

    private void dispatchTarget(IntentTarget target, Intent intent) {
        // Only url_scheme_enter_broadcast reads the intent; the other targets work from the
        // activity context or singletons.
        switch (target) {
            case copyread:
                openCopyReadSettings();
                break;
            case broadcast:
                openBroadcastActivity();
                break;
            case morningnews:
                break;
            case offline_setting:
                // Offline voice settings are reached through the module factory rather than
                // through a direct activity class.
                ModuleFactory.getModule(OfflineVoiceRoute.class).startOfflineVoiceListActivity(getActivityContext());
                break;
            case url_scheme_enter_broadcast:
                handleUrlSchemeBroadcast(intent);
                break;
            case protocol_handle:
                // 处理协议跳转
                ProtocolDispatcher.getInstance().dispatchNext();
                break;
            case phone_login:
                AndroidUtil.startActivitySafely(getActivityContext(), new Intent(getActivityContext(), PhoneLoginActivity.class));
                break;
            case train_voice:
                handleTrainVoice();
                break;
        }
    }

    /**
     * 处理外部唤醒，获取文章加入播报列表
     *
     */
    private void handleUrlSchemeBroadcast(Intent intent) {
        SdkLog.debug(TAG, "handleUrlSchemeBroadcast() intent = " + intent);
        if (intent == null) {
            return;
        }
        // The articleId extra is required; playMode is optional and goes to SubscribeCallback
        // unchanged.
        String articleId = intent.getStringExtra("articleId");
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        String playMode = intent.getStringExtra("playMode");
        if (EnvironmentInfo.isNetworkAvailable()) {
            // The loading dialog is shown only when a request is actually made, and
            // SubscribeCallback dismisses it on a result or an error.
            final LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
            loadingDialog.setHintText("正在获取播报内容");
            loadingDialog.show();
            ArticleDetailWithUrlRequestHelper helper = new ArticleDetailWithUrlRequestHelper();
            // The request takes a fixed type argument plus the article ID, and its outcome arrives
            // in SubscribeCallback.
            helper.requestByUrl("2", articleId, new SubscribeCallback(this, loadingDialog, playMode));
        } else {
            ToastUtils.showToast(getActivityContext(), "网络未连接");
        }
    }

    /**
     * 加入个人声音
     *
     */
    private void handleTrainVoice() {
        SdkLog.debug(TAG, "handleTrainVoice()");
        // VoiceMakeCallback receives the login outcome; this helper does nothing more itself.
        LoginHelper.requireLogin(new VoiceMakeCallback(this));
    }

    public void onEventMainThread(Object event) {
        if (event instanceof SplashState) {
            SplashState splashState = (SplashState) event;
            SdkLog.debug(getLogTag(), "onEventMainThread splash flag = " + splashState.isShown());
            // The flag takes the value of isShown(), and a pending target is dispatched on any
            // SplashState, whatever that value is.
            setSplashFinished(splashState.isShown());
            // pendingTarget is cleared once dispatched, so a later SplashState does not dispatch
            // the same target again.
            if (pendingTarget != null) {
                // Dispatching here reads the activity's current intent, not the intent that set
                // the target.
                Activity activity = getActivity();
                // With no activity the intent is null, and handleUrlSchemeBroadcast then returns
                // early.
                Intent intent = activity != null ? activity.getIntent() : null;
                IntentTarget target = pendingTarget;
                pendingTarget = null;
                dispatchTarget(target, intent);
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public void selectTab(int index) {

    }


}
