/*
 * Handles the result of a detail-page article request and writes it into the presenter's shared
 * state: the list presenter, hasMore and lastTimestamp. A null result is passed on to onError. An
 * empty item list clears hasMore. A non-empty list is tagged with a key built from the theme id,
 * appended to the list, and used to move the paging cursor. onResult and onError both return early
 * once release() has set the list presenter to null; otherwise both end by clearing the list's
 * pull-up loading state.
 */
package com.iflytek.readassistant.biz.hotexpress.detail;

import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class CardsResponseCallback implements ResultCallback<BookDetailInfo> {
    final HotExpressDetailPresenter presenter;

    CardsResponseCallback(HotExpressDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The cover theme, when present, is handed to the list header before the items are checked, so
     * header data is set even when the page brings no cards.
     */
    @Override
    public void onResult(BookDetailInfo responseCardsResult,
                         long sessionId) {
        // 获取到返回信息
        SdkLog.debug("HotExpressDetailPresenter",
                "onResult() | responseCardsResult = " + responseCardsResult);

        if (presenter.listPresenter == null) {
            SdkLog.debug("HotExpressDetailPresenter", "onResult()| list view presenter is null");
            return;
        }
        if (responseCardsResult == null) {
            // A null response is treated like a failed request, so the user sees the same error
            // message and onError clears the loading state.
            onError("800002", "\u6570\u636e\u4e3a\u7a7a", sessionId);
            return;
        }
        ThemeInfo themeInfo = responseCardsResult.getCoverInfo();
        if (themeInfo != null) {
            presenter.listPresenter.setThemeInfo(themeInfo);
        }
        final List<CardsInfo> icarsInfo = responseCardsResult.getItems();
        // An empty or null item list ends paging: with hasMore false, the next pull-up shows a
        // no-more message instead of sending a request.
        if (CollectionUtils.isEmpty(icarsInfo)) {
            // 服务器无数据
            presenter.hasMore = false;
            // The message shows only while the list itself is still empty.
            if (presenter.listPresenter.isContentEmpty()
                    && presenter.controller != null) {
                presenter.controller.showMessage(false, "\u5565\u6587\u7ae0\u90fd\u6728\u6709");
            }
        } else {
            // 显示数据
            if (presenter.controller != null) {
                presenter.controller.setThemeInfo(themeInfo);
            }
            // 主题key
            final String themeKey = CardIdUtils
                    .themeKey(themeInfo == null ? null : themeInfo
                            .getThemeId());
            // Every card in the page gets the same theme key; when the response has no cover info,
            // the key is built from a null id.
            for (CardsInfo citeNewsInfo : icarsInfo) {
                CardIdUtils.applyToItems(citeNewsInfo, themeKey);
            }
            presenter.listPresenter.appendContent(icarsInfo, false);
            // 加载更多数据的依据
            presenter.hasMore = responseCardsResult.hasMore();
            // The smallest sort value in this page becomes the cursor for the next loadPage
            // request; for example, sort values 500, 300 and 400 give 300.
            presenter.lastTimestamp = HotExpressDetailPresenter.getMinTimestamp(icarsInfo);
            // 文章统计
            RecommendStatisticsHelper.getInstance().onArticleRequestResult(
                    icarsInfo);
        }
        // Reached from both branches, so the pull-up loading state is cleared whether or not the
        // page had cards.
        presenter.listPresenter.showPullUpLoadingState(false);
    }

    @Override
    public void onError(String errorType, String errorMsg, long sessionId) {
        SdkLog.debug("HotExpressDetailPresenter", "onError() | errorCode = " + errorType
                + " , errorDesc = " + errorMsg);
        // After release() the list presenter is null, so errors that arrive late are dropped here.
        if (presenter.listPresenter == null) {
            SdkLog.debug("HotExpressDetailPresenter", "onError()| list view presenter is null");
            return;
        }
        // If the list is empty, the error goes to the controller. Otherwise the
        // presenter's own showMessage is used.
        if (presenter.listPresenter.isContentEmpty()) {
            if (presenter.controller != null) {
                presenter.controller.showMessage(true, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        } else {
            presenter.showMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
        presenter.listPresenter.showPullUpLoadingState(false);
    }

    /**
     * A cancelled request leaves the list unchanged, including its pull-up loading state.
     */
    @Override
    public void onCancel(long sessionId) {
        // do nothing
    }
}
