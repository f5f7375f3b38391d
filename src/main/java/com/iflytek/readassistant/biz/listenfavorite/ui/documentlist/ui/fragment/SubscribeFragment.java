/*
 * A channel page that lists articles and, at times, a subscription guide view in their place, both
 * driven by HomeArticlePresenter. The presenter is created in onCreate and bound to this view and
 * a PageChangeListener once the content is inflated. It gets handleResume on both onResume and
 * onVisible, handleRefresh on pull-down, and handleDestroy in onDestroy, after which it is nulled.
 * Through the PageChangeListener the presenter shows or hides the guide. The guide's visibility in
 * turn blocks pull-to-refresh and decides which view getScrollableView returns. mIsVisible follows
 * onVisible and onHidden and is reported by isPageVisible.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.mainframe.ui.fragment.CommonChannelFragment;
import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticlePresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeGuideView;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableHelper;
import com.iflytek.readassistant.route.common.entities.RefreshType;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.log.Logging;

public class SubscribeFragment extends CommonChannelFragment
        implements HomeArticlePresenter.IHomeArticleView, ScrollableHelper.ScrollableContainer {
  private static final String TAG = "SubscribeFragment";

  private HomeArticlePresenter mArticlePresenter;

  private ArticleListView mNewsListView;
  private boolean mIsVisible;
  SubscribeGuideView mSubscribeGuideView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate so it already exists when onContentViewInflated calls setView. The null
    // checks elsewhere cover the time after onDestroy.
    mArticlePresenter = new HomeArticlePresenter();
  }

  @Override
  public void onContentViewInflated(View contentView) {
    mNewsListView = (ArticleListView) contentView.findViewById(R.id.suggest_article_list_view);
    mSubscribeGuideView = (SubscribeGuideView) contentView.findViewById(R.id.subscribe_guide_view);
    mArticlePresenter.setView(this);
    // The listener is set before handleCreate, so any guide toggling during creation reaches the
    // views bound just above.
    mArticlePresenter.setPageChangeListener(mPageChangeListener);
    mArticlePresenter.handleCreate();

    SkinManager.with(contentView).applySkin(true);
  }

  @Override
  public boolean canRefresh() {
    //如果订阅的界面正在显示，不支持下拉刷新
    return null == mSubscribeGuideView || mSubscribeGuideView.getVisibility() != View.VISIBLE;
  }

  @Override
  public boolean isPageVisible() {
    return mIsVisible;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (null != mArticlePresenter) {
      // handleResume is called here and again from onVisible, so both lifecycle paths reach the
      // presenter.
      mArticlePresenter.handleResume();
    }
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    mIsVisible = true;
    if (null != mArticlePresenter) {
      mArticlePresenter.handleResume();
    }
  }

  @Override
  public int getRefreshPeriod() {
    return 0;
  }

  @Override
  public void performPullDown(RefreshType refreshType) {
    if (null != mArticlePresenter) {
      mArticlePresenter.handleRefresh();
    }
  }

  @Override
  protected void onHidden() {
    super.onHidden();
    mIsVisible = false;
  }

  /**
   * The presenter's loading callbacks are accepted but show no indicator on this page.
   */
  @Override
  public void showLoading(String msg) {
  }

  @Override
  public void hideLoading() {

  }

  @Override
  public int getContentLayoutId() {
    return R.layout.ra_fragment_article_home;
  }

  @Override
  public ArticleListView getListView() {
    return mNewsListView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mArticlePresenter != null) {
      mArticlePresenter.handleDestroy();
      mArticlePresenter = null;
    }
  }

  @Override
  public View getScrollableView() {
    // While the guide is visible it is the scrollable view. Otherwise it is the article list's
    // inner list, or null before the list has been bound.
    if (null!=mSubscribeGuideView && mSubscribeGuideView.getVisibility() == View.VISIBLE) {
      Logging.d(TAG, "mSubscribeGuideView is VISIBLE");
      return mSubscribeGuideView;
    } else {
      if (null == mNewsListView) {
        Logging.d(TAG, "getScrollableView is null");
        return null;
      }
      Logging.d(TAG, "getScrollableView not null");
      return mNewsListView.getInnerListView();
    }
  }

  private HomeArticlePresenter.PageChangeListener mPageChangeListener =
          new HomeArticlePresenter.PageChangeListener() {
            @Override
            public void showSubGuideView(boolean isShow) {
              // Showing the guide also sends a request for the user's subscriptions; hiding it
              // only sets GONE.
              if (isShow) {
                mSubscribeGuideView.setVisibility(View.VISIBLE);
                mSubscribeGuideView.sendGetUserSubRequest();
              } else {
                mSubscribeGuideView.setVisibility(View.GONE);
              }
            }

            @Override
            public boolean isShowSubGuide() {
              if (null == mSubscribeGuideView) {
                return false;
              }
              return mSubscribeGuideView.getVisibility() == View.VISIBLE;
            }

            @Override
            public boolean tryUploadSubscribe() {
              // With no guide view bound there is nothing to upload, so this reports false;
              // otherwise it returns the guide's own result.
              if (null == mSubscribeGuideView) {
                return false;
              }
              return mSubscribeGuideView.tryUploadUserSubscribe();
            }
          };
}
