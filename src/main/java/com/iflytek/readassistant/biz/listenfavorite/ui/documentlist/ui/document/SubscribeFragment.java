/*
 * Hosts the subscription article list as a refreshable channel page and leaves the loading to a
 * HomeArticlePresenter. The presenter is created in onCreate and wired to this view and to a
 * SubscribeGuideListener in bindContentView, then asked for its first load. Resume, becoming
 * visible and channel refresh all forward to it, and onDestroy destroys and drops it. isShown
 * tracks visibility for the presenter's shouldRefreshOnHome query, and getScrollableView picks the
 * guide view or the list for the surrounding scrollable layout.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.navigator.RefreshableChannelFragment;
import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticlePresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeGuideView;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableHelper;
import com.iflytek.readassistant.route.common.entities.TabSwitchReason;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 订阅页面
 */
public class SubscribeFragment extends RefreshableChannelFragment
        implements HomeArticlePresenter.ArticlePresenterView
        , ScrollableHelper.ScrollableViewProvider {
    private static final String TAG = "SubscribeFragment";

    SubscribeGuideView guideView;
    private ArticleListView articleList;
    private HomeArticlePresenter articlePresenter;
    /**
     * Set at field initialisation, so it exists before bindContentView hands it to the presenter.
     */
    private HomeArticlePresenter.ArticleRefreshCallback articleViewListener = new SubscribeGuideListener(this);

    private boolean isShown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which a fragment gets before its view is built, so bindContentView
        // can use it without a null check.
        articlePresenter = new HomeArticlePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_article_home;
    }

    @Override
    public void bindContentView(View view) {
        articleList = (ArticleListView) view.findViewById(R.id.suggest_article_list_view);
        guideView = (SubscribeGuideView) view.findViewById(R.id.subscribe_guide_view);
        articlePresenter.setController(this);
        articlePresenter.setRefreshCallback(articleViewListener);
        // The controller and refresh callback are set first, so any callback raised during the
        // first request can reach both.
        articlePresenter.requestFirst();
        SkinManagerFactory.createSkinAttrBuilder(view)
                .setSkinEnabled(true);
    }

    @Override
    public void showLoadingHint(String text) {

    }

    @Override
    public boolean isGuideHidden() {
        // A guide view that is not bound yet counts as hidden.
        return guideView == null || guideView.getVisibility() != View.VISIBLE;
    }

    @Override
    public boolean shouldRefreshOnHome() {
        return isShown;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null after onDestroy, so late lifecycle calls are skipped.
        if (articlePresenter != null) {
            articlePresenter.handleResume();
        }
    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();
        // Stays true until setInvisible; the presenter reads it through shouldRefreshOnHome.
        isShown = true;
        if (articlePresenter != null) {
            articlePresenter.handleResume();
        }
    }

    @Override
    public void refreshChannel(TabSwitchReason type) {
        if (articlePresenter != null) {
            // Every switch reason leads to the same refresh; the reason is not inspected.
            articlePresenter.handleRefresh();
        }
    }

    @Override
    protected void setInvisible() {
        super.setInvisible();
        // Cleared here, so shouldRefreshOnHome answers false while the page is hidden.
        isShown = false;
    }

    @Override
    public int getRefreshInterval() {
        return 0;
    }

    @Override
    public void hideLoadingHint() {

    }

    @Override
    public ArticleListView getArticleListView() {
        return articleList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (articlePresenter != null) {
            articlePresenter.destroy();
            articlePresenter = null;
        }
    }

    @Override
    public View getScrollableView() {
        // A visible guide takes precedence over the article list as the scroll target.
        if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
            SdkLog.debug(TAG, "mSubscribeGuideView is VISIBLE");
            return guideView;
        }
        // Before bindContentView the list is null, so no scroll target is given.
        if (articleList == null) {
            SdkLog.debug(TAG, "getScrollableView is null");
            return null;
        }
        SdkLog.debug(TAG, "getScrollableView not null");
        return articleList.getListView();
    }

    @Override
    public int getScrollPosition() {
        return 0;
    }
}
