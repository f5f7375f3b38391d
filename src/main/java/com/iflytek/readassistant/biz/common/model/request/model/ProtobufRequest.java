/*
 * Base for protobuf-over-HTTP requests. sendRequest builds a RequestProto.Request from device and
 * account fields plus the caller's CustomizedParam and serializes it; with isNeedGZip set, it
 * gzips the body and passes it through BitUtils.encrypt keyed on a timestamp and the length. The
 * request is its own OnHttpRequestListener: onResult reverses that step with the stored timestamp
 * and parses through the subclass's parseFrom. Success or failure then goes through
 * notifySuccess/notifyError to ExecutorDelivery, which calls deliverResponse/deliverError on the
 * main thread. A RequestBlcMonitorHelper, when present, is told of each stage.
 */
package com.iflytek.readassistant.biz.common.model.request.model;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.blc.monitor.RequestBlcMonitorHelper;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.token.TokenManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.util.MacUtils;
import com.iflytek.ys.core.http.factory.HttpRequestFactory;
import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.http.listener.OnHttpRequestListener;
import com.iflytek.ys.core.util.alc.BitUtils;
import com.iflytek.ys.core.util.common.DateTimeUtils;
import com.iflytek.ys.core.util.common.SignUtil;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.ZipUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.CpuUtils;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Protobuf的http请求基类类
 */
public abstract class ProtobufRequest<T> implements OnHttpRequestListener {
	public static final String PART_ACTIVITY_PARAM = "/activity";
	public static final String PART_AD = "/ad";
	public static final String PART_ARTICLE_PARAM = "/article";
	public static final String PART_BOOK_PARAM = "/book";
	public static final String PART_CONFIG_PARAM = "/cfg";
	public static final String PART_DO_PARAM = "/do";
	public static final String PART_LISTENFOLDER_PARAM = "/listenfolder";
	public static final String PART_SHOP_PARAM = "/shop";
	public static final String PART_SUBSCRIBE_PARAM = "/subscribe";
	public static final String PART_TRAIN = "/train";
	public static final String PART_USER_PARAM = "/user";

	protected final String TAG = "old_Business_ProtobufRequest";

	private Context context;
	private String baseUrl;
	private ResponseListener listener;
	/**
	 * Replaced on every send; cancel() forwards to whichever HTTP request is current.
	 */
	private HttpSimpleRequest currentRequest;
	private HttpContext httpContext;

	private boolean canceled = false;
	//是否需要压缩
	private boolean isNeedGZip;
	/**
	 * Timestamp string that prefixes the encryption key. It is set only when a body is gzipped and
	 * encrypted, and onResult reads it back to rebuild the key, so it must still hold that send's
	 * value when the response arrives.
	 */
	private String time;
	//请求的类型
	private int type;

	/**
	 * 构造器
	 * 
	 * @param context
	 *            上下文
	 * @param baseUrl
	 *            请求的基础url,自定义内容请自行追加
	 * @param listener
	 *            监听器
	 * @param type
	 *            请求类型             
	 */
	public ProtobufRequest(Context context, String baseUrl,
			final ResponseListener listener, int type, boolean isNeedGZip) {
		this.context = context;
		this.baseUrl = baseUrl;
		this.listener = listener;
		// Minimal HttpContext for the request factory: it exposes the context given here and
		// returns no user agent.
		this.httpContext = new HttpContext() {
			@Override
			public Context getContext() {
				return context;
			}

			@Override
			public String getUserAgent() {
				return null;
			}
		};
		this.isNeedGZip = isNeedGZip;
		this.time = "";
		this.type = type;
	}

	/**
	 * 当前请求的定制参数
	 */
	private RequestProto.CustomizedParam mCustomParam;
	private RequestBlcMonitorHelper mRequestMonitorHelper;

