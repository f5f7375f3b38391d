/*
 * Asks the business server to delete the current user's shared articles. sendRequest first runs
 * JudgeRequiredParamsHelper. Only when that check calls sendActionRequest does sendRealRequest
 * build and start the protobuf request. If the check fails, the error goes to the listener through
 * ResultEventSender with -1L. On success the listener receives the response's base retCode string.
 */
package com.iflytek.readassistant.biz.userprofile.model.share;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.DeleteShareArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class DeleteShareArticleRequestHelper {
	private static final String TAG = "DeleteShareArticleRequestHelper";

	public void sendRequest(final List<String> shareOrArticleIds, final IResultListener<String> listener) {
		Logging.d(TAG, "sendRequest()");
		JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
			@Override
			public void sendActionRequest() {
				Logging.d(TAG, "sendActionRequest() | uid success");
				// The ids are captured from the outer call, so the request is built only after the
				// required-params check has passed.
				sendRealRequest(shareOrArticleIds, listener);
			}

			@Override
			public void onError(String errorCode, String errorMsg) {
				Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
				ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
			}
		});
	}

	/**
	 * Returns whatever start() returns. Callers that skip sendRequest also skip the
	 * required-params check.
	 */
	final long sendRealRequest(final List<String> shareOrArticleIds, final IResultListener<String> listener) {
		Logging.d(TAG, "sendRealRequest())");
		final RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
		// When ArrayUtils reports the list empty, articleIds stays unset and the request goes out
		// without ids. Every id is sent as an article id, whatever the parameter name says.
		if (!ArrayUtils.isEmpty(shareOrArticleIds)) {
			customParam.articleIds = shareOrArticleIds.toArray(new String[shareOrArticleIds.size()]);
		}

		// The same PBAbility instance goes to both the request creator and the base-param builder.
		final PBAbility pbAbility = new PBAbility();
		return SimpleRequestCreator.newProtoRequest(DeleteShareArticleResponseProto.DeleteShareArticleResponse.class, pbAbility)
				.cmd("1032")
				.protocolVersion("1.0")
				.encrypt(true)
				.deliverResultOnMainThread(true)
				.tag("Business_ProtobufRequest")
				.listen(new DeleteShareArticleResponseParser(listener))
				.url(CustomConfig.getBusinessUrl() + "/article")
				.customParam(customParam)
				.baseParam(BaseRequestParam.Builder
						.newBuilder().buildPb(pbAbility)).start();
	}

	private static class DeleteShareArticleResponseParser
			extends PBRequestResultHandler<DeleteShareArticleResponseProto.DeleteShareArticleResponse, String> {

		public DeleteShareArticleResponseParser(IResultListener<String> listener) {
			super(listener);
		}

		@Override
		protected String parseFrom(DeleteShareArticleResponseProto.DeleteShareArticleResponse response) {
			// Only the base return code is handed on; the rest of the response is ignored.
			return response.base.retCode;
		}
	}
}
