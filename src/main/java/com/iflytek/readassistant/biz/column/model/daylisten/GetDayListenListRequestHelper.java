/*
 * Fetches the list of day-listen entries. After JudgeRequiredParamsHelper confirms the required
 * parameters, sendRealRequest sends command 1019 to /article with only the base parameters.
 * GetDayListenListResultParser converts response.dayListenList into DayListenInfo objects, which
 * go to the listener on the main thread. A failure in the parameter check is sent to the same
 * listener through notifyError.
 */
package com.iflytek.readassistant.biz.column.model.daylisten;

import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetDayListenListResponseProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 描述: 获取DayListen列表
 */
public class GetDayListenListRequestHelper {
	
	private static final String TAG = "GetDayListenListRequestHelper";

	/**
	 * Returns nothing; results and errors both arrive through the listener.
	 */
	public void sendRequest(final IResultListener<List<DayListenInfo>> listener) {
		Logging.d(TAG, "sendRequest()");

		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest(){

			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				sendRealRequest(listener);
			}

			@Override
			public void onError(String errorId, String errorDesc) {
				Logging.e(TAG, "onError() | errorCode=" + errorId
						+ " errorMsg=" + errorDesc);
				// The error id and description from the parameter check are forwarded unchanged.
				ResultEventSender.notifyError(listener, errorId, errorDesc,
						-1L);
			}
		});
	}

	/**
	 * Returns the value from start(); sendRequest ignores it.
	 */
	final long sendRealRequest(IResultListener<List<DayListenInfo>> listener) {
		PBAbility ability = new PBAbility();
		return SimpleRequestCreator
				.newProtoRequest(GetDayListenListResponseProto.GetDayListenListResponse.class,
						ability)
				.cmd("1019")
				.protocolVersion("1.0")
				.encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest").listen(new GetDayListenListResultParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/article").baseParam(BaseRequestParam.Builder.newBuilder()
						.buildPb(ability))// customParam中protobuf格式的参数，若没有，可不添加
				.start();
	}

	/**
	 * 返回结果解析的示例ResultParser，可直接用，也可定制
	 */
	private static class GetDayListenListResultParser extends
			PBRequestResultHandler<GetDayListenListResponseProto.GetDayListenListResponse, List<DayListenInfo>> {

		public GetDayListenListResultParser(
				IResultListener<List<DayListenInfo>> listenerToNotify) {
			super(listenerToNotify);
		}

		@Override
		protected List<DayListenInfo> parseFrom(GetDayListenListResponseProto.GetDayListenListResponse response) {
			// Parsing goes through ProtoEntityParser, not the ProtoEntityParseUtils used by the
			// column and article helpers.
			return ProtoEntityParser.parseDayListenInfoList(response.dayListenList);
		}

	}

}
