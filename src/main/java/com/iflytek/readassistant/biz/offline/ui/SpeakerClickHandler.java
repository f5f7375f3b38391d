/*
 * Decides what a tap on a speaker's action button does, based on the state reported by the
 * activity's StatusProvider. In the using, downloading and waiting states the tap does nothing. A
 * usable speaker becomes the recent speaker, a DefaultResult is posted on the READ bus and the
 * list is redrawn. An idle speaker first passes a VIP check, which may show an upgrade dialog and
 * stop there; otherwise the download starts through the Wi-Fi check.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.entity.offline.DefaultResult;
import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.core.log.SdkLog;

class SpeakerClickHandler implements SpeakerClickListener {

    final OfflineVoiceListActivity activity;

    SpeakerClickHandler(OfflineVoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeakerClick(SpeakerInfo speakerInfo) {
        SdkLog.debug(OfflineVoiceListActivity.TAG, "onBtnClick()| speakerInfo= " + speakerInfo);
        // Tip rows and rows bound without a list pass a null speaker, and those taps are ignored.
        if (speakerInfo == null) {
            return;
        }

        OfflineState state = activity.statusProvider.getSpeakerState(speakerInfo);
        switch (state){
            case using :
                SdkLog.debug(OfflineVoiceListActivity.TAG, "handleBtnClick()| using, do nothing");
                break;
            case downloading:
            case waitDownload:
                SdkLog.debug(OfflineVoiceListActivity.TAG, "handleBtnClick()| downloading, do nothing");
                break;
            case usable:
                SdkLog.debug(OfflineVoiceListActivity.TAG, "useSpeaker()| speakerInfo= " + speakerInfo);
                if (speakerInfo == null) {
                    return;
                }

                SpeakerManager.getInstance().saveRecentSpeaker(speakerInfo);

                // Announces the speaker change on the READ bus, and refreshList then redraws this
                // row as using.
                EventBusManager.getEventBus(EventBusType.READ).post(
                        new DefaultResult());
                activity.refreshList();
                break;
            case idle:
                // VIP check: it applies only when both the user's VIP type and the speaker's
                // required VIP level are non-empty. If either is missing, the download starts
                // directly.
                VipInfo mVipInfo = VipInfoManager.getInstance().getUserInfo();
                try {
                    if(!TextUtils.isEmpty(mVipInfo.getVipType())
                            && !TextUtils.isEmpty(speakerInfo.getVip())){
                        // Both values are parsed as ints. Non-numeric text throws
                        // NumberFormatException, which is caught below and falls through to the
                        // download.
                        int mVipType = Integer.parseInt(mVipInfo.getVipType());
                        int mTtsChainVip = Integer.parseInt(speakerInfo.getVip());

                        // Blocks only when the speaker needs a positive level above the user's.
                        // For example, user "0" and speaker "2" shows the VIP dialog, and user "1"
                        // and speaker "2" shows the SVIP dialog. User "1" and speaker "1"
                        // downloads, and so does user "2" with speaker "3", because neither branch
                        // below matches.
                        if (mTtsChainVip > 0 && mTtsChainVip > mVipType && mVipInfo != null) {
                            if (mVipInfo.vipType.equals("-1") || mVipInfo.vipType.equals("0")) {
                                // The dialog text fills the vip_download_content template with the
                                // VIP title. The last argument tags which tier the dialog offers.
                                new VipCenterDialog(activity, String.format(
                                        activity.getResources().getString(R.string.vip_download_content),
                                        activity.getResources().getString(R.string.vip_title)),
                                        activity.getResources().getString(R.string.confirm_open_vip),
                                        activity.getResources().getString(R.string.cancel_open_vip),
                                        true, true, "VIP").show();
                                // Returning here skips the download entirely.
                                return;
                            } else if (mVipInfo.vipType.equals("1")) {
                                new VipCenterDialog(activity, String.format(
                                        activity.getResources().getString(R.string.vip_download_content),
                                        activity.getResources().getString(R.string.svip_title)),
                                        activity.getResources().getString(R.string.confirm_open_vip),
                                        activity.getResources().getString(R.string.cancel_open_vip),
                                        true, true, "SVIP").show();
                                return;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // A parse failure or a missing string resource only prints the trace, and the
                    // download then proceeds.
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                // Reached when the VIP check passes, does not apply, or fails with one of the
                // caught exceptions.
                activity.startDownload(speakerInfo);
                break;
            default:
                break;
        }
    }
}
