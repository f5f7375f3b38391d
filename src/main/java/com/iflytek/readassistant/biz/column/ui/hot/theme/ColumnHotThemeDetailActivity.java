/*
 * Shows the articles of one hot theme or album under a header with its cover and details. onCreate
 * reads the ThemeInfo from the launching intent and finishes at once if it is missing. Otherwise
 * it looks up the views and builds a ColumnHotThemeDetailPresenter that fetches articles into the
 * list. The presenter reports back through DetailStateListener, which swaps between the list and
 * the error area; RetryClickListener calls loadArticles again, and DetailScrollListener tints the
 * status bar as the list scrolls. onDestroy releases the presenter.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;

/**
 * 栏目 -> 热门 -> 热门主题 or 专辑详情
 */
public class ColumnHotThemeDetailActivity extends BaseActivity {
    private static final String TAG = "ColumnHotThemeDetailActivity";
    private ThemeInfo themeInfo;

    ArticleListView articleListView;
    private ThemeInfoView themeInfoView;

    private ColumnHotThemeDetailPresenter presenter;

    LinearLayout errorContainer;
    ErrorView errorView;
    SimpleImmerseTitleView titleView;

    private ColumnHotThemeDetailPresenter.ViewCallback viewCallback = new DetailStateListener(this);

    /**
     * Shared by the error and no-network screens, so a tap on either reruns loadArticles.
     */
    View.OnClickListener retryListener = new RetryClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_special_detail);

        // Without a theme there is nothing to show, so the activity finishes before any view or
        // presenter is created; presenter then stays null, which onDestroy allows for.
        if (!parseIntent(getIntent())) {
            showError2("栏目为空");
            finish();
            return;
        }
        // Views must be looked up before the presenter is built, because initPresenter binds
        // articleListView and loadArticles uses errorView.
        initViews();
        initPresenter();
    }

    private void initViews() {
        articleListView = (ArticleListView) findViewById(
                R.id.special_detail_article_list_view);
        themeInfoView = (ThemeInfoView) findView(R.id.theme_info_view_error);
        errorContainer = (LinearLayout) findView(R.id.layout_error_part);
        errorView = (ErrorView) findViewById(R.id.error_view);

        themeInfoView.bindData(themeInfo);
        titleView = (SimpleImmerseTitleView) findView(R.id.immerse_title_view);
        titleView.setTitle(themeInfo.getTitle());

        articleListView.getCommonListView().setOnScrollListener(new DetailScrollListener(this));

    }

    private void initPresenter() {
        presenter = new ColumnHotThemeDetailPresenter();
        presenter.bindListView(articleListView);
        presenter.setViewCallback(viewCallback);
        presenter.setTheme(this.themeInfo);
        loadArticles();
    }

    /**
     * Hides the list and shows a loading state before fetching; the list is shown again only when
     * the presenter calls onLoaded on DetailStateListener.
     */
    final void loadArticles() {
        articleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setLoadingText("正在加载");
        errorView.showLoading();
        presenter.fetchArticles();
    }

    /**
     * Returns false for a null intent or for a missing ThemeInfo under the key EntryClickListener
     * writes.
     */
    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        ThemeInfo themeInfo = (ThemeInfo) intent.getSerializableExtra("EXTRA_THEME_INFO");

        if (themeInfo == null) {
            return false;
        }
        this.themeInfo = themeInfo;
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate bailed out early; release also unregisters the presenter from the
        // event bus.
        if (presenter != null) {
            presenter.release();
        }
        presenter = null;
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        // Base status-bar handling is disabled here, and DetailScrollListener sets the bar colour
        // itself.
        return ReadConfig.newBuilder()
                .setLevel(0)
                .setEnabled(false)
                .setDebug(false)
                .build();
    }

    @Override
    public boolean isFontSupported() {
        return true;
    }

    /**
     * 让内容覆盖在状态栏之上
     */
    @Override
    protected boolean isContentOverStatusBar() {
        return true;
    }

    /**
     * 是否开启侧滑返回
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
