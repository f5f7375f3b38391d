/*
 * Single-method contract for fetching a channel's news: it takes a channel id, an action string,
 * banner slots and ad info, and reports a BookDetailInfo or an error through the callback.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.biz.ads.model.ReqAdInfo;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.RequestResultCallback;

import java.util.List;

public interface NewsRequester {
	
	void sendRequest(long channelId, String action, List<BannerSlot> slotList, ReqAdInfo reqAdInfo,
										 RequestResultCallback<BookDetailInfo> callback) ;
}
