/*
 * Keeps an ordered list of tips, each pairing an inflated view with its anchor and placement, and
 * adds every tip view as a child. FrameLayout measures and lays out the children as usual;
 * onLayout then moves each tip next to its anchor, so tips follow anchors that moved since the
 * last pass. Tips are removed last in, first out.
 */
package com.iflytek.readassistant.dependency.base.ui.guide;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导蒙层：整层铺满并绘制蒙层颜色，提示布局放在锚点View的位置附近。
 * 提示的位置由 {@link Placement} 决定，每次布局都按锚点当前的位置重新计算。
 */
public class GuideLayout extends FrameLayout {

    /**
     * 根据锚点在本层中的区域计算提示的左上角位置
     */
    public interface Placement {
        int left(Rect anchor);

        int top(Rect anchor);
    }

    private final List<Tip> tips = new ArrayList<>();
    private final int[] location = new int[2];

    public GuideLayout(Context context) {
        super(context);
    }

    /**
     * 在锚点附近放置提示布局，返回提示View
     */
    public View addTip(View anchor, int layoutId, Placement placement) {
        // Inflated with this as the parent but not attached, so the layout params come from
        // FrameLayout; addView below attaches it.
        View tipView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        Tip tip = new Tip();
        tip.anchor = anchor;
        tip.view = tipView;
        tip.placement = placement;
        tips.add(tip);
        addView(tipView);
        return tipView;
    }

    /**
     * 最后加入的提示，没有提示时为null
     */
    public View getLastTip() {
        return tips.isEmpty() ? null : tips.get(tips.size() - 1).view;
    }

    public void removeLastTip() {
        if (!tips.isEmpty()) {
            removeView(tips.remove(tips.size() - 1).view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The base pass runs first, so tips with a null anchor keep FrameLayout's position while
        // the others are overridden below.
        super.onLayout(changed, left, top, right, bottom);
        // The array is reused for this layout's origin and then for each anchor's position;
        // subtracting the origin gives layout coordinates. For example, a layout at (0, 72) and an
        // anchor at (40, 300) sized 100 by 50 give the rect (40, 228, 140, 278). With no
        // placement, the tip goes to x 40, y 278.
        getLocationInWindow(location);
        int originX = location[0];
        int originY = location[1];
        for (Tip tip : tips) {
            if (tip.anchor == null) {
                continue;
            }
            tip.anchor.getLocationInWindow(location);
            Rect rect = new Rect(location[0] - originX, location[1] - originY,
                    location[0] - originX + tip.anchor.getWidth(),
                    location[1] - originY + tip.anchor.getHeight());
            int x = tip.placement == null ? rect.left : tip.placement.left(rect);
            int y = tip.placement == null ? rect.bottom : tip.placement.top(rect);
            tip.view.layout(x, y, x + tip.view.getMeasuredWidth(), y + tip.view.getMeasuredHeight());
        }
    }

    private static class Tip {
        View anchor;
        View view;
        Placement placement;
    }
}
