/*
 * Switches SpeakerChooseDialog's pager to the tapped title's page without animation, logging the
 * index first; the index is fixed when TitleAdapter creates that title.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

class TabClickListener implements View.OnClickListener {
  final TitleAdapter adapter;
  final int index;

  TabClickListener(TitleAdapter adapter, int position) {
    this.adapter = adapter;
    this.index = position;
  }

  @Override
  public void onClick(View v) {
    SdkLog.info(SpeakerChooseDialog.TAG, "index=" + index);
    adapter.dialog.viewPager.setCurrentItem(index, false);
  }
}
