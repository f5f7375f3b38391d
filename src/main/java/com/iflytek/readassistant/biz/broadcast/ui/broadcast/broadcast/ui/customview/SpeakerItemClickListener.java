/*
 * Handles a tap on one speaker tile. A downloaded speaker becomes the page's selection, the grid
 * is rebound, and the audition callback, if set, is told the speaker is ready. Otherwise a VIP
 * level check may show an upgrade dialog and stop there. If the check lets the tap through, or its
 * values cannot be parsed, a download starts unless the presenter already reports a queued,
 * running or finished task for that speaker.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.log.SdkLog;

 class SpeakerItemClickListener implements View.OnClickListener {
      SpeakerItemClickListener(final  OfflineSpeakerChoosePageView.SpeakerAdapter aSpeakerAdapter,
                                     final SpeakerInfo aSpeaker) {
        this.adapter = aSpeakerAdapter;
        this.speaker = aSpeaker;
    }

    final  OfflineSpeakerChoosePageView.SpeakerAdapter adapter;
    final  SpeakerInfo speaker;

    @Override
    public void onClick(final View aView) {
        SdkLog.debug(OfflineSpeakerChoosePageView.TAG, "onFunctionItemClick() click speaker = " + this.speaker);

        if (OfflineDownloadHelper.isDownloaded(this.speaker)) {
            adapter.owner.selectedSpeaker = this.speaker;
            adapter.owner.notifyListChanged();
            if (adapter.owner.listener != null) {
                this.adapter.owner.listener.onAuditionSpeakerReady(this.speaker);
            }
        } else {
            // The level check applies only when both the user's type and the speaker's vip value
            // are non-empty. A speaker level above 0 that is higher than the user's level can
            // block the download.
            VipInfo vipInfo = VipInfoManager.getInstance().getUserInfo();
            try {

                if (!TextUtils.isEmpty(vipInfo.getVipType()) && !TextUtils.isEmpty(this.speaker.getVip())) {
                    // For example, speaker vip "2" and user type "1" give 2 > 1, so the SVIP
                    // dialog appears and no download starts; with user type "2" the check passes
                    // and the code goes on to the download.
                    int nowVipType = Integer.parseInt(vipInfo.getVipType());
                    int needVipType = Integer.parseInt(this.speaker.getVip());
                    if (needVipType > 0) {
                        if (needVipType > nowVipType && vipInfo != null) {
                            // User types "-1" and "0" get the VIP dialog and "1" gets the SVIP
                            // dialog. Any other type falls through to the download path.
                            if (vipInfo.vipType.equals("-1")) {
                                new VipCenterDialog(this.adapter.owner.getContext(),
                                        String.format(this.adapter.owner.getContext().getResources()
                                                        .getString(R.string.vip_download_content),
                                                this.adapter.owner.getContext().getResources().getString(R.string.vip_title)),
                                        this.adapter.owner.getContext().getResources().getString(R.string.confirm_open_vip),
                                        this.adapter.owner.getContext().getResources().getString(R.string.cancel_open_vip), true, true, "VIP")
                                        .show();
                                return;
                            } else if (vipInfo.vipType.equals("0")) {
                                new VipCenterDialog(this.adapter.owner.getContext(),
                                        String.format(this.adapter.owner.getContext().getResources()
                                                        .getString(R.string.vip_download_content),
                                                this.adapter.owner.getContext().getResources().getString(R.string.vip_title)),
                                        this.adapter.owner.getContext().getResources().getString(R.string.confirm_open_vip),
                                        this.adapter.owner.getContext().getResources().getString(R.string.cancel_open_vip), true, true, "VIP")
                                        .show();
                                return;
                            } else if (vipInfo.vipType.equals("1")) {
                                new VipCenterDialog(this.adapter.owner.getContext(),
                                        String.format(this.adapter.owner.getContext().getResources()
                                                        .getString(R.string.vip_download_content),
                                                this.adapter.owner.getContext().getResources().getString(R.string.svip_title)),
                                        this.adapter.owner.getContext().getResources().getString(R.string.confirm_open_vip),
                                        this.adapter.owner.getContext().getResources().getString(R.string.cancel_open_vip), true, true, "SVIP")
                                        .show();
                                return;
                            }
                        }
                    }
                }
            } catch (NumberFormatException e) {
                // A non-numeric level or a missing string resource is logged and then ignored, so
                // the tap goes on to the download path instead of showing a dialog.
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }


            // The existing task decides whether to download: no progress record, or a record
            // without a task, starts a download through the wifi check.
            DownloadProgress progressInfo = this.adapter.owner
                    .presenter.queryDownloadingState(this.speaker);
            if (progressInfo == null) {
                adapter.owner.downloadSpeaker(this.speaker);
                return;
            }

            DownloadInfo task = progressInfo.getDownloadTask();
            if (task == null) {
                adapter.owner.downloadSpeaker(this.speaker);
                return;
            }

            // Queued, running or succeeded tasks are left alone, so repeated taps do not start a
            // second download. Stopped, removed and any other status start a new download.
            switch (task.getStatus()) {
                case running:
                case waiting:
                case started:
                case pending:
                case success:
                    break;
                default:
                    adapter.owner.downloadSpeaker(this.speaker);
                    break;
            }
        }
    }
}
