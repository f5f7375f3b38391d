/*
 * Applies the hot-article request outcome to the list. Every callback clears mIsRequesting. A
 * non-empty page enables pull-up, adds the cards (replacing old ones on a refresh) and saves the
 * oldest update time in mRequestTime. Errors stop the animation and show a tip, and a cancel only
 * resets the flag.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

class SubscribeHotPresenter$2 implements IResultListener<ResponseCardsResult> {
    final SubscribeHotPresenter mPresenter;

    SubscribeHotPresenter$2(SubscribeHotPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResult(ResponseCardsResult articleListResult, long requestId) {
        Logging.d("SubscribeHotPresenter", "onResult()| result= " + articleListResult);
        // Cleared before any early return, so every path, the null cases included, leaves the flag
        // false.
        mPresenter.mIsRequesting = false;
        // A null result returns without stopping the loading animation or changing mHasMore.
        if (articleListResult == null) {
            Logging.d("SubscribeHotPresenter", "onResult()| result is null");
            return;
        }
        if (mPresenter.mListViewPresenter == null) {
            Logging.d("SubscribeHotPresenter", "onResult()| list view presenter is null");
            return;
        }
        // Taken from the server first, but an empty page overrides it to false below, so the next
        // pull-up shows the no-more message.
        mPresenter.mHasMore = articleListResult.isHasMore();
        List<CardsInfo> cardsInfoList = articleListResult.getCardsResultList();
        if (ArrayUtils.isEmpty(cardsInfoList)) {
            Logging.d("SubscribeHotPresenter", "onResult() | cardsInfoList is null");
            mPresenter.mListViewPresenter.isContentListEmpty();
            mPresenter.mHasMore = false;
        } else {
            // Pull-up is enabled only once at least one card has arrived.
            mPresenter.mListViewPresenter.setPullUpEnabled(true);
            if (1 == mPresenter.mDirection) {
                // 下拉刷新时先清空旧数据
                mPresenter.mListViewPresenter.clearCache();
            }
            mPresenter.mListViewPresenter.addContentList(cardsInfoList, false);
            // The oldest update time among the returned cards is kept in mRequestTime for later
            // requests.
            mPresenter.mRequestTime = SubscribeHotPresenter.getOldestUpdateTime(cardsInfoList);
        }
        // Stopped for the direction of this request on both the empty and the non-empty path.
        mPresenter.stopLoadAnimation(mPresenter.mDirection);
    }

    @Override
    public void onError(String errCode, String errDesc, long requestId) {
        Logging.d("SubscribeHotPresenter", "onError()| errorCode= " + errCode + ", errorDesc = " + errDesc + ", requestId = " + requestId);
        mPresenter.mIsRequesting = false;
        if (mPresenter.mListViewPresenter == null) {
            Logging.d("SubscribeHotPresenter", "onError()| list view presenter is null");
            return;
        }
        mPresenter.stopLoadAnimation(mPresenter.mDirection);
        // The tip text is the same for both directions; mDirection is passed on to toastTip with
        // it.
        mPresenter.toastTip(mPresenter.mDirection, "获取数据失败，请稍后重试");
    }

    @Override
    public void onCancel(long requestId) {
        Logging.d("SubscribeHotPresenter", "onCancel()| requestId= " + requestId);
        // A cancel leaves the loading animation and mHasMore untouched.
        mPresenter.mIsRequesting = false;
    }
}
