/*
 * Fetches share details for a list of ids from the business server. sendRequest runs
 * JudgeRequiredParamsHelper first and hands its arguments to sendRealRequest only when that check
 * succeeds; otherwise the listener gets the error with -1L. The response's shares and share cards
 * are parsed into one ResponseShareInfosResult for the listener.
 */
package com.iflytek.readassistant.biz.userprofile.model.share;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.ResponseShareInfosResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetShareDetailResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 获取分享详情请求
 */
public class GetShareDetailRequestHelper {
	private static final String TAG = "GetShareDetailRequestHelper";

	public void sendRequest(final List<String> shareOrArticleIds,
							final boolean isRequestByShareId,
							final String type,
							final IResultListener<ResponseShareInfosResult> listener) {
		Logging.d(TAG, "sendRequest()");
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				// All four arguments are passed on unchanged, so the id interpretation chosen by
				// the caller carries into the real request.
				sendRealRequest(shareOrArticleIds, isRequestByShareId, type, listener);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
				ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
			}
		});
	}

	/**
	 * Can be called directly, which skips the required-params check. The return value is whatever
	 * start() yields.
	 */
	final long sendRealRequest(final List<String> shareOrArticleIds,
						final boolean isRequestByShareId,
						 final String type,
						final IResultListener<ResponseShareInfosResult> listener) {
		Logging.d(TAG, "sendRealRequest() | shareOrArticleIds = " + shareOrArticleIds
				+ ", isRequestByShareId = " + isRequestByShareId
				+ ", type = " + type);

		final RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
		if (!ArrayUtils.isEmpty(shareOrArticleIds)) {
			// The flag only decides which field the same ids fill. For example, ids ["a","b"] with
			// isRequestByShareId false set articleIds to {"a","b"} and leave shareIds unset. With
			// an empty list, neither field is set.
			if (isRequestByShareId) {
				customParam.shareIds = shareOrArticleIds.toArray(new String[shareOrArticleIds.size()]);
			} else {
				customParam.articleIds = shareOrArticleIds.toArray(new String[shareOrArticleIds.size()]);
			}
		}
		// A null or empty type is sent as an empty string, so the field is always assigned.
		customParam.type = TextUtils.isEmpty(type) ? "" : type;

		// One PBAbility instance is shared by the request creator and the base-param builder.
		final PBAbility pbAbility = new PBAbility();
		return SimpleRequestCreator.newProtoRequest(GetShareDetailResponseProto.GetShareDetailResponse.class, pbAbility)
				.cmd("1021")
				.protocolVersion("1.0")
				.encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest")
				.listen(new GetShareDetailResponseParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/article")
				.customParam(customParam)
				.baseParam(BaseRequestParam.Builder
						.newBuilder().buildPb(pbAbility)).start();
	}

	private static class GetShareDetailResponseParser
			extends PBRequestResultHandler<GetShareDetailResponseProto.GetShareDetailResponse, ResponseShareInfosResult> {

		public GetShareDetailResponseParser(IResultListener<ResponseShareInfosResult> listener) {
			super(listener);
		}

		@Override
		protected ResponseShareInfosResult parseFrom(GetShareDetailResponseProto.GetShareDetailResponse response) {
			// Both lists come from the same response, so the listener gets share infos and share
			// cards together in one result.
			final ResponseShareInfosResult result = new ResponseShareInfosResult();
			result.setShareInfoList(ProtoEntityParser.parseShareInfoList(response.shares));
			result.setShareCardInfoList(ProtoEntityParser.parseShareCardInfoList(response.shareCards));
			return result;
		}
	}
}
