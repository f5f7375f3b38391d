/*
 * Loads the Weibo column's article cards and drives a screen through the DayListenArticleView
 * interface. setController hands the view's list to a WeiboArticleListPresenter with pulling
 * turned off. sendDayListenArticleRequest then refuses overlapping requests and the no-network
 * case, shows a loading hint and asks WeiboArticleRequestHelper for articles. Results arrive in
 * DayListenArticleResultCallback, which reads and writes this presenter's requesting,
 * listPresenter and controller fields directly.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.column.weibo.WeiboArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 微博文章页Presenter类
 */
public class DayListenArticlePresenter extends ControllerHolder<DayListenArticlePresenter.DayListenArticleView> {
    private static final String TAG = "DayListenArticlePresenter";
    /** 是否正在发请求标识 */
    boolean requesting = false;
     /**
      * One callback instance serves every request and holds this presenter so it can reset
      * requesting. If no callback ever arrives, requesting stays true and later requests are
      * dropped.
      */
     private ResultCallback<List<CardsInfo>> resultCallback = new DayListenArticleResultCallback(this);

    private WeiboArticleRequestHelper articleRequester = new WeiboArticleRequestHelper();

    /**
     * Package-visible so the result callback can clear and refill it. It gets its list view only
     * in setController.
     */
    WeiboArticleListPresenter listPresenter = new WeiboArticleListPresenter();

    /**
     * 发起文章请求
     */
    public void sendDayListenArticleRequest(String requestFrom) {
        // 请求锁，同时只能发起一个请求
        if (requesting) {
            SdkLog.debug(TAG, "sendDayListenArticleRequest()| is requesting, do nothing");
            return;
        }
        //无网络时通知界面
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (controller != null) {
                controller.showNoNetwork();
            }
            return;
        }
        // The flag is set only after the network check. A click without network therefore leaves
        // it false, and a later click can retry.
        requesting = true;
        if (controller != null) {
            controller.showLoadingHint("正在加载");
        }
        // Thumbnail image sizes go with the request, and the outcome comes back through
        // resultCallback.
        articleRequester.requestArticles(ArticleImageSizes.getThumbImageSizes(), resultCallback);

    }

    @Override
    public void setController(DayListenArticleView controller) {
        super.setController(controller);
        if (listPresenter == null) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        // controller must be non-null here because the list view comes from it. Pull-down and pull-up
        // start turned off.
        listPresenter.setView(controller.getListView());
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(false);
    }


    /**
     * Screen operations the presenter and its result callback call: content visibility, the inline
     * error tip, the no-network state, and the list view that listPresenter is bound to.
     */
    public interface DayListenArticleView extends ViewCallback {

        void showContent(boolean show);

        void showErrorTip(boolean show, String errorTip);

        ContentListView<ColumnPageType, CardsInfo> getListView();

        void showNoNetwork();
    }

}
