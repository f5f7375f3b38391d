/*
 * Requests related-article cards for the article in a BrowserData and passes them to a
 * RelativeNewsView when the view asks. bindBrowserData stores the data and tries a request at
 * once; loadRelativeNews marks the view ready and either shows cards already held or tries the
 * request again. Results arrive through a RelativeNewsCallback built with this presenter.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.subscribe.model.article.request.RelatedArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 相关推荐的请求与展示
 */
public class RelativeNewsPresenter extends
        ControllerHolder<RelativeNewsPresenter.RelativeNewsView> {
    private static final String TAG = "RelativeNewsPresenter";
    List<CardsInfo> mRelativeNews;
    BrowserData mBrowserData;
    boolean mIsRequesting;
    /**
     * Set only by loadRelativeNews; nothing in this class clears it.
     */
    boolean mIsViewReady;// 标志位，相关推荐View状态是否OK
    boolean mIsPaused;// 展示页面是否挂起

    // 请求相关推荐接口监听回调
    private ResultCallback<BookDetailInfo> mRequestCallback = new RelativeNewsCallback(this);

    /**
     * 设置数据，开启预请求
     * @param browserData
     */
    public void bindBrowserData(BrowserData browserData) {
        // A null argument leaves any earlier BrowserData in place and sends no request.
        SdkLog.debug(TAG, "handleCreate() | " + "browserData = " + browserData);
        if (browserData == null) {
            return;
        }
        this.mBrowserData = browserData;

        requestRelativeNews();
    }

    /**
     * 请求相关推荐
     */
    private void requestRelativeNews() {
        SdkLog.debug(TAG, "requestRelativeNewsInternal()");
        // 页面挂起，无网络，无数据，不显示，已经在请求, 直接返回。
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "requestRelativeNewsInternal() | not net work");
            return;
        }
        if (mBrowserData == null) {
            SdkLog.debug(TAG, "requestRelativeNewsInternal() | browserData is null");
            return;
        }
        if(!mBrowserData.isShowRelativeNews()){
            return;
        }
        // 非可播放内容，默认无相关推荐结果
        if(!ContentTypeUtils.isPlayableType(mBrowserData.getSource())){
            return;
        }
        String id = mBrowserData.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Setting mIsRequesting below before sending makes a second call during the same request
        // stop here; a true mIsPaused also blocks the request.
        if (mIsPaused || mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        // 发起请求
        RelatedArticleRequestHelper helper = new RelatedArticleRequestHelper();
        // Asks for cards related to this article id, sized for card images, with the result going
        // to mRequestCallback.
        helper.sendRequest(id, ArticleImageSizes.getCardImageSizes(), mRequestCallback);
    }

    /**
     * View展示相关数据。
     *
     */
    public void loadRelativeNews() {
        mIsViewReady = true;
        // A null or empty list means no cards are held yet, so another request is tried; the
        // guards in requestRelativeNews still apply.
        if (CollectionUtils.isEmpty(mRelativeNews)) {
            // 请求数据
            requestRelativeNews();
        } else {
            // 展示数据
            if(controller != null){
                controller.showRelativeNews(mRelativeNews);
            }
        }
    }

    /**
     * View接口，用于设置View代理，负责显示真正的VIEW
     *
     */
    public interface RelativeNewsView extends ViewCallback {
        /**
         * 展示相关推荐
         */
        void showRelativeNews(List<CardsInfo> news);
    }
}
