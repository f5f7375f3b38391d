/*
 * Loads the ranking articles and connects the request result to the page view. setController must
 * come first, with a non-null view. It binds the list presenter to that view's list and turns off
 * pull-down and pull-up, so loading happens only through loadArticles. loadArticles checks the
 * network, shows a loading hint and sends the request. RankArticleLoadCallback then reads
 * controller, columnInfo and listPresenter from this object.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.request.RankArticleRequestHelper;
import com.iflytek.readassistant.biz.column.model.ResponseRankArticleResult;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

public class RankArticlePresenter extends ControllerHolder<RankArticlePresenter.RankArticleView> {

    public interface RankArticleView extends ViewCallback {

        /**
         * 设置栏目信息
         */
        void setColumnInfo(ColumnInfo columnInfo);

        /**
         * 显示错误提示状态
         *
         * @param showRetry      是否显示重新刷新状态按钮
         * @param rootViewTxtRes 显示在整个页面的提示文本
         */
        void showErrorState(boolean showRetry, String rootViewTxtRes);

        void showNoNetwork();

        ContentListView<ColumnPageType, CardsInfo> getListView();

    }

    private static final String TAG = "RankArticlePresenter";

    /**
     * 排行文章的栏目信息
     */
    ColumnInfo columnInfo;

    /**
     * The callback holds this presenter and reads its package-visible fields when the request
     * finishes.
     */
    private ResultCallback2<ResponseRankArticleResult> loadCallback = new RankArticleLoadCallback(this);
    private RankArticleRequestHelper loader = new RankArticleRequestHelper();
    /**
     * Package-visible so the load callback can fill the list directly.
     */
    ColumnHistoryListViewPresenter listPresenter = new ColumnHistoryListViewPresenter();


    @Override
    public void setController(RankArticleView controller) {
        super.setController(controller);
        if (listPresenter == null) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        // Dereferences the argument, so a null controller fails here.
        listPresenter.setView(controller.getListView());
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(false);
    }


    /**
     * 设置栏目信息
     */
    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    /**
     * 加载栏目文章
     */
    public void loadArticles() {
        // Without a network no request is sent and the view only shows the no-network state.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (controller != null) {
                controller.showNoNetwork();
            }

            return;
        }

        // The hint appears only when a view is attached, but the request is sent either way.
        // Column info is not passed to the request; the callback uses it only to key card ids.
        if (controller != null) {
            controller.showLoadingHint("正在加载");
        }

        loader.sendRequest(loadCallback);
    }




}
