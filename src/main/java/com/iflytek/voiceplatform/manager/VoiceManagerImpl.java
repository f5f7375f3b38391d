/*
 * Implements the server calls that list and delete a user's voices. Each method checks its
 * arguments first and then checks that an app id is set. Either failure goes straight to the
 * caller's listener with code 600100. Otherwise the listener is wrapped in ErrorMappingCallback
 * and a JSON request is sent to the base URL from ApiConfig. Listing parses the reply with
 * VoiceListParser. Deleting passes no parser and turns any success into true through
 * DeleteCallback.
 */
package com.iflytek.voiceplatform.manager;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.api.ServerApi;
import com.iflytek.voiceplatform.base.config.ApiConfig;
import com.iflytek.voiceplatform.base.request.JsonParamBuilder;
import com.iflytek.voiceplatform.base.request.JsonRequestBuilder;
import com.iflytek.voiceplatform.base.util.CallbackUtils;
import com.iflytek.voiceplatform.model.VoiceListResponse;
import com.iflytek.voiceplatform.voice.ErrorMappingCallback;
import com.iflytek.voiceplatform.voice.VoiceListParser;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

public class VoiceManagerImpl implements ServerApi {
    private static final String TAG = "VoiceManagerImpl";

    @Override
    public void queryVoices(String userId, String token, int page, int pageSize, IActionResultListener<VoiceListResponse> listener) {
        SdkLog.debug(TAG, "queryVoices()| userId= " + userId
                + " mListener= " + listener);

        // page may be 0, but pageSize must be at least 1. For example, page 0 with pageSize 0
        // fails here with 600100.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(token)
                || page < 0 || pageSize <= 0) {
            CallbackUtils.callError(listener, "600100", "param is null or empty!");
            return;
        }

        // Runs after the argument check, so a call with bad arguments gets the parameter message
        // even when no app id is set.
        if (StringUtils.isEmpty(AppContext.getAppId())) {
            SdkLog.debug(TAG, "queryVoices()| appId is empty");
            CallbackUtils.callError(listener,
                    "600100",
                    "initialize not called?");
            return;
        }

        // Only a non-null listener is wrapped. The validation errors above were sent to the
        // unwrapped listener, so they skip this mapping.
        if(listener != null) {
            listener = new ErrorMappingCallback<VoiceListResponse>(listener);
        }

        // page goes out unchanged as offset and pageSize as count, so page 2 with pageSize 20
        // sends offset 2 and count 20. need_total is always sent as 1.
        JsonRequestBuilder.<VoiceListResponse>create(new VoiceListParser())
                .setTag("queryVoices")
                .setToken(token)
                .setPath("/uservoice/list")
                .setBaseUrl(ApiConfig.getBaseUrl())
                .setParams(JsonParamBuilder.create()
                        .setStringArray("third_user_id", new String[]{userId})
                        .setInt("offset", page)
                        .setInt("count", pageSize)
                        .setInt("need_total", 1))
                .setCallback(listener).execute();
    }

    /**
     * Needs non-empty userId, token and voiceId, and uses the same two-step validation as
     * queryVoices.
     */
    @Override
    public void deleteVoice(String userId, String token, String voiceId, IActionResultListener<Boolean> listener) {
        SdkLog.debug(TAG, "deleteVoice()| userId= " + userId
                + ", voiceId= " + voiceId
                + " mListener= " + listener);
        if (StringUtils.isEmpty(userId)
                || StringUtils.isEmpty(token)
                || StringUtils.isEmpty(voiceId)) {
            CallbackUtils.callError(listener, "600100", "param is null or empty!");
            return;
        }

        if (StringUtils.isEmpty(AppContext.getAppId())) {
            SdkLog.debug(TAG, "deleteVoice()| appId is empty");
            CallbackUtils.callError(listener,
                    "600100",
                    "initialize not called?");
            return;
        }

        if(listener != null) {
            listener = new ErrorMappingCallback<Boolean>(listener);
        }
        // No parser is given, so the raw result goes to DeleteCallback, which ignores its content
        // and reports true.
        JsonRequestBuilder.create(null)
                .setTag("deleteVoice")
                .setToken(token)
                .setPath("/uservoice/delete")
                .setBaseUrl(ApiConfig.getBaseUrl())
                .setParams(JsonParamBuilder.create()
                        .setStringArray("third_user_id", new String[]{userId})
                        .setStringArray("voice_id", new String[]{voiceId}))
                .setCallback(new DeleteCallback(listener)).execute();
    }


    /**
     * Adapts the untyped delete reply to a Boolean listener: any result becomes true, while errors
     * and cancellation pass through unchanged. A null listener turns every callback into a no-op.
     */
    private static class DeleteCallback implements IActionResultListener<Object> {
        private IActionResultListener<Boolean> listener;

        DeleteCallback(IActionResultListener<Boolean> listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(Object result) {
            if (listener != null) {
                listener.onResult(true);
            }
        }

        @Override
        public void onError(String error, String desc) {
            if (listener != null) {
                listener.onError(error, desc);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
