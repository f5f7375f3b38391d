/*
 * Handles the result of a related-news request for RelativeNewsPresenter. It writes the
 * presenter's shared fields directly. Every outcome clears mIsRequesting, so another request can
 * be made. On a non-empty result, it tags the cards with a key built from the article id, reports
 * them to recommendation statistics and stores them in mRelativeNews. The cards are shown at once
 * only if the view is ready and a controller exists. Otherwise they stay stored for the presenter
 * to show later.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class RelativeNewsCallback implements ResultCallback<BookDetailInfo> {
  final RelativeNewsPresenter presenter;

  RelativeNewsCallback(RelativeNewsPresenter relativeNewsPresenter) {
    this.presenter = relativeNewsPresenter;
  }

  @Override
  public void onResult(BookDetailInfo bookDetailInfo, long l) {
    SdkLog.debug("RelativeNewsPresenter", "onResult() | result = " + bookDetailInfo);
    this.presenter.mIsRequesting = false;
    // mIsPaused is set to true on every successful callback, even when the result is null or
    // empty.
    this.presenter.mIsPaused = true;
    if (bookDetailInfo != null) {
      List<CardsInfo> items = bookDetailInfo.getItems();
      boolean isEmpty = CollectionUtils.isEmpty(items);
      // A null or empty item list changes nothing beyond the two flags, so any previously stored
      // mRelativeNews stays as it was.
      if (!isEmpty) {
        String id = null;
        // With no browser data, the id stays null and is passed to relativeKey as null.
        if (presenter.mBrowserData != null) {
          id = presenter.mBrowserData.getId();
        }
        String relativeKey = CardIdUtils.relativeKey(id);
        // The cards are tagged with the relative key before statistics and display, so both see
        // the tagged ids.
        CardIdUtils.applyToItemsList(items, relativeKey);

        RecommendStatisticsHelper.getInstance().onArticleRequestResult(items);
        presenter.mRelativeNews = items;
        // Both checks are needed: without a ready view or a controller, the news is only cached in
        // mRelativeNews.
        if (presenter.mIsViewReady && this.presenter.controller != null) {
          this.presenter.controller
              .showRelativeNews(this.presenter.mRelativeNews);
        }
      }
    }
  }

  @Override
  public void onError(String str, String str2, long j) {
    SdkLog.debug("RelativeNewsPresenter", "onError() | error = " + str);
    // An error only clears the in-flight flag. mIsPaused and any stored news stay unchanged.
    this.presenter.mIsRequesting = false;
  }

  @Override
  public void onCancel(long j) {
    this.presenter.mIsRequesting = false;
  }
}
