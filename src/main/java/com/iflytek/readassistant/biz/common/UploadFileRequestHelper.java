/*
 * Sends a protobuf request and a file's bytes together in one multipart-style body. getBody builds
 * five pieces in order: a boundary header for the protobuf part, the serialized Request, a second
 * boundary header for the file part, the raw bytes, and a closing boundary. It then joins them
 * pairwise with StringUtils.byteMerger. The parent's uid check runs before anything is sent, and
 * the reply is parsed as an UploadFileResponse.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.biz.common.model.request.model.ResponseListener;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadFileResponseProto;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.UnsupportedEncodingException;

class UploadFileRequestHelper extends
        JudgeUidProtoRequest<UploadFileResponseProto.UploadFileResponse> {

    private static final String TAG = "UploadFileRequestHelper";

    /**
     * The opening marker carries the dashes in front and the closing marker carries them at the
     * end. This lets a part separator be told apart from the end of the body.
     */
    private static final String PB_FRONT = "--=====iflytek_haitun1.0_uf1.0_nextpart=====";
    private static final String PB_END = "=====iflytek_haitun1.0_uf1.0_nextpart=====--";
    private static final String PB_CONTENT_TYPE = "Content-Type:application/protobuf";
    private static final String DATA_CONTENT_TYPE = "Content-Type:application/x-file";
    private static final String CONTENT_LENGTH = "Content-Length:";
    private static final String SPILT_LINE = "\r\n";
    /**
     * Only the reference is stored, so any change to the caller's array before getBody runs is
     * included in the upload.
     */
    private byte[] mCameraData;
    /**
     * Kept here as well as in the parent so that getPbBody can put it into the Request it builds.
     */
    private RequestProto.CustomizedParam mCustomParam;

    public UploadFileRequestHelper(Context context, RequestProto.CustomizedParam customParam,
            byte[] data, ResponseListener<UploadFileResponseProto.UploadFileResponse> listener) {
        super(context, customParam, "http://upload.example/upload/do", listener);
        this.mCameraData = data;
        this.mCustomParam = customParam;
    }

    /**
     * 将PB数据和文件数据拼在一起
     * */
    @Override
    protected byte[] getBody() {
        byte[] front = getPbFrontBody();
        byte[] pbData = getPbBody();
        byte[] dataFront = getDataFrontBody();
        byte[] dataEnd = getEndBody();
        byte[] cameraData = null;
        if (mCameraData != null) {
            cameraData = mCameraData;
            Logging.d(TAG, "getBody camera data length = " + cameraData.length);
        }
        // If the base parameter is missing, a string fails to encode or no file bytes are given,
        // the whole body becomes null instead of a partial upload.
        if (front == null || pbData == null || dataFront == null
                || cameraData == null) {
            Logging.d(TAG, "getBody data is empty");
            return null;
        }
        // The merge order fixes the layout. For a 10-byte protobuf and a 100-byte file, the result
        // is the pb header, then 10 bytes, then the file header, then 100 bytes, then the closing
        // marker.
        byte[] byteFront = StringUtils.byteMerger(front, pbData);
        byte[] byteEnd = StringUtils.byteMerger(dataFront, cameraData);
        byte[] byteAll = StringUtils.byteMerger(byteFront, byteEnd);
        byte[] byteResult = StringUtils.byteMerger(byteAll, dataEnd);
        return byteResult;
    }

    /**
     * 获取PB数据的内容
     * */
    private byte[] getPbBody() {

        // With no base parameter there is nothing to send, and the null returned here makes
        // getBody give up.
        RequestProto.BaseRequest base = getBaseParam();
        if (base != null) {
            RequestProto.Request request = new RequestProto.Request();
            request.base = base;
            // The custom parameter is optional; when it is null, request.param is left unset.
            if (mCustomParam != null) {
                request.param = mCustomParam;
            }
            return MessageNano.toByteArray(request);
        }
        return null;
    }

    /**
     * 获取PB的头部信息
     * */
    private byte[] getPbFrontBody() {

        StringBuilder sb = new StringBuilder();

        // Content-Length is written as 0 here and in the file-part header, whatever the actual
        // size of the part.
        sb.append(PB_FRONT)
                .append(SPILT_LINE)
                .append(PB_CONTENT_TYPE)
                .append(SPILT_LINE)
                .append(CONTENT_LENGTH).append("0").append(SPILT_LINE)
                .append(SPILT_LINE);
        try {
            // utf-8 is a charset every Java platform supports, so this catch is not expected to
            // run.
            return sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Logging.e(TAG, "", e);
        }
        return null;
    }

    /**
     * 获取文件体的头部信息
     * */
    private byte[] getDataFrontBody() {

        StringBuilder sb = new StringBuilder();
        // The leading line break puts the file-part boundary on its own line after the protobuf
        // bytes.
        sb.append(SPILT_LINE)
                .append(PB_FRONT)
                .append(SPILT_LINE)
                .append(DATA_CONTENT_TYPE)
                .append(SPILT_LINE)
                .append(CONTENT_LENGTH)
                .append("0")
                .append(SPILT_LINE)
                .append(SPILT_LINE);
        try {
            return sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Logging.e(TAG, "", e);
        }
        return null;
    }

    /**
     * 获取结尾信息
     * */
    private byte[] getEndBody() {
        StringBuilder sb = new StringBuilder();
        // The leading line break separates the closing marker from the last byte of the file.
        sb.append(SPILT_LINE)
                .append(PB_END)
                .append(SPILT_LINE);
        try {
            return sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Logging.e(TAG, "", e);
        }
        return null;
    }

    @Override
    protected UploadFileResponseProto.UploadFileResponse parseFrom(byte[] data) throws Exception {
        return UploadFileResponseProto.UploadFileResponse.parseFrom(data);
    }

    @Override
    protected String getCmd() {
        // Returns the fixed command 4003 for this upload, independent of the string passed to the
        // constructor.
        return "4003";
    }

}
