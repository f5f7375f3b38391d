/*
 * Receives the result of a hot-express load-more request and feeds it back into the model. Every
 * outcome clears the model's requesting flag, so the next prefetch can be sent. A result also
 * updates hasMore and appends the first card's articles to the shared readable list, asking it to
 * refresh the play list.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.SearchResult;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class HotExpressLoadMoreCallback implements ResultCallback<SearchResult> {
    private final HotExpressModelImpl model;

	HotExpressLoadMoreCallback(HotExpressModelImpl model) {
		this.model = model;
	}

	@Override
	public void onResult(SearchResult result, long userId) {
		// Cleared first, before the null check, so even a null result unblocks later load-more
		// requests.
		model.requesting = false;
		
        if (result == null) {
            SdkLog.debug("HotExpressModelImpl", "onResult() | result is null");
            return;
        }
        
        // hasMore is taken from the server even when the page is empty, which stops further
        // prefetching once it is false.
        model.hasMore = result.hasMore();
        List<CardsInfo> cardsInfos = result.getItems();
        SdkLog.debug("HotExpressModelImpl", "onResult() | hasMore = " + model.hasMore
        																										+ ", cardsInfos = " + cardsInfos);
        if (CollectionUtils.isEmpty(cardsInfos)) {
            return;
        }
        
        // Only the first card is used; any further cards in the result are ignored.
        CardsInfo cardsInfo = cardsInfos.get(0);
        if (cardsInfo == null) {
        	return;
        }
        
        // true makes the readable list push the extended list to the player when whole-list hot
        // express is playing.
        model.readableList.addArticles(cardsInfo.getArticleList(), true);
	}

	@Override
	public void onError(String s, String s1, long userId) {
		SdkLog.debug("HotExpressModelImpl", "onError() | s = " + s + ", s1 = " + s1);
		model.requesting = false;
	}

	@Override
	public void onCancel(long l) {
		SdkLog.debug("HotExpressModelImpl", "onCancel()");
		model.requesting = false;
	}
}
