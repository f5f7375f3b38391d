/*
 * Drives loading for the day-listen page. loadArticles blocks repeat calls through the requesting
 * flag and checks the network. It then sends the request with thumbnail sizes.
 * DayListenResultCallback clears the flag and reads listPresenter and controller to update the
 * screen. setController connects the inner list presenter to the controller's list view.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.request.dayListen.DayListenArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 一天一次列表页面Presenter
 */
public class DayListenArticlePresenter extends ControllerHolder<DayListenArticlePresenter.DayListenArticleDisplay> {
    private static final String TAG = "DayListenArticlePresenter";

    /**
     * 列表请求任务类
     */
    private DayListenArticleRequestHelper articleDataSource;

    /**
     * 数据请求回调
     */
    private ResultCallback2<List<CardsInfo>> resultCallback;

    /**
     * 正在请求数据
     */
    boolean requesting;

    /**
     * 内容列表
     */
    DayListenArticleListPresenter listPresenter;

    /**
     * 初始化Presenter
     */
    public DayListenArticlePresenter() {
        requesting = false;
        resultCallback = new DayListenResultCallback(this);
        articleDataSource = new DayListenArticleRequestHelper();

        // 内容列表
        listPresenter = new DayListenArticleListPresenter();
    }

    /**
     * 发送请求
     */
    public void loadArticles(String featureTopTag) {
        // A call made while a request is in flight is dropped, not queued; its featureTopTag is
        // lost.
        if (requesting) {
            // 正在请求中
            SdkLog.debug(TAG, "sendDayListenArticleRequest()| is requesting, do nothing");
            return;
        }

        // Without a network the no-network error is shown and no request is sent, so requesting stays
        // false.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (controller != null) {
                controller.showNoNetwork();
            }
            return;
        }

        requesting = true;
        if (controller != null) {
            controller.showLoadingHint("正在加载");
        }
        // The outcome arrives through DayListenResultCallback, which clears requesting.
        articleDataSource.sendRequest(featureTopTag, ArticleImageSizes.getThumbImageSizes(), resultCallback);
    }

    /**
     * 设置Controller
     */
    @Override
    public void setController(DayListenArticleDisplay controller) {
        super.setController(controller);

        if (listPresenter == null) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }

        // controller is used here without a null check, so it must be non-null. The list is wired
        // to the view returned by getListView, with pull-down and pull-up turned off.
        listPresenter.setView(controller.getListView());
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(false);
    }

    /**
     * 显示接口
     */
    public interface DayListenArticleDisplay extends ViewCallback {

        /**
         * 获取内容列表
         */
        ContentListView<ColumnPageType, CardsInfo> getListView();

        void setHasContent(boolean isHasContent);

        void showNoNetwork();

        /**
         * The callback passes true when a request fails with an empty list, and false for an empty
         * result shown on an empty list.
         */
        void showErrorMessage(boolean addCancelButton, String errorMessage);
    }

}
