/*
 * When the second pager page reports a ready audition speaker, records it as the dialog's chosen
 * speaker and stops the first page's audition, if that page has been built, so only one page keeps
 * playing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionContract;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

 class PageTwoSelectListener implements SpeakerAuditionContract
    .AuditionCallback {
  final SpeakerChooseDialog dialog;

  PageTwoSelectListener(SpeakerChooseDialog dialog) {this.dialog = dialog;}

  @Override
  public void onAuditionSpeakerReady(SpeakerInfo speakerInfo) {
    dialog.speaker = speakerInfo;
    if (dialog.pageOne != null) {
      dialog.pageOne.stopAudition();
    }
  }
}
