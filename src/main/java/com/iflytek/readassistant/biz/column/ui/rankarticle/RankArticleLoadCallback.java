/*
 * Receives the outcome of the ranking request and drives both the page controller and the list
 * presenter held by RankArticlePresenter. A null result becomes an error. An empty card list
 * becomes an error state with no retry. A non-empty list becomes keyed cards, appended to the list
 * along with its column info and update time. Cancellation is ignored.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.model.ResponseRankArticleResult;
import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class RankArticleLoadCallback implements ResultCallback2<ResponseRankArticleResult> {

	final RankArticlePresenter presenter;

	RankArticleLoadCallback(RankArticlePresenter p) {
		presenter = p;
	}


	@Override
	public void onCancel(long requestId) {

	}

	@Override
	public void onResult(ResponseRankArticleResult result, long requestId) {
		SdkLog.debug("RankArticlePresenter", "onResult() | responseCardsResult = " + result);

		// Without a list presenter nothing is updated, not even the controller.
		if (presenter.listPresenter == null) {
			SdkLog.debug("RankArticlePresenter", "onResult()| list view presenter is null");
			return;
		}

		if(result == null) {
			onError("800002", "数据为空",requestId);
			return;
		}

		List<CardsInfo> newsDataList = result.getCardsResultList();
		if(CollectionUtils.isEmpty(newsDataList)) {
			// An empty list shows an error with no retry button and leaves the list untouched.
			if (presenter.controller != null) {
				presenter.controller.showErrorState(false, "啥文章都木有");
			}
		} else {
			if (presenter.controller != null) {
				presenter.controller.setColumnInfo(result.getColumnInfo());
			}

			// 为返回数据设置ID
			CardIdUtils.applyToItemsList(newsDataList,
					CardIdUtils.columnKey(presenter.columnInfo == null ? null : presenter.columnInfo.getColumnId()));

			// Card ids have just been assigned, keyed by the presenter's column id, or by a null
			// key when no column info was set. This happens before statistics and the list see the
			// cards.
			RecommendStatisticsHelper.getInstance().onArticleRequestResult(newsDataList);
			presenter.listPresenter.setColumnInfo(result.getColumnInfo());
			presenter.listPresenter.setColumnId(result.getUpdateTime());
			presenter.listPresenter.appendContent(newsDataList, false);
		}
		// Reached for both empty and non-empty lists, so the pull-up loading state is cleared
		// after every non-null result.
		presenter.listPresenter.showPullUpLoadingState(false);
	}

	@Override
	public void onError(String errorCode, String desc, long requestId) {
		SdkLog.debug("RankArticlePresenter", "onError() | errorCode = " + errorCode
				+ " , errorDesc = " + desc);

		if (presenter.listPresenter == null) {
			SdkLog.debug("RankArticlePresenter", "onError()| list view presenter is null");
			return;
		}

		if (presenter.controller != null) {
			presenter.controller.showErrorState(true, "获取数据失败，请稍后重试");
		}
	}



}
