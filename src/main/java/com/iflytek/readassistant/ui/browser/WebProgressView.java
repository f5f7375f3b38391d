/*
 * Draws a progress bar whose filled width animates toward the latest reported load percentage.
 * setProgress clamps its input to 0–100, stores it as the target and starts, restarts or stops the
 * ValueAnimator. Each animation frame arrives in onAnimationUpdate, which copies the animated
 * value into displayedProgress, updates visibility and requests a redraw. onDraw then fills a
 * width proportional to displayedProgress. The bar hides itself when the animated value reaches
 * 100 and shows itself again for any other value.
 */
package com.iflytek.readassistant.ui.browser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.common.browser.listener.WebProgressListener;
import com.iflytek.core.base.utils.Logger;
import com.iflytek.readassistant.R;

/**
 * 简单实现的进度条
 */
public class WebProgressView extends View implements ValueAnimator.AnimatorUpdateListener, WebProgressListener {

    private Drawable progressDrawable = new ColorDrawable();

    private ValueAnimator progressAnimator = new ValueAnimator();

    //最终目标进度
    private int progress;
    //当前展示进度
    private int displayedProgress;

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This registers the view for frame updates, so every animated value arrives in
        // onAnimationUpdate.
        progressAnimator.addUpdateListener(this);

        //为进度条上色
        int color = getResources().getColor(R.color.orange);
        // The color is applied only when the drawable is a ColorDrawable, which is true for the
        // field's initial value.
        if(progressDrawable instanceof ColorDrawable) {
            ((ColorDrawable) progressDrawable).setColor(color);
            invalidate();
        }
    }

    @Override
    public final void setProgress(int progress) {
        Logger.d("WebProgressView", "setProgress() progress = " + progress);
        // Out-of-range values are clamped; for example, 120 becomes 100 and -5 becomes 0.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0){
            progress = 0;
        }
        this.progress = progress;

        if(displayedProgress < this.progress) {
            startProgressAnimation();
        } else if(displayedProgress > this.progress) {
            // When the target moves backward, the bar restarts from zero instead of shrinking. For
            // example, if 80 is shown and a new page reports 10, the bar animates from 0 to 10.
            displayedProgress = 0;
            startProgressAnimation();
        } else {
            // When the target equals the shown value, any running animation is stopped so the bar
            // stays at the target.
            if(progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
        }
    }

    private void startProgressAnimation() {
        // A running animation is cancelled before the range is reset, so the new run starts from
        // the current displayed value; for example, displayed 40 and target 70 animates from 40 to
        // 70.
        if(progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator.setIntValues(displayedProgress, progress);
        progressAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stops frame updates once the view leaves the window.
        if(progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(progressDrawable != null) {
            // For example, 45% of a 400 px wide view fills 180 px. The height comes from
            // getBottom(), the view's bottom edge in its parent's coordinates.
            int newWidth = Math.round(displayedProgress / 100.0f * getWidth());
            progressDrawable.setBounds(0, 0, newWidth, getBottom());
            progressDrawable.draw(canvas);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        displayedProgress = (Integer) animation.getAnimatedValue();

        // Visibility is changed only when it differs from the current value, which avoids
        // redundant setVisibility calls on every frame.
        if(displayedProgress == 100) {
            if(getVisibility() != GONE) {
                setVisibility(GONE);
            }
        } else {
            if(getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
        invalidate();
    }
}
