/*
 * Fetches the background-music list from the business server. sendRequest first lets
 * JudgeRequiredParamsHelper check the required parameters. On success it calls sendRealRequest,
 * and on error it passes the code and message to the listener. sendRealRequest builds an encrypted
 * protobuf request whose result handler, GetBgMusicResultParser, turns the response's music
 * entries into BgMusicInfo objects for the listener on the main thread.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetBgMusicResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class GetBgMusicRequestHelper {

	private static final String TAG = "GetBgMusicRequestHelper";

	/**
	 * 获取背景音乐列表
	 *
	 * @param requestListener
	 */
	public void sendRequest(final IResultListener<List<BgMusicInfo>> requestListener) {
		Logging.d(TAG, "sendRequest()");
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				sendRealRequest(requestListener);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg="
						+ errorMsg);
				// The listener gets the helper's error code and message unchanged, and no network
				// request is sent.
				ResultEventSender.notifyError(requestListener, errorCode, errorMsg,
						-1L);
			}
		});
	}

	/**
	 * Returns whatever start() returns; sendRequest ignores this value, so only callers in the
	 * same package can use it.
	 */
	final long sendRealRequest(IResultListener<List<BgMusicInfo>> requestListener) {
		// 请求对象
		PBAbility pbAbility = new PBAbility();
		// The customized parameter is sent empty, since no field of it is set here.
		RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
		// 构建请求
		return SimpleRequestCreator
				.newProtoRequest(GetBgMusicResponseProto.GetBgMusicResponse.class, pbAbility)
				.cmd("1030").protocolVersion("1.0")
				.encrypt(true).deliverResultOnMainThread(true).tag("Business_ProtobufRequest")
				.listen(new GetBgMusicResultParser(requestListener))
				.url(CustomConfig.getBusinessUrl() + "/article") // 设置请求url
				.customParam(customizedParam)
				.baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))// 设置基础参数
				// 发送请求
				.start();
	}

	private static class GetBgMusicResultParser extends
			PBRequestResultHandler<GetBgMusicResponseProto.GetBgMusicResponse,List<BgMusicInfo>> {

		public GetBgMusicResultParser(IResultListener<List<BgMusicInfo>> resultListener) {
			super(resultListener);
		}

		@Override
		protected List<BgMusicInfo> parseFrom(GetBgMusicResponseProto.GetBgMusicResponse pbRes) {
			// Only the conversion lives here; the listener is handed to the PBRequestResultHandler
			// base through the constructor.
			return ProtoEntityParseUtils.parseBgMusicInfoList(pbRes.bgMusics);
		}
	}
}
