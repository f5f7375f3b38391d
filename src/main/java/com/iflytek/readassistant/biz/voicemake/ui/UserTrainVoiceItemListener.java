package com.iflytek.readassistant.biz.voicemake.ui;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.ui.view.UserTrainVoiceItemView;

/**
 * Play and row clicks go to the presenter and "more" opens the activity's dialog for that voice.
 */
class UserTrainVoiceItemListener implements UserTrainVoiceItemView.ItemActionListener {
  final UserVoiceMakeActivity activity;
  UserTrainVoiceItemListener(UserVoiceMakeActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onPlayClick(UserVoice item) {
    activity.presenter.playVoice(item);
  }

  @Override
  public void onMoreClick(UserVoice item) {
     activity.showMoreDialog(item);
  }

  /**
   * A click on the item itself opens the voice's share page.
   */
  @Override
  public void onRootClick(UserVoice item) {
    activity.presenter.shareVoice(item);
  }
}
