/*
 * Drives the subscribe detail page's article list. It owns a SubscribeArticleListPresenter fixed
 * to the subscribe_detail category, with pull-down off and pull-up on, and fetches pages of one
 * source's articles through SubArticleRequestHelper. refresh checks the network first and reports
 * offline through the PresenterCallback. requestArticles sends one request of pageSize items from
 * the current cursor, and the result goes to a SubscribeDetailResultCallback. Pull-up events come
 * back through ArticleListCallback, which reads hasMore. While alive it is registered for document
 * events and refreshes the list on each DocumentChangeEvent. The expected order is: construct,
 * bindListView, setListPresenter, setSubscribeInfo, refresh, and finally release.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubArticleRequestHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * Subscribe detail, show the detail info with articles of this subscribe.
 */
public class SubscribeDetailPresenter {

    private static final String TAG = "SubscribeDetailPresenter";

    private static final String ERROR_MESSAGE = "获取文章失败，点击页面重试";

    private static final String EMPTY_MESSAGE = "啥文章都木有";

    /**
     * This is kept only so document-change events can refresh the bound list. It is null until
     * bindListView runs.
     */
    private ArticleListView listView;

    /**
     * The presenter of listview
     */
    SubscribeArticleListPresenter articlePresenter;

    /**
     * The callback of presenter
     */
    PresenterCallback listPresenter;

    /**
     * The request callback of get articles in presenter
     */
    private ResultCallback<BookDetailInfo> requestCallback;

    /**
     * Article list callback
     */
    private CategoryListener<ArticleSourceType> listViewCallback;

    /**
     * The service of subscribe articles
     */
    private SubArticleRequestHelper subscribeService;

    /**
     * bean info of subscribe info
     */
    SubscribeInfo subscribeInfo;

    /**
     * Whether has more content to get
     */
    boolean hasMore = true;

    /**
     * size of articles
     */
    private final int pageSize = 10;

    /**
     * 文章请求的类型参数
     */
    String sourceType = "1";

    /**
     * 分页游标的起始位置
     */
    long cursor = 0;

    /**
     * 构造函数
     */
    public SubscribeDetailPresenter() {
        // The callbacks are built first so bindListView can attach listViewCallback and requests
        // can report to requestCallback.
        listViewCallback = new ArticleListCallback(this);
        requestCallback = new SubscribeDetailResultCallback(this);
        articlePresenter = new SubscribeArticleListPresenter();
        // The category is fixed once here, so every page this presenter shows is the
        // subscribe-detail source type.
        articlePresenter.selectCategory(ArticleSourceType.subscribe_detail);
        subscribeService = new SubArticleRequestHelper();

        // 开始监听
        EventBusManager.register(this, EventBusType.DOCUMENT);
    }

    /**
     * bind article listview
     * @param listView article listview
     */
    public void bindListView(ArticleListView listView) {
        // articlePresenter is null only after release, so binding a released presenter does
        // nothing.
        if (articlePresenter == null) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }

        this.listView = listView;
        articlePresenter.setView(listView);
        articlePresenter.setPullDownEnabled(false);
        articlePresenter.setPullUpEnabled(true);

        articlePresenter.setCategoryListener(listViewCallback);

    }

    /**
     * set list view's presenter
     * @param presenterCallback view callback of listview
     */
    public void setListPresenter(PresenterCallback presenterCallback) {
        listPresenter = presenterCallback;
    }

    public void setSubscribeInfo(SubscribeInfo subscribeInfo){
        this.subscribeInfo = subscribeInfo;
        // This pushes the info into the shared header item. It needs articlePresenter, so it must
        // run before release.
        articlePresenter.refreshSubscribeInfo(subscribeInfo);
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        // When offline, no request is sent. Without a callback set, the call returns silently.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (listPresenter != null) {
                listPresenter.showNetworkError();
            }
            return;
        }
        requestArticles();
    }


    /**
     * get all the articles of this subscribe info
     */
    final void requestArticles(){
        // Without subscribe info there is no id to request, so nothing is sent and no callback
        // fires.
        if (subscribeInfo == null) {
            SdkLog.debug(TAG, "requestSubArticle()| SubscribeInfo is null");
            return;
        }
        // The cursor and sourceType are sent as they stand, so the position of the next page
        // depends on the cursor's current value.
        subscribeService.sendRequest(subscribeInfo.getSubId(), pageSize, sourceType,
                cursor, ArticleImageSizes.getBannerImageSizes(), requestCallback);
    }

    /**
     * Find the earliest time of a list of card
     *
     * @param cardList
     * @return
     */
    static long findEarliestTime(List<CardsInfo> cardList) {
        // Null or empty lists return Long.MAX_VALUE. Otherwise the result is the smallest
        // getEarliestArticleTime: for cards with times 300, 100 and 200, the loop keeps 300, then
        // 100, and returns 100.
        if (CollectionUtils.isEmpty(cardList)) {
            return Long.MAX_VALUE;
        }

        long earliestTime = Long.MAX_VALUE;
        for (CardsInfo card : cardList) {
            long time = card.getEarliestArticleTime();
            if (earliestTime > time) {
                earliestTime = time;
            }
        }

        return earliestTime;
    }


    /**
     * Uses the application context, so toasts need no activity reference.
     */
    void showToast(String toast) {
        ToastUtils.showToast(ReadAssistantApp.getAppContext(), toast);
    }

    /**
     * 处理一次性事件
     *
     * @param event
     */
    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            return;
        }
        // Only document changes trigger work. All other events are logged and ignored.
        if (event instanceof DocumentChangeEvent) {
            if (listView != null) {
                // The list is null until bindListView runs, so events that arrive before binding
                // do nothing.
                listView.refresh();
            }
        }
    }

    /**
     * release presenter
     */
    protected void release(){

        // Nulling articlePresenter makes later pull-ups in ArticleListCallback and bindListView
        // return early.
        if (articlePresenter != null) {
            articlePresenter.onDestroy();
            articlePresenter = null;
        }
        // The request callback and service are dropped, so no further requests are sent.
        requestCallback = null;
        subscribeService = null;

        // 结束监听
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
    }

    /**
     * View callback of presenter
     */
    public interface PresenterCallback {
        /**
         * 显示正常内容
         */
        void showContent();

        /**
         * 显示错误，可选择是否出现重试按钮
         *
         * @param showRetry 是否显示重试按钮
         * @param errMsg    错误信息
         */
        void showError(boolean showRetry, String errMsg);

        /**
         * 显示网络错误，可跳转至系统设置，检查WiFi连接
         */
        void showNetworkError();

        /**
         * 显示自媒体信息
         *
         * @param subscribeInfo
         */
        void showSubscribeInfo(SubscribeInfo subscribeInfo);
    }

}
