/*
 * Places the tip below the anchor and shifted sideways: anchor left 40 and bottom 278 with offset
 * -10 put the tip's corner at (30, 278).
 */
package com.iflytek.readassistant.dependency.base.ui.guide.offset;

import android.graphics.Rect;

import com.iflytek.readassistant.dependency.base.ui.guide.GuideLayout;

/**
 * 提示位于锚点下方，左边相对锚点左边偏移offset像素（负数向左）
 */
public class HorizontalOffset implements GuideLayout.Placement {
    private final int offset;

    public HorizontalOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int left(Rect anchor) {
        return anchor.left + offset;
    }

    @Override
    public int top(Rect anchor) {
        return anchor.bottom;
    }
}
