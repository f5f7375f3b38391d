/*
 * Sends one protobuf request and delivers its decoded reply. buildBody wraps device and account
 * data from buildBaseInfo, plus the caller's Request message, in an Envelope. doSend serializes
 * the envelope, optionally gzips and encrypts it with a key built from a send-time stamp, and
 * posts it through a RequestHandle with this object as listener. The listener callbacks report
 * timings to RequestMonitorHelper when present, run the reply through the same crypt call,
 * decompress it, hand it to the subclass's parseBody and post a Result through ResponseDelivery.
 * The timestamp field links send and reply, so the reply is decoded by the instance that sent it,
 * and cancel sets a flag that send checks first.
 */
package com.iflytek.readassistant.biz.common.pbrequest.dispatch;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.monitor.RequestMonitorHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.token.TokenManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.util.MacAddress;
import com.iflytek.ys.core.http.factory.DownloadTaskFactory;
import com.iflytek.ys.core.http.listener.RequestListener;
import com.iflytek.ys.core.http.request.DownloadCallback;
import com.iflytek.ys.core.http.request.RequestHandle;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.utils.common.SignatureUtils;
import com.iflytek.ys.core.utils.common.ToStringUtil;
import com.iflytek.ys.core.util.crypto.CipherUtils;
import com.iflytek.ys.core.util.system.CpuUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.io.GzipUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: PB协议的请求
 *
 */

public abstract class ProtobufRequest<T> implements RequestListener {
    protected final String logTag = "old_Business_ProtobufRequest";

    /**
     * Listener context handed to DownloadTaskFactory; it is built once in the constructor and
     * reused for every send.
     */
    private DownloadCallback requestContext;
    private RequestHandle requestHandle;
    private Context context;

    private ContentProtos.Request param; // 请求PB
    private ResultCallback callback;

    private String url;

    private boolean gzip;

    private boolean canceled = false;

    /**
     * Send-time stamp used in the cipher key. It is set in doSend only when the body is encrypted
     * and read back in onResult, so it stays empty until then.
     */
    private String timestamp;

    /**
     * Passed to DownloadTaskFactory.createRequest; the constructor taking a Request passes 0.
     */
    private int timeout;

    /**
     * Stays null for instances made with the first constructor, so every reporting call below is
     * skipped for them.
     */
    private RequestMonitorHelper statsReporter;

    /**
     * URL请求路径后缀
     **/
    public static final String PATH_DO = "/do";
    public static final String PATH_USER = "/user";
    public static final String PATH_ARTICLE = "/article";
    public static final String PATH_SHOP = "/shop";
    public static final String PATH_CFG = "/cfg";

    public static final String PATH_SUBSCRIBE = "/subscribe";
    public static final String PATH_LISTENFOLDER = "/listenfolder";
    public static final String PATH_BOOK = "/book";
    public static final String PATH_ACTIVITY = "/activity";
    public static final String PATH_TRAIN = "/train";

    public static final String PATH_AD = "/ad";

    /**
     * Base constructor: it leaves param and statsReporter null, so without setParam the envelope
     * goes out with no param.
     */
    public ProtobufRequest(Context context, String url, ResultCallback callback, int timeout, boolean isZipData) {
        this.context = context;
        this.url = url;
        this.callback = callback;
        this.requestContext = new RequestContext(this, context);
        this.gzip = isZipData;
        this.timestamp = "";
        this.timeout = timeout;
    }

    /**
     * Convenience constructor: timeout 0, gzip plus encryption on, and reporting through the
     * shared RequestMonitorHelper.
     */
    public ProtobufRequest(Context context, ContentProtos.Request param, String url, ResultCallback callback) {
        this(context, url, callback, 0, true);
        this.param = param;
        statsReporter = RequestMonitorHelper.getInstance();
    }

    protected String getUrl() {
        return this.url;
    }

    protected String getClientType() {
        return "";
    }

    protected String getVersion() {
        return "1.0";
    }

    /**
     * Returns null only when buildBaseInfo returns null, which the default buildBaseInfo never
     * does, though an override may. A null param simply leaves the envelope's param unset.
     */
    protected byte[] buildBody() {
        ContentProtos.CommonParams commonParams = buildBaseInfo();
        ContentProtos.Envelope enveLopeParams;
        if (commonParams != null) {
            enveLopeParams = new ContentProtos.Envelope();
            enveLopeParams.base = commonParams;

            if (this.param != null) {
                enveLopeParams.param = this.param;
            }
            SdkLog.debug(logTag, "requestLog = " + RequestLogFormatter.format(enveLopeParams));
            return MessageNano.toByteArray(enveLopeParams);
        }
        return null;
    }

    /**
     * Returns the request id. It returns -1 when the request was canceled beforehand or when
     * building and sending failed.
     */
    public long send() {
        SdkLog.debug(logTag, "startRequest");
        if (isCanceled()) {
            SdkLog.debug(logTag, "startRequest | it's canceled ---> return");
            return -1;
        }
        return doSend();
    }

