/*
 * Shows the fast-news channel list and a tap-to-refresh hint, acting as the view for a presenter
 * injected through setPresenter2. onCreate builds the list presenter. bindContentView wires that
 * list presenter to the list view and attaches it to the injected presenter. The resume, tab-click
 * and hint-click paths then forward to the injected presenter. setPresenter2 must run before
 * bindContentView, or the attachView call hits a null presenter. onDestroy tears down both
 * presenters and nulls them, so later callbacks skip them.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.navigator.RefreshableChannelFragment;
import com.iflytek.readassistant.biz.fastnews.presenter.FastNewsListViewPresenter;
import com.iflytek.readassistant.biz.fastnews.presenter.FastNewsPresenterContract;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.TabSwitchReason;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class FastNewsFragment extends RefreshableChannelFragment
        implements FastNewsAdapter.ScrollListener, FastNewsView {

    private static final String TAG = "FastNewsFragment";

    private ContentListView<ArticleSourceType, CardsInfo> listView;
    private ContentPresenter<ArticleSourceType, CardsInfo> adapter;
    /**
     * Package-private so FastNewsUpdateHintClickListener can reach it when the hint is tapped.
     */
    FastNewsPresenterContract presenter;

    private View updateHintView;

    /**
     * Built at field initialisation, before any view exists; it only acts once bindContentView has
     * set it on the hint view.
     */
    private View.OnClickListener hintClickListener = new FastNewsUpdateHintClickListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FastNewsListViewPresenter();
    }

    @Override
    public void bindContentView(View content) {
        updateHintView = content.findViewById(R.id.fast_news_update_hint);
        updateHintView.setOnClickListener(hintClickListener);
        listView = (ContentListView<ArticleSourceType, CardsInfo>) content.findViewById(R.id.clv_fast_news);
        // The adapter gets this fragment as its ScrollListener.
        FastNewsAdapter mAapter = new FastNewsAdapter(getContext(), this);
        listView.setContentAdapter(mAapter);

        // The list presenter must have its view before it is attached to the channel presenter.
        adapter.setView(listView);
        presenter.attachView(adapter);

        SkinManagerFactory.createSkinAttrBuilder(content).setSkinEnabled(true);
    }

    @Override
    public void setPresenter2(FastNewsPresenterContract presenter) {
        this.presenter=presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_fast_news;
    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();
        // Becoming visible and coming to the foreground both lead to the same handleResume call.
        if (null != presenter) {
            presenter.handleResume();
        }
    }

    @Override
    public void onExplorePageForeground() {
        super.onExplorePageForeground();
        if (null != presenter) {
            presenter.handleResume();
        }
    }

    @Override
    public void refreshChannel(TabSwitchReason tabSwitchReason) {
        // Only taps on the current tab or on the explore tab trigger a refresh; every other switch
        // reason is ignored.
        if (tabSwitchReason == TabSwitchReason.USER_CLICK_CURRENT_TAB || tabSwitchReason == TabSwitchReason.USER_CLICK_EXPLORE_TAB) {
            if (null != presenter) {
                presenter.handleRefresh();
            }
        }
    }

    @Override
    public View getScrollableView() {
        // Null until bindContentView has found the list.
        return listView == null ? null : listView.getInnerListView();
    }

    @Override
    public void scrollToPosition(int dy) {
        if (adapter == null) {
            return;
        } else {
            // The value is passed on unchanged to scrollToItem.
            adapter.scrollToItem(dy);
        }
    }

    /**
     * 显示刷新
     */
    @Override
    public void showUpdateHint() {
        if (null != updateHintView) {
            updateHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏刷新
     */
    @Override
    public void hideUpdateHint() {
        if (null != updateHintView) {
            updateHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showData(List<ArticleInfo> data) {

    }

    @Override
    public void showText(String text) {

    }

    @Override
    public void showTitledText(String title, String msg) {

    }

    @Override
    public void showError2(String error) {
        // Presenter errors are shown to the user as a toast.
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after destroy makes the null checks in the other callbacks skip both presenters.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (adapter != null) {
            adapter.onDestroy();
            adapter = null;
        }
    }

}
