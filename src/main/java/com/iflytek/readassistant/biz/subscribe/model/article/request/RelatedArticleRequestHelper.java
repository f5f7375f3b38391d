/*
 * Sends the related-article request in two stages. sendRequest checks the article id, then waits
 * for judgeUid to confirm the user id through a RelatedArticleRequestCallback, which calls
 * doRequest. doRequest turns each banner slot into a template entry, builds an encrypted protobuf
 * request to the business URL's /article path and executes it. RelatedArticleResponseHandler
 * parses the response on the main thread into a BookDetailInfo whose items are the response cards,
 * and passes it to the caller's callback.
 */
package com.iflytek.readassistant.biz.subscribe.model.article.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRelatedArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取相关文章请求
 *
 */
public class RelatedArticleRequestHelper {
	private static final String TAG = "GetRelatedArticleRequestHelper";

	/**
	 * 发送查询相关推荐请求
	 *
	 */
	public void sendRequest(String articleId, List<BannerSlot> slots, ResultCallback<BookDetailInfo> callback) {
		SdkLog.debug(TAG, "sendRequest()| articleId= " + articleId);
		// An empty or null id ends here with a fixed error code, so neither the uid check nor any
		// network call happens.
		if (StringUtils.isEmpty(articleId)) {
			CallbackHelper.notifyError(callback, "300006", "", -1L);
			return;
		}

		// The slot list is not checked here, and doRequest iterates it directly, so callers must
		// pass a non-null list.
		JudgeRequiredParamsHelper.judgeUid(new RelatedArticleRequestCallback(this, articleId, slots, callback));
	}

	final long doRequest(String articleId, List<BannerSlot> slots,
	        ResultCallback<BookDetailInfo> callback) {
		ContentProtos.Request params = new ContentProtos.Request();
		params.articleId = articleId;

		List<ContentProtos.Template> tplList = new ArrayList<ContentProtos.Template>();
		// Each slot gives one template, in slot order; an empty list gives an empty templates
		// array.
		for(BannerSlot slot : slots) {
			ContentProtos.Template tpl = new ContentProtos.Template();
			tpl.template = slot.getTemplateId();
			tpl.height = slot.getTemplateHeight();
			tpl.width = slot.getTemplateWidth();
			tplList.add(tpl);
		}
		params.templates = tplList.toArray(new ContentProtos.Template[tplList.size()]);

		PbRequestFactory requestFactory = new PbRequestFactory();
		// Returns the value of execute() as it is; the parsed result goes to the callback through
		// the result handler, not through this return value.
		return RequestBuilder.newProtoRequest(GetRelatedArticleResponseProto.GetRelatedArticleResponse.class, requestFactory)
				.withCommand("1027").withVersion("1.0")
				.withEncryptEnabled(true).withResultOnMainThread(true).withName("Business_ProtobufRequest")
				.withResultHandler(new RelatedArticleResponseHandler(callback))
		        .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
				.withParams(params).withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
				.execute();

	}

	/* *
	 * 相关文章请求回调
	 *
	 */
	private static class RelatedArticleResponseHandler extends PbResultHandler<GetRelatedArticleResponseProto.GetRelatedArticleResponse, BookDetailInfo> {

		public RelatedArticleResponseHandler(ResultCallback<BookDetailInfo> callback) {
			super(callback);
		}

		@Override
		protected BookDetailInfo parseResult(GetRelatedArticleResponseProto.GetRelatedArticleResponse pbResult) {
			BookDetailInfo bookDetailInfo = new BookDetailInfo();
			bookDetailInfo.setItems(ProtoEntityParseUtils.parseCardsInfoList(pbResult.cards));
			return bookDetailInfo;
		}
	}
}