    private long doSend() {
        try {
            // 构造Header,Method数据
            requestHandle = DownloadTaskFactory.createRequest(System.currentTimeMillis(), timeout, requestContext);
            // 设置监听
            long requestId = requestHandle.getRequestId();
            requestHandle.setListener(this);

            byte[] body = buildBody();
            // Get实现
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", DateTimeUtils.getLocale());
            String timeStamp = sdf.format(new Date());
            // With the default overrides this yields "?&c=&t=<stamp>&v=1.0", which is appended to
            // the base URL as is; subclasses change c and v through getClientType and getVersion.
            String tailUrl = "?"
                    + "&c=" + getClientType()
                    + "&t=" + timeStamp
                    + "&v=" + getVersion();

            String realUrl = getUrl() + tailUrl;

            // 解码需要对应
            if (body != null && this.gzip) {
                try {
                    body = GzipUtils.compress(body);
                } catch (Exception e) {
                    SdkLog.error(logTag, "startRequest | gZip error!", e);
                }
                // Saved so onResult can build its key from the same stamp.
                this.timestamp = timeStamp;
                body = CipherUtils.crypt(body, (timeStamp + body.length).getBytes());
            }
            SdkLog.debug(logTag, "sendRequest | url = " + realUrl + " requestId = " + requestId + " body = "
                    + body.length);
            // Reports the client type and the final body size, after compression and encryption.
            if (statsReporter != null) {
                statsReporter.startRequest(requestId, getClientType(), body.length);
            }
            requestHandle.send(realUrl, body);
            return requestId;
        } catch (Exception e) {
            SdkLog.error(logTag, "sendRequest error", e);
            // Send failures reach the callback with request id -1 and the fixed code 801703, not
            // with the handle's id.
            notifyError(-1, "801703");
        }
        return -1;
    }

    @Override
    public void onResponseStart(RequestHandle requestHandle) {
        SdkLog.debug(logTag, "onResponseStart");
        if (statsReporter != null) {
            statsReporter.onResponseStart(requestHandle.getRequestId());
        }
    }

    @Override
    public void onRequestEnd(RequestHandle requestHandle) {
        SdkLog.debug(logTag, "onRequestEnd");
        if (statsReporter != null) {
            statsReporter.onRequestEnd(requestHandle.getRequestId());
        }
    }

    @Override
    public void onResult(byte[] result, RequestHandle requestHandle) {
        SdkLog.debug(logTag, "result requestId = " + requestHandle.getRequestId());
        // An empty or missing reply counts as a failure with code 801703. It goes through
        // occurError, so the monitor also records it.
        if (result == null || result.length == 0) {
            SdkLog.debug(logTag, " onResult | result is null");
            occurError("801703", requestHandle.getRequestId(), requestHandle.getType(), requestHandle);
            return;
        }

        try {
            // 网关传回结果,解密
            if (this.gzip) {
                SdkLog.debug(logTag, "onResult |  isNeedGZip = true");
                // The reply key uses the saved send stamp but the length of the reply as received,
                // so a 300-byte reply gives the bytes of the stamp plus "300".
                byte[] bodyT = CipherUtils.crypt(result, (timestamp + result.length).getBytes());
                result = GzipUtils.decompress(bodyT);
            }

            // 结果进行解析
            T pbResult = parseResponse(result);
            if (statsReporter != null) {
                // Reports the size after decryption and decompression, not the size received.
                statsReporter.onRequestSuccess(requestHandle.getRequestId(), result.length);
            }
            notifyResult(requestHandle.getRequestId(), pbResult);
        } catch (Exception e) {
            SdkLog.error(logTag, "onResult | ungiz or encrypt error", e);
            notifyError(requestHandle.getRequestId(), "801703");
        }
    }

    @Override
    public void onError(String errorCode, String errorDescription, RequestHandle requestHandle) {
        SdkLog.debug(logTag, "onError | error " + errorCode + ", msg = " + errorDescription
                + " requestid = " + requestHandle.getRequestId());

        // Result.isSuccess treats "000000" as success, so an error arriving with that code is
        // recoded to "-1" and cannot be read as success by the receiver.
        String realErrorCode = "-1";
        if (!"000000".equals(errorCode)) {
            realErrorCode = errorCode;
        }
        occurError(realErrorCode, requestHandle.getRequestId(), requestHandle.getType(), requestHandle);
    }

    /**
     * @param errCode
     * @param type
     * @Title: occurError
     * @Description: 请求失败后, 根据错误码进行对应组操作
     */
    protected void occurError(String errCode, long requestId, int type, RequestHandle requestHandle) {
        // The base version only records the failure and posts it; type is used for logging alone.
        SdkLog.debug(logTag, "occurError | errorCode = " + errCode
                + ", id = " + requestId + ", type = " + type);
        if (statsReporter != null) {
            statsReporter.onRequestFailed(requestId, errCode);
        }
        // Uses the handle's id, which matches the requestId argument in every call made in this
        // class.
        notifyError(requestHandle.getRequestId(), errCode);
    }

