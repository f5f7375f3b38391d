/*
 * Drives the hot-express detail page by sharing package-visible paging state with its helpers.
 * setController binds the list presenter to the view's list and installs LoadMoreListener for
 * pull-up paging. loadData sends the first request. Every request goes through the request helper
 * to CardsResponseCallback, which writes results into listPresenter, hasMore and lastTimestamp.
 * LoadMoreListener reads hasMore to decide whether a pull-up asks for another page. release()
 * drops the list presenter, the callback and the request helper.
 */
package com.iflytek.readassistant.biz.hotexpress.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.hotexpress.model.GetHotExpressArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class HotExpressDetailPresenter extends
        ControllerHolder<HotExpressDetailPresenter.HotExpressDetailView> {

    private static final String TAG = "HotExpressDetailPresenter";

    /**
     * Number of cards requested per page.
     */
    private static final int PAGE_SIZE = 10;
    private ThemeInfo themeInfo;

    /**
     * Starts true so the first pull-up may send a request; CardsResponseCallback replaces it from
     * each response.
     */
    boolean hasMore = true;

    /**
     * 当前最后一个item的时间戳
     */
    long lastTimestamp = 0;

    /**
     * Pull-up events from the list reach LoadMoreListener, which calls back into this presenter.
     */
    private CategoryListener<ColumnPageType> pullListener = new LoadMoreListener(this);

    /**
     * 返回的文章信息的回调
     */
    private ResultCallback<BookDetailInfo> cardsCallback = new CardsResponseCallback(this);

    /**
     * Set to null by release(); the callback, the listener and both runnables check it before use.
     */
    HotExpressDetailListPresenter listPresenter = new HotExpressDetailListPresenter();

    private GetHotExpressArticleRequestHelper dataPresenter = new GetHotExpressArticleRequestHelper();

    public interface HotExpressDetailView extends ViewCallback {

        void setThemeInfo(ThemeInfo themeInfo);

        void showMessage(boolean error, String message);

        ContentListView<ColumnPageType, CardsInfo> getContentListView();

        void showNetworkError();
    }

    @Override
    public void setController(HotExpressDetailView controller) {
        super.setController(controller);
        if (listPresenter == null) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        listPresenter.setView(controller.getContentListView());
        // Only pull-up paging is offered; pull-down refresh is turned off.
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(true);
        listPresenter.setCategoryListener(pullListener);
    }

    public void setThemeInfo(ThemeInfo themeInfo) {
        this.themeInfo = themeInfo;
        listPresenter.setThemeInfo(this.themeInfo);
    }

    /**
     * Without a network no request is sent, and the view shows its network error instead of a
     * loading hint.
     */
    public void loadData() {
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (controller != null) {
                controller.showNetworkError();
            }
            return;
        }
        if (controller != null) {
            controller.showLoadingHint("\u6b63\u5728\u52a0\u8f7d");
        }
        // The first page is sent with whatever lastTimestamp holds, which is 0 until a response
        // sets it.
        loadPage(1);
    }

    /**
     * The page number is sent as a string, and every response goes to cardsCallback.
     */
    public void loadPage(int page) {
        dataPresenter.sendRequest(page + "", lastTimestamp, PAGE_SIZE,
                ArticleImageSizes.getBannerImageSizes(), cardsCallback);
    }

    /**
     * 获取列表中文章的最小时间戳，列表为空时返回0
     */
    static long getMinTimestamp(List<CardsInfo> citeNewsInfos) {
        // Only a null or empty list returns 0. Each card's first-article sort value is used, not
        // its update time. Null cards and cards without a first article are skipped, and if none
        // remain the result is Long.MAX_VALUE. Example: 900, 700 and 800 give 700.
        if (CollectionUtils.isEmpty(citeNewsInfos)) {
            return 0;
        }
        long minTimestamp = Long.MAX_VALUE;
        for (CardsInfo item : citeNewsInfos) {
            if (item == null) {
                continue;
            }
            final ArticleInfo items = item.getFirstArticle();
            if (items == null) {
                continue;
            }
            long timestamp = items.getSort();
            if (minTimestamp > timestamp) {
                minTimestamp = timestamp;
            }
        }
        return minTimestamp;
    }

    /**
     * Responses still in flight reach a callback whose presenter now has a null listPresenter, so
     * they are dropped. loadPage must not run after this because the request helper is null.
     */
    public void release() {
        if (listPresenter != null) {
            listPresenter.onDestroy();
            listPresenter = null;
        }
        cardsCallback = null;
        dataPresenter = null;
    }

}
