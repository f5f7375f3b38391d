/*
 * Text view that colors one character range of its current text with a stored highlight color. It
 * reads the line-spacing attributes at construction and caches later setLineSpacing values, so
 * getLineSpacingExtra returns them. highlight rebuilds the text from its plain string on every
 * call.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 可将部分文字高亮显示的文本
 * 
 */
public class HighlightTextView extends TextView {
    private static final String TAG = "HighlightTextView";

    // 高亮色
    private int highlightColor;

    // 行间距
    private float lineSpacingExtra = 0;
    private float lineSpacingMultiplier = 1;

    public HighlightTextView(Context context) {
        this(context, null);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * getIndex returns the position within attributeIds, so 0 is lineSpacingExtra and 1 is
     * lineSpacingMultiplier. Attributes absent from the XML are skipped and keep the field
     * defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        int[] attributeIds = {
                android.R.attr.lineSpacingExtra,
                android.R.attr.lineSpacingMultiplier
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, 0);

        for (int index = 0; index < ta.getIndexCount(); index++) {
            int attr = ta.getIndex(index);

            switch (attr) {

                case 0:
                    // lineSpacingExtra
                    lineSpacingExtra = ta.getDimensionPixelSize(attr, (int) lineSpacingExtra);
                    break;
                case 1:
                    // lineSpacingMultiplier
                    lineSpacingMultiplier = ta.getFloat(attr, lineSpacingMultiplier);
                    break;
                default:
                    break;
            }
        }

        ta.recycle();
    }

    @Override
    public int getHighlightColor() {
        return highlightColor;
    }

    /**
     * Only stores the color that highlight uses; it is not passed to TextView. Until it is set the
     * value is 0, a fully transparent color.
     */
    @Override
    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    @Override
    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingExtra = add;
        lineSpacingMultiplier = mult;
    }

    /**
     * Starts from the plain string, so any earlier highlight is dropped and only the latest range
     * is colored. For text of length 10, highlight(-3, 20) clamps to 0..10, and highlight(7, 4)
     * returns without change.
     */
    public void highlight(int fromIndex,int endIndex) {
        String spanText = getText().toString();

        fromIndex = fromIndex < 0 ? 0 : fromIndex;
        endIndex = endIndex > spanText.length() ? spanText.length() : endIndex;
        if (fromIndex > endIndex) {
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(spanText);

        // If setSpan throws, the error is logged and the text is still reset to the plain string.
        try {
            // 设置高亮区间
            style.setSpan(new ForegroundColorSpan(highlightColor), fromIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "set span e=", e);
        }
        setText(style);
    }

}
