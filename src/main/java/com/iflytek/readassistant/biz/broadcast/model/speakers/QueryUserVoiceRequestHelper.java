/*
 * Fetches the user's voice list from the business server in two stages. sendRequest first asks
 * JudgeRequiredParamsHelper to confirm the required parameters. Only its success callback calls
 * sendRealRequest; its error callback reports the failure straight to the listener.
 * sendRealRequest sends an encrypted protobuf request, and QueryUserVoiceResultParser turns the
 * response's userVoices field into UserVoice objects for that same listener.
 */
package com.iflytek.readassistant.biz.broadcast.model.speakers;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserVoiceResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 功能描述: 查询发音人接口帮助类
 * 
 */
public class QueryUserVoiceRequestHelper {
	private static final String TAG = "QueryUserVoiceRequestHelper";

	/**
	 * 功能描述: 请求用户音色列表
	 * 
	 * @param userVoicesListListener the request result listener
	 * @param type 请求的音色类型
	 */
	public void sendRequest(final IResultListener<List<UserVoice>> userVoicesListListener, final String type) {
		Logging.d(TAG, "sendRequest()");

		// 先确认必需参数，再发送请求
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				// 发送真正的网络请求
				sendRealRequest(userVoicesListListener, type);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
				// No network call is made on this path, so the failure is reported with -1L as the
				// last argument because there is no request id from start().
				ResultEventSender.notifyError(userVoicesListListener, errorCode, errorMsg,
						-1L);
			}
		});
	}

	/**
	 * Package-private; it returns the id from start(), which sendRequest ignores. The type string
	 * travels in the customized parameters, and the same pbAbility instance is given to both the
	 * base-parameter builder and the request creator.
	 */
	final long sendRealRequest(final IResultListener<List<UserVoice>> userVoicesListListener, String type) {
		// 定制化参数
		RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
		customizedParam.type = type;
		// 基础参数
		PBAbility pbAbility = new PBAbility();
		RequestProto.BaseRequest baseRequestParam = BaseRequestParam.Builder.newBuilder().buildPb(pbAbility);

		// Command "2002" at protocol version 1.0 is posted to the business URL plus "/user" with
		// encryption on, and results are delivered on the main thread, so the listener is called
		// there.
		long requestId = SimpleRequestCreator
				.newProtoRequest(GetUserVoiceResponseProto.GetUserVoiceResponse.class, pbAbility).cmd("2002")
				.protocolVersion("1.0").encrypt(true).deliverResultOnMainThread(true).tag("Business_ProtobufRequest")
				.listen(new QueryUserVoiceResultParser(userVoicesListListener)).url(CustomConfig.getBusinessUrl()
						+ "/user")
				.customParam(customizedParam).baseParam(baseRequestParam).start();

		return requestId;
	}

	private static class QueryUserVoiceResultParser
			extends PBRequestResultHandler<GetUserVoiceResponseProto.GetUserVoiceResponse, List<UserVoice>> {

		public QueryUserVoiceResultParser(IResultListener<List<UserVoice>> listener) {
			super(listener);
		}

		@Override
		protected List<UserVoice> parseFrom(GetUserVoiceResponseProto.GetUserVoiceResponse responseProto) {
			// Reads only the userVoices field of the response and leaves the conversion of each
			// entry to ProtoEntityParser.
			return ProtoEntityParser.parseUserVoiceList(responseProto.userVoices);
		}
	}

}
