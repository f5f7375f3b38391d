/*
 * Fetches the local channel for one city code. sendRequest rejects an empty code at once with
 * error 300006 and session id -1. Otherwise it waits on the uid check, after which
 * LocalChannelUidCallback calls requestLocalChannel with the same code. That method sends protobuf
 * command 2007 carrying the code to the business URL plus "/user". LocalChannelCallback then
 * parses the single localChannel entry of the response.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetLocalChannelResponseProto;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils2;

public class LocalChannelRequestHelper {
	
	private static final String TAG = "GetLocalChannelRequestHelper";
	
	public void sendRequest(String cityCode, ResultCallback2<Channel> callback) {
		SdkLog.debug(TAG, "sendRequest()");
		// Checked before the uid check, so an empty code never reaches the uid check or the
		// server.
		if (StringUtils2.isEmpty(cityCode)) {
			CallbackHelper.notifyError(callback,
					"300006",
					"", -1);
			return;
		}
		JudgeRequiredParamsHelper.judgeUid(new LocalChannelUidCallback(this, cityCode, callback));
	}
	
	/**
	 * Package-private so LocalChannelUidCallback can call it. Returns whatever execute() on the
	 * request builder returns.
	 */
	final long requestLocalChannel(String cityCode, ResultCallback2<Channel> callback) {
		PbRequestFactory factory = new PbRequestFactory();

		ContentProtos.Request params = new ContentProtos.Request();
		// Repeats the check from sendRequest. An empty code leaves cityCode unset on the request.
		if (!StringUtils2.isEmpty(cityCode)) {
			params.cityCode = cityCode;
		}
		
        // Same builder settings as the city list request except the command, the parameters and
        // the result handler. Results arrive on the main thread.
        return RequestBuilder.newProtoRequest(GetLocalChannelResponseProto.GetLocalChannelResponse.class, factory)
                .withCommand("2007")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new LocalChannelCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl()
                		+ "/user")
                .withParams(params)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
	}
	
	/**
	 * 获取本地栏目的Callback
	 * 
	 */
	private static class LocalChannelCallback extends
			PbResultHandler<GetLocalChannelResponseProto.GetLocalChannelResponse, Channel> {

		public LocalChannelCallback(ResultCallback2<Channel> callback) {
			super(callback);
		}

		/**
		 * Passes through whatever ProtoEntityParseUtils returns for responseData.localChannel, including
		 * null. LocalChannelResultCallback turns a null result into an error.
		 */
		@Override
		protected Channel parseResult(
				GetLocalChannelResponseProto.GetLocalChannelResponse responseData) {
			return ProtoEntityParseUtils.parseFrom(responseData.localChannel);
		}

	}
	
}
