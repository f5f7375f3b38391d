/*
 * Shows subscription search results inside the search tabs by switching among a loading and
 * message panel, the result list, recommendations with a no-result tip, a join-subscription tip
 * and a web view. bindContentView builds the views, the adapter and a SubscribeSearchPresenter,
 * which then drives the page through the SearchHistoryView callbacks. Search bus events decide the
 * rest: an EventActionSearch asks the presenter to load subscriptions, and a subscribe
 * EventTypeSearchResult with code "000000" sizes the list and chooses the empty state. The bus
 * registration made at bind time is removed in onDestroy.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.detailpage.ui.WebErrorView;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.search.event.EventActionSearch;
import com.iflytek.readassistant.biz.search.event.EventTypeSearchResult;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.search.presenter.SubscribeSearchPresenter;
import com.iflytek.readassistant.biz.search.ui.adapter.SubscribeContentAdapter;
import com.iflytek.readassistant.biz.search.ui.contract.SearchHistoryView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableLayout;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 搜索结果的-订阅搜索
 */
public class SubscribeSearchFragment extends VisibleHintFragment
        implements SearchHistoryView {

    private static final String TAG = "SubscribeSearchFragment";

    private static final String WEIXIN_SEARCH_HOST = "weixin.sogou.com";

    private static final String WECHAT_ARTICLE_HOST = "mp.weixin.qq.com";

    private ContentListView<SearchContentType, CardsInfo> resultListView;

    private SubscribeContentAdapter<SearchContentType> resultAdapter;

    //订阅搜索的presenter
    SubscribeSearchPresenter presenter;

    private ScrollableLayout scrollableLayout;

    private WebViewEx2 webView;

    private ErrorView loadingView;

    private ErrorView errorView;

    private LinearLayout tipView;

    private WebErrorView webErrorView;

    private CommonListView recommendListView;

    private View noResultTipView;

    private View recommendTitleView;

    /**
     * WebViewLinkListener reads this page URL to decide whether a tapped link stays in the web
     * view or goes to the external browser.
     */
    String currentUrl;

    /**
     * A single retry listener is shared by both retry paths in showKeyword.
     */
    private View.OnClickListener retryClickListener = new RefreshClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_search_subscribe;
    }

    @Override
    public void bindContentView(View rootView) {
        resultListView = (ContentListView) rootView
                .findViewById(R.id.listview_search_subscribe);
        loadingView = (ErrorView) rootView.findViewById(R.id.loading_view_search_subscribe);
        errorView = (ErrorView) rootView.findViewById(R.id.error_subscribe_all);
        resultAdapter = new SubscribeContentAdapter<SearchContentType>(getContext());
        resultListView.setContentAdapter(resultAdapter);
        // One presenter serves both lists: it is attached to the result list here and to the
        // recommendation list below.
        presenter = new SubscribeSearchPresenter(getContext());
        presenter.attachListView(resultListView);
        presenter.setView(this);
        // Results arrive as a single batch, so pull-up paging is turned off and the list reports
        // nothing more to load.
        resultListView.setPullUpEnabled(false);
        resultListView.setHasMore(false);
        recommendTitleView = rootView.findViewById(R.id.ll_subscribe_search_recommend_title);
        recommendListView = (CommonListView) rootView.findViewById(R.id.lv_subscribe_search_recommend);
        presenter.attachListView(recommendListView);
        scrollableLayout = (ScrollableLayout) rootView.findViewById(R.id.sl_subscribe_root);
        webView = (WebViewEx2) rootView.findViewById(R.id.search_web_webview);
        webErrorView = (WebErrorView) rootView.findViewById(R.id.search_web_error_view);
        noResultTipView = rootView.findViewById(R.id.ll_subscribe_search_no_result_tip);
        View webViewShadow = rootView.findViewById(R.id.web_view_shadow);

        tipView = (LinearLayout) rootView.findViewById(R.id.ll_subscribe_search_tip);
        tipView.setOnClickListener(new OpenSubscribeJoinListener(this));

        // The scrollable layout must be told which inner list to scroll together with, and here
        // that is the recommendation ListView.
        scrollableLayout.getHelper().setScrollableView(recommendListView.getInnerListView());
        SkinManagerFactory.getSkinManager().applySkin(tipView, true);
        SkinManagerFactory.getSkinManager().applySkin(webViewShadow, false);
        // Cookies are cleared before the web view is configured, so each bind starts the web view
        // without cookies left from earlier sessions.
        clearWebCookies();
        // The error view and the link listener both become handlers of the web view, and the link
        // listener decides which taps open the external browser.
        WebViewConfig.newBuilder()
                .addHandler(webErrorView)
                .addHandler(new WebViewLinkListener(this))
                .apply(webView);
        // onEventMainThread receives search events only while this registration lasts; onDestroy
        // removes it from the same SEARCH bus.
        EventBusManager.register(this, EventBusType.SEARCH);
    }

    @SuppressWarnings("deprecation")
    private void clearWebCookies() {
        // API 21 brought the callback-based removal methods; older releases have only the
        // deprecated calls, which is why the warning is suppressed.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
        }
    }

    //更新结果页面显示状态，因为有几个状态并且之前需要切换
    private void updateEmptyState() {
        // With no results, being online shows the recommendations and the no-result tip and has
        // the presenter fill the recommendation list. Being offline shows the network error and hides the
        // recommendations. When there are results, only the error view is hidden.
        if (resultAdapter.getCount() == 0) {
            // The error view is hidden first and is shown again below only in the offline branch.
            errorView.setVisibility(View.GONE);
            if (EnvironmentInfo.isNetworkAvailable()) {
                recommendListView.setVisibility(View.VISIBLE);
                noResultTipView.setVisibility(View.VISIBLE);
                presenter.showSubscribeResults();
            } else {
                errorView.setErrorText("网络未连接")
                        .setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
                        .showErrorWithSettings(null);
                recommendListView.setVisibility(View.GONE);
                recommendTitleView.setVisibility(View.GONE);
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }



    @Override
    public void showLoadingHint(String text) {
        errorView.setVisibility(View.GONE);
        recommendListView.setVisibility(View.GONE);
        recommendTitleView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.GONE);
        noResultTipView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    /**
     * 隐藏加载视图，显示结果列表
     */
    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void hideLoadingHint() {
        loadingView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
    }


    @Override
    public void setPageState(int page) {
        recommendTitleView.setVisibility(page);
    }

    @Override
    public void showKeyword(String word, boolean needReload) {
        this.errorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        recommendListView.setVisibility(View.GONE);
        recommendListView.setVisibility(View.GONE);
        noResultTipView.setVisibility(View.GONE);
        SdkLog.debug(TAG, " showLoadResult tip=" + word + " needReload" + needReload);
        if (EnvironmentInfo.isNetworkAvailable()) { //网络连接,按需要显示如何操作
            // needReload chooses the network image plus a retry action; otherwise the empty image
            // is shown with no action. For example, showKeyword("no result", false) gives a static
            // empty message.
            loadingView.setErrorText(word)
                    .setErrorImage(needReload ? R.drawable.ra_ic_state_mainpage_article_list_net : R.drawable.ra_ic_state_mainpage_article_list_empty)
                    .showError(needReload ? retryClickListener : null);
            // 无 loading 显示，直接显示错误信息
        } else { //网络未连接，无需loadingInfo内容，则显示网络未连接
            // Offline, the word is replaced by the network message and retry is offered whatever
            // needReload says.
            loadingView.setErrorText("网络未连接").setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
                    .showErrorWithSettings(retryClickListener);
        }
    }

    @Override
    public void clearHistory() {
        // Only blanks the message text; which views are visible does not change.
        loadingView.setErrorText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after destroy, so a second onDestroy skips it.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        EventBusManager.getEventBus(EventBusType.SEARCH).unregister(this);
    }

    @Override
    public void setTabIndex(int tabIndex) {

    }


    /**
     * The event bus delivers search events here on the main thread. Result events update what is
     * shown, and action events start a load.
     */
    public void onEventMainThread(EventBaseParam baseParam) {
        if (baseParam instanceof EventTypeSearchResult) {
            EventTypeSearchResult resultParam = (EventTypeSearchResult) baseParam;
            String searchKey = resultParam.getSearchKey();
            SearchContentType searchType = resultParam.getSearchType();
            SdkLog.debug(TAG, "event | EventTypeSearchResult,searchType=" + searchType);
            if (searchType == null) {
                SdkLog.debug(TAG, "refreshRecommendUrlViewData() | mSearchType is null");
                return;
            }
            String code = resultParam.getCode();
            switch (searchType) {
                case subscribe: {
                    // Only code "000000" sizes the list, chooses the empty state and shows the
                    // join tip; the web view is hidden as well.
                    if ("000000".equals(code)) {
                        // The height is fixed before the empty-state check so that every result
                        // row is laid out at full size inside the scrollable layout.
                        adjustListHeight();
                        SdkLog.debug(TAG, "url :" + currentUrl + " searchWords:" + searchKey);
                        updateEmptyState();
                        tipView.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    } else {
                        // Any other code hides only the join tip and leaves all other views
                        // unchanged.
                        tipView.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        } else if (baseParam instanceof EventActionSearch) {
            EventActionSearch eventActionSearch = (EventActionSearch) baseParam;
            SdkLog.debug(TAG, "event | EventActionSearch :" + eventActionSearch.getSearchType().getLabel());
            SearchContentType searchType = eventActionSearch.getSearchType();
            switch (searchType) {
                case subscribe: {
                    webErrorView.setVisibility(View.GONE);
                }
            }
            // This call sits outside the switch, so every search type triggers a subscription
            // load, not just subscribe.
            presenter.loadSubscribes();
        }
    }

    /**
     * 根据列表项的实际高度动态设置列表的高度
     */
    public void adjustListHeight() {
        // Adds up each row's natural height so the list is tall enough to show every row without
        // scrolling on its own. For example, three rows of 120px give a height of 360.
        int totalHeight = 0;
        int adapterCount = resultAdapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            // Passing no convert view makes the adapter build a new view for each row on every
            // call.
            View item = resultAdapter.getView(i, null, resultListView);
            // A measure spec of 0 means UNSPECIFIED with no size, so each row reports the height
            // it wants.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        SdkLog.info(TAG, "count=" + adapterCount + " height=" + totalHeight);
        ViewGroup.LayoutParams layoutParams = resultListView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = totalHeight;
        resultListView.setLayoutParams(layoutParams);
    }


}
