/*
 * Handles answers to the presenter's search requests. A result with items is appended, replacing
 * the list when the presenter's offset is 0, and offset then grows by the item count. An empty
 * page sets hasMore to false. A null result is treated as an error. Errors and cancellations show
 * a full error screen when the list is empty, and a short message otherwise.
 */
package com.iflytek.readassistant.biz.search.result;

import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class SearchResultCallback implements ResultCallback2<BookDetailInfo> {
	final SearchListenArticlePresenter presenter;

	SearchResultCallback(SearchListenArticlePresenter p) {
		presenter = p;
	}

	@Override
	public void onResult(BookDetailInfo result, long requestId) {
		SdkLog.debug(SearchListenArticlePresenter.TAG, "onResult()| result= " + result + " requestId= " + requestId);
		if (result == null) {
			// A null result goes through onError with a local code, so it is shown like a failed
			// request.
			onError("800002", "数据为空", requestId);
			return;
		}
		List<CardsInfo> newSet = result.getItems();

		if (CollectionUtils.isEmpty(newSet)) {
			// An empty page ends paging without consulting the result's own hasMore.
			presenter.hasMore = false;
			// 无结果
			if (!presenter.listPresenter.isContentEmpty() && presenter.view != null) {
				presenter.view.showErrorMessage("没有更多了呢");
			}
			//数据处理
			presenter.appendResults(null, presenter.hasMore, presenter.offset == 0);
		} else {
			// replaceAll is read before offset grows. First page of 10: replace, then offset
			// becomes 10. The next page appends, and offset becomes 20.
			presenter.appendResults(newSet, result.hasMore(), presenter.offset == 0);
			presenter.offset += newSet.size();
		}
		// 数据返回后，隐藏加载等
		presenter.listPresenter.showPullUpLoadingState(false);
	}

	@Override
	public void onError(String errorId, String errorMsg, long requestId) {
		SdkLog.debug(SearchListenArticlePresenter.TAG, "onError()| errorCode= " + errorId + " errorDesc= "
				+ errorMsg + " requestId= " + requestId);
		if (presenter.view == null) {
			return;
		}
		// On an empty list the retryable error screen replaces it; with results shown, only a
		// message appears.
		if (presenter.listPresenter.isContentEmpty()) {
			presenter.view.showError(true, "没有相关搜索结果");
		} else {
			presenter.view.showErrorMessage("没有相关搜索结果");
		}
	}

	@Override
	public void onCancel(long requestId) {
		SdkLog.debug(SearchListenArticlePresenter.TAG, "onCancel()| requestId= " + requestId);

		if (presenter.view == null) {
			return;
		}

		// Same handling as onError.
		if (presenter.listPresenter.isContentEmpty()) {
			presenter.view.showError(true, "没有相关搜索结果");
		} else {
			presenter.view.showErrorMessage("没有相关搜索结果");
		}
	}
}
