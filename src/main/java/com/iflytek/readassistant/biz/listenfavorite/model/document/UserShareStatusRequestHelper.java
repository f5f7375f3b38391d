/*
 * Fetches the articles of the user's share status from the business server. sendRequest only
 * starts the uid check; ShareStatusCallback then calls doRequest, which builds the protobuf
 * request and sends it through RequestBuilder. ShareStatusResponseHandler turns the response
 * articles into ArticleInfo objects, and the list reaches the callback on the main thread.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserShareStatusResponseProto.GetUserShareStatusResponse;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户分享数据请求<br>
 */
public class UserShareStatusRequestHelper {
	private static final String TAG = "GetUserShareStatusRequestHelper";

	public UserShareStatusRequestHelper() {

	}

	/**
	 * Returns at once; the request is sent later only if the uid check succeeds, otherwise the
	 * callback receives the error.
	 */
	public void sendRequest(long time, ResultCallback2<List<ArticleInfo>> callback) {
		SdkLog.debug(TAG, "sendRequest() time = " + time);

		JudgeRequiredParamsHelper.judgeUid(new ShareStatusCallback(this, time, callback));
	}

	/**
	 * Package-private so ShareStatusCallback can call it; a negative time is sent as 0 (for
	 * example -5 becomes 0, 1200 stays 1200), and the value returned is whatever execute returns.
	 */
	final long doRequest(long time, ResultCallback2<List<ArticleInfo>> callback) {
		long requestTime = 0;
		if (time < 0) {
			requestTime = 0;
		} else {
			requestTime = time;
		}
		// 创建请求服务
		ContentProtos.Request request = new ContentProtos.Request();
		request.time= requestTime;
		PbRequestFactory pbRequestFactory = new PbRequestFactory();
		// The same PbRequestFactory builds both the request and its base params; encryption is on,
		// and results are handed back on the main thread.
		return RequestBuilder.newProtoRequest(GetUserShareStatusResponse.class, pbRequestFactory)
				.withCommand("1034").withVersion("1.0").withEncryptEnabled(true)
				.withResultOnMainThread(true).withName("Business_ProtobufRequest")
				.withResultHandler(new ShareStatusResponseHandler(callback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
				.withParams(request)
				.withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestFactory))
				.execute();
	}

	private static class ShareStatusResponseHandler extends PbResultHandler<GetUserShareStatusResponse, List<ArticleInfo>> {
		public ShareStatusResponseHandler(ResultCallback2<List<ArticleInfo>> callback) {
			super(callback);
		}

		@Override
		protected List<ArticleInfo> parseResult(GetUserShareStatusResponse rsp) {
			List<ArticleInfo> list = new ArrayList<ArticleInfo>();

			CommonResponseProto.ArticleInfo[] shareStatuses = rsp.articles;
			for (CommonResponseProto.ArticleInfo shareItem : shareStatuses) {
				ArticleInfo articleInfo = ProtoEntityParseUtils.parseArticleInfo(shareItem);
				if (articleInfo != null) {
					list.add(articleInfo);
				}
			}

			return list;
		}
	}
}
