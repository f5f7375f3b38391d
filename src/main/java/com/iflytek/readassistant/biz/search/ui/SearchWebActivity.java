/*
 * Web search screen: the user types or picks a keyword, and SearchWebPresenterImpl calls back
 * through SearchWebView to load a result URL, open a URL in the in-app browser, add the keyword to
 * the recent list or show a tip. onCreate builds the views, then the presenter, then applies the
 * launching intent, in that order because the intent step writes into the search box. Picking a
 * recent keyword reuses the search button's click path. The web view's background follows day or
 * night mode, and refreshSkin reapplies it on a skin change.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.WebErrorView;
import com.iflytek.readassistant.biz.detailpage.ui.WebProgressView;
import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelHolder;
import com.iflytek.readassistant.biz.search.presenter.SearchWebPresenterImpl;
import com.iflytek.readassistant.biz.search.recent.KeywordSelectListener;
import com.iflytek.readassistant.biz.search.recent.RecentKeyword;
import com.iflytek.readassistant.biz.search.recent.RecentSearchView;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 搜索网页的页面
 */
public class SearchWebActivity extends BaseActivity implements SearchWebPresenterImpl.SearchWebView, KeywordSelectListener {
    private static final String TAG = "SearchWebActivity";

    private WebViewEx webView;
    private WebProgressView progressView;
    private WebErrorView errorView;
    View searchButton;
    ContentSearchBoxView searchBox;
    ImageView webViewShadow;
    private View backButton;
    private RecentSearchView recentSearchView;
    private View rootView;
    SearchWebPresenterImpl searchPresenter;

    /**
     * Page URL passed to the skin helper in refreshSkin; null until assigned.
     */
    String currentUrl;

    /**
     * Both listeners are built when the activity is constructed and hold this activity.
     */
    private View.OnClickListener clickListener = new SearchWebClickListener(this);
    private ContentSearchBoxView.SearchBoxCallback searchBoxListener = new SearchBoxListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_web);
        initViews();
        initPresenter();
        handleIntent(getIntent());
    }

    private void initViews() {
        rootView = findViewById(R.id.search_web_root);
        backButton = findViewById(R.id.search_web_back_btn);
        searchButton = findViewById(R.id.search_web_search_btn);
        searchBox = findViewById(R.id.search_web_content_search_box);
        searchBox.setHintText(getResources().getString(R.string.search_web_hint_text));
        searchBox.setCallback(searchBoxListener);
        webView = findViewById(R.id.search_web_webview);
        webViewShadow = findViewById(R.id.search_web_webview_shadow);
        errorView = findViewById(R.id.search_web_error_view);
        progressView = findViewById(R.id.search_web_progress_bar);
        recentSearchView = findViewById(R.id.recent_search_view);
        recentSearchView.setKeywordSource(RecentKeywordsModelHolder.getWebModel());
        recentSearchView.setKeywordListener(this);

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        // The soft keyboard is asked to show and the box takes focus, so the screen opens ready
        // for typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        searchBox.switchFocus(true);

        applyBackgroundColor();
        // The progress bar and error view are registered as web view handlers; then a
        // SearchWebViewClient for this activity is set on the web view.
        WebViewConfig.newBuilder()
                .addHandler(progressView)
                .addHandler(errorView)
                .apply(webView);
        webView.setWebViewClient(new SearchWebViewClient(this));
    }

    private void initPresenter() {
        searchPresenter = new SearchWebPresenterImpl();
        searchPresenter.setView(this);
    }

    /**
     * A null intent returns false. Otherwise a non-empty EXTRA_KEY_WORDS extra prefills the box
     * without starting a search, and true is returned.
     */
    private boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String keywords = intent.getStringExtra("EXTRA_KEY_WORDS");
        if (!StringUtils2.isEmpty(keywords)) {
            searchBox.setInputText(keywords);
        }
        return true;
    }

    /**
     * Day mode uses the white background colour, night mode the dark web view colour.
     */
    private void applyBackgroundColor() {
        boolean isDayMode = NightModeManager.getInstance(this).isDayMode();
        if (isDayMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void openUrl(String url) {
        // Opens the URL in the in-app browser with an empty, hidden title.
        AndroidUtil.openBrowser(this, BrowserData.create().setTitle("").setShowTitle(false).setUrl(url));
    }

    @Override
    public void loadSearchResult(String url) {
        // The recent keyword list is hidden before the result page loads.
        recentSearchView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    public void showTip(String tip) {
        showError2(tip);
    }

    @Override
    public void showKeyword(String keyword) {
        // Each keyword passed here is added to the recent search list.
        recentSearchView.addKeyword(new RecentKeyword(keyword));
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        // Returns early while webView is unset, such as before initViews has run; otherwise the
        // background and page styling are reapplied for the current mode.
        if (webView == null) return;
        SdkLog.debug(TAG, "handleSkinChange()| currentUrl = " + currentUrl);
        applyBackgroundColor();
        WebAppearanceUtils.showSkinForWebView(webView, webViewShadow, currentUrl);
    }

    @Override
    public void onKeywordSelected(RecentKeyword keyword) {
        // Puts the chosen keyword in the box and clicks the search button, so it runs the same
        // search as a manual tap.
        searchBox.setInputText(keyword.getKeyword());
        searchButton.performClick();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and cleared; the null check makes a repeated call harmless.
        if (searchPresenter != null) {
            searchPresenter.onDestroy();
            searchPresenter = null;
        }
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return buildWhiteStatusBarConfig();
    }
}
