/*
 * Handles the SDK's access-token reply for an init started by OcrAbilityImpl. It clears the
 * initializing flag and, on success, stores the token. It then notifies every queued callback,
 * with the token or with error "-1", and empties the queue.
 */
package com.iflytek.ys.common.ocr;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class OcrResultCallback implements OnResultListener<AccessToken> {
    final OcrAbilityImpl owner;

    OcrResultCallback(OcrAbilityImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AccessToken accessToken) {
        SdkLog.debug("BaiduOCRAbilityImpl", "onResult()| result= " + accessToken);
        // Cleared before the token is stored, so the next init starts a new request or, once the
        // token is set, answers at once.
        owner.initializing = false;
        owner.accessToken = accessToken.getAccessToken();
        for (ResultCallback<String> pendingCallback : owner.pendingCallbacks) {
            if (pendingCallback != null) {
                pendingCallback.onResult(owner.accessToken, 0);
            }
        }
        // Emptied after the loop, so each queued caller hears this outcome once and is not called
        // again by a later init.
        owner.pendingCallbacks.clear();
    }

    @Override
    public void onError(OCRError error) {
        SdkLog.debug("BaiduOCRAbilityImpl", "onError()| error happened", error);
        // accessToken stays null on failure, so isReady stays false and init may be retried.
        owner.initializing = false;

        // Each waiter gets error "-1" with the SDK message. The queue is then emptied, so a retry
        // must call init again with its own callback.
        for (ResultCallback<String> pendingCallback : owner.pendingCallbacks) {
            if (pendingCallback != null) {
                pendingCallback.onError("-1", error.getMessage(), 0);
            }
        }
        owner.pendingCallbacks.clear();
    }
}
