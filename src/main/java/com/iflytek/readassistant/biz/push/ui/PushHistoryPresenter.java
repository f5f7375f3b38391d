/*
 * Loads push history page by page for a PushHistoryView. refresh checks the network and calls
 * loadPage, which requests pageSize messages using lastTime as a cursor. PushHistoryResultCallback
 * then appends the results and updates hasMore and lastTime. On pull-up, LoadMoreListener calls
 * loadPage again while hasMore holds. hasMore, lastTime and listPresenter are package-visible so
 * those helper classes can read and change them.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.readassistant.biz.data.voice.PushMessageInfo;
import com.iflytek.readassistant.biz.data.voice.PushMessageList;
import com.iflytek.readassistant.biz.push.GetPushHistoryRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class PushHistoryPresenter extends ControllerHolder<PushHistoryPresenter.PushHistoryView> {
    private static final String TAG = "PushHistoryPresenter";

    /**
     * 每页请求的数据量
     */
    private static final int pageSize = 20;

    /**
     * Starts true so the first pull-up can load. Each result sets it from the server's hasMore
     * flag.
     */
    boolean hasMore = true;
    /**
     * 0 for the first request. After each page it holds the earliest update time in that page; an
     * empty page sets it to Long.MAX_VALUE.
     */
    long lastTime = 0;
    private static final String emptyTip = "啥文章都木有";

    private CategoryListener<Object> loadMoreListener = new LoadMoreListener(this);

    private ResultCallback<PushMessageList> resultCallback = new PushHistoryResultCallback(this);

    ContentPresenter<Object, PushMessageInfo> listPresenter = new ContentPresenter<>();

    private GetPushHistoryRequestHelper pushRecordStore = new GetPushHistoryRequestHelper();

    @Override
    public void setController(PushHistoryView controller) {
        super.setController(controller);
        if (listPresenter == null) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        ContentListView<Object, PushMessageInfo> listView = controller.getListView();

        listPresenter.setView(listView);

        // Pull-down is off and pull-up is on, so the load-more listener is the only way to fetch
        // further pages.
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(true);
        listPresenter.setCategoryListener(loadMoreListener);

    }

    public void refresh() {
        // With no network, the no-network view is shown and no request is sent; if no controller
        // is set, the method just returns.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (controller != null) {
                ((PushHistoryView)controller).showNoNetwork();
            }
            return ;
        }
        loadPage();
    }

    final void loadPage() {
        pushRecordStore.sendPushHistoryRequest(
                lastTime, pageSize, ArticleImageSizes.getCardImageSizes(), resultCallback);
    }

    /**
     * Returns the smallest update time; a null or empty list gives Long.MAX_VALUE. For update
     * times 500, 300 and 400 the loop keeps 300.
     */
    static long findEarliestTime(List<PushMessageInfo> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return Long.MAX_VALUE;
        }
        long time = Long.MAX_VALUE;
        for (PushMessageInfo info : messages) {
            long updateTime = info.getUpdateTime();
            time = time > updateTime ? updateTime : time;
        }
        return time;
    }

    /**
     * Afterwards listPresenter, the callback field and the request helper are all null, so refresh
     * and loadPage must not be called again.
     */
    protected void release() {
        if (listPresenter != null) {
            listPresenter.onDestroy();
            listPresenter = null;
        }
        resultCallback = null;
        pushRecordStore = null;
    }

    public interface PushHistoryView extends ViewCallback {
        void showError(boolean showRetry, String error);

        void showContent();

        void showNoNetwork();

        ContentListView<Object, PushMessageInfo> getListView();
    }
}
