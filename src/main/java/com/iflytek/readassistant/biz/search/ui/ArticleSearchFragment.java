/*
 * Article search tab that drives an ArticleSearchPresenter and shows its state in a loading/error
 * view, a result list and a web view inside a scrollable layout. bindContentView wires the views,
 * creates the presenter, clears WebView cookies, installs URL handlers and registers on the SEARCH
 * event bus; onDestroy undoes the registration and destroys the presenter. The presenter calls
 * back through the SearchHistoryView methods to show loading, keyword or error states.
 * Search-result events from the bus resize the list, pick the empty-state view and hide the web
 * view, and retry buttons route back to the presenter through ArticleRetryClickListener.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.detailpage.ui.WebErrorView;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.search.event.EventActionSearch;
import com.iflytek.readassistant.biz.search.event.EventTypeSearchResult;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.presenter.ArticleSearchPresenter;
import com.iflytek.readassistant.biz.search.ui.contract.SearchHistoryView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableLayout;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

public class ArticleSearchFragment extends VisibleHintFragment implements SearchHistoryView {

    private static final String TAG = "ArticleSearchFragment";

    private ArticleListView articleList;
    private ScrollableLayout scrollableLayout;
    /**
     * Package-private so ArticleRetryClickListener can call reloadEmpty on it; set in
     * bindContentView and nulled in onDestroy.
     */
    ArticleSearchPresenter searchPresenter;
    private ErrorView loadingView;
    private ErrorView noResultErrorView;
    private String keyword;
    private View noResultTip;

    private WebViewEx2 webView;
    private WebErrorView webErrorView;
    private View recommendTitle;

    /**
     * Built when the fragment is constructed and holds this fragment; showKeyword attaches it only
     * for reloadable errors and for the no-network state.
     */
    private View.OnClickListener retryClickListener = new ArticleRetryClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_article_search;
    }

    @Override
    public void bindContentView(View view) {
        articleList = view.findViewById(R.id.suggest_article_list_view);

        loadingView = view.findViewById(R.id.loading_view_search_article);
        // The presenter gets the article list to fill and this fragment as the SearchHistoryView
        // it calls back.
        searchPresenter = new ArticleSearchPresenter();
        searchPresenter.setArticleListView(articleList);
        searchPresenter.setView(this);

        // Items show their source name and highlight the matched title; subscribe info, share,
        // broadcast count, update time and read progress are hidden.
        articleList.setListener(ItemViewShowConfig.ItemViewShowConfigBuilder.builder()
                .setShowSourceName(true)
                .setShowSubscribeInfo(false)
                .setShowTitleHighLight(true)
                .setShowShare(false)
                .setShowBroadcastCount(false)
                .setShowUpdateTime(false)
                .setShowReadProgress(false)
                .build());
        // Pull-to-load is turned off for this list.
        articleList.setPullLoadEnabled(false);
        noResultErrorView = view.findViewById(R.id.error_article_all);

        scrollableLayout = view.findViewById(R.id.sl_article_root);
        webView = view.findViewById(R.id.search_web_webview);
        webErrorView = view.findViewById(R.id.search_web_error_view);
        View webViewShadow = view.findViewById(R.id.web_view_shadow);
        noResultTip = view.findViewById(R.id.ll_article_search_no_result_tip);
        recommendTitle = view.findViewById(R.id.ll_subscribe_search_recommend_title);
        // Registers the web view as the inner scrolling view of the scrollable layout.
        scrollableLayout.getHelper().setScrollableView(webView);
        SkinManagerFactory.getSkinManager().applySkin(webViewShadow, false);

        // Cookies are cleared before the web view is configured, so it starts without cookies from
        // earlier pages; CookieManager is process-wide, so other WebViews lose them too.
        clearCookies();
        // Handlers are added in order: the error view first, then ArticleSearchUrlHandler, which
        // decides which navigations leave this page for the in-app browser.
        WebViewConfig.newBuilder()
                .addHandler(webErrorView)
                .addHandler(new ArticleSearchUrlHandler(this))
                .apply(webView);
        SkinManagerFactory.getSkinManager().applySkin(view, true);
        // Pairs with the unregister in onDestroy; bus events arrive in onEventMainThread.
        EventBusManager.register(this, EventBusType.SEARCH);
    }

    /**
     * API 21 and up use the asynchronous CookieManager methods with a null callback; older
     * releases fall back to the deprecated synchronous ones.
     */
    private void clearCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
            android.webkit.CookieManager.getInstance().removeSessionCookies(null);
        } else {
            android.webkit.CookieManager.getInstance().removeAllCookie();
            android.webkit.CookieManager.getInstance().removeSessionCookie();
        }
    }


    @Override
    public void showLoadingHint(String keyword) {
        loadingView.setVisibility(View.VISIBLE);
        articleList.setVisibility(View.GONE);
        noResultErrorView.setVisibility(View.GONE);
        noResultTip.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    /**
     * Reverses showLoadingHint for the list only; the empty-result view and the tip keep their
     * current visibility.
     */
    @Override
    public void hideLoadingHint() {
        loadingView.setVisibility(View.GONE);
        articleList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showKeyword(String msg, boolean reload) {
        noResultErrorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        articleList.setVisibility(View.GONE);

        loadingView.setVisibility(View.VISIBLE);
        noResultTip.setVisibility(View.GONE);
        SdkLog.debug(TAG, " showLoadResult tip=" + msg + " needReload" + reload);
        // Checked on each call, so the message matches connectivity at the moment the state is
        // shown.
        boolean netConnected = EnvironmentInfo.isNetworkAvailable();
        if (netConnected) {
            loadingView.setErrorText(msg)
                    .setErrorImage(!reload ? R.drawable.ra_ic_state_mainpage_article_list_empty : R.drawable.ra_ic_state_mainpage_article_list_net)
                    .showError(reload ? retryClickListener : null);
        } else {
            loadingView.setErrorText("网络未连接")
                    .setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
                    .showErrorWithSettings(retryClickListener);
        }
    }

    @Override
    public void clearHistory() {
        loadingView.setErrorText("");
    }

    @Override
    public void setPageState(int visibility) {
        noResultTip.setVisibility(visibility);
    }

    @Override
    public void setTabIndex(int visibility) {
        recommendTitle.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getEventBus(EventBusType.SEARCH).unregister(this);
        if (searchPresenter != null) {
            searchPresenter.destroy();
            searchPresenter = null;
        }
    }

    /**
     * Runs on the main thread. A search-result event is acted on only when its type is article and
     * its result code is exactly "000000"; a null type, another type or another code is ignored. A
     * search-action event of the article type hides the web error view.
     */
    public void onEventMainThread(EventBaseParam paramEntity) {
        if (paramEntity instanceof EventTypeSearchResult) {
            SdkLog.debug(TAG, "event | EventTypeSearchResult");
            EventTypeSearchResult entity = (EventTypeSearchResult) paramEntity;
            String query = entity.getSearchKey();
            SearchContentType contentType = entity.getSearchType();
            if (contentType == null) {
                SdkLog.debug(TAG, "refreshRecommendUrlViewData() | mSearchType is null");
                return;
            }
            String resultCode = entity.getCode();
            if (contentType == SearchContentType.article &&
                    "000000".equals(resultCode)) {
                // The list height is fixed to the sum of its rows before the empty-state check;
                // then the web view is hidden and the outer layout scrolls back to the top.
                adjustListHeight();
                refreshNoResultState(entity.hasSearchResult());
                webView.setVisibility(View.GONE);
                scrollableLayout.scrollTo(0, 0);
            }

        } else if (paramEntity instanceof EventActionSearch) {
            SdkLog.debug(TAG, "event | EventActionSearch");
            EventActionSearch entity = (EventActionSearch) paramEntity;
            if (entity.getSearchType() == SearchContentType.article) {
                webErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Emptiness comes from the adapter's row count, not from the flag. With zero rows the empty
     * view shows a no-related-articles message online, or a network-not-connected message with a
     * settings shortcut offline, with no retry in either case; with any rows it is hidden whatever
     * hasMoreData is.
     */
    private void refreshNoResultState(boolean hasMoreData) {
        SdkLog.info(TAG, "mContentListView getCount=" + articleList.getAdapter().getCount());
        if (articleList.getAdapter().getCount() == 0) {
            noResultErrorView.setVisibility(View.VISIBLE);
            noResultTip.setVisibility(View.GONE);
            boolean netConnected = EnvironmentInfo.isNetworkAvailable();
            if (netConnected) {
                noResultErrorView.setErrorText("没有找到相关文章")
                        .setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty)
                        .showError(null);
            } else {
                noResultErrorView.setErrorText("网络未连接")
                        .setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
                        .showErrorWithSettings(null);
            }
        } else if (hasMoreData) {
            noResultErrorView.setVisibility(View.GONE);
        } else {
            noResultErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the list to its full content inside the scrollable layout. Each row is built fresh and
     * measured with measure(0, 0), which passes UNSPECIFIED specs, and the heights are summed:
     * rows of 120, 120 and 80 px give a height of 320 at full width. With no adapter nothing
     * changes; an adapter with no rows gives height 0.
     */
    public void adjustListHeight() {
        if (articleList.getAdapter() == null) {
            return;
        }
        int totalHeight = 0;
        int count = articleList.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View listItem = articleList.getAdapter().getView(i, null, articleList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        SdkLog.info(TAG, "count=" + count + " height=" + totalHeight);
        ViewGroup.LayoutParams layoutParams = articleList.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = totalHeight;
        articleList.setLayoutParams(layoutParams);
    }
}
