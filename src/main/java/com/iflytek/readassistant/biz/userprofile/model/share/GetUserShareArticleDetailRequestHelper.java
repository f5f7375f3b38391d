/*
 * Fetches the logged-in user's shares of one article from the business server. sendRequest runs
 * JudgeRequiredParamsHelper and calls sendRealRequest only when that check succeeds; on failure
 * the listener gets the error with -1L. The article id, count and time go into the request
 * unchanged. The parsed result carries the share list and a hasMore flag.
 */
package com.iflytek.readassistant.biz.userprofile.model.share;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.ResponseShareInfosResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserArticleShareDetailResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取单篇文章的当前登陆用户的分享详情
 */
public class GetUserShareArticleDetailRequestHelper {
	private static final String TAG = "GetUserShareArticleDetailRequestHelper";

	public void sendRequest(final String shareArticleId, final int count, final long time,
							final IResultListener<ResponseShareInfosResult> listener) {
		Logging.d(TAG, "sendRequest()");
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				// The arguments are captured when sendRequest is called, so later changes by the
				// caller do not affect the request.
				sendRealRequest(shareArticleId, count, time, listener);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
				ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
			}
		});
	}

	/**
	 * Can be called directly, which skips the required-params check. It returns whatever start()
	 * yields.
	 */
	final long sendRealRequest(final String shareArticleId, final int count, final long time,
						 final IResultListener<ResponseShareInfosResult> listener) {
		Logging.d(TAG, "sendRealRequest() | shareArticleId = " + shareArticleId + "count = " + count + " , time = " + time);

		final RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
		// No value is checked or defaulted here. A null article id, a zero count or a zero time
		// are sent exactly as given.
		customParam.articleId = shareArticleId;
		customParam.count = count;
		customParam.time = time;

		// The same PBAbility instance feeds both the request creator and the base-param builder.
		final PBAbility pbAbility = new PBAbility();
		return SimpleRequestCreator.newProtoRequest(GetUserArticleShareDetailResponseProto.GetUserArticleShareDetailResponse.class,
				pbAbility)
				.cmd("1024")
				.protocolVersion("1.0")
				.encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest")
				.listen(new QueryUserShareArticleDetailResponseParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/article")
				.customParam(customParam)
				.baseParam(BaseRequestParam.Builder
						.newBuilder().buildPb(pbAbility)).start();
	}

	private static class QueryUserShareArticleDetailResponseParser
			extends PBRequestResultHandler<GetUserArticleShareDetailResponseProto.GetUserArticleShareDetailResponse, ResponseShareInfosResult> {

		public QueryUserShareArticleDetailResponseParser(IResultListener<ResponseShareInfosResult> listener) {
			super(listener);
		}

		@Override
		protected ResponseShareInfosResult parseFrom(GetUserArticleShareDetailResponseProto.GetUserArticleShareDetailResponse response) {
			final ResponseShareInfosResult result = new ResponseShareInfosResult();
			// hasMore is copied straight from the response so the caller can decide whether to
			// request again; the list is built from shareDetails.
			result.setHasMore(response.hasMore);
			result.setShareInfoList(ProtoEntityParser.parseShareInfoList(response.shareDetails));
			return result;
		}
	}
}
