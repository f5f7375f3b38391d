/*
 * Fragment that hosts the subscription article list and its subscribe guide, and serves as the
 * view for a HomeArticlePresenter it creates in onCreate. bindContentView finds the views, binds
 * the presenter and starts the first load. Visibility and foreground callbacks pass to
 * handleResume, and tab clicks to handleRefresh. onDestroy destroys and drops the presenter, and
 * the later callbacks skip it through null checks.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.navigator.RefreshableChannelFragment;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeGuideView;
import com.iflytek.readassistant.route.common.entities.TabSwitchReason;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class WxSubscribeFragment extends RefreshableChannelFragment
        implements HomeArticlePresenter.ArticlePresenterView{
    private static final String TAG = "WxSubscribeFragment";

    private ArticleListView articleListView;
    private HomeArticlePresenter mPresenter;
    SubscribeGuideView guideView;
    /**
     * Adapter over this fragment, handed to the presenter in bindContentView.
     */
    private HomeArticlePresenter.ArticleRefreshCallback refreshCallback
            = new GuideViewAdapter(WxSubscribeFragment.this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before bindContentView, which calls into it without a null check.
        mPresenter = new HomeArticlePresenter();
    }

    @Override
    public void bindContentView(View contentView) {
        articleListView = (ArticleListView) contentView.findViewById(R.id.suggest_article_list_view);
        guideView = (SubscribeGuideView) contentView.findViewById(R.id.subscribe_guide_view);

        // articleListView is assigned above first, because setController reads it through
        // getArticleListView.
        mPresenter.setController(this);
        mPresenter.setRefreshCallback(refreshCallback);
        // requestFirst also clears any pending resume reload.
        mPresenter.requestFirst();

        SkinManagerFactory.createSkinAttrBuilder(contentView).setEnabled(true);
    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();

        if (mPresenter != null) {
            // Reloads only if a subscription changed since the last load.
            mPresenter.handleResume();
        }
    }

    @Override
    public void onExplorePageForeground() {
        super.onExplorePageForeground();
        if (mPresenter != null) {
            mPresenter.handleResume();
        }
    }

    @Override
    public void showLoadingHint(String subtitle) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    @Override
    public boolean isGuideHidden() {
        // Hidden also covers a missing guide view and both INVISIBLE and GONE.
        return guideView == null || guideView.getVisibility() != View.VISIBLE;
    }

    @Override
    public int getRefreshInterval() {
        // 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
        return 30 * 60 * 1000;
    }

    @Override
    public void hideLoadingHint() {

    }

    @Override
    public boolean shouldRefreshOnHome() {
        // false means the presenter's home-route event never reloads this list.
        return false;
    }

    @Override
    public ArticleListView getArticleListView() {
        return articleListView;
    }

    @Override
    public void refreshChannel(TabSwitchReason reason) {

        // Only a user click on the current tab or the explore tab refreshes the list; other
        // reasons are ignored.
        if (reason == TabSwitchReason.USER_CLICK_CURRENT_TAB
                || reason == TabSwitchReason.USER_CLICK_EXPLORE_TAB) {
            if (mPresenter != null) {
                mPresenter.handleRefresh();
            }
        }
    }

    @Override
    public View getScrollableView() {
        // Null before bindContentView has set the list view.
        if(articleListView == null){
            return null;
        }
        return articleListView.getListView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_article_home;
    }
}
