/*
 * Reports how an upload ended: success, or failure with a code and message.
 */
package com.iflytek.crashcollect.crashupload;

public interface UploadListener {
    void onUploadSuccess();

    void onUploadFailed(int code, String message);
}
