/*
 * Handles the user-action usage data returned for a quota check and decides whether the user may
 * go on. Each result first caches the listen time and listen item count in FlySettings, then
 * compares usage with the limits in the cached VipInfo: for actionType 1 the OCR count, for
 * actionType 2 the TTS listen time. Under the limit, with a limit of zero or less, or with an
 * offline voice, the listener's onSuccess lets the caller proceed; at or over it, an upgrade
 * dialog or toast appears and onSuccess is not called. Errors and cancellation both reach the
 * listener's onError.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.util.TimeFormatter;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.UserActionData;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

class UserActionCallback implements ResultCallback2<UserActionData>{
    final UserActionDataHelper.UserActionDataCallback listener;
    final UserActionDataHelper outer;

    UserActionCallback(UserActionDataHelper helper, UserActionDataHelper.UserActionDataCallback dataCallback) {
        this.outer = helper;
        this.listener = dataCallback;
    }

    @Override
    public void onResult(UserActionData result,long sessionId) {
        // Without a context no dialog or string can be built, so the whole result is dropped,
        // settings writes included, and the listener hears neither success nor error.
        if(outer.context==null) {
            return;
        }
        // These values are written before the user-info check, so they are saved even when the
        // method returns early below.
        KeyValueStore keyValueStore = FlySettings.getSettings();
        keyValueStore.putLong(UserActionDataManager.userActionDataKey, result.ttsListenTime);
        keyValueStore.putInt("KEY_FAV_DOCUMENT_SIZE", result.listenItem);
        VipInfo userInfo = VipInfoManager.getInstance().getUserInfo();
        // With no cached user info neither limit can be judged; the method returns without
        // notifying the listener.
        if(userInfo==null) {
            return;
        }
        // camera recognition limit
        if(outer.actionType==1) {
            // The quota applies only when ocrNum is positive and the voice is not offline; for
            // example with ocrNum 20, an ocrCount of 20 takes the dialog path while 19, or an
            // ocrNum of 0, goes to onSuccess.
            if (result.ocrCount>=userInfo.getOcrNum()&&userInfo.getOcrNum()>0 && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                if(userInfo!=null) {
                    // vipType "-1" or "0" offers the VIP tier using right info "1"; a vipType
                    // matching none of the three branches shows no dialog and calls no listener
                    // method.
                    if("-1".equals(userInfo.vipType)||"0".equals(userInfo.vipType)) {
                        RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("1");
                        // If the right info is missing, no dialog is shown and the listener is not
                        // called either.
                        if(rightInfo!=null) {
                            VipCenterDialog dialog = new VipCenterDialog(outer.context, String.format(
                                    outer.context.getResources().getString(R.string.vip_camera_content),
                                    outer.context.getResources().getString(R.string.vip_title),
                                    rightInfo.ocrNum), outer.context.getResources().getString(
                                    R.string.confirm_open_vip), outer.context.getResources().getString(
                                    R.string.cancel_open_vip),
                                    true,true, "VIP");
                            dialog.show();
                        }
                    }else if("1".equals(userInfo.vipType)) {
                        RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("2");
                        if(rightInfo!=null) {
                            VipCenterDialog dialog = new VipCenterDialog(outer.context, String.format(
                                    outer.context.getResources().getString(R.string.vip_camera_content),
                                    outer.context.getResources().getString(R.string.svip_title),
                                    rightInfo.ocrNum), outer.context.getResources().getString(
                                    R.string.confirm_open_vip), outer.context.getResources().getString(
                                    R.string.cancel_open_vip),
                                    true,true, "SVIP");
                            dialog.show();
                        }
                    }else if("2".equals(userInfo.vipType)) {
                        RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("2");
                        if(rightInfo!=null) {
                            VipCenterDialog dialog = new VipCenterDialog(outer.context, String.format(
                                    outer.context.getResources().getString(R.string.vip_camera_content2),
                                    rightInfo.ocrNum), outer.context.getResources().getString(
                                    R.string.vip_ok), outer.context.getResources().getString(
                                    R.string.cancel_open_vip),
                                    false,false,null);
                            dialog.show();
                        }
                    }
                }
            }else{
                // Reached when usage is below the limit, the limit is not positive, or the voice
                // is offline.
                if(listener!=null) {
                    listener.onSuccess();
                }
            }
        // listening duration limit
        }else if(outer.actionType==2) {
            // Same gate for listening time, comparing the two values in whatever unit both carry;
            // a limit of 3600 is reached once ttsListenTime is 3600.
            if (result.ttsListenTime>=userInfo.listenTime&&userInfo.listenTime>0 && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                // Defaults that reach the dialog or toast when vipType matches no branch or the
                // right info is missing, in which case the text shown is empty.
                String message = "";
                String title = "";
                String type = "VIP";
                boolean isVip = true;
                boolean isShowCancel=true;
                if(userInfo!=null) {
                    if("-1".equals(userInfo.vipType)||"0".equals(userInfo.vipType)) {
                        RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("1");
                        if(rightInfo!=null) {
                            // The tier's listen allowance is rendered through formatHourFraction
                            // before being placed in the message.
                            message = String.format(
                                    outer.context.getResources().getString(R.string.vip_ttslisten_content),
                                    outer.context.getResources().getString(R.string.vip_title),
                                    TimeFormatter.formatHourFraction(rightInfo.listenTime));
                        }
                        // title is used as the confirm button text, passed as the dialog's third
                        // argument.
                        title = outer.context.getResources().getString(
                                R.string.confirm_open_vip);
                        type = "VIP";
                        isVip = true;
                        isShowCancel=true;
                    }else if("1".equals(userInfo.vipType)) {
                        RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("2");
                        if(rightInfo!=null) {
                            message = String.format(
                                    outer.context.getResources().getString(R.string.vip_ttslisten_content),
                                    outer.context.getResources().getString(R.string.svip_title),
                                    TimeFormatter.formatHourFraction(rightInfo.listenTime));
                        }
                        title = outer.context.getResources().getString(
                                R.string.confirm_open_vip);
                        type = "SVIP";
                        isVip = true;
                        isShowCancel=true;
                    }else if("2".equals(userInfo.vipType)) {
                        // Top tier: a fixed message, an OK button and no cancel button.
                        message = outer.context.getResources().getString(
                                R.string.vip_ttslisten_content2);
                        isVip = false;
                        isShowCancel=false;
                        title = outer.context.getResources().getString(
                                R.string.vip_ok);
                    }
                }
                // forceRefresh shows only a toast and leaves playback running; otherwise playback
                // is stopped before the dialog appears.
                if(outer.forceRefresh) {
                    ToastUtils.showToast(outer.context, message);
                }else{
                    DocumentManager.getInstance().stopBroadcast();
                    VipCenterDialog dialog = new VipCenterDialog(outer.context,message, title, outer.context.getResources().getString(
                            R.string.cancel_open_vip), isVip,isShowCancel, type);
                    dialog.show();
                }
            }else {
                if(listener!=null) {
                    listener.onSuccess();
                }
            }
        }
    }

    @Override
    public void onError(String errorId, String desc,long sessionId) {
        // Errors are logged and passed on so the caller does not wait for a result that never
        // comes.
        SdkLog.e("UserActionDataRequestHelper", "checkUserActionData onError:"+errorId+" errorDesc:"+desc);
        if(listener!=null) {
            listener.onError();
        }
    }

    @Override
    public void onCancel(long sessionId) {
        // Cancellation is reported through onError, so the caller treats it like a failed check.
        if(listener!=null) {
            listener.onError();
        }
    }
}
