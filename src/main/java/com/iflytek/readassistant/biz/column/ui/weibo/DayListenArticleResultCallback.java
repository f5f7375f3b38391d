/*
 * Receives the card list for DayListenArticlePresenter's request and updates its list and screen.
 * Every entry point first clears presenter.requesting so a new request can be sent. A null or
 * empty result leads to the inline tip or to onError, while a non-empty result replaces the list
 * content with the guide row placed first. All state it touches lives in the presenter's
 * package-visible fields.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class DayListenArticleResultCallback implements ResultCallback<List<CardsInfo>> {

    final DayListenArticlePresenter presenter;

    DayListenArticleResultCallback(DayListenArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<CardsInfo> result, long requestId) {
        SdkLog.debug("DayListenArticlePresenter", "onResult() | result = " + result
                + " | requestId = " + requestId);

        // This is cleared before the listPresenter null check, so a missing list never blocks
        // later requests.
        presenter.requesting = false;
        if (presenter.listPresenter == null) {
            SdkLog.debug("DayListenArticlePresenter", "onResult()| list view presenter is null");
            return;
        }
        // A null list is passed to onError with code "800002", which then picks a tip or an error
        // message based on whether the list is empty.
        if (result == null) {
            onError("800002","数据为空",requestId);
            return;
        } else if (CollectionUtils.isEmpty(result)) {
            // An empty result shows an inline tip when isContentEmpty() is true. Otherwise it is handled
            // as an error.
            if (presenter.listPresenter.isContentEmpty()) {
                if (presenter.controller != null) {
                    presenter.controller.showErrorTip(false, "啥文章都木有");
                }
            } else {
                onError("800002","数据为空",requestId);
            }
        } else {
            // Card ids are assigned from the "200006" column key before the statistics and the
            // list see the cards.
            CardIdUtils.applyToItemsList(result, CardIdUtils.columnKey("200006"));

            // 统计上报
            RecommendStatisticsHelper.getInstance().onArticleRequestResult(result);
            // Clearing first makes each successful result replace what is shown rather than add to
            // it.
            presenter.listPresenter.clear();

            // 作为列表首项添加到数据
             presenter.listPresenter.setGuideText("以下内容来自微博要闻榜");
            // The guide title is set just before this, so when onContentChanged puts the
            // placeholder at index 0 it already has its text. For example, 5 cards become 6 rows
            // with the guide first.
            presenter.listPresenter.appendContent(result, false);
            if (presenter.controller != null) {
                presenter.controller.showContent(true);
            }
        }
        // The empty and non-empty branches both reach this line, while null results and a null
        // listPresenter have already returned. The pull-up loading state is turned off only for
        // real lists.
        presenter.listPresenter.showPullUpLoadingState(false);
    }

    @Override
    public void onCancel(long requestId) {
        // Cancel only unlocks new requests; the list and screen are left as they are.
        presenter.requesting = false;
    }

    @Override
    public void onError(String errCode, String errMsg, long requestId) {
        SdkLog.debug("DayListenArticlePresenter", "onError() | errorCode = " + errCode
                + " , errorDesc = " + errMsg);
        // The flag is cleared here too, because onResult routes null results and some empty ones
        // to this method.
        presenter.requesting = false;
        if (presenter.listPresenter == null) {
            SdkLog.debug("DayListenArticlePresenter", "onError()| list view presenter is null");
            return;
        }

        // When isContentEmpty() is true, an inline tip is shown and the content stays. Otherwise an error
        // is shown and the content hidden.
        if (presenter.listPresenter.isContentEmpty()) {
            if (presenter.controller != null){
                presenter.controller.showErrorTip(true, "获取数据失败，请稍后重试");
            }
        } else {
            if (presenter.controller != null) {
                presenter.controller.showErrorMessage("获取数据失败，请稍后重试");
                presenter.controller.showContent(false);
            }
        }
    }
}
