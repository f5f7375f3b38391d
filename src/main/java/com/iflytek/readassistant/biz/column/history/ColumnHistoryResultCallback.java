/*
 * Applies the reply of a history request to the presenter's shared state. A null reply is routed
 * to onError. An empty page ends paging and shows an error view only if the list is still empty. A
 * non-empty page gets column info and card ids filled in, is appended, and sets hasMore and the
 * lastTime cursor. Each path that reaches the list clears the pull-up loading state at the end.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ColumnHistoryResultCallback implements ResultCallback<BookDetailInfo> {

    final ColumnHistoryPresenter presenter;
    ColumnHistoryResultCallback(ColumnHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(long requestId) {
    
    }

    @Override
    public void onResult(BookDetailInfo responseCardsResult, long requestId) {
        SdkLog.d("ColumnHistoryPresenter", "onResult() | responseCardsResult = " + responseCardsResult);

        // After release the list presenter is null, so late replies are dropped here.
        if (presenter.listViewPresenter == null) {
            SdkLog.d("ColumnHistoryPresenter", "onResult()" + "| list view presenter is null");
            return;
        }
        
        if (responseCardsResult == null) {
            // A null reply is reported with a local error code and message, so it takes the same
            // path as a request failure.
            onError("800002", "数据为空", requestId);
            return;
        }

        ColumnInfo info = responseCardsResult.getBookInfo();
        if (info != null) {
            // Updates the header card shown at the top of the list.
            presenter.listViewPresenter.setColumnInfo(info);
        }

        // 显示新获取的数据
        List<CardsInfo> datas = responseCardsResult.getItems();
        if (CollectionUtils.isEmpty(datas)) {
            presenter.hasMore = false;
            // Only an empty list gets the non-clickable error view; when earlier pages are shown,
            // running out of data just stops paging.
            if (presenter.listViewPresenter.isContentEmpty() && presenter.controller != null) {
                presenter.controller.showError(false, "啥文章都木有");
            }
        } else {
            if(presenter.controller != null) {
                presenter.controller.setColumnInfo(info);
            }
            // 为新获取的数据补充来源栏目信息
            final String columnKey = CardIdUtils.columnKey(presenter.columnInfo == null ? null : presenter.columnInfo.getColumnId());
            for (CardsInfo card : datas) {
                // Cards that already name a column keep it; only the missing ones get the reply's
                // info, which may itself be null.
                if (card.getColumnInfo() == null) {
                    card.setColumnInfo(info);
                }

                CardIdUtils.applyToItems(card, columnKey);
            }

            presenter.listViewPresenter.appendContent(datas, false);
            
            presenter.hasMore = responseCardsResult.hasMore();
            // The next request starts from the oldest card of this page; for example, update times
            // 500, 420, 460 set lastTime to 420.
            presenter.lastTime = ColumnHistoryPresenter.findEarliestTimestamp(datas);

            RecommendStatisticsHelper.getInstance().onArticleRequestResult(datas);
        }

        presenter.listViewPresenter.showPullUpLoadingState(false);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        SdkLog.d("ColumnHistoryPresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);

        if (presenter.listViewPresenter == null) {
            SdkLog.d("ColumnHistoryPresenter", "onError()" + "| list view presenter is null");
            return;
        }
        // An empty list shows a clickable error view; otherwise a message appears and the loaded
        // cards stay visible.
        if (presenter.listViewPresenter.isContentEmpty()) {
            if (presenter.controller != null) {
                presenter.controller.showError(true, "获取数据失败，请稍后重试");
            }
        } else {
            presenter.showMessage("获取数据失败，请稍后重试");
        }

        presenter.listViewPresenter.showPullUpLoadingState(false);
    }
}
