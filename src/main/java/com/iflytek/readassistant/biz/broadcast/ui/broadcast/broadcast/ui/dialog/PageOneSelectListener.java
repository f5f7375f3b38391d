/*
 * When the first pager page reports a ready audition speaker, records it as the dialog's chosen
 * speaker and stops the second page's audition, if that page has been built, so only one page
 * keeps playing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionContract;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

 class PageOneSelectListener implements SpeakerAuditionContract.AuditionCallback {
  final SpeakerChooseDialog dialog;

  PageOneSelectListener(SpeakerChooseDialog dialog) {this.dialog = dialog;}

  @Override
  public void onAuditionSpeakerReady(SpeakerInfo speakerInfo) {
    dialog.speaker = speakerInfo;
    if (dialog.pageTwo != null) {
      dialog.pageTwo.stopAudition();
    }
  }
}
