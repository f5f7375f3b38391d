/*
 * Loads the articles of one theme into an ArticleListView and reports the load state to a
 * ViewCallback. The owner calls bindListView, setViewCallback and setTheme before fetchArticles.
 * Requests go through ThemeArticleRequestHelper, and answers go to ThemeDetailResultCallback.
 * Pull-up paging is driven by ArticleListLoadListener, which reads hasMore and listPresenter
 * directly. The constructor registers for document events and release undoes this, so release must
 * be called when the screen goes away.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.column.theme.ThemeArticleRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleCategory;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class ColumnHotThemeDetailPresenter {
    private static final String TAG = "ColumnHotThemeDetailPresenter";

    /**
     * Implemented by DetailStateListener to switch the activity between list, error and no-network
     * states.
     */
    public interface ViewCallback {
        void onLoaded();

        void onError(boolean showRetry, String error);

        void onNetworkUnavailable();
    }

    private static final int PAGE_SIZE = 10;

    private ArticleListView listView;

    /**
     * 是否具有下一页数据的标志位
     */
    boolean hasMore = true;

    ThemeInfo theme;
    ViewCallback viewCallback;

    private ThemeArticleRequestHelper columnRepository;

    private CategoryListener<ArticleSourceType> listLoadListener = new ArticleListLoadListener(
            this);
    private ResultCallback2<BookDetailInfo> dataCallback = new ThemeDetailResultCallback(this);

    ThemeDetailArticleListPresenter listPresenter = new ThemeDetailArticleListPresenter();

    /**
     * Time window sent with each request; both fields start at 0 and are sent as they stand.
     */
    long loadStartTime, loadEndTime;

    private static final String NO_ARTICLE_HINT = "啥文章都木有";

    public ColumnHotThemeDetailPresenter() {
        listPresenter.selectCategory(ArticleSourceType.theme_detail);
        columnRepository = new ThemeArticleRequestHelper();
        // This registration is what delivers document changes to onEventMainThread; release must
        // unregister it.
        EventBusManager.register(this,  EventBusType.DOCUMENT);
    }

    public void bindListView(ArticleListView listView) {
        // After release, listPresenter is null, so binding then does nothing.
        if (listPresenter == null) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        this.listView = listView;
        // Items show source name, update time and broadcast count, but no subscribe info, title
        // highlight or share action.
        this.listView.setListener(ItemViewShowConfig.ItemViewShowConfigBuilder.builder()
                .setShowSourceName(true)
                .setShowSubscribeInfo(false)
                .setShowTitleHighLight(false)
                .setShowShare(false)
                .setShowUpdateTime(true)
                .setShowBroadcastCount(true)
                .setArticleCategory(ArticleCategory.cl_article)
                .build());
        listPresenter.setView(this.listView);
        // Only pull-up is enabled, so further pages arrive through listLoadListener's onPullUp and
        // never by pulling down.
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(true);
        listPresenter.setCategoryListener(listLoadListener);
    }

    public void setTheme(ThemeInfo theme) {
        this.theme = theme;
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Does nothing without a theme, and calls onNetworkUnavailable instead of sending when
     * offline. Otherwise it sends one request for PAGE_SIZE items, whose result goes to
     * dataCallback.
     */
    public void fetchArticles() {
        if (theme == null) {
            return;
        }
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (viewCallback != null) {
                viewCallback.onNetworkUnavailable();
            }
            return;
        }
        columnRepository.sendRequest(theme.getThemeId(),
                PAGE_SIZE,
                loadStartTime, loadEndTime,
                ArticleImageSizes.getBannerImageSizes(),
                dataCallback);
    }


    void showToast(String message) {
        ToastUtils.showToast(ReadAssistantApp.getAppContext(), message);
    }

    /**
     * Returns the latest article time of the last card, or 0 for an empty list or a null last
     * card. For cards [a, b], only b.getLatestArticleTime() is read.
     */
    static long lastItemTime(List<CardsInfo> articleInfoList) {
        if (CollectionUtils.isEmpty(articleInfoList)) {
            return 0L;
        }
        CardsInfo last = articleInfoList.get(articleInfoList.size() - 1);
        if (last == null) {
            return 0L;
        }
        return last.getLatestArticleTime();
    }

    /**
     * Returns the smallest earliest-article time over all cards, or Long.MAX_VALUE for an empty
     * list. Example: earliest times 500, 300 and 800 give 300.
     */
    static long earliestItemTime(List<CardsInfo> articleInfoList) {
        if (CollectionUtils.isEmpty(articleInfoList)) {
            return Long.MAX_VALUE;
        }
        long earliest = Long.MAX_VALUE;
        for (CardsInfo cardsInfo : articleInfoList) {
            long itemEarliest = cardsInfo.getEarliestArticleTime();
            if (earliest > itemEarliest) {
                earliest = itemEarliest;
            }
        }
        return earliest;
    }

    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            return;
        }
        if (event instanceof DocumentChangeEvent) {
            // A document change reloads the bound list; events that arrive before bindListView are
            // dropped.
            if (listView != null) {
                listView.refresh();
            }
        }
    }

    protected void release() {
        // Nulls listPresenter, so ArticleListLoadListener.onPullUp and bindListView stop using it
        // afterwards.
        if (listPresenter != null) {
            listPresenter.onDestroy();
            listPresenter = null;
        }
        dataCallback = null;
        columnRepository = null;
        EventBusManager.unregister(this, EventBusType.DOCUMENT);
    }
}
