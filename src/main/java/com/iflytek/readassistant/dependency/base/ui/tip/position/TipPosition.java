/*
 * Places the tip left-aligned below the anchor with extra vertical space: anchor bottom 200 and
 * offset 10 give y 210; a negative offset overlaps the anchor.
 */
package com.iflytek.readassistant.dependency.base.ui.tip.position;

import android.graphics.Rect;

import com.iflytek.readassistant.dependency.base.ui.guide.GuideLayout;

/**
 * 提示左对齐锚点，顶部相对锚点底部偏移offset像素（负数向上）
 */
public class TipPosition implements GuideLayout.Placement {
    private final int offset;

    public TipPosition(int offset) {
        this.offset = offset;
    }

    @Override
    public int left(Rect anchor) {
        return anchor.left;
    }

    @Override
    public int top(Rect anchor) {
        return anchor.bottom + offset;
    }
}
