/*
 * Draws a solid colour as a divider between indicator titles, sized 1dp in both directions using
 * the owning dialog's context so the size follows screen density.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.bitmap.DisplayUtils;

 class DividerDrawable extends ColorDrawable {
  final SpeakerChooseDialog dialog;

  DividerDrawable(SpeakerChooseDialog dialog, int color) {
    super(color);
    this.dialog = dialog;
  }

  @Override
  public int getIntrinsicWidth() {
    return DisplayUtils.dpToPx(dialog.getContext(), 1);
  }

  @Override
  public int getIntrinsicHeight() {
    return DisplayUtils.dpToPx(dialog.getContext(), 1);
  }
}
