/*
 * Checks whether the user has used up the OCR count or listening time that their VIP level allows,
 * and either lets the caller go on or shows an upgrade prompt. checkUserActionData stores the type
 * and the toast flag in fields. It then calls sendUserActionDataRequest, which first goes through
 * JudgeRequiredParamsHelper and then sendRealRequest, a protobuf request with command "2014".
 * GetResultParser pulls userActionData out of the response and hands it to the anonymous listener.
 * Because mType and isShowToast are read when the result arrives, a second check on the same
 * instance before the first returns changes how the first result is handled.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.base.utils.TimeSimpleUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserActionDataResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 用户行为数据请求工具类
 */
public class UserActionDataRequestHelper {
    private static final String TAG = "UserActionDataRequestHelper";
    /**
     * Stays null when the no-argument constructor is used; onResult then returns at once, so no
     * setting is saved and no listener method is called.
     */
    Context mContext;
    /**
     * Read inside onResult at result time, not captured per call; values other than 1 and 2 make
     * onResult save the settings and then call nothing.
     */
    int mType = 0;//1 ocr 2 tts
    /**
     * Only matters for type 2: when true, an exhausted listening time is reported by toast and
     * playback is not stopped.
     */
    boolean isShowToast = false;
    public UserActionDataRequestHelper(){

    }
    /**
     * The context supplies the string resources and is the owner of the dialogs and toasts shown
     * in onResult.
     */
    public UserActionDataRequestHelper(Context ctx){
        mContext = ctx;
    }
    /**
     * 请求用户行为数据 根据类型，1 ocr或 2语音
     */
    public void checkUserActionData(final int type, final boolean flag, final CheckUserActionListener mListener) {
        mType = type;
        isShowToast = flag;
        sendUserActionDataRequest(new IResultListener<CommonResponseProto.UserActionData>() {
            @Override
            public void onResult(CommonResponseProto.UserActionData data,long sessionId) {
                // Checked before the settings are written, so without a context even the cached
                // usage values stay stale.
                if(mContext == null){
                    return;
                }
                ISettings mSettings = IflySetting.getInstance();
                // Usage is cached before the VipInfo check, so it is updated even when no user
                // info is loaded yet.
                mSettings.setSetting(UserActionDataManager.userActionDataKey, data.ttsListenTime);
                mSettings.setSetting("KEY_FAV_DOCUMENT_SIZE",data.listenItem);
                VipInfo info = VipInfoManager.getInstance().getUserInfo();
                // Without VipInfo neither listener method is called, so the caller gets no answer.
                if(info == null){
                    return;
                }
                if(mType == 1){
                    // A limit of 0 disables the check, so it never blocks. Example: getOcrNum() =
                    // 10 and ocrCount = 10 blocks with an online speaker, while ocrCount = 9
                    // passes to the listener. An offline speaker always passes.
                    if(data.ocrCount >= info.getOcrNum() && info.getOcrNum() > 0 && !OfflineSpeakerUtils.isCurrentSpeakerOffline()){
                        //提示用户ocr次数使用完毕
                        String content = "";
                        String message = "";
                        if(info!= null ) {
                            // vipType "-1" or "0" offers VIP using right "1", "1" offers SVIP
                            // using right "2", and "2" only informs. Any other vipType shows
                            // nothing and calls no listener method.
                            if ("-1".equals(info.vipType) || "0".equals(info.vipType)) {
                                message = mContext.getResources().getString(R.string.vip_title);
                                RightInfo mRight = VipInfoManager.getInstance().findRightInfo("1");
                                // If the right is not found, no dialog appears and the listener is
                                // not called either.
                                if(mRight!= null){
                                    content = String.format(mContext.getResources().getString(R.string.vip_camera_content),message,mRight.ocrNum);
                                    CustomAskDialog dialog = new CustomAskDialog(mContext,content, mContext.getResources().getString(R.string.confirm_open_vip),
                                            mContext.getResources().getString(R.string.cancel_open_vip),true, true,"VIP");
                                    dialog.show();
                                }
                            } else if ("1".equals(info.vipType)) {
                                message = mContext.getResources().getString(R.string.svip_title);
                                RightInfo mRight = VipInfoManager.getInstance().findRightInfo("2");
                                if(mRight!= null){
                                    content = String.format(mContext.getResources().getString(R.string.vip_camera_content),message,mRight.ocrNum);
                                    CustomAskDialog dialog = new CustomAskDialog(mContext,content, mContext.getResources().getString(R.string.confirm_open_vip),
                                            mContext.getResources().getString(R.string.cancel_open_vip),true, true,"SVIP");
                                    dialog.show();
                                }
                            } else if ("2".equals(info.vipType)) {
                                RightInfo mRight = VipInfoManager.getInstance().findRightInfo("2");
                                if(mRight!= null){
                                    // The top-tier text takes only the OCR count, and its dialog
                                    // carries no upgrade target and false for both flags.
                                    content = String.format(mContext.getResources().getString(R.string.vip_camera_content2),mRight.ocrNum);
                                    CustomAskDialog dialog = new CustomAskDialog(mContext,content, mContext.getResources().getString(R.string.vip_ok),
                                            mContext.getResources().getString(R.string.cancel_open_vip),false, false,null);
                                    dialog.show();
                                }
                            }
                        }
                    } else {
                        if(mListener != null){
                            mListener.CheckUserActionResult();
                        }
                    }
                } else if(mType == 2){
                    // Same rule as OCR but with listening time: info.listenTime of 0 means no
                    // limit, and usage equal to the limit counts as exhausted.
                    if(data.ttsListenTime >= info.listenTime&& info.listenTime > 0 && !OfflineSpeakerUtils.isCurrentSpeakerOffline()){
                        //提示用户听读时长使用完毕
                        String content = "";
                        // Defaults used when vipType matches no branch below; content and
                        // confirmString then stay empty but the dialog or toast is still shown.
                        String vipright = "VIP";
                        boolean hidCancelButton = true;
                        String message = mContext.getResources().getString(R.string.vip_title);
                        String confirmString = "";
                        if(info != null) {
                            if ("-1".equals(info.vipType) || "0".equals(info.vipType)) {
                                RightInfo mRight = VipInfoManager.getInstance().findRightInfo("1");
                                if(mRight!= null){
                                    // The right's listenTime is turned into readable text by
                                    // TimeSimpleUtils.getGapTime before formatting.
                                    content = String.format(mContext.getResources().getString(R.string.vip_ttslisten_content),message,TimeSimpleUtils.getGapTime(mRight.listenTime));
                                }
                                confirmString = mContext.getResources().getString(R.string.confirm_open_vip);
                                hidCancelButton = true;
                                vipright= "VIP";

                            } else if ("1".equals(info.vipType)) {
                                message = mContext.getResources().getString(R.string.svip_title);
                                RightInfo mRight = VipInfoManager.getInstance().findRightInfo("2");
                                if(mRight!= null){
                                    content = String.format(mContext.getResources().getString(R.string.vip_ttslisten_content),message,TimeSimpleUtils.getGapTime(mRight.listenTime));
                                }
                                vipright = "SVIP";
                                confirmString = mContext.getResources().getString(R.string.confirm_open_vip);
                                hidCancelButton = true;

                            } else if ("2".equals(info.vipType)) {
                                // The top tier has nothing to upgrade to, so only the fixed
                                // exhausted message is used.
                                content = mContext.getResources().getString(R.string.vip_ttslisten_content2);
                                confirmString = mContext.getResources().getString(R.string.vip_ok);
                                // Passed as both boolean dialog arguments, matching the false,
                                // false used for the top tier in the OCR branch.
                                hidCancelButton = false;
                            }
                        }
                        // In dialog mode, document playback is stopped before the prompt so
                        // listening cannot go on past the limit.
                        if(!isShowToast){
                            //先停掉播放
                            DocumentBroadcastControllerImpl.getInstance().stop();
                            CustomAskDialog dialog = new CustomAskDialog(mContext,content, confirmString,
                                    mContext.getResources().getString(R.string.cancel_open_vip),hidCancelButton, hidCancelButton,vipright);
                            dialog.show();
                        }else{
                            ToastUtils.toast(mContext,content);
                        }
                    }else{
                        if(mListener != null){
                            mListener.CheckUserActionResult();
                        }
                    }
                }
            }

            @Override
            public void onError(String errorType, String errorCode, long sessionId) {
                Logging.e(TAG, "checkUserActionData onError:" + errorType + " errorDesc:" + errorCode);
                if(mListener != null){
                    // Errors and cancellations both map to CheckFail, so the caller cannot tell
                    // them apart.
                    mListener.CheckFail();
                }
            }

            @Override
            public void onCancel(long sessionId) {
                if(mListener != null){
                    mListener.CheckFail();
                }
            }
        });
    }

