/*
 * Uploads the outcome of a URL resolve to the server. uploadResult first runs the uid check
 * through UrlResolveResultUploadRequestCallback, which calls sendProtobufRequest only on success.
 * That method fills a ContentProtos.Request with the URL, status, script id, time and article and
 * sends it encrypted. ResultUploadCallback then hands the server's return code string to the
 * caller on the main thread.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.UrlResolveResultUploadResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * url 解析结果上传请求Helper类
 * 
 */
public class UrlResolveResultUploadRequestHelper {

	private static final String TAG = "UrlResolveResultUploadRequestHelper";

	/**
	 * 提交 url 解析结果的服务端接口，返回成功或失败。
	 * @param callback 结果回调。
	 */
	public void uploadResult(String url, int status, long scriptId, long time, String article,
								  final ResultCallback2<String> callback) {
		SdkLog.debug(TAG, "sendRequest() url = "+url + ", status = "+status + ", scriptId = "+scriptId
				+ ", timeUsage = "+time + ", article = "+article);
		final UrlResolveResultUploadRequestCallback UrlResolveResultUploadRequestCallback = new UrlResolveResultUploadRequestCallback(
				this, url, status, scriptId, time, article, callback);
		// The request is sent later from the uid callback, so the long that sendProtobufRequest
		// returns never reaches this method's caller.
		JudgeRequiredParamsHelper.judgeUid(UrlResolveResultUploadRequestCallback);
	}

	/**
	 * Call only after the uid check; the arguments arrive unchanged from
	 * UrlResolveResultUploadRequestCallback.
	 */
	final long sendProtobufRequest(String url, int status, long scriptId, long time, String article,
								   ResultCallback2<String> callback) {
		final ContentProtos.Request actionRequestParams = new ContentProtos.Request();
		// A null or empty url or article leaves that field at the request's default. The numeric
		// fields are always assigned, so a zero status, scriptId or time is sent as 0.
		if (!TextUtils.isEmpty(url)) {
			actionRequestParams.url = url;
		}
		actionRequestParams.status = status;
		actionRequestParams.scriptId = scriptId;
		actionRequestParams.time = time;
		if (!TextUtils.isEmpty(article)) {
			actionRequestParams.article = article;
		}

		final PbRequestFactory requestFactory = new PbRequestFactory();
		// Built like the alert request, but with command 4004, the /do URL and UploadResponse as
		// the reply type.
		final RequestBuilder rb = RequestBuilder
				.newProtoRequest(UrlResolveResultUploadResponseProto.UrlResolveResultUploadResponse.class,
						requestFactory)
				.withCommand("4004")
				.withVersion("1.0").withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new ResultUploadCallback(callback))
				.withUrl(
						BusinessUrlConfig.getBusinessUrl()
								+ "/do")
				.withParams(actionRequestParams)
				.withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory));// 预置参数
		// Returns the long produced by execute for this request.
		return rb.execute();
	}

	/**
	 * url解析结果上传结果回调
	 * 
	 */
	private static class ResultUploadCallback extends
			PbResultHandler<UrlResolveResultUploadResponseProto.UrlResolveResultUploadResponse, String> {
		public ResultUploadCallback(ResultCallback2<String> callback) {
			super(callback);
		}

		@Override
		protected String parseResult(UrlResolveResultUploadResponseProto.UrlResolveResultUploadResponse result) {
			// The callback receives only result.base.retCode. The rest of the response is dropped.
			return result.base.retCode;
		}
	}

}
