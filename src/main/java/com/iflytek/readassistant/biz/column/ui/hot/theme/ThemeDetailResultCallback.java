/*
 * Handles the theme detail request result for a ColumnHotThemeDetailPresenter and writes it into
 * that presenter's list presenter, view callback and paging fields. On success it prefixes card
 * ids with a theme key, records request statistics, attaches the theme to every card, appends the
 * cards and updates hasMore, loadStartTime and loadEndTime. On error, the failure is shown as a
 * full-page error when the list is still empty and as a toast otherwise. A cancel is always
 * reported to the view callback as an error.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.base.util.ErrorMessages;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 题材详情页面请求回调
 */
class ThemeDetailResultCallback implements
		ResultCallback2<BookDetailInfo> {

	final ColumnHotThemeDetailPresenter presenter;

	ThemeDetailResultCallback(ColumnHotThemeDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BookDetailInfo responseCardsResult, long resultFlag) {
		SdkLog.debug("ColumnHotThemeDetailPresenter", "onResult() | responseCardsResult = " + responseCardsResult);
		if (responseCardsResult == null) {
			SdkLog.debug("ColumnHotThemeDetailPresenter", "onResult()| result is null");
			return;
		}

		if (presenter.listPresenter == null) {
			SdkLog.debug("ColumnHotThemeDetailPresenter", "onResult()| list view presenter is null");
			return;
		}

		List<CardsInfo> cardsInfoList = responseCardsResult.getItems();

		if (CollectionUtils.isEmpty(cardsInfoList)) {
			SdkLog.debug("ColumnHotThemeDetailPresenter", "onResult() | cardsInfoList is null");
			// An empty page on an empty list ends here with a full-page error. If the list already
			// has items, or there is no view callback, only hasMore is cleared and processing goes
			// on with the empty page so the pull-up loading state is still reset.
			if (presenter.viewCallback != null && presenter.listPresenter.isContentEmpty()) {
				presenter.viewCallback.onError(false, "啥文章都木有");
				return;
			} else {
				presenter.hasMore = false;
			}
		}

		// The prefix comes from the theme id, or from null when the presenter has no theme, and is
		// applied to every card in this page.
		String cardIdPrefix = CardIdUtils.themeKey(presenter.theme == null ? null : presenter.theme.getThemeId());
		CardIdUtils.applyToItemsList(cardsInfoList, cardIdPrefix);

		// 文章请求结果打点
		RecommendStatisticsHelper.getInstance().onArticleRequestResult(cardsInfoList);

		// The toast appears only when this page brings cards into a list that had none before the
		// append.
		if (!CollectionUtils.isEmpty(cardsInfoList) && presenter.listPresenter.isContentEmpty()) {
			presenter.showToast("已显示最新文章");
		}

		if (presenter.viewCallback != null) {
			presenter.viewCallback.onLoaded();
		}

		if (!CollectionUtils.isEmpty(cardsInfoList)) {
			List<ThemeInfo> themeInfoList = new ArrayList<>();
			// One list instance is shared by all cards of the page. The theme is added even when
			// it is null.
			themeInfoList.add(presenter.theme);
			// 头部控件
			for (CardsInfo cardsInfo : cardsInfoList) {
				cardsInfo.setThemeInfoList(themeInfoList);
			}
		}
		presenter.listPresenter.refreshThemeInfoView(presenter.theme);
		presenter.listPresenter.appendContent(cardsInfoList, false);
		// This overwrites the false set above for an empty page, so the server's hasMore flag is
		// the one that lasts.
		presenter.hasMore = responseCardsResult.hasMore();
		// Both time bounds come from this page's cards only, through static helpers on the
		// presenter.
		presenter.loadStartTime = ColumnHotThemeDetailPresenter.lastItemTime(cardsInfoList);
		presenter.loadEndTime = ColumnHotThemeDetailPresenter.earliestItemTime(cardsInfoList);
		presenter.listPresenter.showPullUpLoadingState(false);
	}

	@Override
	public void onError(String errorCode, String errorDesc, long resultFlag) {
		SdkLog.debug("ColumnHotThemeDetailPresenter", "onError() | errorCode = " + errorCode + " , errorDesc = "
				+ errorDesc);
		if (presenter.listPresenter == null) {
			SdkLog.debug("ColumnHotThemeDetailPresenter", "onError()| list view presenter is null");
			return;
		}

		if (presenter.viewCallback != null && presenter.listPresenter.isContentEmpty()) {
			// 数据升级中的错误码特殊处理
			String errorMsg = "999998".equals(errorCode) ? "数据升级中，敬请期待" : "获取数据失败，请稍后重试";
			// The first argument is whether the error code is recognised as valid, passed on
			// unchanged.
			presenter.viewCallback.onError(ErrorMessages.isValidErrorCode(errorCode), errorMsg);
		} else {
			// The list already has items, so they stay visible: only the pull-up footer is hidden
			// and a toast is shown.
			presenter.listPresenter.showPullUpLoadingState(false);
			presenter.showToast("数据加载失败");
		}
	}

	@Override
	public void onCancel(long resultFlag) {
		// A cancel is shown as an error with the flag true no matter what the list holds.
		SdkLog.debug("ColumnHotThemeDetailPresenter", "onError()");
		if (presenter.viewCallback != null) {
			presenter.viewCallback.onError(true, "获取数据失败，请稍后重试");
		}
	}
}
