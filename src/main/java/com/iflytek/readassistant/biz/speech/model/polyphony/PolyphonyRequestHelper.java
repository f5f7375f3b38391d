/*
 * Fetches the polyphonic rule list from the business server and hands it to a listener as
 * PolyphonyConfigParam objects. sendRequest first lets JudgeRequiredParamsHelper finish its
 * required-parameter step. On success, sendRealRequest sends a protobuf request, and
 * GetPolyphonyResultParser turns the response into the list. Errors from the first step go
 * straight to the listener's error path.
 */
package com.iflytek.readassistant.biz.speech.model.polyphony;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.speech.entities.polyphony.PolyphonyConfigParam;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetPolyphonicRulesResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 多音字请求接口辅助类
 */
public class PolyphonyRequestHelper {
	/* 日志tag */
	private final static String TAG = "PolyphonyRequestHelper";
	
	/**
	 * 发起请求
	 * 
	 * @param listener
	 */
	public void sendRequest(final IResultListener<List<PolyphonyConfigParam>> listener) {
		Logging.d(TAG, "sendRequest()");
		// 获取uid
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				// 发起请求
				sendRealRequest(listener);
			}

			@Override
			public void onError(String errorType, String errorDesc) {
				Logging.e(TAG, "onError() | errorCode=" + errorType + " errorMsg=" + errorDesc);
				// No request has been started at this point, so -1 fills the listener's long
				// argument.
				ResultEventSender.notifyError(listener, errorType, errorDesc, -1L);
			}
		});
	}
	
	/**
	 * 发起真正的请求
	 * 
	 * @param listener
	 * @return
	 */
	final long sendRealRequest(IResultListener<List<PolyphonyConfigParam>> listener) {
		RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
		// The same ability object goes to newProtoRequest and to buildPb for the base parameters.
		PBAbility ability = new PBAbility();

		// Returns whatever start() returns. The request is encrypted, goes to the business URL
		// with "/cfg" appended, and delivers its result on the main thread, so the listener
		// callbacks in PolyphonyManager run there.
		return SimpleRequestCreator
				.newProtoRequest(GetPolyphonicRulesResponseProto.GetPolyphonicRulesResponse.class, ability)
				.cmd("3006")
				.protocolVersion("1.0")
				.encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest")
				.listen(new GetPolyphonyResultParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/cfg")
				.customParam(customizedParam)
				.baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
				.start();
	}

	/**
	 * protobuf协议返回结果解析
	 */
	private static class GetPolyphonyResultParser
			extends PBRequestResultHandler<GetPolyphonicRulesResponseProto.GetPolyphonicRulesResponse, List<PolyphonyConfigParam>> {

		public GetPolyphonyResultParser(IResultListener<List<PolyphonyConfigParam>> listener) {
			super(listener);
		}

		@Override
		protected List<PolyphonyConfigParam> parseFrom(GetPolyphonicRulesResponseProto.GetPolyphonicRulesResponse pbResult) {
			// Always returns a list, which is empty when the response has no params. Null entries
			// are dropped by checking the result of PolyphonyConfigParam.parseFrom.
			List<PolyphonyConfigParam> paramList = new ArrayList<>();
			CommonResponseProto.PolyphonicParam[] pbParams = pbResult.params;

			if (!ArrayUtils.isEmpty(pbParams)) {
				for (CommonResponseProto.PolyphonicParam pbParam : pbParams) {
					PolyphonyConfigParam param = PolyphonyConfigParam.parseFrom(pbParam);
					if (param != null) {
						paramList.add(param);
					}
				}
			}
			return paramList;
		}
	}
}
