/*
 * Loads the day-listen list for DayListenActivity and reports progress through its view callbacks.
 * setController must run before loadData, so that the list presenter is bound to the activity's
 * list view and the status callbacks reach the page. loadData checks the network first, then shows
 * a loading hint and sends one request whose result goes to a DayListenResultCallback holding this
 * presenter.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.column.request.dayListen.DayListenListRequestHelper;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class DayListenPresenter extends ControllerHolder<DayListenPresenter.DayListenPresenterView> {

    private static final String TAG = "DayListenPresenter";

    private ResultCallback2<List<DayListenInfo>> listener = new DayListenResultCallback(this);

    /**
     * One request helper serves every load, including retries.
     */
    private DayListenListRequestHelper loader = new DayListenListRequestHelper();

    //view层
    DayListenListPresenter listPresenter = new DayListenListPresenter();

    /**
     * @description 加载数据
     */
    public void loadData() {
        //判断网络
        if (!EnvironmentInfo.isNetworkAvailable()) {
            // Without a controller the network failure is silent; loadData still returns without
            // sending a request.
            if (controller != null) {
                controller.showNoNetwork();
            }
            return;
        }
        if (controller != null) {
            controller.showLoadingHint("正在加载");
        }
        //加载
        loader.sendRequest(listener);
    }

    @Override
    public void setController(DayListenPresenterView view) {
        // The controller is stored first, before the list view is read from it.
        super.setController(view);
        //设置view层
        if (listPresenter == null) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
        } else {
            // view.getListView() must be non-null here, so the activity binds its views before
            // attaching. Pull-down and pull-up are then turned off.
            listPresenter.setView(view.getListView());
            listPresenter.setPullDownEnabled(false);
            listPresenter.setPullUpEnabled(false);
        }
    }

    /**
     * Callbacks the activity implements; showLoadingHint, used by loadData, comes from
     * ViewCallback.
     */
    public interface DayListenPresenterView extends ViewCallback {

        void showRetry(boolean needSettings, String error);

        void showContent();

        void showNoNetwork();

        ContentListView<ColumnPageType, DayListenInfo> getListView();
    }
}
