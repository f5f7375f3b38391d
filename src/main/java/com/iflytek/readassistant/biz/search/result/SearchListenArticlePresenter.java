/*
 * Presenter that pages search results for the listen-article screen. search validates the words,
 * resets the offset and checks the network, then requests the first page through searchMore. Later
 * pages are requested by LoadMoreListener when the user pulls up. Each request asks for PAGE_SIZE
 * items starting at offset. SearchResultCallback passes the answer to appendResults, advances
 * offset and updates hasMore. hasMore, offset, view and listPresenter are package-visible because
 * those listener and callback classes read and write them directly.
 */
package com.iflytek.readassistant.biz.search.result;

import com.iflytek.readassistant.biz.search.presenter.SearchSectionPresenter;
import com.iflytek.readassistant.biz.search.helper.SearchRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;
import java.util.UUID;

/**
 * 搜索"我的听单"中的文章
 */
public class SearchListenArticlePresenter {
    protected static final String TAG = "SearchListenArticlePresenter";
    /**
     * 请求类型
     */
    private static final String SEARCH_TYPE = "3";
    /**
     * 每页查询条数
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 是否有更多
     */
    boolean hasMore = true;
    /**
     * Count of items already received for the current keyword. At 0 the next answer is treated as
     * a first page and replaces the list; after two full pages it is 20.
     */
    int offset;
    /**
     * 关键字
     */
    private String keyword;
    private ArticleListView articleListView;

    /**
     * May stay null; every use here and in the callback classes checks it first.
     */
    ResultView view;

    private CategoryListener<ArticleSourceType> pullListener = new LoadMoreListener(this);

    /**
     * 网络请求回调
     */
    private ResultCallback2<BookDetailInfo> searchCallback = new SearchResultCallback(this);

    private SearchRequestHelper searchRepository;

    /**
     * Holds the list's content, pull state and footer; it is created with the search category
     * selected.
     */
    SearchSectionPresenter<ArticleSourceType> listPresenter;

    public void setView(ResultView view) {
        this.view = view;
    }

    public SearchListenArticlePresenter() {
        searchRepository = new SearchRequestHelper();
        listPresenter = new SearchSectionPresenter<>();
        listPresenter.selectCategory(ArticleSourceType.search);
    }

    /**
     * 绑定列表
     *
     * @param listView 列表view
     */
    public void bindList(ArticleListView listView) {
        articleListView = listView;

        // 显示来源名称、更新时间
        articleListView.setListener(ItemViewShowConfig.ItemViewShowConfigBuilder.builder()
                .setShowSourceName(true).setShowSubscribeInfo(false).setShowTitleHighLight(true).setShowShare(false)
                .setShowUpdateTime(true).build());

        // Only pull-up is enabled, and it loads the next page.
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(true);
        listPresenter.setView(articleListView);
        // pullListener routes the pull-up event to LoadMoreListener.onPullUp.
        listPresenter.setCategoryListener(pullListener);
        listPresenter.setHeaderOnly(true);
    }

    /**
     * 搜索
     *
     * @param words 关键字
     */
    public void search(String words) {
        SdkLog.debug(TAG, "search()| keyWords= " + words);

        // Empty words stop here with a message and leave offset, keyword and the list unchanged.
        if (StringUtils2.isEmpty(words)) {
            if (view != null) {
                view.showErrorMessage("请输入搜索内容");
            }
            return;

        }
        // Reset before the network check. When offline, a later pull-up then requests the new
        // keyword from 0, and its answer replaces the list.
        offset = 0;
        keyword = words;
        // 判断网络
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (view == null) {
                return;
            }
            // Offline with an empty list shows the full offline screen; with results already
            // shown, only a short message appears and the results stay.
            if (listPresenter.isContentEmpty()) {
                view.showNoNetwork();
            } else {
                view.showErrorMessage("网络未连接");
            }
            return;
        }
        // The request is sent before clearCache resets the list and offset. This order relies on
        // the callback firing after search returns; otherwise the first page would be discarded.
        searchMore();
        if (view != null) {
            // The loading hint hides the list until appendResults calls showContent.
            view.showLoadingHint("正在加载");
        }
        // Also resets hasMore to true, so a new keyword can page again after the previous one ran
        // out.
        clearCache();
    }

    /**
     * 获取更多
     */
    final void searchMore() {
        SdkLog.debug(TAG, "searchMore()| keyWords= " + keyword + ", offset = " + offset);
        // A fresh id for each request, used only in the log.
        String uuid = UUID.randomUUID().toString();
        SdkLog.debug(TAG, "searchMore() traceId = " + uuid);
        // offset and PAGE_SIZE set the page window: after two full pages of 10, the next request
        // starts at 20.
        searchRepository.sendRequest(SEARCH_TYPE, keyword, offset, PAGE_SIZE,
                ArticleImageSizes.getBannerImageSizes(), searchCallback);
    }

    /**
     * Called by SearchResultCallback; replaceAll is true while offset is still 0, which is the
     * first page for a keyword.
     */
    final void appendResults(List<CardsInfo> newContent, boolean hasMore, boolean replaceAll) {
        if (view != null) {
            view.showContent();
        }

        listPresenter.setHasMore(!hasMore);
        listPresenter.appendContent(newContent, replaceAll);
        // This flag keeps the value passed in, and LoadMoreListener checks it before requesting
        // again.
        this.hasMore = hasMore;

        if (replaceAll) {
            // A fresh result set scrolls back to the top.
            listPresenter.scrollToItem(0);
        }

        // finish loading list
        listPresenter.showPullUpLoadingState(false);
    }

    /**
     * 清空缓存的列表数据
     */
    private void clearCache() {
        SdkLog.debug(TAG, "clearCache()");

        if (listPresenter != null) {
            listPresenter.refreshList();
        }
        offset = 0;
        hasMore = true;
    }

    /**
     * showErrorMessage comes from ViewCallback; the methods below are extra hooks this presenter drives.
     */
    public interface ResultView extends ViewCallback {
        /**
         * SearchResultCallback passes true for btnEnable on its error paths.
         */
        void showError(boolean btnEnable, String subtitle);

        void showContent();

        /**
         * Used when offline before any results are shown.
         */
        void showNoNetwork();
    }

}
