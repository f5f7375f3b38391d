/*
 * Builds the two pages of SpeakerChooseDialog's pager on demand and publishes each one on the
 * dialog, so its page listeners, dismiss and event handler can reach it.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OfflineSpeakerChoosePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerListView;

 class SpeakerPagerAdapter extends PagerAdapter {
  private SpeakerChooseDialog dialog;

  public SpeakerPagerAdapter(SpeakerChooseDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public int getCount() {
    return dialog.titles.length;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    final View view;
    // Position 0 becomes a SpeakerListView wired to pageOneListener; any other position becomes an
    // OfflineSpeakerChoosePageView wired to pageTwoListener; both are seeded with the dialog's
    // current speaker.
    if (position == 0) {
      SpeakerListView v = new SpeakerListView(dialog.activity);
      view = v;
      v.audition(dialog.speaker);
      v.setAuditionCallback(dialog.pageOneListener);
      dialog.pageOne = v;
    } else {
      OfflineSpeakerChoosePageView v = new OfflineSpeakerChoosePageView(dialog.activity);
      view = v;
      v.audition(dialog.speaker);
      v.setAuditionCallback(dialog.pageTwoListener);
      dialog.pageTwo = v;
    }
    container.addView(view);
    // The view itself serves as the page key, which isViewFromObject compares by identity.
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
