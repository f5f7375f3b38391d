/*
 * Screen that searches articles in the user's listen list. onCreate reads the starting keyword
 * from the intent, builds the views with that keyword prefilled, then creates the presenter and
 * searches once. Search, retry and keyboard actions all end in search. search trims the text,
 * stores non-blank terms in the default recent-keywords model and passes them to the presenter.
 * The presenter calls back through ResultView to switch between the article list and the error
 * view, which shows loading, an error with retry, or offline with a settings shortcut.
 */
package com.iflytek.readassistant.biz.search.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelHolder;
import com.iflytek.readassistant.biz.search.recent.RecentKeyword;
import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 搜索"我的听单"中的文章
 */
public class SearchListenArticleActivity extends BaseActivity implements SearchListenArticlePresenter.ResultView {
    private static final String TAG = "SearchListenArticleActivity";

    /**
     * Set from the intent extra, then overwritten with each trimmed term passed to search.
     */
    private String keyword = null;
    private View backButton;
    /**
     * Package-visible so SearchBoxListener can click it and the click listeners can read the box.
     */
    View searchButton;
    ContentSearchBoxView searchBox;
    private ArticleListView articleList;
    private ErrorView errorView;
    private SearchListenArticlePresenter presenter;
    /**
     * 界面操作监听
     */
    private View.OnClickListener clickListener = new ActivityClickListener(this);
    /**
     * 搜索框事件回调
     */
    private ContentSearchBoxView.SearchBoxCallback searchBoxListener = new SearchBoxListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_listen_article);

        // parseIntent fails only for a null intent. A missing extra gives a null keyword, and the
        // screen still opens.
        if (!parseIntent(getIntent())) {
            showError2("数据解析失败");
            finish();
            return;
        }
        // initViews must come first, because initPresenter reads the search box text.
        initViews(this);
        initPresenter();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;//设置左滑关闭
    }

    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // 搜索关键字
        keyword = intent.getStringExtra("EXTRA_SEARCH_WORDS");
        return true;
    }

    private void initViews(Context context) {
        backButton = findViewById(R.id.imgview_back_btn);
        searchButton = findViewById(R.id.btn_search);
        // 搜索框
        searchBox = (ContentSearchBoxView) findView(R.id.content_search_box);
        articleList = (ArticleListView) findViewById(R.id.suggest_article_list_view);
        errorView = (ErrorView) findViewById(R.id.loading_view_search_article);

        // Back and search share one listener, which switches on the view id.
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        // Prefills the box from the intent, and initPresenter then searches with the box's current
        // text.
        searchBox.setInputText(keyword);
        searchBox.setHintText("搜索“我的听单”中的文章");
        searchBox.switchFocus(false);
        // Keyboard search actions from the box reach the search button through searchBoxListener.
        searchBox.setCallback(searchBoxListener);
    }

    /**
     * 初始化 presenter 并按输入框内容搜索
     */
    private void initPresenter() {
        presenter = new SearchListenArticlePresenter();
        // The list is bound and the view is set before the first search, so that search's results
        // and messages have a target.
        presenter.bindList(articleList);
        presenter.setView(this);
        search(searchBox.getInputText());
    }

    /**
     * 搜索指定关键字
     *
     * @param keyword 关键字
     */
    final void search(String keyword) {
        // Trimming means "  news " is saved and searched as "news". Blank input is not saved, but
        // it still reaches presenter.search, which shows the empty-input message.
        if (keyword != null) {
            keyword = keyword.trim();
        }
        // The presenter keeps its own copy of the term for paging.
        this.keyword = keyword;
        if (!StringUtils2.isEmpty(keyword)) {
            RecentKeywordsModelHolder.getDefaultModel().add(new RecentKeyword(keyword));
        }
        presenter.search(keyword);
    }

    @Override
    public void showLoadingHint(String subtitle) {
        // Hides the list and puts the error view into its loading mode with the given subtitle.
        articleList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(subtitle);
        errorView.showLoading();
    }

    @Override
    public void showErrorMessage(String error) {
        // Does not change which of the list and the error view is visible.
        showError2(error);
    }

    @Override
    public void hideLoadingHint() {
        // Same visibility as showContent: list shown, error view gone.
        articleList.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        articleList.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean reset, String subtitle) {
        // Full-screen error whose retry reruns search with the box's current text.
        articleList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(subtitle);
        errorView.showError(new SearchRetryListener(this));
    }

    @Override
    public void showNoNetwork() {
        articleList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Offline with the list still empty: shows a settings shortcut, and retry
        // searches again.
        errorView.setErrorText("网络未连接")
                .showErrorWithSettings(new NetworkRetryListener(this));
    }
}
