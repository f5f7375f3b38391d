/*
 * Coordinates hot-express data between the network request helper, the cache and the shared
 * readable list. A refresh asks for data using the sort value of the newest cached article, and is
 * handled by the refresh callback. While hot express plays as a whole list, each read-begin event
 * checks how many items remain. When five or fewer remain counting the current one, it sends a
 * load-more request keyed on the last item's sort value. hasMore and requesting are
 * package-visible so both callbacks can update them.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class HotExpressModelImpl implements HotExpressModel {
	
	private static final String TAG = "HotExpressModelImpl";

	private static final int PAGE_SIZE = 20;
	
	/**
	 * Starts true so the first prefetch is allowed; a refresh resets it, and each callback result
	 * overwrites it with the server's answer.
	 */
	boolean hasMore = true;
	/**
	 * Blocks overlapping load-more requests: set just before sending, and cleared by the load-more
	 * callback on result, error or cancel. Refresh requests neither check nor set it.
	 */
	boolean requesting;
	HotExpressCache cacheHelper;
	HotExpressReadableList readableList;
	protected DocumentManager broadcastModel;

	public HotExpressModelImpl() {
		cacheHelper = HotExpressCache.getInstance();
		readableList = HotExpressReadableList.getInstance();
		broadcastModel = DocumentManager.getInstance();

		// 注册事件回调
		EventBusManager.register(this, EventBusType.READ);
	}

	@Override
	public CardsInfo getHotExpress() {
		return cacheHelper.getCache();
	}
    
	@Override
	public int getUpdateCount() {
		return cacheHelper.getUpdateCount();
	}
    
	@Override
	public void requestHotExpress(final ResultCallback<CardsInfo> callback) {
		SdkLog.debug(TAG, "requestHotExpress()");
		// Resetting hasMore lets load-more resume after a refresh, even if the last page said
		// there was no more.
		hasMore = true;//刷新的时候初始化一下
		// 业务类型1：请求最新数据  2：加载更多
		String bizeType = "1";
		// Sort value of the first cached article, or 0 when there is no cache or no article,
		// passed as the request's sort key.
		long sort = getLatestArticleTime();
		new GetHotExpressRequestHelper().sendRequest(bizeType, sort, PAGE_SIZE, new HotExpressRefreshCallback(this));
	}
    
    @SuppressWarnings("unused")
	public void onEventBackgroundThread(EventBaseParam event) {
		if (event instanceof ReadBeginEvent) {
            prepareReadableList();
        }
	}
	
	private void prepareReadableList() {
		// Only the whole-list hot-express mode is extended; any other broadcast type, such as the
		// single-article type used on play taps, is left alone.
		if (DocumentManager.getInstance().getCurrentBroadcastType() != DocumentType.HOT_EXPRESS_ALL) {
			SdkLog.debug(TAG, "prepareReadableList() | currentBroadcastType is not hot express, do nothing");
			return;
		}
		
		if (!hasMore) {
			SdkLog.debug(TAG, "prepareReadableList()| hasMore is false, do nothing");
			return;
		}
		
		List<Readable> list = broadcastModel.getReadableList();
		if (CollectionUtils.isEmpty(list)) {
			SdkLog.debug(TAG, "prepareReadableList()| list is empty");
			return;
		}

		final int currIndex = broadcastModel.getCurrentIndex();
		SdkLog.debug(TAG, "prepareReadableList()| currentIndex= " + currIndex);
		// Example: with 20 items and current index 15, 20 - 15 = 5, so a page is fetched; at index
		// 14 the result is 6 and nothing happens.
		if (list.size() - currIndex > 5) {// |||||||||||||C-----|
			SdkLog.debug(TAG, "prepareReadableList()| currentIndex is not need prepare");
			return;
		}
		
		// The last entry's sort value marks where the next page starts, so it must be a
		// CommonReadable whose metadata converts back to an article.
		Readable readable = list.get(list.size() - 1);
		if (!(readable instanceof CommonReadable)) {
			SdkLog.debug(TAG, "prepareReadableList()| it is not CommonReadable");
			return;
		}
		
		CommonReadable commonReadable = (CommonReadable) readable;
		ArticleInfo articleInfo = MetaDataUtils.toArticle(commonReadable.getItem().getMetaData());
		if (articleInfo == null) {
			SdkLog.debug(TAG, "prepareReadableList()| articleInfo is null");
			return;
		}
		
		// Checked after the cheaper list checks; when a request is already in flight, this event
		// is dropped rather than queued.
		if (requesting) {
			SdkLog.debug(TAG, "prepareReadableList()| is requesting, do nothing");
			return;
		}
		
		requesting = true;
		// 业务类型1：请求最新数据  2：加载更多
		String bizeType = "2";
		long sort = articleInfo.getSort();
		new GetHotExpressRequestHelper().sendRequest(bizeType, sort, PAGE_SIZE, new HotExpressLoadMoreCallback(this));
	}
	
	/**
	 * Returns 0 when either the cache or its first article is missing.
	 */
	private long getLatestArticleTime() {
		CardsInfo cardsInfo = cacheHelper.getCache();
		if (cardsInfo == null) {
			return 0;
		}

		ArticleInfo articleInfo = cardsInfo.getFirstArticle();
		if (articleInfo == null) {
			return 0;
		}
		
		return articleInfo.getSort();
	}
}
