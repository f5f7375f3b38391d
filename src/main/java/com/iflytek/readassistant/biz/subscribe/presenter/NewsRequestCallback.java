/*
 * Receives the outcome of the request sent by SubscribeHotPresenter.requestNews and writes it back
 * into that presenter's shared state: isRequesting, hasMore, lastRequestId and the list
 * presenter's content. The presenter's direction field, set when the request was sent, decides
 * whether a result replaces or extends the list, and which indicator and error display are used.
 * Every outcome clears isRequesting first, so a new request can be sent even when the result is
 * then dropped.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class NewsRequestCallback implements ResultCallback<BookDetailInfo> {
    final SubscribeHotPresenter presenter;

    NewsRequestCallback(SubscribeHotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(long paramLong) {
        SdkLog.debug("SubscribeHotPresenter", "onCancel()| requestId= " +
                paramLong);
        // Only the in-flight flag is reset here; no loading indicator is hidden.
        this.presenter.isRequesting = false;
    }
    
    @Override
    public void onResult(BookDetailInfo result, long paramLong) {
        SdkLog.debug("SubscribeHotPresenter", "onResult()| result= " + result);
        this.presenter.isRequesting = false;
        // A null result or a destroyed list presenter returns before stopLoading, so the loading
        // indicator is left as it is.
        if (result == null) {
        	SdkLog.debug("SubscribeHotPresenter", "onResult()| result is null");
            return;
        }
        if (this.presenter.listPresenter == null) {
        	SdkLog.debug("SubscribeHotPresenter", "onResult()| list view presenter is null");
            return;
        }
        this.presenter.hasMore = result.hasMore();
        List<CardsInfo> cardsInfoList =  result.getItems();
        if (CollectionUtils.isEmpty(cardsInfoList)) {
            SdkLog.debug("SubscribeHotPresenter", "onResult() | cardsInfoList is null");
            this.presenter.listPresenter.isContentEmpty();
            // An empty page ends paging whatever the server's hasMore said, so the next loadMore
            // shows the no-more tip.
            this.presenter.hasMore = false;
        }else{
			this.presenter.listPresenter.setPullUpEnabled(true);
			// clear is called before appending only on refresh (direction 1).
			if (1 == this.presenter.direction) {
				this.presenter.listPresenter.clear();
			}
			this.presenter.listPresenter.appendContent(cardsInfoList, false);
			// The smallest earliest-article time of this page becomes the cursor for the next
			// load-more request.
			this.presenter.lastRequestId = SubscribeHotPresenter.findMinId(cardsInfoList);
        }
        this.presenter.stopLoading(this.presenter.direction);
    }
    
    @Override
    public void onError(String errorCode, String errorStr,long requestId) {
        SdkLog.debug("SubscribeHotPresenter", "onError()| errorCode= " + errorCode
        		+ ", errorDesc = " + errorStr + ", requestId = " + requestId);
        this.presenter.isRequesting = false;
        if (this.presenter.listPresenter == null) {
            SdkLog.debug("SubscribeHotPresenter", "onError()| list view presenter is null");
            return;
        }
        this.presenter.stopLoading(this.presenter.direction);
        this.presenter.showError(this.presenter.direction, "获取数据失败，请稍后重试");
    }
}
