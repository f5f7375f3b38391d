/*
 * Reports an intrinsic width of 10dp, converted to pixels with the fragment's context on every
 * call. A container that sizes dividers by intrinsic width therefore leaves that gap.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 宽度为10dp的间隔
 */
class SpacerDrawable extends ColorDrawable {

    final HomeIndexFragment fragment;

    SpacerDrawable(HomeIndexFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getIntrinsicWidth() {
        return DisplayUtils.dpToPx(fragment.getContext(), 10.0);
    }
}
