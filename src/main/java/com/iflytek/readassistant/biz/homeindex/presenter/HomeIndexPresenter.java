/*
 * Keeps a fixed two-entry list of source types ("1" then "2"), pushes it to the view, and then
 * either lets the view schedule a refresh or sends the list to the loader, whose outcome reaches
 * IndexDataCallback. The items field is shared with that callback, which walks it when the request
 * succeeds, so both entry points replace items before any request goes out. The controller is
 * checked for null before each use, because the view can be detached at any time.
 */
package com.iflytek.readassistant.biz.homeindex.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.biz.homeindex.helper.HomeIndexRequestHelper;
import com.iflytek.readassistant.biz.homeindex.model.SourceTypeItem;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexPresenter extends ControllerHolder<HomeIndexPresenter.HomeIndexView> {
    private static final String TAG = "HomeIndexPresenter";

    /**
     * Holds this presenter and reads its items and controller when the loader finishes, so it
     * always sees the latest list.
     */
    private ResultCallback<Object> callback = new IndexDataCallback(this);

    /**
     * Package-private so IndexDataCallback can read it. It is replaced by a new list on every
     * refresh or pull-down.
     */
    List<SourceTypeItem> items;

    private HomeIndexRequestHelper loader = new HomeIndexRequestHelper();


    /**
     * 主动刷新
     */
    public void refresh() {
        items = createIndexItems();
        updateView();
        // refresh never calls the loader itself. With a network and an attached view, it hands off
        // to the view's scheduleRefresh, which HomeIndexFragment implements by posting to the main
        // handler.
        if (EnvironmentInfo.isNetworkAvailable() && controller != null) {
            controller.scheduleRefresh();
        }

    }

    /**
     * 下拉操作
     */
    public void onPullDown() {
        SdkLog.debug(TAG, "handlePullDown()");
        items = createIndexItems();
        updateView();
        // Online, the request carries the current items and the result arrives through callback.
        // Offline, the pull is ended as failed and a message is shown.
        if (EnvironmentInfo.isNetworkAvailable()) {
            loader.sendRequest(items, callback);
        } else {
            if (controller != null) {
                controller.setRefreshResult(false, null);
                controller.showErrorMessage("网络未连接");
            }
        }
    }

    /**
     * 刷新UI
     */
    private void updateView() {
        SdkLog.debug(TAG, "refreshHomeIndex()");
        // A null or empty list makes the view clear its index area, because both types are passed
        // as null.
        if (CollectionUtils.isEmpty(items)) {
            if (controller != null) {
                controller.showIndexItems(null, null);
            }
            return;
        }

        // Reads indexes 0 and 1, so it assumes at least two entries. createIndexItems always
        // supplies two. A null entry yields a null type, which the view skips.
        String firstType = items.get(0) == null ? null : items.get(0).getSourceType();
        String secondType = items.get(1) == null ? null : items.get(1).getSourceType();
        if (controller != null) {
            controller.showIndexItems(firstType, secondType);
        }
    }

    /**
     * The order matters: "1" is the first type and "2" the second. HomeIndexFragment maps "1" to
     * the quick entry view and "2" to the banner view.
     */
    private List<SourceTypeItem> createIndexItems() {
        List<SourceTypeItem> list = new ArrayList<>();
        list.add(new SourceTypeItem("1"));
        list.add(new SourceTypeItem("2"));
        return list;
    }

    /**
     * Implemented by HomeIndexFragment, which receives both the index layout and the refresh
     * outcome through these methods.
     */
    public interface HomeIndexView extends ViewCallback {
        void showIndexItems(String fristSourceType, String secondSourceType);

        void setRefreshResult(boolean success, Bundle extra);

        void refreshQuickEntry();

        void refreshBanner();

        void scheduleRefresh();
    }

}
