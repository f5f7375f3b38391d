/*
 * Shared click handler for the voice-making screen, dispatching on the clicked view's id. The
 * add-voice button first compares how many voices the user has trained with per-right voice counts
 * from VipInfoManager. When a limit is reached it shows a VipCenterDialog and returns; otherwise
 * the presenter starts recording. Other buttons record a statistics event where shown and then
 * start training, open the agreement, hide the share hint, or open the lock screen.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.util.FlySettings;

class VoiceMakeClickListener implements View.OnClickListener {
  final UserVoiceMakeActivity activity;

  VoiceMakeClickListener(UserVoiceMakeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.voice_make_add_voice_btn:
        /* ---------数据统计------- */
        DataStatisticsHelper.recordOpEvent("FT26004");
        /* ---------数据统计------- */
        VipInfo info = VipInfoManager.getInstance().getUserInfo();
        // For vipType "0" three limits are tried in order, and the first one met picks the dialog:
        // right "2"'s count, then right "1"'s, then the user's own count. Example: with 3 trained
        // voices, right "2" at 5 and right "1" at 3, the first test fails (3 < 5) and the second
        // passes, so the dialog tagged "SVIP" showing right "2"'s count appears.
        if (info.vipType.equals("0")) {
          // Reaching right "2"'s count shows a dialog built with both flags false and plain OK
          // text instead of the open-VIP confirm text.
          if (UserTrainVoiceManager.getInstance().getTrainedVoices() != null && UserTrainVoiceManager
                  .getInstance().getTrainedVoices().size() >= VipInfoManager.getInstance()
                  .findRightInfo("2").ttsVcnCount) {
            VipCenterDialog vipCenterDialog = new VipCenterDialog(activity,
                    activity.getResources().getString(R.string.vip_copy_voice_content3),
                    activity.getResources().getString(R.string.vip_ok),
                    activity.getResources().getString(R.string.cancel_open_vip), false, false,
                    "VIP");
            vipCenterDialog.show();
            return;
          } else if (UserTrainVoiceManager.getInstance().getTrainedVoices() != null
                  && UserTrainVoiceManager.getInstance().getTrainedVoices().size() >= VipInfoManager
                  .getInstance().findRightInfo("1").ttsVcnCount) {
            final RightInfo info1 = VipInfoManager.getInstance()
                    .findRightInfo("2");
            VipCenterDialog vipCenterDialog = new VipCenterDialog(activity, String.format(
                    activity.getResources().getString(R.string.vip_copy_voice_content),
                    activity.getResources().getString(R.string.svip_title), info1.ttsVcnCount),
                    activity.getResources().getString(R.string.confirm_open_vip),
                    activity.getResources().getString(R.string.cancel_open_vip), true, true,
                    "SVIP");
            vipCenterDialog.show();
            return;
          } else if (UserTrainVoiceManager.getInstance().getTrainedVoices() != null
                  && UserTrainVoiceManager.getInstance().getTrainedVoices().size() >= info
                  .ttsVcnCount) {
            // Below both right limits but at the user's own count, the dialog names the VIP title
            // with right "1"'s count.
            final RightInfo info1 = VipInfoManager.getInstance()
                    .findRightInfo("1");
            VipCenterDialog vipCenterDialog = new VipCenterDialog(activity, String.format(
                    activity.getResources().getString(R.string.vip_copy_voice_content),
                    activity.getResources().getString(R.string.vip_title), info1.ttsVcnCount),
                    activity.getResources().getString(R.string.confirm_open_vip),
                    activity.getResources().getString(R.string.cancel_open_vip), true, true, "VIP");
            vipCenterDialog.show();
            return;
          }
        } else if (info.vipType.equals("1")) {
          // For vipType "1" the test is equality with the user's own count, and a match shows a
          // dialog tagged "SVIP" with right "2"'s count.
          if (UserTrainVoiceManager.getInstance().getTrainedVoices() != null
                  && UserTrainVoiceManager.getInstance().getTrainedVoices().size() == info.ttsVcnCount) {
            final RightInfo info1 = VipInfoManager.getInstance()
                    .findRightInfo("2");
            VipCenterDialog vipCenterDialog = new VipCenterDialog(activity, String.format(
                    activity.getResources().getString(R.string.vip_copy_voice_content),
                    activity.getResources().getString(R.string.vip_title), info1.ttsVcnCount),
                    activity.getResources().getString(R.string.confirm_open_vip),
                    activity.getResources().getString(R.string.cancel_open_vip), true, true,
                    "SVIP");
            vipCenterDialog.show();
            return;
          }
        } else if (info.vipType.equals("2")) {
          // For vipType "2" an exact match with the own count shows an OK-only notice with a null
          // tag.
          if (UserTrainVoiceManager.getInstance().getTrainedVoices() != null
                  && UserTrainVoiceManager.getInstance().getTrainedVoices().size() == info.ttsVcnCount) {
            VipCenterDialog vipCenterDialog = new VipCenterDialog(activity,
                    activity.getResources().getString(R.string.vip_copy_voice_content2),
                    activity.getResources().getString(R.string.vip_ok),
                    activity.getResources().getString(R.string.cancel_open_vip), false, false, null);
            vipCenterDialog.show();
            return;
          }
        }
        // Reached when no limit branch returned, including a null trained list or a vipType other
        // than "0", "1" or "2".
        activity.presenter.startRecordVoice();
        break;
      case R.id.voice_make_begin_btn:
        /* ---------数据统计------- */
        DataStatisticsHelper.recordOpEvent("FT26001");
        /* ---------数据统计------- */
        activity.startTraining();
        break;
      case R.id.voice_make_agreement_btn:
        activity.openAgreement();
        break;
      case R.id.iv_uservoice_share_hint_close:
        // Stores true under the share-hint key, then hides the hint part right away.
        FlySettings.getSettings()
                .putBoolean("com.iflytek.readassistant.KEY_USER_VOICE_SHARE_HINT", true);
        activity.voiceHintPart.setVisibility(View.GONE);
        break;
      case R.id.iv_voice_make_lock:
        /* --------------------数据统计--------------------- */
        DataStatisticsHelper.recordOpEvent("FT26005");
          // Opens the lock activity with no extras.
          AndroidUtil.gotoActivity(activity, UserVoiceLockActivity.class, null);
      default:
        break;
    }
  }
};
