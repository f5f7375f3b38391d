/*
 * Drives paging of a column's history articles. The constructor builds the list presenter, pull
 * listener, result callback and request helper, and setController attaches the list view with only
 * pull-up enabled. Requests from loadMore or the pull listener go through requestMoreHistory,
 * which sends the column id, the lastTime cursor and a page size of 10.
 * ColumnHistoryResultCallback then appends the page, updates hasMore and moves lastTime to the
 * earliest timestamp received. setColumnInfo must be called before any request. After release the
 * list presenter is null, so late callbacks and posted tasks return early.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.column.request.ColumnHistoryRequestHelper;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.List;

/**
 * 历史文章列表Presenter
 */

public class ColumnHistoryPresenter
        extends ControllerHolder<ColumnHistoryPresenter.ColumnHistoryView> {

    private static final String TAG = "ColumnHistoryPresenter";

    private static final int PAGE_SIZE = 10;

    private ColumnHistoryRequestHelper historyRequest;

    /**
     * Package-visible so the result callback can read its column id; while null,
     * requestMoreHistory sends nothing.
     */
    ColumnInfo columnInfo;

    /**
     * Written by the result callback; once it is false, the pull listener shows a message instead
     * of requesting.
     */
    boolean hasMore = true;

    /**
     * Paging cursor sent with each request: 0 for the first page, then the earliest update time of
     * the last non-empty page.
     */
    long lastTime = 0;

    private CategoryListener<ColumnPageType> listener;

    /**
     * Nulled by release; the result callback, pull listener and posted tasks each check for null
     * before touching it.
     */
    ColumnHistoryListPresenter listViewPresenter;

    private ResultCallback<BookDetailInfo> resultCallback;

    public ColumnHistoryPresenter() {
        listener = new ColumnHistoryPullListener(this);

        resultCallback = new ColumnHistoryResultCallback(this);

        listViewPresenter = new ColumnHistoryListPresenter();

        // Selects the history category on the list presenter before any view is attached.
        listViewPresenter.selectCategory(ColumnPageType.history);

        historyRequest = new ColumnHistoryRequestHelper();
    }

    @Override
    public void setController(ColumnHistoryView controller) {
        super.setController(controller);

        // Null only after release, so a controller set after release is not wired to any list.
        if (listViewPresenter == null) {
            SdkLog.d(TAG, "setContentListView()"
                    + "| list view presenter is null");
            return;
        }

        listViewPresenter.setView(controller.getContentListView());

        // Only pull-up paging is offered; there is no pull-down path on this list.
        listViewPresenter.setPullDownEnabled(false);

        listViewPresenter.setPullUpEnabled(true);

        listViewPresenter.setCategoryListener(listener);
    }

    /**
     * 设置栏目信息
     * @param info
     */
    public void setColumnInfo(ColumnInfo info) {
        columnInfo = info;
    }

    public void loadMore() {
        // When offline, any loading indicator is hidden and no request is sent.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (controller != null) {
                controller.hideLoading();
            }
            return;
        }

        if (controller != null) {
            controller.showLoadingHint("正在加载");
        }

        requestMoreHistory();

    }

    /**
     * 请求更多历史文章
     */
    public void requestMoreHistory() {
        if (columnInfo == null) {
            SdkLog.d(TAG, "requestMoreHistory()" + "| mColumnInfo is null");
            return;
        }

        int count = PAGE_SIZE;

        // The reply is handled by resultCallback, which advances lastTime for the following call.
        historyRequest.sendRequest(columnInfo.getColumnId(), lastTime, count, resultCallback);
    }

    /**
     * Returns the smallest update time in the page, or 0 for an empty list; for example, times
     * 300, 100, 200 give 100. Long.MAX_VALUE is the starting value so that the first card always
     * replaces it.
     */
    static long findEarliestTimestamp(List<CardsInfo> cards) {
        if (CollectionUtils.isEmpty(cards)) {
            return 0;
        }

        long earliest = Long.MAX_VALUE;

        long timestamp;
        for (final CardsInfo card : cards) {
            timestamp = card.getUpdateTime();
            if (earliest > timestamp) {
                earliest = timestamp;
            }
        }

        return earliest;
    }

    /**
     * Destroys the list presenter and drops the callback and request helper; requestMoreHistory
     * must not run afterwards, because historyRequest is then null.
     */
    public void release() {
        if (listViewPresenter != null) {
            listViewPresenter.onDestroy();
            listViewPresenter = null;
        }

        resultCallback = null;
        historyRequest = null;
    }

    /**
     * 栏目View
     */
    public interface ColumnHistoryView extends ViewCallback {

        ContentListView<ColumnPageType, CardsInfo> getContentListView();

        void setColumnInfo(final ColumnInfo entry);

        void hideLoading();

        /**
         * enableClick is true when the result callback reports a failure and false when it reports
         * an empty column.
         */
        void showError(boolean enableClick, String errorCode);
    }

}
