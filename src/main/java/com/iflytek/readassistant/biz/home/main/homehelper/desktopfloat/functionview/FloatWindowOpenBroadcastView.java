/*
 * Floating-window button that shows the current speaker's portrait and opens the player. The
 * portrait URL comes from BroadcastRoute.getSpeakerUrl. It is reloaded in initData during
 * construction, on every attach, and on speaker-change or trained-voice-change events received
 * while attached. Registration on the READ and VOICE_MAKE buses is paired between
 * onAttachedToWindow and onDetachedFromWindow. A click records a statistics event, shows a wait
 * toast and starts BroadcastJumpActivity, first removing the float on API level 29 and above.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastJumpActivity;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.FloatingService;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.ClipboardHelper;
import com.iflytek.readassistant.dependency.base.event.EventCurrentSpeakerChanged;
import com.iflytek.readassistant.dependency.base.event.EventTrainVoiceChange;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.system.IflyEnvironment;

public class FloatWindowOpenBroadcastView extends FloatWindowBaseView  implements View.OnClickListener {

    private static final String TAG = "FloatWindowOpenBroadcastView";

    public FloatWindowOpenBroadcastView(Context context) {
        super(context);
    }

    /**
     * Loads the portrait with a rounded transform, stretched to the icon bounds by FIT_XY. The
     * default portrait shows while loading and when the load fails.
     */
    private void refreshIcon() {
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        String speakerUrl = ModuleFactory.getModule(BroadcastRoute.class).getSpeakerUrl();
        GlideWrapper.with(getContext())
                .load(speakerUrl)
                .placeholder(com.iflytek.readassistant.R.drawable.ra_ic_speaker_portrait_default)
                .transform(new GlideWrapper.RoundTransform(getContext()))
                .error(com.iflytek.readassistant.R.drawable.ra_ic_speaker_portrait_default)
                .into(iconView);
    }

    @Override
    protected void initData() {
        super.initData();
        iconView.setContentDescription("打开播放器");
        refreshIcon();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshIcon();
        EventBusManager.register(this, EventBusType.READ, EventBusType.VOICE_MAKE);
    }

    @Override
    public void onClick(View v) {

        // On API level 29 and above the clipboard is cleared and FloatingService removes the float
        // before the player opens. On lower levels the float stays visible.
        if (IflyEnvironment.getOSVersionCode() >= 29) {
            ClipboardHelper.getInstance().clear();
            Intent intent = new Intent(ReadAssistantApp.getAppContext(), FloatingService.class);
            intent.setAction("action_remove_float");
            ReadAssistantApp.getAppContext().startService(intent);
        }
        DataStatisticsHelper.recordOpEvent("FT31008");

        ToastUtils.toast(ReadAssistantApp.getAppContext(), "正在启动播放器，请稍候...", true);
        ActivityUtil.gotoActivity(ReadAssistantApp.getAppContext(), BroadcastJumpActivity.class, null);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusType.READ, EventBusType.VOICE_MAKE);
    }




    public FloatWindowOpenBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatWindowOpenBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delivered through the buses registered in onAttachedToWindow. Both handled event types only
     * reload the portrait, and any other event is ignored.
     */
    public void onEventMainThread(EventBase event) {
        if (event instanceof EventCurrentSpeakerChanged) {
            refreshIcon();
        } else if (event instanceof EventTrainVoiceChange) {
            refreshIcon();
        }
    }


    /**
     * Static icon set by the base constructor. refreshIcon's load into iconView then replaces it
     * with the placeholder and, once loaded, the portrait.
     */
    @Override
    public int getIconRes() {
        return R.drawable.ra_ic_state_default_speaker_xiaopei;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.ra_bg_desktop_float_radius;
    }

}
