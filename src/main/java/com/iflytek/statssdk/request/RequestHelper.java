/*
 * Builds and sends the SDK's four kinds of upload request (anonymous login "1017", active log
 * "1018", log upload "1002" and monitor log "9003"), then handles their replies. Each public
 * method checks appId and channelId, fills a BaseRequest with config and device fields and a fresh
 * trace ID, and wraps it in the command's protobuf message. sendRequest serializes it, gzips it,
 * XORs it with a key made from a millisecond timestamp and the compressed length, and posts it. As
 * the Request's callback, this class fills the InterfaceMonitorLog through the connection stages.
 * It then reverses the encoding, parses the reply by cmd and hands an ErrorInfo plus the monitor
 * log to the UploadCallback.
 */
package com.iflytek.statssdk.request;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.statssdk.control.UidManager;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.pb.nano.ActiveLogMessage.ActiveLogRequest;
import com.iflytek.statssdk.entity.pb.nano.ActiveLogMessage.ActiveLogResponse;
import com.iflytek.statssdk.entity.pb.nano.LoginMessage.LoginRequest;
import com.iflytek.statssdk.entity.pb.nano.LoginMessage.LoginResponse;
import com.iflytek.statssdk.entity.pb.nano.LoginMessage.UserInfo;
import com.iflytek.statssdk.entity.pb.nano.MonitorMessage.MonitorRequest;
import com.iflytek.statssdk.entity.pb.nano.MonitorMessage.MonitorResponse;
import com.iflytek.statssdk.entity.pb.nano.UploadLogMessage.UploadLogRequest;
import com.iflytek.statssdk.entity.pb.nano.UploadLogMessage.UploadLogResponse;
import com.iflytek.statssdk.entity.pb.nano.common.BaseRequest;
import com.iflytek.statssdk.entity.pb.nano.common.RequestItem;
import com.iflytek.statssdk.entity.pb.nano.common.RequestParam;
import com.iflytek.statssdk.entity.pb.nano.common.ResponseInfo;
import com.iflytek.statssdk.request.http.HttpConfig;
import com.iflytek.statssdk.request.http.Request;
import com.iflytek.statssdk.request.http.RequestCallback;
import com.iflytek.statssdk.upmd.ErrorInfo;
import com.iflytek.statssdk.upmd.UploadCallback;
import com.iflytek.statssdk.util.Logger;
import com.iflytek.statssdk.util.MessageUtils;
import com.iflytek.statssdk.util.StringUtil;
import com.iflytek.statssdk.codec.XorUtils;
import com.iflytek.statssdk.util.date.DateFormatter;
import com.iflytek.statssdk.util.gzip.GzipUtils;
import com.iflytek.statssdk.util.net.ConnectionInfo;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * 请求处理工具类。
 */
public final class RequestHelper implements RequestCallback {

    /**
     * 请求结果回调接口。
     */
    private UploadCallback listener;

    /**
     * 构造函数，初始化通信模块。
     *
     * @param requestListener 请求结果回调接口
     */
    public RequestHelper(UploadCallback requestListener) {
        // The listener may be null; onResponse then returns at once, and the error paths simply
        // skip the callback.
        this.listener = requestListener;
        // HttpConfig.init runs each time a helper is built, before this instance can send
        // anything.
        HttpConfig.init();
    }

    /** 检查 appId 或 channelId 是否未设置 */
    private static boolean isConfigMissing() {
        // Every public send method calls this first, so a null or empty appId or channelId cancels
        // the request before any message is built, and the method returns false.
        StatsConfig config = StatsConfig.getInstance();
        String appId = config.getAppId();
        String channelId = config.getChannelId();

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(channelId)) {
            Logger.info("RequestHelper",
                    "request cancel | appId or channelId is not set!");
            return true;
        }

