/*
 * Immutable tip offsets in pixels; TipDialog.showAt adds only left and top, each truncated to int,
 * to the position's result.
 */
package com.iflytek.readassistant.dependency.base.ui.tip.bounds;

/**
 * 提示的边距：左、上、右（像素），以及高亮区域外扩的宽度和高度
 */
public class TipBounds {
    public final float left;
    public final float top;
    public final float right;
    public final int extraWidth;
    public final int extraHeight;

    public TipBounds(float left, float top, float right, int extraWidth, int extraHeight) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.extraWidth = extraWidth;
        this.extraHeight = extraHeight;
    }
}
