/*
 * Gives the same result as a null placement in GuideLayout: x is the anchor's left and y is its
 * bottom, in layout coordinates.
 */
package com.iflytek.readassistant.dependency.base.ui.guide.position;

import android.graphics.Rect;

import com.iflytek.readassistant.dependency.base.ui.guide.GuideLayout;

/**
 * 默认位置：提示左对齐锚点，位于锚点下方
 */
public class DefaultPositionCallback implements GuideLayout.Placement {

    @Override
    public int left(Rect anchor) {
        return anchor.left;
    }

    @Override
    public int top(Rect anchor) {
        return anchor.bottom;
    }
}
