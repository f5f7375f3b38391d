/*
 * Handles the outcome of a daily listen article request for DayListenArticlePresenter, reading and
 * writing its fields directly. Each callback first clears the presenter's requesting flag. A
 * non-empty result replaces the list view presenter's cached content and updates the guide's
 * article count. Null or empty results and errors show an error view when the list is empty, or a
 * toast when it is not.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.data.entities.subentities.ArticleSourcePageHelper;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

class DayListenResultListener implements IResultListener<List<CardsInfo>> {
  private static final String TAG = "DayListenArticlePresenter";
  final DayListenArticlePresenter presenter;

  DayListenResultListener(DayListenArticlePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResult(List<CardsInfo> result, long sid) {
    Logging.d(TAG, "onResult() | result = " + result);
    presenter.mIsRequesting = false;
    if (presenter.mListViewPresenter == null) {
      Logging.d(TAG, "onResult()| list view presenter is null");
      return;
    }

    if (result == null) {
      // 如果出现，提示获取数据失败
      onError("800002", "数据为空", sid);
      return;
    } else {
      // An empty result shows the error view only when nothing is listed yet. Otherwise it goes
      // through onError, which shows a toast and keeps the existing articles.
      if (ArrayUtils.isEmpty(result)) {
        if (presenter.mListViewPresenter.isContentListEmpty()) {
          // 列表为空，界面显示错误提示
          if (presenter.mView != null) {
            presenter.mView.showError(false, "啥文章都木有");
          }
        } else {
          // 列表非空，显示toast
          onError("800002", "数据为空", sid);
        }
      } else {
        // 更新列表中文章来源页面信息
        ArticleSourcePageHelper.updateArticleSourcePage(result,
                ArticleSourcePageHelper.getColumnSourcePage("200004"));
        // 文章请求结果统计
        RecommendStatisticsHelper.getInstance().articleRequestResult(result);

        // The cache is cleared before the new articles are added, so each successful result
        // replaces the list instead of extending it.
        presenter.mListViewPresenter.clearCache();
        presenter.mListViewPresenter.setArticleCount(result.size());

        presenter.mListViewPresenter.addContentList(result, false);

        if (presenter.mView != null) {
          presenter.mView.showResultView(true);
        }
      }
    }
    // This runs after both empty and non-empty results, but not after a null result, which returns
    // early.
    presenter.mListViewPresenter.showPullUpLoadingState(false);
  }

  @Override
  public void onError(String errorType, String errorDesc, long sid) {
    Logging.d(TAG, "onError() | errorCode = " + errorType
            + " , errorDesc = " + errorDesc);

    presenter.mIsRequesting = false;

    // The requesting flag is reset before this null check, so a later request can still start
    // after the list presenter is gone.
    if (presenter.mListViewPresenter == null) {
      Logging.d(TAG, "onError()| list view presenter is null");
      return;
    }

    // An empty list gets the full error view with flag true, while the empty-result path passes
    // false. A non-empty list keeps its articles and only shows a toast.
    if (presenter.mListViewPresenter.isContentListEmpty()) {
      if (presenter.mView != null) {
        presenter.mView.showError(true, "获取数据失败，请稍后重试");
      }
    } else {
      if (presenter.mView != null) {
        presenter.mView.showToast("获取数据失败，请稍后重试");

        presenter.mView.showResultView(false);
      }
    }
  }

  @Override
  public void onCancel(long sid) {
    presenter.mIsRequesting = false;
  }
}
