/*
 * A pull-to-refresh header that PtrFrameLayout drives through its UI callbacks. As a pull crosses
 * the refresh offset it switches the hint text. While a refresh runs it spins a loading image with
 * an endless rotation animator, and it stops that animator on reset, prepare, completion and
 * detach. onPreComplete can replace the spinner area with a tip message taken from a Bundle, move
 * the header back to the tip's height, and post mDelayCompleteRunnable to finish the refresh 2
 * seconds later. The frame waiting for that call is kept in mPtrFrameLayout, and onUIReset removes
 * the pending runnable.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.header;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.abs.IPauseHeader;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.log.Logging;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * PtrFrameLayout新闻列表公用头部
 * <br>
 * 1.刷新回弹延迟
 * <br>
 * 2.刷新状态
 */

public class PtrCommonHeader extends FrameLayout implements IPauseHeader, PtrUIHandler {
    private static final String TAG = "NewsCommonHeader";
    /**
     * 提示文字key
     */
    public static final String KEY_TIP_TEXT = "KEY_TIP_TEXT";
    /**
     * 刷新view
     */
    private View mRefreshArea;
    /**
     * 提示/刷新view
     */
    private TextView mMsgText;
    /**
     * 旋转菊花
     */
    private ImageView mLoadingImg;
    /**
     * 文案
     */
    private TextView mHintText;
    /**
     * 转轮动画
     */
    private ObjectAnimator mRotateAnimator;
    /**
     * 延迟移除释放下拉刷新的runnable
     */
    private Runnable mDelayCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            // Completes the deferred refresh at most once: the frame reference is cleared right
            // after, so a later run does nothing.
            if (mPtrFrameLayout != null) {
                mPtrFrameLayout.refreshComplete();
                mPtrFrameLayout = null;
            }
        }
    };
    /**
     * Set only in onPreComplete when a tip is shown; mDelayCompleteRunnable reads it and clears
     * it.
     */
    PtrFrameLayout mPtrFrameLayout;

    public PtrCommonHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this header, so the views looked up below must exist in the layout
        // returned by getLayoutId, or these lookups yield null.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        mRefreshArea = findViewById(R.id.xlistview_header_progress_part);
        mLoadingImg = mRefreshArea.findViewById(R.id.xlistview_header_progress_view);
        mHintText = mRefreshArea.findViewById(R.id.xlistview_header_loading_hint_textview);
        mMsgText = findViewById(R.id.xlistview_txtview_other_tip);

        // The image makes one full linear turn every 800 ms and repeats until end() is called, so
        // every stop path must end the animator explicitly.
        mRotateAnimator = ObjectAnimator.ofFloat(mLoadingImg, "rotation", 0f, 360f);
        mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.setDuration(800);

        mRotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "onAnimationStart()");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "onAnimationEnd()");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "onAnimationCancel()");
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 是否附加到window
                boolean viewAttached = getWindowVisibility() != GONE;
                // 停止动画
                if (!viewAttached) {
                    animation.end();
                }
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "onAnimationRepeat() viewAttached = " + viewAttached + ", stop animation");
                }
            }
        });
    }

    /**
     * init looks up the progress part, progress image, hint text and tip text ids in this layout.
     */
    public int getLayoutId() {
        return R.layout.ra_view_xlistview_header;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Brings back the spinner area a tip may have hidden, and drops any pending delayed
        // completion so it cannot fire after reset.
        mRefreshArea.setVisibility(VISIBLE);
        mMsgText.setVisibility(GONE);
        if (mRotateAnimator.isRunning()) {
            mRotateAnimator.end();
        }
        TaskRunner.getUIHandler().removeCallbacks(mDelayCompleteRunnable);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mHintText.setText("下拉刷新");
        if (mRotateAnimator.isRunning()) {
            mRotateAnimator.end();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (!mRotateAnimator.isRunning()) {
            mRotateAnimator.start();
        }
        mHintText.setText("正在加载...");
    }

    @Override
    public void onPreComplete(PtrFrameLayout frame, Bundle args) {
        // With no args the refresh completes at once; with args the tip text under KEY_TIP_TEXT is
        // shown in place of the spinner.
        if (null != args) {
            if (mRotateAnimator.isRunning()) {
                mRotateAnimator.end();
            }
            mRefreshArea.setVisibility(GONE);
            mMsgText.setVisibility(VISIBLE);
            mMsgText.setText(args.getString(KEY_TIP_TEXT));
            // Moves the header back to the tip's height so the message stays visible while it
            // waits.
            PtrScroller.tryScrollBackToPosition(frame, getResources().getDimensionPixelSize(R.dimen.xlistview_other_tip_height), 300);
            mPtrFrameLayout = frame;
            // The frame is stored first so the runnable can call refreshComplete 2000 ms later.
            TaskRunner.getUIHandler().postDelayed(mDelayCompleteRunnable, 2000L);
        } else {
            frame.refreshComplete();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mHintText.setText("更新完成");
        if (mRotateAnimator.isRunning()) {
            mRotateAnimator.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRotateAnimator.isRunning()) {
            mRotateAnimator.end();
            Logging.d(TAG, "onDetachedFromWindow() stop animation");
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The hint changes only on the move that crosses the offset. With an offset of 100, a move
        // from 110 to 90 shows "下拉刷新" and a move from 90 to 105 shows "松开刷新". Both require a touch
        // in progress and status 2.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // status 2: 准备刷新状态
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // 下拉刷新
            if (isUnderTouch && status == 2) {
                mHintText.setText("下拉刷新");
            }

        } else if (currentPos >= mOffsetToRefresh && lastPos < mOffsetToRefresh) {
            // 松开刷新
            if (isUnderTouch && status == 2) {
                mHintText.setText("松开刷新");
            }
        }
    }
}
