/*
 * Floating-window play/pause button that mirrors and toggles the state of the BroadcastDocManager
 * singleton. refreshState copies isPlaying into the icon's selected state and content description.
 * It runs from initData during construction, on attach, and on each read begin, resume, pause or
 * finish event while registered on the READ bus. A click resets the FloatingService timer, then
 * toggles playback only for a logged-in user with text to play whose listen time is not used up.
 * Otherwise it shows a toast and leaves playback as it is.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastDocManager;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.FloatingService;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.session.model.SessionManager;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.utils.TimeSimpleUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 流程：
 * 判断是否在播放，在播放则暂停，否则进行播放
 */

public class FloatWindowPlayView extends FloatWindowBaseView implements View.OnClickListener {

    private static final String TAG = "FloatWindowPlayView";
    /**
     * Set in initData, which runs inside the base constructor. The field has no initializer
     * because one would run afterwards and reset it to null before refreshState and onClick use
     * it.
     */
    private BroadcastDocManager broadcastDoc;



    public FloatWindowPlayView(Context context) {
        this(context, null);
    }

    public FloatWindowPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    /**
     * Selected means playing, and the content description names the action a click would take.
     */
    private void refreshState(){
        Logging.i(TAG, "refreshState");
        if(broadcastDoc.isPlaying()){
            iconView.setSelected(true);
            iconView.setContentDescription("暂停播放");
        }else{
            iconView.setSelected(false);
            iconView.setContentDescription("开始播放");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        broadcastDoc = BroadcastDocManager.getInstance();
        refreshState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshState();
        EventBusManager.register(this, EventBusType.READ);
    }


    @Override
    public void onClick(View v) {
        Context context = ReadAssistantApp.getAppContext();

        // init runs before the checks below read getOnlineDuration, and again after a successful
        // toggle.
        UserActionDataManager.getInstance().init();
        // d_state records the state before the click: "1" when playing, "0" when not.
        DataStatisticsHelper.recordOpEventWithBuilder("FT31007", EventExtraBuilder.create().setExtra("d_state", broadcastDoc.isPlaying() ? "1" : "0"));
        Intent intent = new Intent(context, FloatingService.class);
        intent.setAction("action_reset_timer");
        // The timer reset is sent before the checks, so it happens even when a check stops the
        // click.
        context.startService(intent);
        // Checks run in order: login, then playback text, then listen time. Only when all of them
        // pass does playback toggle.
        if (SessionManager.getInstance().isAnonymous()) {
            ToastUtils.toast(context, "请先完成登录认证", true);
        } else if (broadcastDoc.getCurrentText() == null) {
            ToastUtils.toast(context, "无播放文本", true);
        } else {
            VipInfo status = VipInfoManager.getInstance().getUserInfo();
            RightInfo info;
            String content = "";
            // Playback is blocked only when status exists, today's listen time is known (greater
            // than 0), the allowed time is used up and the speaker is online. With no listen time
            // yet, the check is skipped and playback goes ahead.
            if (status != null && UserActionDataManager.getInstance().getOnlineDuration() > 0
                    && status.getListenTime() <= UserActionDataManager.getInstance().getOnlineDuration()
                    && !OfflineSpeakerUtils.isCurrentSpeakerOffline()) {
                if (status != null) {
                    // The toast depends on status.vipType. "-1" or "0" shows the listen time of
                    // right "1", "1" shows that of right "2", "2" shows a fixed text, and any
                    // other type shows an empty string.
                    if ("-1".equals(status.vipType) || "0".equals(status.vipType)) {
                        // The listenTime of the found right is turned into text by
                        // TimeSimpleUtils.getGapTime and placed into vip_ttslisten_content
                        // together with vip_title.
                        info = VipInfoManager.getInstance().findRightInfo("1");
                        content = String.format(ReadAssistantApp.getAppContext().getResources().getString(R.string.vip_ttslisten_content),
                                context.getResources().getString(R.string.vip_title), TimeSimpleUtils.getGapTime(info.listenTime));
                    } else if ("1".equals(status.vipType)) {
                        info = VipInfoManager.getInstance().findRightInfo("2");
                        content = String.format(context.getResources().getString(R.string.vip_ttslisten_content),
                                context.getResources().getString(R.string.vip_title), TimeSimpleUtils.getGapTime(info.listenTime));
                    } else if ("2".equals(status.vipType)) {
                        content = context.getResources().getString(R.string.vip_ttslisten_content2);
                    } else {
                        content = "";
                    }
                }
                // Example: with listenTime 1800, getOnlineDuration 1800 and an online speaker, the
                // check above holds, so the toast shows and the method returns with playback
                // unchanged. For a vipType outside "-1" to "2" the toast text is empty.
                ToastUtils.toast(context, content);
                return;
            }
            // The icon's selected state is not set here; only refreshState sets it, on attach or
            // on a read event. The description is set at once, using shorter labels than
            // refreshState.
            broadcastDoc.togglePlay();
            iconView.setContentDescription(broadcastDoc.isPlaying() ? "暂停" : "播放");
            UserActionDataManager.getInstance().init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusType.READ);
    }

    /**
     * Called for events on the READ bus registered in onAttachedToWindow. All four handled types
     * just re-read isPlaying, and any other event is ignored.
     */
    public void onEventMainThread(EventBase event) {
        if (event instanceof ReadBeginEvent) {
            Logging.i(TAG, "onEventMainThread ReadBeginEvent");
            refreshState();
        } else if (event instanceof ReadResumeEvent) {
            Logging.i(TAG, "onEventMainThread ReadResumeEvent");
            refreshState();
        } else if (event instanceof ReadPauseEvent) {
            Logging.i(TAG, "onEventMainThread ReadPauseEvent");
            refreshState();
        } else if (event instanceof ReadFinishEvent) {
            Logging.i(TAG, "onEventMainThread ReadFinishEvent");
            refreshState();
        }
    }


    /**
     * Read once by the base constructor in initViews; later changes to the icon go through its
     * selected state in refreshState.
     */
    @Override
    public int getIconRes() {
        return R.drawable.ra_btn_bg_float_play;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.ra_bg_desktop_float_radius;
    }
}