    /**
     * Both notify methods pass the Result and this request to the ResponseDelivery singleton
     * rather than calling the callback directly.
     */
    protected void notifyError(long requestId, String errCode) {
        Result<T> result = Result.ofError(requestId, errCode);
        ResponseDelivery.getInstance().post(this, result);
    }

    /**
     * 统一请求结果回调.
     */
    protected void notifyResult(long requestId, T pbResult) {
        Result<T> result = Result.ofData(requestId, pbResult);
        ResponseDelivery.getInstance().post(this, result);
    }

    /**
     * Empty input gives null without calling parseBody, so parseBody implementations always
     * receive at least one byte.
     */
    protected T parseResponse(byte[] result) throws Exception {
        if (result == null || result.length == 0) {
            return null;
        }
        return parseBody(result);
    }

    /**
     * 解析response，特殊情况可以进行特殊处理.
     *
     * @param responseBody
     * @return
     * @throws Exception
     */
    protected abstract T parseBody(byte[] responseBody) throws Exception;

    /**
     * Forwards a delivered result to the callback; with no callback the result is dropped.
     */
    protected void dispatchResult(long requestId, T pbResult) {
        if (this.callback != null) {
            callback.onResult(requestId, pbResult);
        }
    }

    protected void dispatchError(long requestId, String errCode) {
        if (this.callback != null) {
            this.callback.onError(requestId, errCode);
        }
    }

    /**
     * Sets the flag that makes later send calls return -1, and cancels the current handle if one
     * has been created.
     */
    public void cancel() {
        canceled = true;
        if (requestHandle != null) {
            requestHandle.cancel();
        }
    }

    /**
     * String fields set here go through toSafeString. Account fields come first from
     * fillAccountInfo and stay unset when there is no user info.
     */
    protected ContentProtos.CommonParams buildBaseInfo() {
        String uid = UidManager.getInstance().getUid();
        ContentProtos.CommonParams pbInfo = new ContentProtos.CommonParams();
        fillAccountInfo(pbInfo);
        pbInfo.appid = ToStringUtil.toSafeString("YOUR_APP_ID");
        pbInfo.clientVer = ToStringUtil.toSafeString(EnvironmentInfo.getVersionName());
        pbInfo.imei = ToStringUtil.toSafeString(EnvironmentInfo.getImei());
        pbInfo.imsi = ToStringUtil.toSafeString(EnvironmentInfo.getPhoneId());
        pbInfo.uid = ToStringUtil.toSafeString(uid);
        pbInfo.ap = ToStringUtil.toSafeString(EnvironmentInfo.getNetworkType().toString());
        pbInfo.ua = ToStringUtil.toSafeString(EnvironmentInfo.getDeviceSummary());
        pbInfo.androidId = ToStringUtil.toSafeString(EnvironmentInfo.getAndroidId());
        pbInfo.cpu = ToStringUtil.toSafeString(CpuUtils.getSerial());
        pbInfo.mac = ToStringUtil.toSafeString(MacAddress.getMacAddress(ReadAssistantApp.getAppContext()));
        pbInfo.cellId = ToStringUtil.toSafeString(EnvironmentInfo.getLocation());
        pbInfo.osid = ToStringUtil.toSafeString(EnvironmentInfo.getOsName());
        pbInfo.df = ToStringUtil.toSafeString("77010010");
        // density is converted to a string before the null-safe conversion.
        pbInfo.density = ToStringUtil.toSafeString(String.valueOf(EnvironmentInfo.getDensity()));
        pbInfo.pkgName = ToStringUtil.toSafeString(ReadAssistantApp.getAppContext().getPackageName());
        pbInfo.pkgSign = ToStringUtil.toSafeString(SignatureUtils.getSignature(ReadAssistantApp.getAppContext()));
        pbInfo.token = ToStringUtil.toSafeString(TokenManager.getInstance().getToken());
        pbInfo.sno = ToStringUtil.toSafeString(TokenManager.getInstance().getSn());
        pbInfo.oaid = ToStringUtil.toSafeString(EnvironmentInfo.getExtraInfo());
        return pbInfo;
    }

    /**
     * 填充账户信息.
     *
     * @param pbInfo
     */
    protected void fillAccountInfo(ContentProtos.CommonParams pbInfo) {
        // The default copies the user id and resource id as they are, without the null-safe
        // conversion used for the other fields.
        UserInfo user = UserSessionProvider.getUserSession().getUserInfo();
        if (user != null) {
            pbInfo.accountId = user.getUserId();
            pbInfo.accountResourceId = user.getResourceId();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParam(ContentProtos.Request param) {
        this.param = param;
    }
}
