package com.iflytek.ys.core.request.chain;

import com.iflytek.ys.core.request.chain.interfaces.IChainSimpleRequest;
import com.iflytek.ys.core.request.chain.interfaces.IRequestConfig;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.request.builder.ChainedParams;
import com.iflytek.ys.core.request.builder.ParamsHolder;
import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;
import com.iflytek.ys.core.request.pbinterfaces.IPBRequest;
import com.iflytek.ys.core.request.urlhandle.IUrlHandler;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;

import java.util.Map;

import org.json.JSONObject;

/**
 * 简化构建类 单步操作：
 * 添加参数，添加监听器。
 * 单条链：
 * 首先必然要添加请求（ JSON Proto XML 类型之一），然后添加参数，添加监听器。PBAbility隐式存在，不做调用。
 */
public final class SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> {

	/** 请求对象 */
	private IChainSimpleRequest<BASE, PARAM, REQUEST, RESULT> mRequest;

	/**
	 * 构造函数
	 * 
	 * @param request
	 *            请求配置类
	 */
	private SimpleRequestCreator(
			IRequestConfig<BASE, PARAM, REQUEST, RESULT> request) {
		// All calls go through the wrapper. It holds url, type, param and the GET/drip choice
		// until start(), and forwards everything else at once.
		mRequest = new ChainSimpleRequestWrapper<BASE, PARAM, REQUEST, RESULT>(
				request);
	}

	/**
	 * 生成 JSON请求Builder，其中RESULT类型为JSONObject
	 * 
	 * @return JSON请求Builder
	 */
	public static SimpleRequestCreator<JSONObject, JSONObject, JSONObject, JSONObject> newJsonRequest() {
		// Each creator wraps its own new request object, so one chain configures exactly one
		// request.
		return new SimpleRequestCreator<JSONObject, JSONObject, JSONObject, JSONObject>(
				new SimpleJsonRequest());
	}

	/**
	 * 生成 PROTO请求Builder
	 * 
	 * @param clazz
	 * @param ability
	 * @return PROTO请求Builder
	 */
	public static <BASE, PARAM, RESULT> SimpleRequestCreator<BASE, PARAM, IPBRequest<BASE, PARAM>, RESULT> newProtoRequest(
			Class<RESULT> clazz, IPBAbility<BASE, PARAM> ability) {
		// The result class tells the proto request what type to decode the response into.
		return new SimpleRequestCreator<BASE, PARAM, IPBRequest<BASE, PARAM>, RESULT>(
				new SimpleProtoRequest<BASE, PARAM, RESULT>(clazz, ability));
	}

	/**
	 * 生成 XML请求Builder
	 * 
	 * @return xml请求Builder
	 */
	public static SimpleRequestCreator<XmlElement, XmlElement, XmlDoc, XmlDoc> newXmlRequest() {
		return new SimpleRequestCreator<XmlElement, XmlElement, XmlDoc, XmlDoc>(
				new SimpleXmlRequest());
	}

