/*
 * Draws a row of dots centered in the view, one per tab, with the current tab's dot in the
 * selected color. The pager callback onPageSelected moves the selection and redraws. The measured
 * size comes from the tab count, a 3dp radius, 8dp gaps and padding. Colors are resolved from
 * resource IDs when set.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 播放页的页签指示器：每页一个圆点，当前页的圆点用选中颜色
 */
public class BroadcastTabNavigator extends View implements IPagerNavigator {

    private int tabCount;

    private int selectedColor;

    private int normalColor;

    private int currentIndex;

    private final int radius;

    private final int spacing;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BroadcastTabNavigator(Context context) {
        super(context);
        radius = UIUtil.dip2px(context, 3);
        spacing = UIUtil.dip2px(context, 8);
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
        invalidate();
    }

    /**
     * @param colorRes 选中页的颜色资源
     */
    public void setSelectedColor(int colorRes) {
        // The color value is resolved once here, so later resource changes need a new call.
        this.selectedColor = getResources().getColor(colorRes);
        invalidate();
    }

    /**
     * @param colorRes 其他页的颜色资源
     */
    public void setNormalColor(int colorRes) {
        this.normalColor = getResources().getColor(colorRes);
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // e.g. 3 tabs, radius 6px, spacing 16px: 3*12 + 2*16 = 68 plus padding; max keeps zero
        // tabs at zero content width.
        int width = tabCount * radius * 2 + Math.max(tabCount - 1, 0) * spacing + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = tabCount * radius * 2 + Math.max(tabCount - 1, 0) * spacing;
        // Starts at the first dot's center, centering the row in the full width without
        // subtracting padding.
        float x = (getWidth() - contentWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < tabCount; i++) {
            // A currentIndex outside 0..tabCount-1 leaves every dot in the normal color.
            paint.setColor(i == currentIndex ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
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
        // Only redraws with the current fields.
        invalidate();
    }
}
