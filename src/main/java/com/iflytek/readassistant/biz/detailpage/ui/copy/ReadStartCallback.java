/*
 * Voice-lock callback for the play button. It reaches the dialog activity through VipCheckCallback
 * and that callback's parent click listener. When the check passes, it may show a toast, starts
 * reading and records three statistics events with the copied content. Showing the lock dialog,
 * dismissing it, or logging out finishes the dialog activity, while cancelling only hides the
 * card.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;

class ReadStartCallback extends UserVoiceLockChecker.VoiceLockCallback {
    final VipCheckCallback parentCallback;

    ReadStartCallback(VipCheckCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onVerifySuccess() {
        super.onVerifySuccess();
        DocumentManager documentManager = DocumentManager.getInstance();
        // The toast appears only when no document is already playing.
        if (!documentManager.isPlaying()) {
            CopyReadToast.makeToast(parentCallback.parentListener.activity,
                    "\u8bf7\u7a0d\u5019\uff0c\u6717\u8bfb\u65f6\u4f1a\u51fa\u73b0\u5728\u901a\u77e5\u680f", 1).show();
        }
        parentCallback.parentListener.activity.startRead();
        HashMap<String, String> statEventTimes = new HashMap<>();
        // This event map gets the full clipboard content, while the FT10010 extra below passes it
        // through StringUtils2.truncate with 256.
        statEventTimes.put("copyread_content", parentCallback.parentListener.activity.clipboardContent);
        UMengStatsHelper.getInstance().recordEventValue(parentCallback.parentListener.activity.getApplicationContext(), "copyReadDialog_read_click", statEventTimes);
        // 点击复制朗读窗口播放按钮
        DataStatisticsHelper.recordOpEvent("FT10003");
        DataStatisticsHelper.recordHtEventWithParams("FT10010",
                EventExtraBuilder.create().setExtra("d_content",
                        StringUtils2.truncate(parentCallback.parentListener.activity.clipboardContent, 256)).getExtraMap());
    }

    @Override
    public void onCancel() {
        // Cancelling hides the card but does not finish the activity.
        parentCallback.parentListener.activity.mainPart.setVisibility(View.GONE);
        super.onCancel();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The activity finishes as soon as the lock dialog appears, so the floating card does not
        // stay on screen behind it.
        parentCallback.parentListener.activity.finish();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        parentCallback.parentListener.activity.finish();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        parentCallback.parentListener.activity.finish();
    }
}
