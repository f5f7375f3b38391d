/*
 * Requests recommended news in two stages. sendRequest validates its inputs and reaches doRequest
 * through JudgeRequiredParamsHelper.judgeUid and a WxmpRecommendNewsRequestCallback once the user
 * id is confirmed. doRequest fills a protobuf request with the action, time, count and one
 * template per banner slot, then sends it encrypted to the business URL's /article path.
 * WxmpRecommendNewsResponseHandler turns the response into a BookDetailInfo holding the cards and
 * the hasMore flag, and delivers it to the caller's callback on the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.model.hotexpress;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetWxmpRecommendNewsResponseProto;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取公众号推荐资讯请求
 *
 */
public class WxmpRecommendNewsRequestHelper {
	private static final String TAG = "GetWxmpRecommendNewsRequestHelper";

	
	public void sendRequest(String action, long time, int count,
			List<BannerSlot> slots, ResultCallback<BookDetailInfo> callback) {
		SdkLog.debug(TAG, "sendRequest()| action= " + action + ", time = " + time);

		// An empty action, a negative time or count, or an empty slot list fails here with a fixed
		// error code; zero time and zero count pass. For example, count -1 stops here, while count
		// 0 goes on to the server.
		if(StringUtils.isEmpty(action) || time < 0 || count < 0 || CollectionUtils.isEmpty(slots)){
			CallbackHelper.notifyError(callback, "300006", "", -1L);
			return;
		}

		JudgeRequiredParamsHelper.judgeUid(new WxmpRecommendNewsRequestCallback(this, action, time, count, slots, callback));
	}

	/**
	 * Package-private so the callback in this package can call it after the uid check; it does no
	 * validation of its own.
	 */
	final long doRequest(String action, long time, int count,
			List<BannerSlot> slots, ResultCallback<BookDetailInfo> callback) {
		ContentProtos.Request params = new ContentProtos.Request();
		params.action = action;
		params.time = time;
		params.count = count;

		List<ContentProtos.Template> tplList = new ArrayList<ContentProtos.Template>();
		// Slots map to templates one to one and in order.
		for(BannerSlot slot : slots) {
			ContentProtos.Template tpl = new ContentProtos.Template();
			tpl.template = slot.getTemplateId();
			tpl.height = slot.getTemplateHeight();
			tpl.width = slot.getTemplateWidth();
			tplList.add(tpl);
		}
		params.templates = tplList.toArray(new ContentProtos.Template[tplList.size()]);

		PbRequestFactory requestFactory = new PbRequestFactory();
		// Uses the same endpoint and options as the related-article request, differing only in
		// command and params; it returns the value of execute() as it is.
		return RequestBuilder.newProtoRequest(GetWxmpRecommendNewsResponseProto.GetWxmpRecommendNewsResponse.class, requestFactory)
				.withCommand("1038").withVersion("1.0")
				.withEncryptEnabled(true).withResultOnMainThread(true).withName("Business_ProtobufRequest")
				.withResultHandler(new WxmpRecommendNewsResponseHandler(callback))
		        .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
				.withParams(params).withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
				.execute();
	}

	/* *
	 * 获取公众号推荐资讯回调
	 *
	 */
	private static class WxmpRecommendNewsResponseHandler extends PbResultHandler<GetWxmpRecommendNewsResponseProto.GetWxmpRecommendNewsResponse, BookDetailInfo> {

		public WxmpRecommendNewsResponseHandler(ResultCallback<BookDetailInfo> callback) {
			super(callback);
		}

		@Override
		protected BookDetailInfo parseResult(GetWxmpRecommendNewsResponseProto.GetWxmpRecommendNewsResponse pbResult) {
			BookDetailInfo bookDetailInfo = new BookDetailInfo();
			// hasMore is copied so callers can tell whether more items can be fetched.
			bookDetailInfo.setHasMore(pbResult.hasMore);
			bookDetailInfo.setItems(ProtoEntityParseUtils.parseCardsInfoList(pbResult.cards));
			return bookDetailInfo;
		}
	}
}
