/*
 * Sends one upload as a multipart-style body to the files endpoint, after the uid check in its
 * parent. buildBody joins five pieces in order: a boundary header for the protobuf part, the
 * serialized envelope of base info and upload params, a boundary header for the file part, the raw
 * file bytes and a closing boundary. The response is parsed as an UploadFileResponse, which
 * UploadFileCallback then checks.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.biz.common.pbrequest.dispatch.ResultCallback;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadFileResponseProto;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.io.UnsupportedEncodingException;

/**
 * 上传文件
 */
class UploadFileRequest extends UidCheckedProtobufRequest {

    /**
     * Raw bytes sent as the file part; if they are null, buildBody returns null.
     */
    private byte[] fileData;

    private ContentProtos.Request uploadParam;

    private static final String TAG = "UploadFileRequestHelper";

    private static final String CRLF = "\r\n";

    /**
     * BOUNDARY opens each part and END_BOUNDARY closes the body; both share the same marker text,
     * with the double dash at opposite ends.
     */
    private static final String BOUNDARY = "--=====iflytek_haitun1.0_uf1.0_nextpart=====";

    private static final String CONTENT_LENGTH = "Content-Length:";

    private static final String PART_PROTOBUF_TYPE = "Content-Type:application/protobuf";

    private static final String PART_FILE_TYPE = "Content-Type:application/x-file";

    private static final String END_BOUNDARY = "=====iflytek_haitun1.0_uf1.0_nextpart=====--";

    public UploadFileRequest(Context context, ContentProtos.Request param,
                      byte[] fileData, ResultCallback listener) {
        super(context,param,"http://files.service.example/api/do", listener);
        this.fileData = fileData;
        uploadParam = param;
    }
    @Override
    protected byte[] buildBody() {
        // 头部
        byte[] headerPart = buildHeaderPart();
        // protobuf数据
        byte[] protoData = doSend();
        // file头部
        byte[] fileHeaderPart = buildFilePart();
        // file尾部
        byte[] endPart = buildFooterPart();

        byte[] body = null;
        if (fileData != null) {
            body = fileData;
            SdkLog.debug(TAG, "getBody camera data length = " + body.length);
        }

        // The header, envelope, file header and file bytes are each required; if any one is null,
        // the body is null and nothing is joined.
        if (headerPart == null || protoData == null || fileHeaderPart == null || body == null) {
            SdkLog.debug(TAG, "getBody data is empty");
            return null;
        }

        // 拼二进制
        byte[] postData = StringUtils2.concat(headerPart, protoData);
        // 拼文件头部
        postData = StringUtils2.concat(postData, fileHeaderPart);
        // 拼文件二进制
        postData = StringUtils2.concat(postData, body);
        // 拼尾部
        postData = StringUtils2.concat(postData, endPart);
        // The joined layout is header, envelope, CRLF plus the file header, the file bytes, and
        // CRLF plus the closing boundary.
        return postData;
    }

    @Override
    protected String getClientType() {
        return "4003";
    }

    private byte[] doSend() {
        // 构造protobuf数据
        ContentProtos.CommonParams baseInfo = buildBaseInfo();
        // Returns null when buildBaseInfo gives no base info, which makes buildBody return null
        // too; a null uploadParam just leaves param unset.
        ContentProtos.Envelope request = null;
        if (baseInfo != null) {
            request = new ContentProtos.Envelope();
            request.base = baseInfo;
            if (uploadParam != null) {
                request.param = uploadParam;
            }
            return MessageNano.toByteArray(request);
        }
        return null;
    }

    /**
     * 构造protobuf头部
     * 
     * @return 头部
     */
    private byte[] buildHeaderPart() {
        // Produces BOUNDARY, the protobuf content type and Content-Length:0, each ending in CRLF,
        // followed by a blank line; the length is always written as 0, never as the envelope's
        // real size.
        StringBuilder sb = new StringBuilder();
        sb.append(BOUNDARY).append(CRLF);
        sb.append(PART_PROTOBUF_TYPE).append(CRLF);
        // 加点0占位
        sb.append(CONTENT_LENGTH).append("0").append(CRLF).append(CRLF);
        try {
            // The JVM must support UTF-8, so the catch only satisfies the checked exception.
            return sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
        return null;
    }

    /**
     * 构造文件头部
     * 
     * @return 头部
     */
    private byte[] buildFilePart() {
        StringBuilder sb = new StringBuilder();
        // The leading CRLF puts the file part's boundary on a new line after the binary envelope.
        sb.append(CRLF);
        sb.append(BOUNDARY).append(CRLF);
        sb.append(PART_FILE_TYPE).append(CRLF);
        sb.append(CONTENT_LENGTH).append("0").append(CRLF).append(CRLF);
        try {
            return sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
        return null;
    }

    /**
     * 构造尾部
     * 
     * @return 尾部
     */
    private byte[] buildFooterPart() {
        StringBuilder sb = new StringBuilder();
        // The leading CRLF likewise ends the file bytes before the closing boundary line.
        sb.append(CRLF);
        sb.append(END_BOUNDARY).append(CRLF);
        try {
            return sb.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
        return null;
    }

    @Override
    protected Object parseBody(byte[] responseData) throws Exception {
        // A response that is not a valid UploadFileResponse makes parseFrom throw, and the
        // exception propagates out of parseBody.
        return parseResponse2(responseData);
    }

    protected UploadFileResponseProto.UploadFileResponse parseResponse2(byte[] responseData)
            throws Exception {
        return UploadFileResponseProto.UploadFileResponse.parseFrom(responseData);
    }
}