        return false;
    }

    /**
     * The Request is given this helper as its RequestCallback, so all lifecycle hooks below run on
     * this object. The monitor log is attached here with the cmd name and the request's own trace
     * ID, and the callbacks fill in the rest of it later.
     */
    private Request createRequest(String cmd, String traceId) {
        Request request = new Request(cmd, traceId, this);

        InterfaceMonitorLog requestLog = new InterfaceMonitorLog();
        requestLog.cmd = ServerUrls.getCmdName(cmd);
        requestLog.traceId = request.getTraceId();
        request.setMonitorLog(requestLog);
        return request;
    }

    /**
     * 匿名登录（注册）。
     *
     * @return 请求已发送<code>true</code>，否则<code>false</code>
     */
    public boolean anonLogin() {
        // A true result only means the request was handed to sendRequest; the outcome arrives
        // later through the listener.
        if (isConfigMissing()) {
            return false;
        }

        BaseRequest baseRequest = buildCommonParams();

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.base = baseRequest;
        // userId is copied only when non-empty; otherwise the message field keeps its default.
        String userId = StatsConfig.getInstance().getUserId();
        if (!StringUtil.isEmpty(userId)) {
            loginRequest.userId = userId;
        }

        // Login and active log always pass false as the second argument; uploadLog passes its isCF
        // flag in that position to choose the URL variant.
        String requestUrl = ServerUrls.getUrl("1017", false);
        Request request = createRequest(
                "1017",
                baseRequest.traceId);

        sendRequest(requestUrl, request, loginRequest);

        Logger.info("RequestHelper", "anonLogin | send request");

        return true;
    }

    /**
     * 上报用户激活日志。
     *
     * @param activLogData 用户激活日志
     * @param appEnv       应用环境标识
     * @return 请求已发送<code>true</code>，否则<code>false</code>
     */
    public boolean uploadActiveLog(String activLogData, String appEnv) {
        if (isConfigMissing()) {
            return false;
        }

        // Unlike the other uploads, the active log is cancelled, and false returned, when
        // UidManager reports no uid.
        if (!UidManager.getInstance().hasUid()) {
            Logger.info("RequestHelper",
                    "uploadActiveLog cancel | has no uid!");
            return false;
        }

        BaseRequest baseRequest = buildCommonParams();

        RequestItem item = new RequestItem();
        item.contentType = "application/json";
        // encodeUtf8 returns null for null input; content is then null and contentLength becomes
        // "0". For "{}", content is 2 bytes and contentLength is "2".
        item.content = encodeUtf8(activLogData);
        item.contentLength = item.content == null ? "0" : String
                .valueOf(item.content.length);

        // The single JSON item replaces the items array of the fresh BaseRequest.
        baseRequest.items = new RequestItem[]{item};

        ActiveLogRequest activeLogRequest = new ActiveLogRequest();
        activeLogRequest.base = baseRequest;
        activeLogRequest.appEnv = appEnv;

        String requestUrl = ServerUrls.getUrl("1018", false);
        Request request = createRequest(
                "1018",
                baseRequest.traceId);

        sendRequest(requestUrl, request, activeLogRequest);

        Logger.info("RequestHelper", "uploadActiveLog | send request");

        return true;
    }

    /**
     * 上报日志。
     *
     * @param onTrigger 记录到接口监控日志的触发标识
     * @param dbCnt     上报日志数量
     * @param logData   上报日志
     * @param isCF      获取上报地址时使用的标志
     * @return 请求已发送<code>true</code>，否则<code>false</code>
     */
    public boolean uploadLog(int onTrigger, int dbCnt, String logData, boolean isCF) {
        if (isConfigMissing()) {
            return false;
        }

        UidManager.getInstance().hasUid();

        BaseRequest baseRequest = buildCommonParams();

        // add log data
        boolean hasLog = (logData != null);
        byte[] encodedLogData = null;
        // buildCommonParams has already run, and created a trace ID, before this check. When
        // logData is null no item is added and the method returns false below.
        if (hasLog) {
            encodedLogData = encodeUtf8(logData);
            baseRequest.items = new RequestItem[1];
            RequestItem logItem = new RequestItem();
            logItem.contentType = "application/json";
            logItem.content = encodedLogData;
            // contentLength counts UTF-8 bytes, not characters: a one-character string "中" gives
            // 3.
            logItem.contentLength = String.valueOf(logItem.content.length);
            baseRequest.items[0] = logItem;
        }

        if (!hasLog) {
            Logger.info("RequestHelper",
                    "uploadLog cancel | has no log!");
            return false;
        }

        UploadLogRequest uploadLogRequest = new UploadLogRequest();
        uploadLogRequest.base = baseRequest;

        // isCF is passed straight to ServerUrls.getUrl to choose the upload address for cmd
        // "1002".
        String requestUrl = ServerUrls.getUrl("1002", isCF);
        Request request = createRequest(
                "1002",
                baseRequest.traceId);
        // Trigger and log count go only into the monitor log, not into the request payload.
        request.getMonitorLog().trigger = String.valueOf(onTrigger);
        request.getMonitorLog().logCount = String.valueOf(dbCnt);

        sendRequest(requestUrl, request, uploadLogRequest);

        Logger.info("RequestHelper", "uploadLog | send request");

        return true;
    }

    public boolean uploadMonitorLog(int onTrigger, int dbCnt, String logData) {
        if (isConfigMissing()) {
            return false;
        }

        UidManager.getInstance().hasUid();

        BaseRequest baseRequest = buildCommonParams();

        RequestItem item = new RequestItem();
        item.contentType = "application/json";
        // No null check is made on logData here; null gives an item with null content and
        // contentLength "0", and the request is still sent.
        item.content = encodeUtf8(logData);
        item.contentLength = item.content == null ? "0" : String
                .valueOf(item.content.length);

        baseRequest.items = new RequestItem[]{item};

        MonitorRequest monitorRequest = new MonitorRequest();
        monitorRequest.base = baseRequest;

        // Monitor uploads use their own URL from getMonitorUrl, but cmd "9003" still drives the
        // monitor log name and the parsing in onResponse.
        String requestUrl = ServerUrls.getMonitorUrl();
        Request request = createRequest(
                "9003",
                baseRequest.traceId);
        request.getMonitorLog().trigger = String.valueOf(onTrigger);
        request.getMonitorLog().logCount = String.valueOf(dbCnt);

        sendRequest(requestUrl, request, monitorRequest);

        Logger.info("RequestHelper", "uploadMonitorLog | send request");

        return true;
    }

    /** 封装请求数据并发送 */
    private void sendRequest(String url, Request request, MessageNano
            messageData) {
        // print serialized data content
        logPacket(true, request.getCmd(), request.getTraceId(), messageData);

        // With this pattern the timestamp is 17 digits, down to milliseconds. It becomes the URL's
        // t parameter and the first part of the XOR key.
        String format = "yyyyMMddHHmmssSSS";
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        // A new SimpleDateFormat is created on every call, so no formatter instance is shared
        // between calls.
        SimpleDateFormat dateFormatter =
                new SimpleDateFormat(format, DateFormatter.getLocale());
        String dateTime = dateFormatter.format(System.currentTimeMillis());

        // the timestamp is also part of the encryption key
        request.setTimestamp(dateTime);

        // append protocol version, cmd and timestamp to the url
        url = url + "?v=3.1&c=" + request.getCmd() + "&t=" + dateTime;

        // serialize
        byte[] varint32SendBuf = null;
        // Any Throwable from serialization is swallowed and leaves the buffer null. The null check
        // below turns that into a failRequest.
        try {
            varint32SendBuf = MessageNano.toByteArray
                    (messageData);
        } catch (Throwable e) {
            // do nothing
        }

        // On failure the request is never posted. failRequest reports to the listener with a null
        // ErrorInfo.
        if (varint32SendBuf == null) {
            Logger.debug("RequestHelper",
                    "sendRequest | serialize Data error ");
            failRequest(request, "serialize Data error");
            return;
        }

        // gzip compress
        byte[] trueSend = GzipUtils.gzip
                (varint32SendBuf);

        // A null result from gzip follows the same path as a serialization failure, with its own
        // message.
        if (trueSend == null) {
            Logger.debug("RequestHelper",
                    "sendRequest | gzip Data error ");
            failRequest(request, "gzip Data error");
            return;
        }

        // encrypt, key: date + compressed data length
        trueSend = XorUtils.xorRepeat(trueSend,
                (dateTime + trueSend.length).getBytes());

        // The body is the gzip output XORed with the 17-character timestamp followed by the
        // decimal byte length of that output. For example, 120 compressed bytes give a 20-byte key
        // ending in "120". Because the timestamp was saved on the request, onResponse rebuilds a
        // key the same way, using the response length.
        request.post(url, trueSend);
    }


    /** 创建公共请求参数体 */
    private static BaseRequest buildCommonParams() {
        // Each optional field is set only when its source value is non-empty, so absent values
        // stay at the protobuf defaults.
        BaseRequest baseRequest = new BaseRequest();
        StatsConfig sdkConfig = StatsConfig.getInstance();

        String appId = sdkConfig.getAppId();
        if (!TextUtils.isEmpty(appId)) {
            baseRequest.appId = appId;
        }

        String channelId = sdkConfig.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            baseRequest.channelId = channelId;
        }


        // Before a uid has been obtained, getUid returns an empty value, so the uid field stays
        // unset.
        String uid = UidManager.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            baseRequest.uid = uid;
        }

        // getConnectionInfo may return null; netType is then left unset.
        ConnectionInfo connStatus = sdkConfig.getConnectionInfo();
        if (connStatus != null) {
            String netType = connStatus.netType;
            if (!TextUtils.isEmpty(netType)) {
                baseRequest.netType = netType;
            }
        }

        String ip = sdkConfig.getIp();
        if (!TextUtils.isEmpty(ip)) {
            baseRequest.ip = ip;
        }

        String deviceId = sdkConfig.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            baseRequest.deviceId = deviceId;
        }

        String os = "android";
        if (!TextUtils.isEmpty(os)) {
            baseRequest.os = os;
        }

        String osVersion = sdkConfig.getOsVersion();
        if (!TextUtils.isEmpty(osVersion)) {
            baseRequest.osVersion = osVersion;
        }

        String deviceName = sdkConfig.getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            baseRequest.deviceName = deviceName;
        }

        String devicePrd = sdkConfig.getDeviceProduct();
        if (!TextUtils.isEmpty(devicePrd)) {
            baseRequest.devicePrd = devicePrd;
        }


        String imei = sdkConfig.getImei();
        if (!TextUtils.isEmpty(imei)) {
            baseRequest.imei = imei;
        }

        String imsi = sdkConfig.getImsi();
        if (!TextUtils.isEmpty(imsi)) {
            baseRequest.imsi = imsi;
        }

        String sdkVersion = sdkConfig.getSdkVersion();
        if (!TextUtils.isEmpty(sdkVersion)) {
            baseRequest.sdkVersion = sdkVersion;
        }

        String appVersion = sdkConfig.getAppVersion();
        if (!TextUtils.isEmpty(appVersion)) {
            baseRequest.appVersion = appVersion;
        }

        // 获得请求流水号
        baseRequest.traceId = StringUtil.generateTraceId();

        // add extras info
        Map<String, String> map = ServerUrls.getExtraParams();
        // A null or empty extra-parameter map leaves extras unset.
        if (map != null && !map.isEmpty()) {
            // The array is sized to the whole map.
            baseRequest.extras = new RequestParam[map.size()];
            int index = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Entries with a null key or value are logged and not added. index advances only
                // for kept entries.
                if (entry.getKey() == null || entry.getValue() == null) {
                    Logger.info("RequestHelper",
                            "discard extra param, key:" + entry.getKey() + ", value:"
                                    + entry.getValue());
                } else {

                    RequestParam extParam = new RequestParam();
                    extParam.key = entry.getKey();
                    extParam.value = entry.getValue();

                    baseRequest.extras[index] = extParam;
                    index++;
                }
            }
        }

        // Each call produces a new BaseRequest with a newly generated trace ID, which
        // createRequest then reads back through the Request.
        return baseRequest;
    }

    /** 请求参数编码为 UTF-8 */
    private static byte[] encodeUtf8(String src) {
        // Null in gives null out. Callers turn that into contentLength "0", or, in uploadLog,
        // never pass null here.
        if (src == null) {
            return null;
        }

        try {
            // If "utf-8" were rejected, the fallback uses the platform default charset.
            return src.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // unlikely for android
            return src.getBytes();
        }

    }

    /***********************************************************************
     * 请求处理回调定义
     ***********************************************************************/

    @Override
    public void onPrepare(Request request) {
        // retryCount is read from the request at the moment this hook runs, so the log keeps the
        // value from the most recent prepare. The app version and version code come from
        // StatsConfig, not from the request.
        InterfaceMonitorLog requestLog = request.getMonitorLog();
        requestLog.retryCount = String.valueOf(request.getRetryCount());
        requestLog.appVersion = StatsConfig.getInstance().getAppVersion();
        requestLog.versionCode = StatsConfig.getInstance().getVersionCode();
        requestLog.prepareTime = System.currentTimeMillis();
    }

    @Override
    public void onStart(Request request) {
        InterfaceMonitorLog requestLog = request.getMonitorLog();
        // startTime is written only while it is still 0, so later onStart calls keep the first
        // start time.
        if (0 == requestLog.startTime) {
            requestLog.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onFirstByte(Request request) {
        // Each call overwrites firstByteTime, so the log keeps the latest value.
        request.getMonitorLog().firstByteTime = System.currentTimeMillis();
    }

    @Override
    public void onStageComplete(Request request, String errorId) {
        // This copies the Request's host, DNS time, IP, connect time and errorId into the log,
        // overwriting any earlier stage's values.
        InterfaceMonitorLog requestLog = request.getMonitorLog();
        requestLog.stageTime = System.currentTimeMillis();
        requestLog.host = request.getHost();
        requestLog.dnsTime = request.getDnsTime();
        requestLog.ip = request.getIp();
        requestLog.connectTime = request.getConnectTime();
        requestLog.errorId = errorId;
    }

    @Override
    public void onFinish(Request request) {
        // finishTime is kept separate from responseTime, which onResponse and onErrorResponse set.
        request.getMonitorLog().finishTime = System.currentTimeMillis();
    }

    @Override
    public void onResponse(Request request, byte[] responseData) {
        // With no listener, nothing is parsed or recorded and the response is dropped.
        if (listener == null) {
            Logger.info("RequestHelper",
                    "onResponse(), listener is null!");
            return;
        }

        InterfaceMonitorLog mRequestLog = request.getMonitorLog();
        mRequestLog.responseTime = System.currentTimeMillis();

        ResponseInfo responseInfo = null;
        Object extra = null;
        String newUid = null;

        // The log starts as a success with code "000000" and is switched to failure below if
        // decrypting, unzipping or parsing fails.
        if (responseData != null && responseData.length != 0) {
            mRequestLog.result = "success";
            mRequestLog.resultCode = "000000";
            mRequestLog.errorType = "0";
            mRequestLog.responseLength = String.valueOf(responseData.length);

            Logger.debug("RequestHelper",

                    "result");


            InterfaceMonitorLog requestLog = request.getMonitorLog();

            // decrypt
            byte[] trueRresponseData = XorUtils.xorRepeat
                    (responseData,

                            (request.getTimestamp() + responseData.length).getBytes());
            // The key uses the timestamp saved in sendRequest plus the response length; a 64-byte
            // response uses the timestamp followed by "64". A null result marks the log as a
            // failure with the raw bytes as responseContent. Parsing is then skipped and
            // responseInfo stays null.
            if (trueRresponseData == null) {
                Logger.debug("RequestHelper",
                        " onResult | encrypt Data error");
                requestLog.result = "failure";
                requestLog.resultCode = "801710";
                requestLog.errorType = "3";
                requestLog.errorMessage = "Result encrypt Error";
                requestLog.responseContent =
                        new String(responseData);
            } else {
                Logger.debug("RequestHelper",
                        "onResult gizpReturn data len = " + trueRresponseData.length);

                // unzip
                trueRresponseData = GzipUtils.ungzip(trueRresponseData);
                // A null result from ungzip leaves trueRresponseData null, so the parse block is
                // skipped and the listener gets an unsuccessful ErrorInfo.
                if (trueRresponseData != null) {
                    Logger.debug("RequestHelper",

                            "onResult trueReturn data len = " + trueRresponseData.length);
                } else {
                    Logger.debug("RequestHelper",
                            " onResult | unGZip Data error");
                    requestLog.result = "failure";
                    requestLog.resultCode =
                            "801710";
                    requestLog.errorType = "3";
                    requestLog.errorMessage = "Result unGZip Errorr";
                    requestLog.responseContent =
                            new String(responseData);
                }
            }

            // The parser is chosen by the request's cmd. A cmd matching none of the four branches
            // leaves responseInfo null, so buildResponse returns an unsuccessful ErrorInfo.
            if (trueRresponseData != null) {
                try {
                    if ("1017".equals
                            (request.getCmd())) {
                        LoginResponse loginResponse =
                                LoginResponse
                                        .parseFrom(trueRresponseData);
                        if (loginResponse == null) {
                            throw new Exception("parse pb error");
                        }

                        logPacket(false, request
                                        .getCmd(),
                                request.getTraceId(), loginResponse);

                        UserInfo userInfo = loginResponse.userInfo;
                        if (userInfo == null) {
                            Logger.info("RequestHelper",
                                    "anonLogin.onResponse(), no userInfo!");
                        } else {
                            Logger.info("RequestHelper",

                                    "anonLogin.onResponse(), uid is " + userInfo.uid);
                        }
                        // For login, extra carries the UserInfo, which may be null. newUid stays
                        // null.
                        extra = userInfo;
                        responseInfo = loginResponse.responseInfo;
                    } else if ("1018".equals
                            (request
                                    .getCmd())) {
                        ActiveLogResponse activeLogResponse =
                                ActiveLogResponse.parseFrom
                                        (trueRresponseData);

                        logPacket(false, request
                                        .getCmd(),
                                request.getTraceId(),

                                activeLogResponse);

                        if (activeLogResponse == null) {
                            throw new Exception("parse pb error");
                        }

                        responseInfo = activeLogResponse.responseInfo;
                        // Only the active-log reply supplies newUid; it also supplies its own
                        // extra.
                        newUid = activeLogResponse.newUid;
                        extra = activeLogResponse.extra;
                    } else if ("1002".equals
                            (request.getCmd())) {
                        UploadLogResponse uploadResponse =
                                UploadLogResponse
                                        .parseFrom(trueRresponseData);

                        logPacket(false, request
                                        .getCmd(),
                                request.getTraceId(), uploadResponse);

                        if (uploadResponse == null) {
                            throw new Exception("parse pb error");
                        }
                        responseInfo = uploadResponse.responseInfo;
                    } else if ("9003".equals
                            (request.getCmd())) {
                        MonitorResponse uploadResponse =
                                MonitorResponse
                                        .parseFrom(trueRresponseData);

                        logPacket(false, request
                                        .getCmd(),
                                request.getTraceId(), uploadResponse);

                        if (uploadResponse == null) {
                            throw new Exception("parse pb error");
                        }
                        responseInfo = uploadResponse.responseInfo;
                    }
                } catch (Exception e) {
                    // Any exception, including the explicit "parse pb error" throws, clears all
                    // three results and marks the log as a failure with the raw, still-encoded
                    // bytes as content.
                    Logger.info("RequestHelper",
                            "onResponse(), ProtocolBuffer Parse Error!");
                    responseInfo = null;
                    newUid = null;
                    extra = null;
                    mRequestLog.result = "failure";
                    mRequestLog.resultCode =
                            "801710";
                    mRequestLog.errorType = "3";
                    mRequestLog.errorMessage =
                            "Result ProtocolBuffer Parse Error";
                    mRequestLog.responseContent = new
                            String(responseData);
                }
            }
        } else {
            // A null or zero-length response is logged as a failure. responseLength and
            // responseContent are left unset.
            Logger.debug("RequestHelper",
                    " onResult | result is empty");
            mRequestLog.result = "failure";
            mRequestLog.resultCode = "801710";
            mRequestLog.errorMessage = "Result data is empty";
            mRequestLog.errorType = "3";
        }

        // buildResponse decides success from responseInfo alone; extra and newUid from the parsed
        // reply are attached afterwards.
        ErrorInfo callbackInfo = buildResponse(request.getCmd(), responseInfo);

        callbackInfo.setExtra(extra);
        callbackInfo.setNewUid(newUid);

        // The listener always gets a non-null ErrorInfo here, together with this request's monitor
        // log.
        listener.onUploadResult(callbackInfo,
                mRequestLog);
    }

    @Override
    public void onErrorResponse(Request request, int errorId, int errorType,
                                String errMsg) {
        // Handles transport-level failures reported by Request, where no response body is parsed.
        StringBuilder sb = new StringBuilder();
        sb
                .append("onErrorResponse(), ")
                .append("errorCode is ")
                .append(errorId)
                .append(", errorMsg is ")
                .append(errMsg);

        Logger.debug("RequestHelper", sb.toString());
        InterfaceMonitorLog requestLog = request.getMonitorLog();
        requestLog.responseTime = System.currentTimeMillis();
        requestLog.result = "failure";
        // The numeric errorId and errorType are stored as decimal strings, for example 404 becomes
        // "404".
        requestLog.resultCode = String.valueOf(errorId);
        requestLog.errorType = String.valueOf(errorType);
        requestLog.errorMessage = errMsg;
        requestLog.host = request.getHost();
        requestLog.dnsTime = request.getDnsTime();
        requestLog.ip = request.getIp();
        requestLog.connectTime = request.getConnectTime();

        if (listener != null) {
            // Transport errors always report an unsuccessful ErrorInfo with no uid or phone.
            listener.onUploadResult(new ErrorInfo(false, null, null),
                    requestLog);
        }
    }

    private static ErrorInfo buildResponse(String cmd, ResponseInfo
            responseInfo) {
        // A missing responseInfo, caused by empty data, decode or parse failure or an unknown cmd,
        // maps to an unsuccessful ErrorInfo.
        if (responseInfo == null) {
            return new ErrorInfo(false, null, null);
        }
        Logger
                .info("RequestHelper",
                        "onResponse(), cmd is " + cmd + ", retCode = " + responseInfo.retCode +
                                ", retDesc = " + responseInfo.retDesc);
        // Success means retCode equals "000000"; any other code gives isSuc false, even when uid
        // or phone extras are present.
        boolean isSuc = StringUtil.isEqual(responseInfo.retCode,
                "000000");

        String uid = null;
        String phone = null;

        // Keys "caller" and "uid" are matched case-insensitively, and a later match overwrites an
        // earlier one. Extras [uid=a, UID=b] yield uid "b". Other keys are ignored.
        RequestParam[] extrasParams = responseInfo.extras;
        if ((extrasParams != null) && (0 < extrasParams.length)) {
            for (RequestParam extrasParam : extrasParams) {
                if ("caller".equalsIgnoreCase(extrasParam.key)) {
                    phone = extrasParam.value;
                    if (!StringUtil.isEmpty(phone)) {
                        Logger.info("RequestHelper",
                                "onResponse(), cmd is " + cmd + ", extrasParam.phoneNo = " + phone);
                    }
                } else if ("uid".equalsIgnoreCase(extrasParam.key)) {
                    uid = extrasParam.value;
                    if (!StringUtil.isEmpty(uid)) {
                        Logger.info("RequestHelper",
                                "onResponse(), cmd is " + cmd + ", extrasParam.uid = " + uid);
                    }
                }
            }
        }

        return new ErrorInfo(isSuc, uid, phone);
    }

    private void failRequest(Request request, String msg) {
        InterfaceMonitorLog requestLog = request.getMonitorLog();
        // This is used only for local failures before posting. result and responseTime are not
        // set, and the listener receives null instead of an ErrorInfo, so it must accept a null
        // first argument.
        requestLog.resultCode = "801706";
        requestLog.errorType = "3";
        requestLog.errorMessage = msg;
        if (listener != null) {
            listener.onUploadResult(null, requestLog);
        }
    }

    /**
     * 打印请求及响应传输数据包。
     *
     * @param isRequest 是请求包还是响应包，<code>true</code>为请求包，<code>false</code>为响应包
     * @param cmd       请求命令ID
     * @param traceId   请求流水号
     * @param pbData    请求／响应数据对象
     */
    private static void logPacket(boolean isRequest, String cmd, String traceId, MessageNano
            pbData) {
        // The request packet is logged in sendRequest before serialization, and each response
        // after it is parsed. The protocol_version "3.1" matches the v=3.1 query parameter that
        // sendRequest adds to the URL.
        StringBuilder sb = new StringBuilder();
        sb.append(isRequest ? "LogSdkRequest = " : "LogSdkResponse = ");
        sb.append("{");
        sb.append("\"cmd\":\"").append(cmd).append("\",");
        sb.append(" \"traceid\":\"").append(traceId).append("\",");
        sb.append(" \"protocol_version\":\"3.1\",");
        sb.append(isRequest ? " \"request_content\":" : " \"response_content\":");
        sb.append(MessageUtils.toJson(pbData));
        sb.append("}");
        Logger.info("RequestHelper", sb.toString());
    }
}