    /**
     * 发送获取用户行为数据请求，请求中已处理当前设备未注册的情况
     *
     * @param listener 请求监听
     */
    public void sendUserActionDataRequest(
            final IResultListener<CommonResponseProto.UserActionData> listener) {
        // The real request is sent only from sendActionRequest, after the helper has handled the
        // required parameters. This includes the unregistered-device case noted above.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
                // No real request exists yet, so the error is delivered with session id -1.
                ResultEventSender.notifyError(listener, errorCode, errorDesc, -1L);
            }
        });
    }

    /**
     * 获取用户行为信息结果解析器
     */
    private static class GetResultParser
            extends PBRequestResultHandler<GetUserActionDataResponseProto.GetUserActionDataResponse, CommonResponseProto.UserActionData> {

        GetResultParser(IResultListener<CommonResponseProto.UserActionData> listener) {
            super(listener);
        }

        /**
         * The nested userActionData becomes the data argument of the listener's onResult.
         */
        @Override
        protected CommonResponseProto.UserActionData parseFrom(GetUserActionDataResponseProto.GetUserActionDataResponse getUserActionDataResponse) {
            Logging.e(TAG, "getResult userActionData:"+ getUserActionDataResponse.userActionData);
            return getUserActionDataResponse.userActionData;
        }

        @Override
        public void onError(String errorCode, String errorDesc, long sessionId) {
            // The super call forwards the error to the wrapped listener. The log line only adds
            // detail.
            super.onError(errorCode, errorDesc, sessionId);
            Logging.e(TAG, "onError:"+errorCode+ " errorDesc:"+errorDesc);

        }
    }

    /**
     * 发送请求
     */
    final long sendRealRequest(IResultListener<CommonResponseProto.UserActionData> listener
    ) {
        // Neither the customized parameters nor the PBAbility carry business fields. The server
        // identifies the user from the base parameters built from the request.
        RequestProto.CustomizedParam customizeParams = new RequestProto.CustomizedParam();
        //业务参数
        PBAbility request = new PBAbility();

        // Delivery on the main thread lets onResult create dialogs and toasts directly. The long
        // returned by start() is ignored by sendUserActionDataRequest.
        return SimpleRequestCreator.newProtoRequest(GetUserActionDataResponseProto.GetUserActionDataResponse.class, request)
                .cmd("2014")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/do")
                .customParam(customizeParams)
                .baseParam(BaseRequestParam.Builder.newBuilder(
                ).buildPb(request))
                .start();
    }

    /**
     * Callback for checkUserActionData. Neither method is called when a limit prompt is shown or
     * when context or VipInfo is missing.
     */
    public interface CheckUserActionListener{
        public void CheckUserActionResult();
        public void CheckFail();
    }
}
