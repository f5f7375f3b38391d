/*
 * Fetches weibo article cards for a list of banner slots in two steps. requestArticles first runs
 * the uid check, and UidResultListener calls sendArticleRequest only when that check succeeds.
 * sendArticleRequest turns each slot into a template with its id, height and width, then sends an
 * encrypted protobuf request to the business article URL with results delivered on the main
 * thread. ArticleResponseCallback parses the returned cards into CardsInfo for the caller's
 * callback.
 */
package com.iflytek.readassistant.biz.column.weibo;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetWeiboNewsResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 微博文章请求帮助类
 */
public class WeiboArticleRequestHelper {
	private static final String TAG = "GetWeiBoArticleRequesHelper";

	public void requestArticles(final List<BannerSlot> slots, final ResultCallback<List<CardsInfo>> callback) {
		SdkLog.d(TAG, "sendRequest()");

		// 先确认 uid 可用，再发送请求
		JudgeRequiredParamsHelper.judgeUid(
                new UidResultListener(this, slots, callback));
	}

	/**
	 * Package-visible so UidResultListener can call it; returns the id from execute, and an empty
	 * slot list sends an empty template array.
	 */
	final long sendArticleRequest(List<BannerSlot> slots, final ResultCallback<List<CardsInfo>> callback) {
		// 构造请求参数
		final ContentProtos.Request raRequest = new ContentProtos.Request();

		final List<ContentProtos.Template> tempLst = new ArrayList<ContentProtos.Template>();

		ContentProtos.Template temp = null;
		// Templates keep the order of the slots.
		for (final BannerSlot slot : slots) {
			temp = new ContentProtos.Template();
			temp.template = slot.getTemplateId();
			temp.height = slot.getTemplateHeight();
			temp.width = slot.getTemplateWidth();
			tempLst.add(temp);
		}
		raRequest.templates = tempLst
				.toArray(new ContentProtos.Template[tempLst.size()]);

		// The same factory builds both the request and its base parameters.
		final PbRequestFactory requestFactory = new PbRequestFactory();

		// 发送微博文章请求
		return RequestBuilder.newProtoRequest(GetWeiboNewsResponseProto.GetWeiboNewsResponse.class,
						requestFactory).withCommand("1042").withVersion("1.0")
						.withEncryptEnabled(true)
						.withResultOnMainThread(true)
						.withName("Business_ProtobufRequest")
						.withResultHandler(new ArticleResponseCallback(callback))
						.withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
						.withParams(raRequest)
						.withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
						.execute();
		}

	private static class ArticleResponseCallback extends
			PbResultHandler<GetWeiboNewsResponseProto.GetWeiboNewsResponse, List<CardsInfo>> {
		public ArticleResponseCallback(ResultCallback<List<CardsInfo>> callback) {
			super(callback);
		}

		@Override
		protected List<CardsInfo> parseResult(GetWeiboNewsResponseProto.GetWeiboNewsResponse result) {
			// Only the cards field of the response is used.
			List<CardsInfo> articles = ProtoEntityParseUtils.parseCardsInfoList(result.cards);

			return articles;
		}

	}



}
