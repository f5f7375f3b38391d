/*
 * Shows a floating-window button that reads the clipboard aloud when tapped. On click it logs a
 * statistics event, sends a reset-timer action to FloatingService, then asks
 * ClipboardPermissionChecker for access. If access is denied, a toast explains why; once the
 * clipboard is ready, its text is read. Non-empty text has its hash recorded in history, is played
 * as copy-read content, and swaps the icon for a looping animation that a delayed task stops after
 * two seconds.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.permission.ClipboardPermissionChecker;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.biz.home.main.helper.history.HistoryRecorder;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.FloatingService;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.ClipboardHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 朗读剪切板
 */
public class FloatWindowReadClipView extends FloatWindowBaseView implements View.OnClickListener {

    private static final String logTag = "FloatWindowReadClipView";

    private AnimationDrawable animationDrawable;

    public FloatWindowReadClipView(Context context) {
        super(context);
    }

    public FloatWindowReadClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatWindowReadClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {
        super.initData();
        // Gives the image-only icon a spoken label for screen readers.
        iconView.setContentDescription("朗读复制内容");
    }

    @Override
    public int getIconRes() {
        return R.drawable.ra_ic_float_read_v3;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.ra_bg_desktop_float_radius_v2;
    }

    @Override
    public void onClick(View v) {
        // Logged first, so every tap is counted even when permission is denied or the clipboard is
        // empty.
        DataStatisticsHelper.recordOpEvent("FT31003");

        // The reset-timer action goes to FloatingService on every tap, before and regardless of
        // the clipboard outcome.
        Intent intent=new Intent(ReadAssistantApp.getAppContext(), FloatingService.class);
        intent.setAction("action_reset_timer");
        ReadAssistantApp.getAppContext().startService(intent);

        // A one-element array lets the anonymous callback assign the text, because locals captured
        // by inner classes must be effectively final.
        final String[] text = {""};
        ClipboardPermissionChecker.getInstance(ReadAssistantApp.getAppContext()).checkPermission(new ClipboardPermissionChecker.ClipboardCallback() {
            @Override
            public void onPermissionDenied() {
                // On denial nothing is read or played; the user only sees this toast.
                ToastUtils.toast(ReadAssistantApp.getAppContext(), "因您未打开剪切板权限开关，无法获取剪切板内容", true);

            }

            @Override
            public void onClipboardReady() {
                text[0] = ClipboardHelper.getInstance().readClipboardText();
                // An empty or missing clipboard text shows a toast and skips history, playback and
                // the animation.
                if(StringUtils.isEmpty(text[0])){
                    ToastUtils.toast(ReadAssistantApp.getAppContext(), "未获取到剪贴板内容", true);
                }else {
                    // Only the String hashCode of the text is stored in history, not the text
                    // itself.
                    HistoryRecorder.getInstance().addHash(text[0].hashCode());
                    ReadContentHelper.playContent(text[0], ArticleSource.copy_read, false, true, false, false, null);

                    // 朗读
                    iconView.setImageResource(R.drawable.ra_animation_floar_read_clip);
                    // The cast works only because the drawable just set is an animation;
                    // setOneShot(false) makes it loop until the delayed stop below.
                    animationDrawable = (AnimationDrawable) iconView.getDrawable();
                    animationDrawable.setOneShot(false);
                    animationDrawable.start();

                    // After 2000 ms the animation stops and the same static icon as getIconRes
                    // is restored. The runnable reads the field when it runs, so it stops
                    // whichever animation was started last.
                    TaskRunner.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationDrawable.stop();
                            // Sets the same resource that getIconRes returns, so the button looks
                            // as it did before the tap.
                            iconView.setImageResource(R.drawable.ra_ic_float_read_v3);
                        }
                    }, 2000);
                }
            }
        });
    }
}
