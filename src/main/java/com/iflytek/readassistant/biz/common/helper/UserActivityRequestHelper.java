/*
 * Reports user activation in two steps: sendRequest has JudgeRequiredParamsHelper check the uid,
 * and only on success does UserActivityRequestCallback call uploadActivity. That method sends an
 * encrypted protobuf request, command 4006 version 1.0, with a ContentProtos.Request that has no
 * fields set, to the business URL plus "/do". ActivateResponseHandler reduces the response to its
 * base retCode string for the caller's callback.
 */
package com.iflytek.readassistant.biz.common.helper;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.pb.nano.UserActivityResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

public class UserActivityRequestHelper {
	
	private static final String TAG = "UserActivityRequestHelper";

	/**
	 * 发送统计用户激活的请求
	 * 
	 * @param callback 请求结果回调
	 */
	public void sendRequest(final ResultCallback2<String> callback) {
		SdkLog.debug(TAG, "sendRequest()");
		JudgeRequiredParamsHelper.judgeUid(new UserActivityRequestCallback(this,callback));
	}

	/**
	 * Package-private so the callback can call it. It returns whatever execute returns, and its
	 * results are delivered on the main thread.
	 */
	final long uploadActivity(final ResultCallback2<String> callback) {
		PbRequestFactory factory = new PbRequestFactory();
		ContentProtos.Request param = new ContentProtos.Request();
		return RequestBuilder.newProtoRequest(UserActivityResponseProto.UserActivityResponse.class, factory)
				.withCommand("4006")
				.withVersion("1.0")
				.withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new ActivateResponseHandler(callback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
				.withParams(param)
				.withBase(BaseParams.Builder.newBuilder().toRequest(factory))
				.execute();
	}

	private static class ActivateResponseHandler
			extends	PbResultHandler<UserActivityResponseProto.UserActivityResponse, String> {

		public ActivateResponseHandler(ResultCallback2<String> callback) {
			super(callback);
		}

		@Override
		protected String parseResult(UserActivityResponseProto.UserActivityResponse response) {
			SdkLog.debug(TAG, "UploadAppActivateResponse()" +
					" | response=" + response);

			// Only the base return code reaches the caller, and response.base must be non-null.
			return response.base.retCode;
		}

	}

}
