/*
 * Fetches a user's share-status article list from the business server. sendRequest first runs
 * JudgeRequiredParamsHelper, and only its sendActionRequest callback calls sendRealRequest, which
 * builds and starts an encrypted protobuf request to the article endpoint. Errors from that check
 * go to the listener through ResultEventSender. The nested parser turns the response into
 * ArticleInfo objects, and the resulting list reaches the same listener on the main thread.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserShareStatusResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户分享状态辅助类
 *
 */
public class GetUserShareStatusRequestHelper {


	private static final String TAG = "GetUserShareStatusRequestHelper";

	/**
	 * 发送请求
	 *
	 * @param time     请求列表起始时间time
	 * @param listener 请求结果监听
	 */
	public void sendRequest(final long time, final IResultListener<List<ArticleInfo>> listener) {
		Logging.d(TAG, "sendRequest() time = " + time);

		// Nothing is sent to the server until this check calls sendActionRequest; on failure the
		// listener receives the error code and message instead, and no request is made.
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				sendRealRequest(time, listener);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
				ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
			}
		});
	}

	/**
	 * 发送真正请求
	 */
	private long sendRealRequest(long time, IResultListener<List<ArticleInfo>> listener) {
		// A negative start time is clamped, so a time of -5 is sent as 0; zero and positive values
		// pass through unchanged.
		if(time < 0) {
			time = 0;
		}
		RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
		param.time = time;

		Class resultClass = GetUserShareStatusResponseProto.GetUserShareStatusResponse.class;
		PBAbility ability = new PBAbility();

		// The same PBAbility instance goes to both the request creator and the base-param builder.
		// The value returned by start() is passed back, but sendRequest ignores it.
		return SimpleRequestCreator.newProtoRequest(resultClass, ability)
				.cmd("1034")
				.protocolVersion("1.0")
				.encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest")
				.listen(new GetUserShareStatusResultParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/article")
				.customParam(param)
				.baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
				.start();
	}


	/**
	 * 结果解析类
	 */
	private static class GetUserShareStatusResultParser extends
			PBRequestResultHandler<GetUserShareStatusResponseProto.GetUserShareStatusResponse, List<ArticleInfo>> {

		public GetUserShareStatusResultParser(IResultListener<List<ArticleInfo>> listener) {
			super(listener);
		}

		@Override
		protected List<ArticleInfo> parseFrom(GetUserShareStatusResponseProto.GetUserShareStatusResponse response) {
			// Entries whose conversion returns null are skipped, so the list can be shorter than
			// response.articles; an empty articles array gives an empty list, not null.
			List<ArticleInfo> articleInfoList = new ArrayList<>();
			for (CommonResponseProto.ArticleInfo articleInfo : response.articles) {
				ArticleInfo parseArticleInfo = ProtoEntityParseUtils.parseArticleInfo(articleInfo);
				if(parseArticleInfo != null) {
					articleInfoList.add(parseArticleInfo);
				}
			}
			return articleInfoList;
		}
	}
}
