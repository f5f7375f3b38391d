/*
 * Pull-to-refresh header that the PtrFrameLayout drives through its PtrUIHandler callbacks,
 * updating a hint text and a spinning progress image. A rotation animator spins the image while a
 * refresh runs and is ended on prepare, complete, reset, tip display and detach. showTip can
 * replace the spinner with a tip text, scroll the frame to the tip's height and, after 2000 ms,
 * complete the refresh through HeaderHideTask; onUIReset cancels that pending task and restores
 * the progress part.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.header;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.RefreshTipHandler;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 新闻应用下拉刷新头
 */
public class RefreshHeader extends FrameLayout implements RefreshTipHandler, PtrUIHandler {
    private static final String TAG = "NewsCommonHeader";

    public static final String KEY_TIP_TEXT = "KEY_TIP_TEXT";

    private View progressPart;
    private ImageView progressView;
    private ObjectAnimator rotateAnimator;
    private TextView loadingHintText;

    private TextView tipText;

    /**
     * Set by showTip and cleared by HeaderHideTask after it calls refreshComplete.
     */
    PtrFrameLayout ptrFrame;

    private Runnable hideTipTask = new HeaderHideTask(this);

    public RefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // getLayoutId runs during construction, so an override must not depend on subclass fields.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        progressPart = findViewById(R.id.xlistview_header_progress_part);
        progressView = progressPart.findViewById(R.id.xlistview_header_progress_view);
        loadingHintText = progressPart.findViewById(R.id.xlistview_header_loading_hint_textview);

        tipText = findViewById(R.id.xlistview_txtview_other_tip);

        // Rotates the image from 0 to 360 degrees every 800 ms at constant speed, repeating until
        // end is called.
        rotateAnimator = ObjectAnimator.ofFloat(progressView, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(800);
        rotateAnimator.addListener(new HeaderAnimatorListener(this));
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        progressPart.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);

        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
        // Drops a pending tip-hide task so a reset header does not complete a refresh later.
        TaskRunner.getMainHandler().removeCallbacks(hideTipTask);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        loadingHintText.setText("下拉刷新");
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // The isRunning check avoids restarting the rotation from 0 degrees when it is already
        // spinning.
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
        loadingHintText.setText("正在加载...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        loadingHintText.setText("更新完成");
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status,
                  PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // The hint changes only when the pull crosses the refresh offset under touch with status
        // 2; e.g. with offset 100, last 120 and current 90 it shows "下拉刷新", and with last 90 and
        // current 120 it shows "松开刷新".
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                loadingHintText.setText("下拉刷新");
            }
        } else if (currentPos >= mOffsetToRefresh && lastPos < mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                loadingHintText.setText("松开刷新");
            }
        }
    }

    @Override
    public void showTip(PtrFrameLayout frame, Bundle extras) {
        if (extras != null) {
            if (rotateAnimator.isRunning()) {
                rotateAnimator.end();
            }

            // Hides the progress part so only the tip shows; a Bundle without KEY_TIP_TEXT gives
            // null text.
            progressPart.setVisibility(GONE);
            tipText.setVisibility(VISIBLE);

            tipText.setText(extras.getString(KEY_TIP_TEXT));

            // 固定回弹至所需要显示的View高度
            PtrScroller.tryScrollBackToPosition(frame, getResources().getDimensionPixelSize(R.dimen.xlistview_other_tip_height), 300);

            this.ptrFrame = frame;

            // Overlapping posts complete the refresh once, because the first HeaderHideTask to run
            // clears ptrFrame.
            TaskRunner.getMainHandler().postDelayed(hideTipTask, 2000);
        } else {
            // 如果没有传递提示信息，执行默认的刷新逻辑
            frame.refreshComplete();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the infinite animator so it does not keep running after the header leaves the
        // window.
        if (rotateAnimator.isRunning()) {
            rotateAnimator.end();
            SdkLog.debug(TAG, "onDetachedFromWindow() stop animation");
        }
    }

    public int getLayoutId() {
        return R.layout.ra_view_xlistview_header;
    }
}