	/**
	 * 添加自定义Header
	 * 
	 * @param key
	 * @param value
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> addHeader(
			String key, String value) {
		mRequest.addHeader(key, value);
		return this;
	}

	/**
	 * 添加BaseParam
	 * 
	 * @param baseParam
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> baseParam(
			BASE baseParam) {
		mRequest.setBaseParam(baseParam);
		return this;
	}

	/**
	 * 添加请求Cmd
	 * 
	 * @param cmd
	 *            请求命令
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> cmd(String cmd) {
		// A null cmd is ignored by all three request types, and the previous cmd is kept.
		mRequest.setCmd(cmd);
		return this;
	}

	/**
	 * 添加Param
	 * 
	 * @param paraJson
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> customParam(
			PARAM paraJson) {
		mRequest.customParam(paraJson);
		return this;
	}

	/**
	 * 设置结果是否在主线程中反馈
	 * 
	 * @param deliver
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> deliverResultOnMainThread(
			boolean deliver) {
		mRequest.setDeliverResultOnMainThread(deliver);
		return this;
	}

	/**
	 * 开启针对Drip平台的请求
	 * 
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> drip() {
		// drip() and volley() toggle one flag, and the last call before start() decides.
		mRequest.drip();
		return this;
	}

	/**
	 * 下个Step里是否需要加密
	 * 
	 * @param needEncrypt
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> encrypt(
			boolean needEncrypt) {
		// This sets only the flag. The encrypt(RequestEncrypt) overload sets the encryptor
		// itself.
		mRequest.setNeedEncrypt(needEncrypt);
		return this;
	}

	/**
	 * 采用GET方式请求
	 * 
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> get() {
		// get() and post() toggle one flag, and the last call before start() decides. The default
		// is POST.
		mRequest.get();
		return this;
	}

	/**
	 * 添加ContentType
	 * 
	 * @param type
	 *            "application/json"等
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> headerContentType(
			String type) {
		mRequest.setHeaderContentType(type);
		return this;
	}

	/**
	 * 添加HeaderHandler
	 * 
	 * @param handler
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> headerHandler(
			SignatureProvider handler) {
		mRequest.setHeaderHandler(handler);
		return this;
	}

	/**
	 * 添加内部Header
	 * 
	 * @param headerBuilder
	 * @return 当前SimpleRequestCreator对象
	 */
	public <T extends ChainedParams & ParamsHolder> SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> headers(
			T headerBuilder) {
		// A null builder leaves the headers untouched, while headers(Map) forwards null as given.
		if (headerBuilder != null) {
			mRequest.setHeaders(headerBuilder.getParams());
		}
		return this;
	}

	/**
	 * 监听请求结果
	 * 
	 * @param listener
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> listen(
			IResultListener<RESULT> listener) {
		mRequest.setRequestListener(listener);
		return this;
	}

	/**
	 * 采用POST方式请求
	 * 
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> post() {
		mRequest.post();
		return this;
	}

	/**
	 * 添加协议版本
	 * 
	 * @param version
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> protocolVersion(
			String version) {
		mRequest.setProtocolVersion(version);
		return this;
	}

	/**
	 * 下个Step里执行request
	 * 
	 * @return request handle
	 */
	public long start() {
		// Returns -1 when the request is not an IRequestAction. All three requests created here
		// are.
		return mRequest.startRequest();
	}

	/**
	 * 设置请求Tag
	 * 
	 * @param tag
	 *            请求Tag
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> tag(String tag) {
		// A null tag is ignored, and the previous or default tag is kept.
		mRequest.setTag(tag);
		return this;
	}

	/**
	 * 选择进入哪一台
	 * 
	 * @param type
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> type(int type) {
		// Only stored here, and passed along when start() is called.
		mRequest.type(type);
		return this;
	}

	/**
	 * 添加URL
	 * 
	 * @param url
	 *            请求地址
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> url(String url) {
		mRequest.url(url);
		return this;
	}

	/**
	 * 添加UrlHandler
	 * 
	 * @param handler
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> urlHandler(
			IUrlHandler handler) {
		mRequest.setUrlHandler(handler);
		return this;
	}

	/**
	 * 下个Step里执行volley请求
	 * 
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> volley() {
		mRequest.volley();
		return this;
	}

	/**
	 * 设置加密方式
	 * 
	 * @param encrypt
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> encrypt(
			RequestEncrypt encrypt) {
		mRequest.setRequestEncrypt(encrypt);
		return this;
	}

	/**
	 * 添加Header
	 * 
	 * @param headerBuilder
	 * @return 当前SimpleRequestCreator对象
	 */
	public SimpleRequestCreator<BASE, PARAM, REQUEST, RESULT> headers(
			Map<String, String> headerBuilder) {
		mRequest.setHeaders(headerBuilder);
		return this;
	}
}
