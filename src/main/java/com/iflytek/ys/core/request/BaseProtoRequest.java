package com.iflytek.ys.core.request;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.net.request.ProtoRequest;
import com.iflytek.ys.core.network.protobuf.RequestData;
import com.iflytek.ys.core.request.body.RequestBodyBuilder;
import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.request.http.HttpRequest;

import java.util.Map;

/**
 * OSSP protobuf request: the body is a RequestData holding the base (getBase()) and the param,
 * sent to the url with the command (getCommand()), time and version appended (see OsspUrls). The
 * response is parsed into the result class by its static parseFrom(byte[]).
 */
public abstract class BaseProtoRequest<BASE, PARAM, RESULT> extends ProtoRequest<PARAM, RequestData<BASE, PARAM>, RESULT> {

	private String version;
	private String method;
	private RequestBodyBuilder<RequestData<BASE, PARAM>> bodyBuilder;

	public BaseProtoRequest(Class<RESULT> resultClass) {
		super(resultClass);
	}

	public abstract BASE getBase();

	/**
	 * The request's command.
	 */
	public abstract String getCommand();

	/**
	 * The request's name, used as its log tag.
	 */
	protected abstract String getName();

	protected abstract RequestData<BASE, PARAM> newEnvelope();

	@Override
	public String getTag() {
		return getName();
	}

	@Override
	protected RequestData<BASE, PARAM> wrapParam(PARAM param) throws Exception {
		if (bodyBuilder != null) {
			return bodyBuilder.build();
		}
		RequestData<BASE, PARAM> envelope = newEnvelope();
		envelope.setBase(getBase());
		envelope.setParam(param);
		return envelope;
	}

	@Override
	protected byte[] encodeProto(RequestData<BASE, PARAM> envelope) {
		return envelope == null ? null : envelope.toByteArray();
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

	public void setHeaders(Map<String, String> headers) {
		addHeaders(headers);
	}

	public void setCallback(ResultCallback2<RESULT> callback) {
		setListener(callback);
	}

	public void setBody(RequestBodyBuilder<RequestData<BASE, PARAM>> body) {
		this.bodyBuilder = body;
	}

	public void setSignatureProvider(SignatureProvider signatureProvider) {
		setHeaderProvider(signatureProvider);
	}

	public void setEncrypt(RequestEncrypt requestEncrypt) {
		setEncryptor(requestEncrypt);
	}

	public long submit(int type, String url, PARAM params) {
		return startRequestWithGet(type, url, params, "get".equalsIgnoreCase(method));
	}

	public long submitVolley(int type, String url, PARAM params, boolean isGet) {
		return startRequestWithGet(type, url, params, isGet);
	}

	public long submitDrip(int type, String url, PARAM params, boolean isGet) {
		return startDripRequest(type, url, params, isGet);
	}

	public void shutdown() {
		cancel();
	}
}
