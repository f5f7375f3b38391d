// Stand-in for MagicIndicator's CircleNavigator (net.lucode.hackware.magicindicator), a library
// that no registry serves: a row of dots, one per page, with a dot in another colour that slides
// to the current page.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Draws one filled dot per page and slides a dot in the current colour between them as the pager
 * scrolls. The library's CircleNavigator draws the other dots as stroked rings and can take
 * touches and clicks on the dots; this stub draws them filled and handles no touch.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private int mRadius;
    private int mCircleColor;
    private int mCircleBackgroundColor;
    private int mCircleSpacing;
    private int mCircleCount;
    private int mCurrentIndex;
    private float mIndicatorPosition;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mCircleSpacing = UIUtil.dip2px(context, 8);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = contentWidth() + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int contentWidth() {
        return mCircleCount <= 0 ? 0 : mCircleCount * mRadius * 2 + (mCircleCount - 1) * mCircleSpacing;
    }

    private float centerX(int index) {
        float start = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2f + mRadius;
        return start + index * (mRadius * 2 + mCircleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mPaint.setColor(mCircleBackgroundColor);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(centerX(i), centerY, mRadius, mPaint);
        }
        mPaint.setColor(mCircleColor);
        float x = centerX(0) + mIndicatorPosition * (mRadius * 2 + mCircleSpacing);
        canvas.drawCircle(x, centerY, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mCircleCount <= 0) {
            return;
        }
        int last = mCircleCount - 1;
        int current = Math.max(0, Math.min(position, last));
        int next = Math.max(0, Math.min(position + 1, last));
        mIndicatorPosition = current + (next - current) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mIndicatorPosition = Math.max(0, Math.min(position, mCircleCount - 1));
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        onPageSelected(mCurrentIndex);
        requestLayout();
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        notifyDataSetChanged();
    }

    /** The colour of the dot on the current page. */
    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    /** The colour of the other dots. */
    public void setCircleBackgroundColor(int circleBackgroundColor) {
        mCircleBackgroundColor = circleBackgroundColor;
        invalidate();
    }

    /** The gap between two dots, in pixels. */
    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
    }

    /** In pixels. */
    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }
}