	/**
	 * 构造器
	 * @param context 上下文
	 * @param param 定制参数（不同模块或接口在此添加具体内容）
	 * @param baseUrl 请求的url，不需要拼接参数；
	 * @param listener 结果监听器
	 */
	public ProtobufRequest(Context context, RequestProto.CustomizedParam param, String baseUrl,
						   ResponseListener listener) {
		// Fixes type 0 and gzip on, so every request built through this constructor takes the
		// compress-and-encrypt path.
		this(context, baseUrl, listener, 0, true);

		this.mCustomParam = param;
		// Only this constructor sets the monitor helper; requests built with the other constructor
		// skip every monitor call.
		mRequestMonitorHelper = RequestBlcMonitorHelper.getInstance();
	}

	/**
	 * 获取请求地址
	 */
	protected String getUrl() {
		return baseUrl;
	}

	/**
	 * 获取具体解析类
	 * 
	 */
	protected abstract T parseFrom(byte[] data) throws Exception;

	/**
	 * 返回请求体内容
	 * 
	 * @return 请求内容
	 */
	protected byte[] getBody() {
		byte[] body = null;

		// 请求的基本参数
		RequestProto.BaseRequest baseParam = getBaseParam();
		// The base getBaseParam always returns an object, but an override returning null leaves
		// the body null and builds no Request.
		if (baseParam != null) {
			RequestProto.Request request = new RequestProto.Request();
			request.base = baseParam;
			if (mCustomParam != null) {
				request.param = mCustomParam;
			}
			Logging.d(TAG, "requestLog = " + RequestLog.printRequestLog(request));
            body = MessageNano.toByteArray(request);
		}

		return body;
	}

	public long sendRequest() {
		Logging.d(TAG, "startRequest");
		// A canceled request is not sent and returns -1, the same value returned when sending
		// throws.
		if (isCanceled()) {
			Logging.d(TAG, "startRequest | it's canceled ---> return");
			return -1;
		}

		long requestId = sendRequestImpl();
		return requestId;

	}


	private long sendRequestImpl() {
		try {
			// A fresh HTTP request is made on each send; its id is what sendRequest returns and
			// what every callback and monitor call is keyed by.
			currentRequest = HttpRequestFactory.newSimpleRequestInstance(System.currentTimeMillis(), this.type, this.httpContext);
			long id = currentRequest.getId();
			currentRequest.setOnHttpRequestListener(this);
			byte[] body = getBody();
			// The yyyyMMddHHmmss pattern gives a 14-digit stamp, which is sent as t in the URL
			// and, for gzip requests, kept as the key prefix.
			SimpleDateFormat simpDate = new SimpleDateFormat(
					"yyyyMMddHHmmss",DateTimeUtils.getAvailableLocale());
			String timeStamp = simpDate.format( new Date());
			String urlMd5 = getUrl() + "?&c=" + getCmd()+ "&t=" + timeStamp + "&v=" + getVer() ;

			if(body != null && isNeedGZip) {
				try {
					body = ZipUtils.gZip(body);
				} catch (Exception e) {
					Logging.e(TAG,"startRequest | gZip error!", e);
				}
				this.time = timeStamp;
				// The key is the stamp followed by the decimal length of the bytes being
				// encrypted: stamp S with a 256-byte gzipped body gives the bytes of S + "256".
				// onResult rebuilds the key the same way from the response length.
				body = BitUtils.encrypt(body,(time + body.length).getBytes());
			}

			Logging.d(TAG, "sendRequest | url = " + urlMd5 + " requestId = " + id + " body = " + body.length);

			// 2.发送请求前
			if(mRequestMonitorHelper != null) {
				// The monitor receives the final body length, after compression and encryption.
				mRequestMonitorHelper.prepare(id, getCmd(), body.length);
			}

			currentRequest.post(urlMd5,body);
			return id;
		} catch (Exception e) {
			//发送请求失败
			Logging.e(TAG, "sendRequest error", e);
			// Any failure while building or posting is reported through the normal delivery path
			// with id -1 and code 801703, so the listener still hears back on the main thread.
			notifyError(-1L, "801703");
		}
		return -1L;
	}

