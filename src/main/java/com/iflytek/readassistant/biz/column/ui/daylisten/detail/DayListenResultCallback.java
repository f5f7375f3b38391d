/*
 * Receives the day-listen request outcome, and every callback first clears presenter.requesting so
 * loadArticles can run again. A failure shows a retryable error when the list is empty, else a
 * message plus setHasContent(false). A null result is treated as error "800002"; an empty list
 * shows a no-articles message only when nothing is displayed. A non-empty result replaces the list
 * contents.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 请求结果回调
 */
class DayListenResultCallback implements ResultCallback2<List<CardsInfo>> {
    final DayListenArticlePresenter presenter;

    DayListenResultCallback(DayListenArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorCode, String errorDesc, long timeConsume) {
        SdkLog.debug("DayListenArticlePresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
        presenter.requesting = false;
        if (presenter.listPresenter == null) {
            SdkLog.debug("DayListenArticlePresenter", "onError()| list view presenter is null");
            return;
        }

        // Empty list: error view with cancel button. Existing content: keeps the rows, shows a
        // message and calls setHasContent(false).
        if (presenter.listPresenter.isContentEmpty()) {
            if (presenter.controller != null) {
                presenter.controller.showErrorMessage(true, "获取数据失败，请稍后重试");
            }
        } else {
            if (presenter.controller != null) {
                presenter.controller.showErrorMessage("获取数据失败，请稍后重试");
                presenter.controller.setHasContent(false);
            }
        }
    }

    @Override
    public void onResult(List<CardsInfo> result, long timeConsume) {
        SdkLog.debug("DayListenArticlePresenter", "onResult() | result = " + result);
        presenter.requesting = false;
        if (presenter.listPresenter == null) {
            SdkLog.debug("DayListenArticlePresenter", "onResult()| list view presenter is null");
            return;
        }


        if (result == null) {
            // 加载完成，无数据
            onError("800002", "数据为空", timeConsume);
            return;
        }

        // With nothing on screen the no-articles view is shown; with old rows present it is
        // handled as an error instead.
        if (CollectionUtils.isEmpty(result)) {
            if (presenter.listPresenter.isContentEmpty()) {
                if (presenter.controller != null) {
                    presenter.controller.showErrorMessage(false, "啥文章都木有");
                }
            } else {
                // 加载完成，无数据
                onError("800002", "数据为空", timeConsume);
            }
        } else {
            // 有请求结果
            CardIdUtils.applyToItemsList(result,
                    CardIdUtils.columnKey("200004"));
            RecommendStatisticsHelper.getInstance().onArticleRequestResult(result);
            // Old rows are cleared first; the count is set before appending, so 12 cards make the
            // guide read "已为您精选了12篇文章".
            presenter.listPresenter.clear();
            presenter.listPresenter.showPickedCount(result.size());
            presenter.listPresenter.appendContent(result, false);

            if (presenter.controller != null) {
                presenter.controller.setHasContent(true);
            }
        }

        // Reached for empty and non-empty results, but not for a null result, which returned
        // earlier.
        presenter.listPresenter.showPullUpLoadingState(false);
    }

    @Override
    public void onCancel(long timeConsume) {
        // A cancelled request only frees the flag; the list and controller are left untouched.
        presenter.requesting = false;
    }
}
