/*
 * Decides what happens after the login check when the user taps the copy-voice entry. It counts
 * the user's trained voices through UserTrainVoiceManager and compares that count with voice caps
 * from VipInfoManager: the user's own cap and the caps of rights "1" and "2". Depending on the
 * user's vipType and which cap is reached, it either shows a VipCenterDialog or opens the
 * voice-make activity through VoiceMakeRoute. Within each tier the conditions are tested from the
 * highest cap down, so the first one that matches decides the outcome.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;

class CopyVoiceCheckCallback implements LoginHelper.ResultCallback {
    /**
     * The click listener that created this callback; its view field supplies the Context for every
     * dialog, string lookup and activity launch below.
     */
    private final CopyVoiceClickListener host;
    CopyVoiceCheckCallback(CopyVoiceClickListener host) {
        this.host = host;
    }
    @Override
    public void onResult(boolean loginSuccess) {

      // The current user's VipInfo. vipType picks the branch, and ttsVcnCount is the user's own
      // voice cap.
      VipInfo userVipInfo= VipInfoManager.getInstance().getUserInfo();

      // Free user. With a right "2" cap of 10, a right "1" cap of 5 and an own cap of 2, six
      // trained voices fail the first test (6 < 10) and pass the second (6 >= 5), so the SVIP
      // offer is shown. One trained voice fails every test and goes straight to voice making.
      if(userVipInfo.vipType.equals("0")){//免费用户
          //用户的数量已经达到了svip上限
          if(UserTrainVoiceManager.getInstance().getTrainedVoices()!=null&& VipInfoManager.getInstance().findRightInfo("2")!=null&&UserTrainVoiceManager.getInstance().getTrainedVoices().size()>= VipInfoManager.getInstance().findRightInfo("2").ttsVcnCount){
              // At or above the right "2" cap there is no tier left to offer. The dialog therefore
              // shows vip_copy_voice_content3 with a plain OK button and passes false, false,
              // where the offer dialogs pass true, true.
              new VipCenterDialog(host.view.getContext(), host.view.getContext().getResources().getString(R.string.vip_copy_voice_content3),
                      host.view.getContext().getResources().getString(R.string.vip_ok), host.view.getContext().getResources().getString(R.string.cancel_open_vip), false, false,"VIP").show();
          }else if(UserTrainVoiceManager.getInstance().getTrainedVoices()!=null&& VipInfoManager.getInstance().findRightInfo("2")!=null&&UserTrainVoiceManager.getInstance().getTrainedVoices().size()>= VipInfoManager.getInstance().findRightInfo("1").ttsVcnCount){//超过vip 开通SVIP
              RightInfo   rightInfo= VipInfoManager.getInstance().findRightInfo("2");
              // Fills vip_copy_voice_content with the SVIP title and right "2"'s ttsVcnCount, so
              // the message quotes the cap that buying the upgrade would give.
              new VipCenterDialog(host.view.getContext(), String.format(host.view.getContext().getResources().getString(R.string.vip_copy_voice_content),host.view.getContext().getResources().getString(R.string.svip_title),rightInfo.ttsVcnCount),
                      host.view.getContext().getResources().getString(R.string.confirm_open_vip), host.view.getContext().getResources().getString(R.string.cancel_open_vip), true, true,"SVIP").show();
          }else if(UserTrainVoiceManager.getInstance().getTrainedVoices()!=null&& UserTrainVoiceManager.getInstance().getTrainedVoices().size()>=userVipInfo.ttsVcnCount){//超过普通用户 开通VIP
              RightInfo   rightInfo= VipInfoManager.getInstance().findRightInfo("1");
              new VipCenterDialog(host.view.getContext(), String.format(host.view.getContext().getResources().getString(R.string.vip_copy_voice_content),host.view.getContext().getResources().getString(R.string.vip_title),rightInfo.ttsVcnCount),
                      host.view.getContext().getResources().getString(R.string.confirm_open_vip), host.view.getContext().getResources().getString(R.string.cancel_open_vip), true, true,"VIP").show();
          }else{
              // Under every cap, so the voice-make screen opens directly with the entry view's
              // context.
              ModuleFactory.getModule(VoiceMakeRoute.class).startVoiceMakeActivity(host.view.getContext());
          }


      }else if(userVipInfo.vipType.equals("1")){//VIP
          // VIP user. Reaching the right "2" cap gives the same no-upgrade dialog as the free
          // tier.
          if(UserTrainVoiceManager.getInstance().getTrainedVoices()!=null&& VipInfoManager.getInstance().findRightInfo("2")!=null&&UserTrainVoiceManager.getInstance().getTrainedVoices().size()>= VipInfoManager.getInstance().findRightInfo("2").ttsVcnCount){
              VipInfoManager.getInstance().findRightInfo("1");
              new VipCenterDialog(host.view.getContext(), host.view.getContext().getResources().getString(R.string.vip_copy_voice_content3),
                      host.view.getContext().getResources().getString(R.string.vip_ok), host.view.getContext().getResources().getString(R.string.cancel_open_vip), false, false,"VIP").show();
          }else if(UserTrainVoiceManager.getInstance().getTrainedVoices()!=null&& UserTrainVoiceManager.getInstance().getTrainedVoices().size()>=userVipInfo.ttsVcnCount){//开通SVIP
              // The offer for a VIP who has reached their own cap quotes right "2"'s ttsVcnCount
              // in the message.
              RightInfo   rightInfo= VipInfoManager.getInstance().findRightInfo("2");
              new VipCenterDialog(host.view.getContext(), String.format(host.view.getContext().getResources().getString(R.string.vip_copy_voice_content),host.view.getContext().getResources().getString(R.string.vip_title),rightInfo.ttsVcnCount),
                      host.view.getContext().getResources().getString(R.string.confirm_open_vip), host.view.getContext().getResources().getString(R.string.cancel_open_vip), true, true,"VIP").show();
          }else{
              ModuleFactory.getModule(VoiceMakeRoute.class).startVoiceMakeActivity(host.view.getContext());
          }
      }else if(userVipInfo.vipType.equals("2")) {//SVIP

          // SVIP user. The right "2" cap is checked first, giving the content3 dialog.
          if (UserTrainVoiceManager.getInstance().getTrainedVoices() != null && VipInfoManager.getInstance().findRightInfo("2") != null && UserTrainVoiceManager.getInstance().getTrainedVoices().size() >= VipInfoManager.getInstance().findRightInfo("2").ttsVcnCount) {
              VipInfoManager.getInstance().findRightInfo("1");
              new VipCenterDialog(host.view.getContext(), host.view.getContext().getResources().getString(R.string.vip_copy_voice_content3),
                      host.view.getContext().getResources().getString(R.string.vip_ok), host.view.getContext().getResources().getString(R.string.cancel_open_vip), false, false, "VIP").show();
          }else if(UserTrainVoiceManager.getInstance().getTrainedVoices()!=null&& UserTrainVoiceManager.getInstance().getTrainedVoices().size()>=userVipInfo.ttsVcnCount){
              new VipCenterDialog(host.view.getContext(), host.view.getContext().getResources().getString(R.string.vip_copy_voice_content2),
                      host.view.getContext().getResources().getString(R.string.vip_ok), host.view.getContext().getResources().getString(R.string.cancel_open_vip), false, false,"VIP").show();
          }else{
              ModuleFactory.getModule(VoiceMakeRoute.class).startVoiceMakeActivity(host.view.getContext());
          }
      }else{
          // Any vipType other than "0", "1" or "2" skips every count check and opens voice making.
          ModuleFactory.getModule(VoiceMakeRoute.class).startVoiceMakeActivity(host.view.getContext());
      }
    }
}
