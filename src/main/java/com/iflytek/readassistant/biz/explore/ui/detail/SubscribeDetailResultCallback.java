/*
 * Takes the result of a detail request for one subscription list and passes it to the detail
 * screen's presenters. On success it tags each returned card with an id built from the
 * subscription id, records statistics and appends the cards to the article presenter. It also
 * updates the presenter's shared paging fields hasMore, sourceType and cursor. On error it shows a
 * full-page error if nothing has been loaded yet; otherwise it only stops the pull-down loading
 * state and shows a toast. On cancel it shows the error page whenever a list presenter exists.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.base.util.ErrorMessages;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class SubscribeDetailResultCallback implements ResultCallback<BookDetailInfo> {

    private static final String LOG_TAG = "SubscribeDetailPresenter";

    /**
     * Owning presenter. This callback reads its articlePresenter and listPresenter and overwrites
     * its paging fields.
     */
    final SubscribeDetailPresenter presenter;

    SubscribeDetailResultCallback(SubscribeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns without touching the UI when the result is null or the article presenter is null.
     */
    @Override
    public void onResult(BookDetailInfo responseCardsResult, long l) {
        SdkLog.debug(LOG_TAG, "onResult() | responseCardsResult = " + responseCardsResult);
        if (null == responseCardsResult) {
            SdkLog.debug(LOG_TAG, "onResult()| result is null");
            return;
        }

        if (presenter.articlePresenter == null) {
            SdkLog.debug(LOG_TAG, "onResult()| list view presenter is null");
            return;
        }

        List<CardsInfo> cardsInfoList = responseCardsResult.getItems();
        // An empty page is handled in one of two ways. If nothing has been shown yet, the
        // empty-state error and any subscription header are displayed and processing stops.
        // Otherwise the list is marked as having no more data, and the empty list still goes
        // through the steps below.
        if (CollectionUtils.isEmpty(cardsInfoList)) {
            SdkLog.debug(LOG_TAG, "onResult() | cardsInfoList is null");
            // 如果初始化就没有更多数据了

            if (presenter.listPresenter != null && presenter.articlePresenter.getContentStore().isEmpty()) {
                presenter.listPresenter.showError(false,
                        "\u5565\u6587\u7ae0\u90fd\u6728\u6709");

                // The subscription header is still shown on the empty page when the response
                // carries one.
                if (responseCardsResult.getSubscribeInfo() != null) {
                    presenter.listPresenter.showSubscribeInfo(responseCardsResult.getSubscribeInfo());
                }
                return;
            }

            presenter.hasMore = false;
        }

        // 给每个数据设置卡片id，重要，作为数据的id使用
        CardIdUtils.applyToItemsList(cardsInfoList, CardIdUtils.subKey(presenter.subscribeInfo == null ? null
                : presenter.subscribeInfo.getSubId()));

        // 更新第一次文章请求的统计信息
        RecommendStatisticsHelper.getInstance()
                .onArticleRequestResult(cardsInfoList);

        // The list presenter is optional. When present, it switches from any empty or error layout
        // back to content before the data is appended.
        if (presenter.listPresenter != null) {
            // 更新文章数据之前，先更新列表的空白布局
            presenter.listPresenter.showContent();
        }
        // 更新听单本身的信息
        presenter.articlePresenter.refreshSubscribeInfo(responseCardsResult.getSubscribeInfo());
        presenter.articlePresenter.appendContent(cardsInfoList, false);
        // The response's own flag overwrites the false set above for an empty page, so the
        // server's hasMore decides whether paging continues.
        presenter.hasMore = responseCardsResult.hasMore();
        presenter.sourceType = "2";
        // 更新游标，以便翻页时使用
        presenter.cursor = SubscribeDetailPresenter.findEarliestTime(cardsInfoList);
        // The cursor for the next page has just been set to the earliest time among the cards
        // received. The pull-down indicator is cleared last.
        presenter.articlePresenter.showPullDownLoadingState(false);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long l) {
        SdkLog.debug(LOG_TAG, "onError() | errorCode = " + errorCode + " , errorDesc = "
                + errorDesc);
        // An error before any content is loaded replaces the page with an error view. An error
        // after content exists keeps the list and only shows a toast.
        if (presenter.articlePresenter == null) {
            SdkLog.debug(LOG_TAG, "onError()| list view presenter is null");
            return;
        }

        if (presenter.listPresenter != null && presenter.articlePresenter.getContentStore().isEmpty()) {
            String hintMsg;
            // One specific error code gets its own hint text; every other code gets the generic
            // retry hint.
            if ("999998".equals(errorCode)) {
                hintMsg = "\u6570\u636e\u5347\u7ea7\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85";
            } else {
                hintMsg = "\u83b7\u53d6\u6587\u7ae0\u5931\u8d25\uff0c\u70b9\u51fb\u9875\u9762\u91cd\u8bd5";
            }

            // The first argument tells the list presenter whether ErrorMessages recognizes the
            // error code.
            presenter.listPresenter.showError(ErrorMessages.isValidErrorCode(errorCode),
                    hintMsg);
            return;
        }

        presenter.articlePresenter.showPullDownLoadingState(false);
        presenter.showToast("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
    }

    @Override
    public void onCancel(long l) {
        SdkLog.debug(LOG_TAG, "onError()");
        // Cancelling shows the retry error page whenever a list presenter exists, even if articles
        // are already loaded.
        if (presenter.listPresenter != null) {
            presenter.listPresenter
                    .showError(true, "\u83b7\u53d6\u6587\u7ae0\u5931\u8d25\uff0c\u70b9\u51fb\u9875\u9762\u91cd\u8bd5");
        }
    }
}
