/*
 * A solid color drawable whose intrinsic width and height are both 1dp, converted to pixels with
 * the dialog's context on each call. On a 3x density screen that is 3px square.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.bitmap.DisplayUtils;

class DividerDrawable2 extends ColorDrawable {
    final SpeakerListDialog fragment;

    DividerDrawable2(SpeakerListDialog fragment, int color) {
        super(color);
        this.fragment = fragment;
    }

    @Override
    public int getIntrinsicWidth() {
        return DisplayUtils.dpToPx(fragment.getContext(), 1);
    }

    @Override
    public int getIntrinsicHeight() {
        return DisplayUtils.dpToPx(fragment.getContext(), 1);
    }
}
