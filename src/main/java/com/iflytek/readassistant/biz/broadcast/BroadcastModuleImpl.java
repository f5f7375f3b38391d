/*
 * Implements the broadcast route as a facade: playback queries are delegated to the
 * DocumentManager singleton, and the broadcast and lock screen activities are launched from here.
 * init creates the model, registers on the external event bus and upgrades the lock screen
 * default. updateEngineConfig uses the model that init creates, so init must run first. When a
 * screen-off event arrives on the main thread, the lock screen opens only if a document is
 * playing, the manager holds focus and the lock screen is enabled.
 */
package com.iflytek.readassistant.biz.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.BroadcastModelImpl;
import com.iflytek.readassistant.biz.broadcast.model.BroadcastModel;
import com.iflytek.readassistant.biz.broadcast.model.device.LockScreenHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenActivity;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.event.ScreenChangedEvent;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.log.SdkLog;

public class BroadcastModuleImpl implements BroadcastRoute {

    private static final String TAG="BroadcastModuleImpl";

    private BroadcastModel mModel;
    /**
     * This is the same singleton that the other methods fetch through
     * DocumentManager.getInstance().
     */
    private DocumentManager mBroadcastController;

    public BroadcastModuleImpl() {
        mBroadcastController = DocumentManager.getInstance();
    }

    @Override
    public void init() {
        mModel = new BroadcastModelImpl();

        EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);

        LockScreenHelper.upgradeDefaultValue();

    }

    @Override
    public void updateEngineConfig() {
        // mModel is only assigned in init, so calling this earlier throws NullPointerException.
        mModel.updateEngineConfig();
    }

    /**
     * Every EventBaseParam on the bus arrives here. Only a ScreenChangedEvent whose action is
     * screen-off is acted on, and everything else is ignored.
     */
    public void onEventMainThread(EventBaseParam event){
        if(event instanceof ScreenChangedEvent){
            ScreenChangedEvent changedEvent = (ScreenChangedEvent) event;
            // Calling equals on the constant means a null action simply does not match.
            if(Intent.ACTION_SCREEN_OFF.equals(changedEvent.getAction())){
                handleScreenOff();
            }
        }
    }

    private void handleScreenOff(){

        // Both conditions are needed: the manager must not be idle and it must be playing.
        final boolean isBroadcasting = !DocumentManager.getInstance().isIdle() && DocumentManager.getInstance().isPlaying();
        final boolean hasFocus = DocumentManager.getInstance().hasFocus();
        final boolean isLockScreenEnable = LockScreenHelper.isLockScreenEnabled();
        SdkLog.d(TAG, "handleScreenOff() isBroadcasting = " + isBroadcasting + ", hasFocus = " + hasFocus
                + ", isLockScreenEnable = " + isLockScreenEnable);
        if (isBroadcasting && hasFocus && isLockScreenEnable) {
            // The launch uses the application context, so it does not depend on any activity being
            // alive.
            launchLockScreen(ReadAssistantApp.getAppContext());
        }
    }

    private void launchLockScreen(Context context) {
        SdkLog.d(TAG, "launchLockScreen()");
        Intent intent = new Intent(context, LockScreenActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        // NO_ANIMATION suppresses the lock screen's own entry transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK);
        AndroidUtil.startActivitySafely(context, intent);

        // 打开锁屏界面时取消顶部activity的切换动画
        if (ActivityStack.getInstance().hasTopActivity()) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (topActivity != null) {
                // Overriding with 0 and 0 removes the transition of the activity being covered, so
                // the lock screen appears without any animation.
                topActivity.overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public int getPlaylistSize() {
        return DocumentManager.getInstance().getPlaylistSize();
    }

    @Override
    public boolean isIdle() {
        return DocumentManager.getInstance().isIdle();
    }

    @Override
    public boolean isPlaying() {
        return DocumentManager.getInstance().isPlaying();
    }

    @Override
    public String getSpeakerUrl() {
        // There are three outcomes. With no recent speaker, the URI of the default round button
        // drawable is returned. With a speaker and a current document that has a non-empty title,
        // the built-in default speaker drawable's URI is returned. Otherwise the speaker's own
        // image URL is returned.
        SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
        if(speakerInfo != null){
            if (mBroadcastController.getCurrentDocument() != null && !TextUtils.isEmpty(mBroadcastController.getCurrentDocument()
                    .getTitle())) {
                return IflyHelper.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_zhenren);
            }
            return speakerInfo.getImgUrl();

        } else {
            Log.d("BroadcastFloatView", "getSpeakerUrl:  空 " + (speakerInfo == null));
            return IflyHelper.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_btn_fg_round_default);
        }

    }

    @Override
    public void startBroadcastPage(Context context) {
        // Unlike launchLockScreen, no intent flags are added here, so the caller's context decides
        // which task the page opens in.
        AndroidUtil.startActivitySafely(context, new Intent(context,
                BroadcastActivity.class));
    }

}