	@Override
	public void onError(String error, String msg, HttpSimpleRequest request) {
		Logging.d(TAG, "onError | error " + error + ", msg = "+ msg + " requestid = " + request.getId());
		// The HTTP layer's "000000" code is turned into "-1" before it reaches the monitor and the
		// listener.
		if ("000000".equals(error)) {
			error = "-1";
		}
		occurError(error, request.getId(), request.getType(), request);
	}

	@Override
	public void onResult(byte[] result, HttpSimpleRequest request) {
		Logging.d(TAG, "result requestId = " + request.getId());
		// A null or empty body counts as a failure; it goes through occurError so the monitor
		// records it as well.
		if(result == null || result.length == 0){
			Logging.d(TAG, " onResult | result is null");
			occurError("801703",request.getId(), request.getType(), request);
		} else {
			try {
				if (isNeedGZip) {
					Logging.d(TAG, "onResult |  isNeedGZip = true");
					// Uses the time saved at send and the response's own length, mirroring the
					// send-side key, then un-gzips the result.
					byte[] result1 = BitUtils.encrypt(result,(time + result.length).getBytes());
					result =  ZipUtils.unGZip(result1);
				}
				T value = parseNetworkResponse(result);

				// 3.网络成功
				if( mRequestMonitorHelper != null) {
					// The monitor gets the decoded length here, not the length received on the
					// wire.
					mRequestMonitorHelper.handleSuccess(request.getId(), result.length);
				}
				//请求成功
				notifySuccess(request.getId(), value);
			} catch (Exception e) {
				Logging.e(TAG, "onResult | ungiz or encrypt error", e);
				// Decode or parse failures bypass the monitor's error hook and go straight to
				// notifyError with 801703.
				notifyError(request.getId(), "801703");
			}
		}
	}

	@Override
	public void onRequestEnd(HttpSimpleRequest request) {
		Logging.d(TAG, "onRequestEnd");

		// 4.网络结束
		if( mRequestMonitorHelper != null) {
			mRequestMonitorHelper.handleRequestEnd(request.getId());
		}
	}

	@Override
	public void onResponseStart(HttpSimpleRequest request) {
		Logging.d(TAG, "onResponseStart");

		// 3.1开始响应
		if( mRequestMonitorHelper != null) {
			mRequestMonitorHelper.handleResponseStart(request.getId());
		}
	}

	/**
	 * Records the error with the monitor first, then queues delivery to the listener.
	 */
	protected void occurError(String error, long id, int type, HttpSimpleRequest request) {
		Logging.d(TAG, "occurError | errorCode = " + error + ", id = " + id + ", type = " + type);
		// 4.2 收到错误消息
		if( mRequestMonitorHelper != null) {
			mRequestMonitorHelper.handleError(id, error);
		}

		notifyError(request.getId(), error);
	}

	/**
	 * 通知请求失败
	 * 
	 * @param id
	 *            返回/回调的请求ID
	 * @param error
	 *            error CODE
	 */
	protected void notifyError(long id, String error) {
		// The response is posted through ExecutorDelivery instead of calling the listener
		// directly, so the callback runs on the main thread and is skipped if the request is
		// canceled first.
		Response<T> response = Response.error(id, error);
        ExecutorDelivery.getInstance().postResponse(this, response);
	}

	/**
	 * 通知请求成功
	 * 
	 * @param id
	 *            返回/回调的请求ID
	 * @param value
	 *            返回结果
	 */
	protected void notifySuccess(long id, T value) {
		Response<T> response = Response.success(id, value);
        ExecutorDelivery.getInstance().postResponse(this, response);
	}

	/**
	 * Null or empty bytes give a null value without calling parseFrom.
	 */
	protected T parseNetworkResponse(byte[] response) throws Exception {
		// parse data
		T result = null;
		if (response != null && response.length != 0) {
			result = parseFrom(response);
		}
		return result;
	}

	/**
	 * Called by ExecutorDelivery on the main thread, only for requests not canceled by then; with
	 * a null listener the result is dropped.
	 */
	protected void deliverResponse(long requestId, T response) {
		if (this.listener != null) {
			this.listener.onResponse(requestId, response);
		}
	}

