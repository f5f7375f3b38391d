/*
 * Drives the home subscription article list. It sends load requests to ArticleListProvider,
 * receives results and app events on the main thread through the event bus, and writes results
 * into an ArticleDividerPresenter bound to the controller's list view. Slide direction 1 means a
 * pull-down refresh and any other value a pull-up load; the direction decides whether prompts
 * appear as top tips or messages and which loading animation stops. A subscription change only
 * sets refreshAtResume, and the reload waits for the next handleResume. destroy releases the event
 * bus registration and the divider presenter.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.explore.ui2.EventHomeResumeContentPage;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.home.HomeRouteWithPosition;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentRefresh;
import com.iflytek.readassistant.biz.splash.a.SplashStateManager;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.article.ArticleListProvider;
import com.iflytek.readassistant.biz.subscribe.article.ArticleResultEvent;
import com.iflytek.readassistant.biz.subscribe.article.ArticleSelector;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSearchRoute;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class HomeArticlePresenter extends
        ControllerHolder<HomeArticlePresenter.ArticlePresenterView> {
    private static final String TAG = "HomeArticlePresenter";

    /**
     * Supplied through setRefreshCallback; every use here checks for null, so the presenter also
     * works without one.
     */
    public interface ArticleRefreshCallback {
        /**
         * Shows or hides the subscribe guide.
         */
        void setGuideVisible(boolean visible);

        /**
         * Whether the subscribe guide is shown.
         */
        boolean isGuideVisible();

        /**
         * Uploads the subscriptions chosen in the guide without prompts.
         *
         * @return whether the upload was started
         */
        boolean uploadSubscribesSilently();
    }

    /**
     * getArticleListView is read once in setController, so it must already return the bound list
     * view when that runs.
     */
    public interface ArticlePresenterView extends ViewCallback {
        /**
         * 获取刷新时间间隔
         *
         * @return 时间间隔(ms)
         */
        int getRefreshInterval();

        /**
         * Checked together with shouldRefreshOnHome when the home route switches to position 1;
         * both must hold for a reload.
         */
        boolean isGuideHidden();

        /**
         * 是否应该在Home界面刷新
         */
        boolean shouldRefreshOnHome();

        /**
         * 获取对应的ListView
         */
        ArticleListView getArticleListView();
    }

    // 订阅变化后，恢复页面时是否需要刷新
    private boolean refreshAtResume = false;

    // 是否还有更多文章
    boolean hasMore = true;

    /**
     * Set in setController; until then handleResume and the document events do nothing.
     */
    private ArticleListView listView;

    /**
     * 文章相关回调
     */
    private CategoryListener<ArticleSourceType> listener = new ArticleLoadCallback(this);

    /**
     * Failure code for no network; such a failure shows the guide and no error prompt.
     */
    private static final String ERROR_CODE_NO_NETWORK = "700002";

    /**
     * Every article request from this class goes through this selector.
     */
    private ArticleSelector articleSelector = ArticleListProvider.getInstance();

    /**
     * 分类分割逻辑
     */
    ArticleDividerPresenter dividerPresenter = new ArticleDividerPresenter();

    /**
     * Null until setRefreshCallback is called, and each use checks for null.
     */
    private ArticleRefreshCallback refreshCallback;

    public HomeArticlePresenter() {
        // The same four bus types are unregistered in destroy; their events arrive in
        // onEventMainThread.
        EventBusManager.register(this, EventBusType.ARTICLE,
                EventBusType.DOCUMENT, EventBusType.SUBSCRIBE, EventBusType.EXTERNAL);
    }

    @Override
    public void setController(ArticlePresenterView controller) {
        super.setController(controller);

        // The controller must have found its list view already, since it is read once here and
        // cached.
        listView = controller.getArticleListView();
        dividerPresenter.setView(listView);

        // 选择类型
        dividerPresenter.selectCategory(ArticleSourceType.home_subscribe);
        dividerPresenter.setCategoryListener(listener);

        // Pull-down is off from the start; refreshes are started through requestFirst,
        // handleRefresh, handleResume and events.
        dividerPresenter.setPullDownEnabled(false);
        // Pull-up is enabled only once the list holds article items.
        dividerPresenter.setPullUpEnabled(!dividerPresenter.isContentEmpty());

        listView.setListener(ItemViewShowConfig.ItemViewShowConfigBuilder.builder()
                .setShowShare(false)
                .showFavorite(true)
                .showListen(false)
                .showWebViewWhiteList(false)
                .showLabel(true)
                .showSubTitle(false)
                .showCreator(false)
                .build());
    }

    public void requestFirst() {
        SdkLog.debug(TAG, "requestFirst()");
        // Clearing the flag here means a subscription change seen before the first load does not
        // trigger a second reload on resume.
        refreshAtResume = false;
        requestPage(1);
    }

    public void handleRefresh() {
        SdkLog.debug(TAG, "handleRefresh()");
        // Unlike requestFirst, this leaves refreshAtResume set, so a pending resume reload still
        // happens.
        requestPage(1);
    }

    public void handleResume() {
        SdkLog.debug(TAG, "handleResume()| mRefreshAtResume= " + refreshAtResume);

        // Nothing to do unless a subscription change was seen and setController has run.
        if (!refreshAtResume || listView == null) {
            return;
        }

        // While the guide is shown, a reload needs at least one subscription and no started
        // upload. With no subscriptions nothing is requested, but the flag is still cleared.
        if (refreshCallback != null && refreshCallback.isGuideVisible()) {
            // 正在显示向导且已有订阅时，重新加载
            if (!CollectionUtils.isEmpty(UserSubscribeManager.getInstance().getSubscribeIds())) {
                refreshCallback.setGuideVisible(false);
                if (!refreshCallback.uploadSubscribesSilently()) {
                    // 未开始上传时才重新请求
                    requestPage(1);
                }
            }
        } else {
            requestPage(1);
        }
        refreshAtResume = false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void destroy() {
        EventBusManager.unregister(this, EventBusType.ARTICLE,
                EventBusType.DOCUMENT, EventBusType.SUBSCRIBE, EventBusType.EXTERNAL);
        if (dividerPresenter != null) {
            dividerPresenter.onDestroy();
            // Nulled so that the posted stop runnables and showLoadError, which check for null,
            // skip their work after destroy.
            dividerPresenter = null;
        }
    }

    /**
     * 处理文章结果、首页切换、订阅、文档等事件
     */
    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);

        // Event types are checked in order, and at most one branch runs per event.
        if (event instanceof ArticleResultEvent) {
            handleEventNewsList((ArticleResultEvent) event);
        } else if (event instanceof HomeRouteWithPosition) {
            // With WxSubscribeFragment as the controller, shouldRefreshOnHome is false, so this
            // branch never requests there.
            if (((HomeRouteWithPosition) event).position == 1
                    && controller != null
                    && controller.isGuideHidden()
                    && controller.shouldRefreshOnHome()) {
                requestPage(1);
            }
        } else if (event instanceof SubscribeManager.SubscribeEvent) {
            onSubscribeChanged((SubscribeManager.SubscribeEvent) event);
        } else if (event instanceof ArticleSearchRoute) {
            // A search route always reloads page 1, without checking the guide.
            requestPage(1);
        } else if (event instanceof DocumentChangeEvent) {
            // Document changes only redraw the items; no request is made.
            if (listView != null) {
                listView.refresh();
            }
        } else if (event instanceof EventDocumentRefresh) {
            if (listView != null) {
                listView.refresh();
            }
        } else if (event instanceof EventHomeResumeContentPage) {
            handleResume();
        }
    }

    private void onSubscribeChanged(SubscribeManager.SubscribeEvent event) {
        // Only marks a reload; it happens on the next handleResume, which WxSubscribeFragment
        // calls when it becomes visible or comes to the foreground.
        refreshAtResume = true;
    }

    private void handleEventNewsList(ArticleResultEvent event) {
        SdkLog.debug(TAG, "handleEventNewsList()| event= " + event);

        // 如果请求缓存结果回来时，内容非空，认为不需要显示缓存
        if (event.isCache() && !dividerPresenter.isContentEmpty()) {
            SdkLog.debug(TAG, "handleResultCardList()| cache return while content not empty, do nothing");
            return;
        }

        // 1 means pull-down refresh; ArticleLoadCallback sends 2 for load-more.
        int slideType = event.getSlideDirection();
        if (!event.isSuccess()) {
            if (ERROR_CODE_NO_NETWORK.equals(event.getCode())) {
                if (refreshCallback != null) {
                    refreshCallback.setGuideVisible(true);
                }
            } else {
                if (refreshCallback != null) {
                    refreshCallback.setGuideVisible(false);
                }
                // Code 999998 gets its own prompt; every other failure gets the generic one.
                showLoadError(slideType, "999998".equals(event.getCode()) ? "数据升级中，敬请期待" : "获取数据失败，请稍后重试");
            }
        } else {
            if (refreshCallback != null) {
                refreshCallback.setGuideVisible(false);
            }

            // Updated only on success; ArticleLoadCallback reads it before each load-more.
            hasMore = event.hasMoreCards();
            List<CardsInfo> cardsList = event.getCardInfoList();
            // An empty page still counts as success: the guide stays hidden, and only a prompt
            // shows, at the top for a pull-down and as a message otherwise.
            if (CollectionUtils.isEmpty(cardsList)) {
                if (slideType == 1) {
                    dividerPresenter.showListTopTip("已为您更新到最新内容");
                } else {
                    showMessage("暂无更新，休息一会儿再来");
                }
            } else {
                if (cardsList.size() > 0) {
                    List<ArticleInfo> articleInfos = cardsList.get(0).getArticleList();
                    if (!CollectionUtils.isEmpty(articleInfos)) {
                        ArticleInfo info = articleInfos.get(0);
                        if (info != null) {
                            // The update time of the first article of the first card is recorded
                            // as the last checked subscription update time.
                            RedDotManager.getInstance()
                                    .setLastCheckSubUpdateTime(info.getUpdateTime());
                        }
                    }
                }

                // Any non-empty result enables pull-up, even if setController disabled it for an
                // empty list.
                dividerPresenter.setPullUpEnabled(true);

                if (event.isClearCacheFlag()) {
                    // Clearing before the append makes this page replace the list instead of
                    // extending it.
                    dividerPresenter.getContentStore().clear();
                }

                // Item ids are assigned to the cards before they reach the list.
                CardIdUtils.applyToItemsList(cardsList, CardIdUtils.newsKey("0000000"));

                // 非缓存，记录统计数据
                if (!event.isCache()) {
                    RecommendStatisticsHelper.getInstance().onArticleRequestResult(cardsList);
                }

                if (slideType == 1) {
                    dividerPresenter.showListTopTip("已为您更新到最新内容");
                }
                // The second argument is true only for a pull-down result.
                dividerPresenter.appendContent(cardsList, slideType == 1 ? true : false);
            }
        }
        // Cache results leave the loading animation running; only a network result stops it.
        if (!event.isCache()) {
            stopLoading(slideType);
        }
    }

    // 下拉刷新时在列表中提示，否则弹出提示
    private void showLoadError(int slideType, String promptText) {
        // A failed pull-down (slideType 1) shows the text above the list; a failed load-more (2)
        // shows a message, which is dropped while the splash is showing.
        if (slideType == 1) {
            if (dividerPresenter != null) {
                dividerPresenter.showListTopTip(promptText);
            }
        } else {
            showMessage(promptText);
        }
    }

    private void stopLoading(int slideType) {
        // 停止下拉刷新或上拉加载的动画
        if (1 == slideType) {
            dividerPresenter.showPullDownLoadingState(false);
        } else {
            dividerPresenter.showPullUpLoadingState(false);
        }
    }

    @Override
    public void showMessage(String toast) {
        // Messages are dropped, not queued, while the splash screen is showing.
        boolean mCanShowToast = !SplashStateManager.getInstance().isSplashShowing();
        SdkLog.debug(TAG, "showToast()| toast = " + toast + " mCanShowToast= " + mCanShowToast);
        if (mCanShowToast) {
            super.showMessage(toast);
        }
    }

    /**
     * Returns nothing; this class handles results only when an ArticleResultEvent reaches
     * onEventMainThread.
     */
    public void requestArticleInfo(int slideDirection) {
        articleSelector.requestArticleInfo(slideDirection);
    }

    /**
     * Forwards straight to requestArticleInfo; the refresh, resume and event paths call this
     * method.
     */
    public void requestPage(int slideDirection) {
        requestArticleInfo(slideDirection);
    }

    public void setRefreshCallback(ArticleRefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }
}
