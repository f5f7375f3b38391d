package com.iflytek.ys.core.request;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.net.request.JsonRequest;
import com.iflytek.ys.core.request.body.RequestBodyBuilder;
import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.request.http.HttpRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * OSSP JSON request: the body is {"request": {"cmd": command, "base": getBase(), "param":
 * param}}, sent to the url with the command (getCommand()), time and version appended (see
 * OsspUrls). The config methods take raw types, as the simple requests implement RequestConfig raw.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseJsonRequest extends JsonRequest {

	private String version;
	private String method;
	private RequestBodyBuilder bodyBuilder;

	public abstract Object getBase();

	/**
	 * The request's command.
	 */
	public abstract String getCommand();

	/**
	 * The request's name, used as its log tag.
	 */
	protected abstract String getName();

	@Override
	public String getTag() {
		return getName();
	}

	@Override
	protected Object wrapParam(Object param) throws Exception {
		if (bodyBuilder != null) {
			return bodyBuilder.build();
		}
		JSONObject request = new JSONObject();
		request.put("cmd", getCommand());
		if (getBase() != null) {
			request.put("base", getBase());
		}
		if (param != null) {
			request.put("param", param);
		}
		JSONObject body = new JSONObject();
		body.put("request", request);
		return body;
	}

	@Override
	protected String buildUrl(String baseUrl, byte[] requestData, HttpRequest request) throws Exception {
		return OsspUrls.build(baseUrl, getCommand(), startTime, version);
	}

	/**
	 * true delivers the outcome on the main thread.
	 */
	public void setResultOnMainThread(boolean onMainThread) {
		setDeliverOnMainThread(onMainThread);
	}

	/**
	 * true encrypts the body and decrypts the response with the common cipher.
	 */
	public void setEncrypted(boolean encrypt) {
		setEncryptEnabled(encrypt);
	}

	/**
	 * The protocol version sent with the request.
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * "get" makes submit() send a GET; anything else, a POST.
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	public void setHeaders(Map headers) {
		addHeaders(headers);
	}

	public void setCallback(ResultCallback2 callback) {
		setListener(callback);
	}

	public void setBody(RequestBodyBuilder body) {
		this.bodyBuilder = body;
	}

	public void setSignatureProvider(SignatureProvider signatureProvider) {
		setHeaderProvider(signatureProvider);
	}

	public void setEncrypt(RequestEncrypt requestEncrypt) {
		setEncryptor(requestEncrypt);
	}

	public long submit(int type, String url, JSONObject params) {
		return startRequestWithGet(type, url, params, "get".equalsIgnoreCase(method));
	}

	public long submitVolley(int type, String url, JSONObject params, boolean isGet) {
		return startRequestWithGet(type, url, params, isGet);
	}

	public long submitDrip(int type, String url, JSONObject params, boolean isGet) {
		return startDripRequest(type, url, params, isGet);
	}

	public void shutdown() {
		cancel();
	}
}
