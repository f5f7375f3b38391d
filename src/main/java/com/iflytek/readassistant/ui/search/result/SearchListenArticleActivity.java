/*
 * Search results page for articles in the listen list. It reads an initial query from the launch
 * intent, puts it in the search box and runs it at once. The search goes through an
 * ArticleSearchPresenter, which fills the ArticleListView and reports back through the
 * SearchResultView methods. Every search, the first one included, goes through doSearch. doSearch
 * trims the query, records it in SearchHistoryManager if it is non-empty, and hands it to the
 * presenter. The back/clear and search-box listeners are built from this activity in field
 * initialisers, so they already exist when initViews attaches them.
 */
package com.iflytek.readassistant.ui.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.common.lib.util.CharSequenceUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.searchhistory.SearchHistoryManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.search.ContentSearchBoxView;
import com.iflytek.readassistant.ui.search.SearchBoxListener;
import com.iflytek.readassistant.ui.search.recent.RecentSearchItem;

/**
 * 搜听单结果页
 *
 */
public class SearchListenArticleActivity extends BaseActivity implements
        SearchResultView {
    ContentSearchBoxView searchBox;
    View clearButton;
    private View backButton;

    private String searchWords = null;

    private ArticleListView articleList;
    private ErrorView errorView;

    private ArticleSearchPresenter presenter;

    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article_result);
        // initParameters fails only for a null intent. A missing query extra still lets the page
        // open with an empty search.
        if (!initParameters(getIntent())) {
            StringBuilder builder = new StringBuilder();
            builder.append("数据解析失败");
            showTip(builder.toString());
            finish();
            return;
        }
        initViews();
    }

    /**
     * 初始化参数
     *
     * @param intent
     *            启动Intent
     * @return 参数是否正确
     */
    private boolean initParameters(Intent intent) {
        if (intent == null) {
            return false;
        }
        // getStringExtra returns null when the extra is absent, and null is what later reaches the
        // search box.
        searchWords = intent
                .getStringExtra("EXTRA_SEARCH_WORDS");
        return true;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        backButton = findViewById(R.id.btn_title_bar_back);
        clearButton = findViewById(R.id.btn_title_bar_function);
        searchBox = (ContentSearchBoxView) findViewById(R.id.csbv_search_box);
        articleList = (ArticleListView) findViewById(R.id.alv_search_result_list);
        errorView = (ErrorView) findViewById(R.id.ev_error);
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        searchBox.setInputText(searchWords);
        searchBox.setHintText("搜索“我的听单”中的文章");
        searchBox.switchFocus(false);
        searchBox.setListener(searchBoxListener);
        // The presenter gets the list view and this view before any search runs. The search call
        // at the end depends on both and on presenter being non-null.
        presenter = new ArticleSearchPresenter();
        presenter.bindListView(articleList);
        presenter.attachView(this);
        // The query is read back from the search box instead of using searchWords. This sends the
        // first search through the same trim-and-record path as later ones.
        doSearch(searchBox.getInputText());
    }

    /**
     * Field initialisers run when the activity object is constructed, before onCreate, so this
     * listener is ready for initViews.
     */
    private View.OnClickListener clickListener = new BackClickListener(this);

    private SearchBoxListener searchBoxListener = new ArticleSearchBoxListener(this);

    /**
     * 执行搜索
     *
     * @param keywords
     *            搜索词
     */
    final void doSearch(String keywords) {
        // Null is passed on untrimmed. For example, "  news " becomes "news" and is recorded,
        // while "   " becomes "" and is searched but not stored in the history.
        if (keywords != null) {
            keywords = keywords.trim();
        }
        // searchWords always holds the last query actually sent to the presenter.
        searchWords = keywords;
        // 不记录最近搜索空词
        if (!CharSequenceUtils.isEmpty((CharSequence) searchWords)) {
            SearchHistoryManager.getInstance().addItem(
                    new RecentSearchItem(searchWords));
        }

        presenter.search(keywords);
    }

    @Override
    public final void showError(String message) {
        articleList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setMessage(message);
        errorView.showLoading();
    }

    @Override
    public final void showResults() {
        articleList.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        articleList.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showErrorWithRetry(String message) {
        // Like showError, but the error view gets a retry listener built from this activity
        // instead of a loading state.
        articleList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setMessage(message);
        errorView.showError(new ErrorRetryListener(this));
    }
}