	protected void deliverError(long requestId, String errorCode) {
		if (this.listener != null) {
			this.listener.onErrorResponse(requestId, errorCode);
		}
	}

	/**
	 * Sets the flag before canceling the HTTP request, so a result already queued on the main
	 * thread is dropped and a later sendRequest returns -1.
	 */
	public void cancel() {
		this.canceled = true;
		if (this.currentRequest != null) {
			this.currentRequest.cancel();
		}
	}

	/**
	 * The default empty cmd leaves c= empty in the URL; subclasses override it to name the
	 * command, which the monitor also receives.
	 */
	protected String getCmd() {
		return "";
	}

	protected String getVer() {
		return "1.0";
	}

	/**
	 * Builds a fresh BaseRequest on each call from the cached uid and token, device identifiers,
	 * app package and signature, and account ids, passing every string field through trimToEmpty.
	 */
	protected RequestProto.BaseRequest getBaseParam() {
		String uid = UidManager.getInstance().getUidCache();
		RequestProto.BaseRequest request = new RequestProto.BaseRequest();
		//用户登录
		configUserId(request);

		//appid 应用请求来源标识
		request.appid = StringUtils.trimToEmpty("YOUR_APP_ID");
		//clientVer 客户端版本号
		request.clientVer = StringUtils.trimToEmpty(IflyEnviroment.getVersionName());
		//imei
		request.imei = StringUtils.trimToEmpty(IflyEnviroment.getIMEI());
		//imsi
		request.imsi = StringUtils.trimToEmpty(IflyEnviroment.getIMSI());
		//uid
		request.uid = StringUtils.trimToEmpty(uid);
		//ap 当前接入网络类型（联网方式）
		request.ap = StringUtils.trimToEmpty(IflyEnviroment.getApnType().toString());
		//ua 用户代理
		request.ua = StringUtils.trimToEmpty(IflyEnviroment.getUserAgent());
		//androidid 安卓id
		request.androidId = StringUtils.trimToEmpty(IflyEnviroment.getAndroidId());
		//cpu cpu编号
		request.cpu = StringUtils.trimToEmpty(CpuUtils.getCpuSerial());
		//mac 本地MAC
		request.mac = StringUtils.trimToEmpty(MacUtils.getMacAddress(ReadAssistantApp.getAppContext()));
		//cellid 基站信息
		request.cellId = StringUtils.trimToEmpty(IflyEnviroment.getCellLocation());
		//osid 操作系统id
		request.osid = StringUtils.trimToEmpty(IflyEnviroment.getOSId());
		//df
		request.df = StringUtils.trimToEmpty("77010004");
		//density 屏幕密度
		request.density = StringUtils.trimToEmpty(String.valueOf(IflyEnviroment.getScreenDensity()));
		//pkgName 程序包名
		request.pkgName = StringUtils.trimToEmpty(ReadAssistantApp.getAppContext().getPackageName());
		//pkgSign 程序包sign
		request.pkgSign = StringUtils.trimToEmpty(SignUtil.getSignMd5Str(ReadAssistantApp.getAppContext()));
		//token
		request.token = StringUtils.trimToEmpty(TokenManager.getInstance().getTokenCache());
		//sno 机器标识
		request.sno = StringUtils.trimToEmpty(TokenManager.getInstance().getSN());

		//oaid OAID信息
		request.oaid = StringUtils.trimToEmpty(IflyEnviroment.getOaid());

		return request;
	}

	/**
	 * 配置用户号集合的信息
	 */
	protected void configUserId(RequestProto.BaseRequest request) {
		// Account fields stay unset when the session has no UserInfo.
		UserInfo userInfo = UserSessionFactory.getUserSessionManager().getUserInfo();
		if (userInfo != null) {
			request.accountId = userInfo.getUserId();
			request.accountResourceId = userInfo.getResourceId();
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

	/**
	 * Replaces the param read by the next getBody, so the same request can be sent again with
	 * different content; a send already posted is unaffected.
	 */
	public void updateCustomParam(RequestProto.CustomizedParam param) {
		this.mCustomParam = param;
	}

}
