/*
 * Shows one subscribed source's detail page: a title bar, an info header and a paged article list.
 * onCreate reads the SubscribeInfo from the launching intent and finishes at once if it is
 * missing. Otherwise it builds the views, creates a SubscribeDetailPresenter bound to the list and
 * to a SubscribeDetailViewCallback, and starts the first load. The package-private view fields and
 * retryListener are read by that callback and by the listener classes beside it, which switch
 * between the list and the error view as results arrive.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeEntryPage;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

public class SubscribeDetailActivity extends BaseActivity {

    private static final String TAG = "SubscribeDetailActivity";

    /**
     * Subscribe info bean
     */
    private SubscribeInfo subscribeInfo;

    /**
     * Detail presenter
     */
    private SubscribeDetailPresenter presenter;

    /**
     * Subscribe info view
     */
    SubscribeInfoView subscribeInfoView;

    /**
     * Article list
     */
    ArticleListView articleListView;

    /**
     * Layout of subscribe info
     */
    LinearLayout infoLayout;

    /**
     * Error view
     */
    ErrorView errorView;

    /**
     * Header
     */
    SimpleImmerseTitleView titleView;

    /**
     * Error view retry listener
     */
    View.OnClickListener retryListener = new RetryClickListener(this);

    /**
     * The presenter reports content, errors and subscribe info through this callback, which
     * toggles this activity's views.
     */
    private SubscribeDetailPresenter.PresenterCallback presenterCallback = new SubscribeDetailViewCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_subscribe_detail);

        // This must succeed before initViews, because initViews and initPresenter read
        // subscribeInfo without a null check.
        if (!readIntent(getIntent())) {
            showError2("自媒体为空");
            finish();
            return;
        }
        initViews();
        initPresenter();
        DataStatisticsHelper.recordOpEvent("FT07001");
    }

    @Override
    public boolean isFontSupported() {
        return true;
    }

    /**
     * Returns false for a null intent or when the EXTRA_SUBSCRIBE_INFO extra is absent.
     */
    private boolean readIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        subscribeInfo = (SubscribeInfo) intent
                .getSerializableExtra("EXTRA_SUBSCRIBE_INFO");
        return subscribeInfo != null;
    }

    /**
     * Find and set up the views
     */
    private void initViews(){
        infoLayout = (LinearLayout) findViewById(R.id.subscribe_detail_infoview_layout);
        articleListView = (ArticleListView) findViewById(R.id.subscribe_detail_article_list_view);
        ItemViewShowConfig articleListViewConfig = ItemViewShowConfig.ItemViewShowConfigBuilder.builder()
                .setShowSourceName(false)
                .showCategory(false)
                .showTags(false)
                .showComment(false)
                .setShowUpdateTime(true)
                .showImage(true)
                .showPlayButton(false).build();
        // The config turns off source name, category, tags, comment and play button on list items,
        // and keeps update time and image.
        articleListView.setListener(articleListViewConfig);
        errorView = (ErrorView) findViewById(R.id.subscribe_detail_error_view);
        titleView = (SimpleImmerseTitleView) findView(R.id.immerse_title_view);

        // Falls back to the raw name when the show name is null or empty.
        String title = subscribeInfo.getShowName();
        if (TextUtils.isEmpty(title)) {
            title = subscribeInfo.getName();
        }
        titleView.setTitle(title);

        // As the list scrolls, this listener switches the status bar between transparent and the
        // skin's white background.
        articleListView.getCommonListView().setOnScrollListener(new SubscribeDetailScrollListener(this));

        // The header lives inside infoLayout, which the view callback hides while content is shown
        // and shows with errors.
        subscribeInfoView = new SubscribeInfoView(this, R.layout.ra_view_subscribe_info_item_detail);
        subscribeInfoView.setEntryPage(SubscribeEntryPage.detail_page);
        subscribeInfoView.setOnClickListener(new SubscribeInfoClickListener(this));
        subscribeInfoView.bind(subscribeInfo);
        infoLayout.addView(subscribeInfoView);

        // The page starts in the loading state before the presenter exists, so the first frame
        // already shows progress.
        errorView.setLoadingText("正在加载");
        errorView.showLoading();
    }

    /**
     * Create the presenter and start loading
     */
    private void initPresenter(){
        presenter = new SubscribeDetailPresenter();
        // The list and callback are attached before setSubscribeInfo and loadArticles, so the
        // first result has both a view and a callback to reach.
        presenter.bindListView(articleListView);
        presenter.setListPresenter(presenterCallback);
        presenter.setSubscribeInfo(subscribeInfo);

        loadArticles();
    }

    /**
     * Used for the first load and by the retry listener. It hides the list and shows loading, then
     * asks the presenter to refresh, which reports a network error through the callback when
     * offline.
     */
    final void loadArticles() {
        articleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showLoading();
        presenter.refresh();
    }

    @Override
    protected boolean isContentOverStatusBar() {
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing unregisters the presenter from the event bus and destroys its list presenter.
        if (presenter != null) {
            presenter.release();
        }
        presenter = null;
    }
}
