/*
 * Fetches a page of a user's news through a protobuf request. sendRequest first has
 * JudgeRequiredParamsHelper check for a user id, and a UserNewsRequestCallback calls requestNews
 * on success. requestNews builds a ContentProtos.Request from the banner slots and the ad info, if
 * any. It sends the request as command 1026, version 1.0, with encryption, to the business URL's
 * /article path. NewsResponseHandler converts the response into a BookDetailInfo and delivers it
 * on the main thread.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.biz.ads.model.ReqAdInfo;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserNewsResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.RequestResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

class UserNewsRequester implements NewsRequester {
	
	private static final String TAG = "GetUserNewsRequestHelper";
	
	@Override
	public void sendRequest(long channelId, String action, List<BannerSlot> slotList, ReqAdInfo reqAdInfo,
											 RequestResultCallback<BookDetailInfo> callback) {
		SdkLog.d(TAG, "sendRequest()");
		// the request is sent once the uid is available
		JudgeRequiredParamsHelper.judgeUid(new UserNewsRequestCallback(this, channelId, action, slotList, reqAdInfo, callback));
	}
	
	/**
	 * items must be non-null, because the loop below iterates it directly; an empty list produces
	 * an empty templates array.
	 */
	final long requestNews(long channelId, String action, List<BannerSlot> items,
										ReqAdInfo adInfo, RequestResultCallback<BookDetailInfo> callback) {
		ContentProtos.Request request = new ContentProtos.Request();
		
		List<ContentProtos.Template> adTemplates = new ArrayList<>();
		// Each slot becomes one template carrying its template id, height and width, kept in slot
		// order; for example, three slots give a three-element templates array.
		for (BannerSlot item: items) {
			ContentProtos.Template template = new ContentProtos.Template();
			template.template = item.getTemplateId();
			template.height = item.getTemplateHeight();
			template.width = item.getTemplateWidth();
			adTemplates.add(template);
		}
		request.templates = adTemplates.toArray(new ContentProtos.Template[adTemplates.size()]);
		request.channelId = channelId;
		request.action = action;
		
		// When adInfo is null, the request's reqAdInfo field is not assigned, and only the
		// templates, channel id and action are filled in.
		if (adInfo != null) {
			ContentProtos.AdInfo reqAdInfo = new ContentProtos.AdInfo();
			reqAdInfo.adtype = adInfo.getAdType();
			reqAdInfo.count = adInfo.getCount();
			reqAdInfo.pkgname = adInfo.getPkgName();
			reqAdInfo.type = adInfo.getType();
			reqAdInfo.useragent = adInfo.getUserAgent();
			reqAdInfo.osversion = adInfo.getOsVersion();
			request.reqAdInfo = reqAdInfo;
		}
		
		// The same factory instance is given to both the request builder and the base params, so
		// both are built by it.
		PbRequestFactory requestFactory = new PbRequestFactory();
		return RequestBuilder.newProtoRequest(GetUserNewsResponseProto.GetUserNewsResponse.class,
				requestFactory)
				.withCommand("1026")
				.withVersion("1.0")
				.withEncryptEnabled(true)
				.withResultOnMainThread(true)
				.withName("Business_ProtobufRequest")
				.withResultHandler(new NewsResponseHandler(callback))
				.withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
				.withParams(request)
				.withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
				.execute();
	}
	
	/**
	 * Passes the caller's callback to PbResultHandler and supplies only parseResult, which
	 * converts the protobuf response into a BookDetailInfo.
	 */
	private static class NewsResponseHandler extends PbResultHandler<GetUserNewsResponseProto.GetUserNewsResponse, BookDetailInfo> {
		
		public NewsResponseHandler(RequestResultCallback<BookDetailInfo> callback) {
			super(callback);
		}
		
		/**
		 * Copies hasMore and converts the cards; nothing else from the response is kept.
		 */
		@Override
		protected BookDetailInfo parseResult(GetUserNewsResponseProto.GetUserNewsResponse response) {
			BookDetailInfo newsInfo = new BookDetailInfo();
			newsInfo.setHasMore(response.hasMore);
			newsInfo.setItems(ProtoEntityParseUtils.parseCardsInfoList(response.cards));
			return newsInfo;
		}
	}
}
