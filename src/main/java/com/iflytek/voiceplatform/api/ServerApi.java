/*
 * Declares the asynchronous server calls for listing a user's voices one page at a time and
 * deleting one voice. Each call reports its outcome through a result listener.
 */
package com.iflytek.voiceplatform.api;

import com.iflytek.voiceplatform.model.VoiceListResponse;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

public interface ServerApi {

    void queryVoices(String appId, String userId, int offset, int count, IActionResultListener<VoiceListResponse> callback);

    void deleteVoice(String appId, String userId, String voiceId, IActionResultListener<Boolean> callback);
}
