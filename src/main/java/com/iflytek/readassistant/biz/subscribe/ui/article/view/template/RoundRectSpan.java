/*
 * Draws a run of text as a badge: a rounded rectangle with an optional fill and a 1-pixel border,
 * with the text centred inside in the span's own colour and size. getSize reserves the width and
 * stores it in measuredWidth, which draw then uses for the box and the text centre, so draw relies
 * on getSize having run first for the same text. The paint passed in is shared, and its colour and
 * text size are put back at the end of draw.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 圆角背景、字符span
 */

public class RoundRectSpan extends ReplacementSpan {
    private static final String TAG = "e";

    /**
     * 上下文
     */
    private Context context;

    /**
     * 字符背景色
     */
    private int bgColor;

    /**
     * 字符边框色
     */
    private int strokeColor;

    /**
     * 字符字色
     */
    private int textColor;

    /**
     * 字号
     */
    private int fontSize;

    /**
     * 边框半径,圆角半径
     */
    private int cornerRadius;

    /**
     * 横向补间
     */
    private int paddingX =  5;

    /**
     * 竖向补间
     */
    private int paddingY = 5;

    /**
     * 圆角矩形的宽度
     */
    private int measuredWidth;

    /**
     * 构造函数
     */
    public RoundRectSpan(Context context, int bgColor, int strokeColor, int textColor,
                         int fontSize, int cornerRadius) {
        this.context = context;
        this.bgColor = bgColor;
        this.strokeColor = strokeColor;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.cornerRadius = cornerRadius;

    }


    /**
     * The width assumes each character is fontSize wide: two characters at fontSize 30 with
     * cornerRadius 6 and paddingX 5 give 60 + 12 + 10 = 82. fontMetricsInt is not changed, so the
     * line height is not adjusted.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end,
                       @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // 计算圆角矩形长度（字符串长度+圆角半径+边框与内部文字间隔）
        return this.measuredWidth =this.fontSize * (end - start) + this.cornerRadius * 2 + this.paddingX * 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end,
                    float startX, int top, int y, int bottom,
                     @NonNull Paint paint) {
        // Saves the shared paint's colour, text size and stroke width so they can be restored
        // after drawing.
        int color = paint.getColor();

        float textSize = paint.getTextSize();

        float strokeWidth = paint.getStrokeWidth();
        // 背景
        if (this.context.getResources().getColor(R.color.color_white_bg) != this.bgColor) {
            //背景色填充
            paint.setColor(this.bgColor);
            // The fill is skipped when bgColor equals the color_white_bg resource colour, which
            // leaves only the border.
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            //绘制圆角背景
            RectF rectF = new RectF(startX + this.paddingX, y + paint.ascent() + this.paddingY, startX + this.measuredWidth - this.paddingX, y + paint.descent() - this.paddingY);
            // The box is inset by paddingX on each side and by paddingY inside the font's
            // ascent-to-descent band around baseline y.
            canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, paint);
        }
        // 背景边框
        paint.setColor(this.strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        // The border is drawn in every case, 1 pixel wide, on the same rectangle as the fill.
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        //绘制圆角边框
        RectF rBorder = new RectF(startX + this.paddingX, y + paint.ascent() + this.paddingY, startX + this.measuredWidth - this.paddingX, y + paint.descent() - this.paddingY);
        canvas.drawRoundRect(rBorder, this.cornerRadius, this.cornerRadius, paint);
        // 绘制文字
        paint.setColor(this.textColor);
        paint.setStyle(Paint.Style.FILL);
        // The text switches to the span's own size and is centred horizontally at half of
        // measuredWidth.
        paint.setTextSize(this.fontSize);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
        // Raises the baseline by half the difference between the surrounding and the span text
        // sizes, passed through pxToDp, plus one more pixel.
        float offY = DisplayUtils.pxToDp(context, 1.0 * (textSize - fontSize) / 2.0) * 1.0f;
        canvas.drawText(charSequence, start, end, startX + this.measuredWidth / 2, y - offY - 1.0f, paint);

        //　复位
        paint.setColor(color);
        paint.setTextSize(textSize);
    }
}
