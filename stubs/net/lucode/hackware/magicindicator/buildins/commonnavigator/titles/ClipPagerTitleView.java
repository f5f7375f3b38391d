// Stand-in for MagicIndicator's ClipPagerTitleView (net.lucode.hackware.magicindicator), a library
// that no registry serves: a text title drawn in the text colour, with the part the pager has
// moved onto drawn over in the clip colour; a TextView, so that its text reads as the title's.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * This stub extends TextView so that getText gives the title's text; in the library this class
 * extends View and draws its text only with its own paint.
 */
public class ClipPagerTitleView extends TextView implements IMeasurablePagerTitleView {
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    // the part drawn in the clip colour, as fractions of the width
    private float mClipStart;
    private float mClipEnd;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(UIUtil.dip2px(context, 16));
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mPaint.measureText(mText) + 0.5f) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        int height = (int) (metrics.bottom - metrics.top + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - mPaint.measureText(mText)) / 2;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, baseline, mPaint);
        if (mClipEnd > mClipStart) {
            canvas.save();
            canvas.clipRect(getWidth() * mClipStart, 0, getWidth() * mClipEnd, getHeight());
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, baseline, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setClip(0f, 1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setClip(0f, 0f);
    }

    /** The clip colour shrinks away towards the side the pager moves to. */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leftToRight) {
            setClip(leavePercent, 1f);
        } else {
            setClip(0f, 1f - leavePercent);
        }
    }

    /** The clip colour grows in from the side the pager comes from. */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (leftToRight) {
            setClip(0f, enterPercent);
        } else {
            setClip(1f - enterPercent, 1f);
        }
    }

    private void setClip(float start, float end) {
        mClipStart = start;
        mClipEnd = end;
        invalidate();
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        super.setText(mText);
        requestLayout();
        invalidate();
    }

    /** In pixels. */
    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        return (int) (getLeft() + getWidth() / 2f - mPaint.measureText(mText) / 2);
    }

    @Override
    public int getContentRight() {
        return (int) (getLeft() + getWidth() / 2f + mPaint.measureText(mText) / 2);
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (getTop() + getHeight() / 2f - (metrics.bottom - metrics.top) / 2);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (getTop() + getHeight() / 2f + (metrics.bottom - metrics.top) / 2);
    }
}
