/*
 * Starts an upload of a file's bytes together with a protobuf parameter block. The text content is
 * not sent as is: it is hashed and then Base64-encoded. The type code and the file extension
 * complete the parameters, and an UploadFileRequest is sent whose answer reaches the caller
 * through UploadFileCallback.
 */
package com.iflytek.readassistant.biz.common;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.codec.Base642;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.HashUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 上传文件
 */
public class UploadFileHelper {

    private static final String TAG = "UploadFileHelper";

    /**
     * Type codes for the request's type field: 1 for text, 2 for a file.
     */
    public static final String TYPE_TEXT = "1";

    public static final String TYPE_FILE = "2";

    public static void uploadFile(String content, String type, String filePath,
                                  final ResultCallback<String> callBack) {
        // A missing type or path returns silently; the callback is never called, so the caller
        // gets neither a result nor an error.
        if (StringUtils2.isEmpty(type) || StringUtils2.isEmpty(filePath)) {
            SdkLog.debug(TAG, "uploadFile()| param illegal");
            return;
        }

        SdkLog.debug(TAG, "uploadFile()| content = " + content + ", type = " + type
                + ", filePath = " + filePath);

        ContentProtos.Request uploadParam = new ContentProtos.Request();
        // Empty content, or a failure while hashing, leaves the empty string as the content field.
        String encodeContent = "";
        if (!StringUtils2.isEmpty(content)) {
            try {
                encodeContent = Base642.encodeBytesToString(HashUtils.hash(content.getBytes()));
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "uploadFile()| error happened", e);
            }
        }
        SdkLog.debug(TAG, "uploadFile()| encodeContent= " + encodeContent);
        uploadParam.content = encodeContent;
        uploadParam.type = type;
        uploadParam.extension = FileUtils.getExtension(filePath);

        UploadFileRequest uploadFileRequest =
                new UploadFileRequest(ReadAssistantApp.getAppContext(),uploadParam,
                        FileUtils.readFileBytes(filePath),new UploadFileCallback(callBack));
        uploadFileRequest.send();
    }
}
