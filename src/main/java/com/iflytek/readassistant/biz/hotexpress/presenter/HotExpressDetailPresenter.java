/*
 * Drives the hot-express detail screen. setView binds HotExpressDetailListViewPresenter to the
 * view's list and installs a listener that handles pull-up only. requestFirst (query direction 1)
 * and pull-up loading (direction 2) both call requestMoreArticle. That method sends mNextSort as a
 * cursor with a page size of REQUEST_COUNT. mResultListener then sets the theme header, tags each
 * card with a theme-based source page and appends the cards. It also updates mHasMore and
 * mNextSort for the next page. onDestroy nulls the collaborators, so no request may be made after
 * it.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.biz.data.entities.subentities.ArticleSourcePageHelper;
import com.iflytek.readassistant.biz.hotexpress.model.GetHotExpressArticleRequestHelper;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ImageTemplateConfig;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.readassistant.route.common.entities.subentities.ThemeInfo;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;

public class HotExpressDetailPresenter extends BasePresenter<HotExpressDetailPresenter.IHotNewsDetailView> {

    private static final String TAG = "HotExpressDetailPresenter";
    /**
     * Page size sent with every request.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Set only by setColumnInfo, and used there only to pass the theme to the list header.
     */
    private ThemeInfo mThemeInfo;
    /**
     * The IsHasMore:是否有更多数据.true：表示有； false：表示没有
     */
    boolean mHasMore = true;

    /**
     * The NextSort:下一页起始排序号
     */
    long mNextSort = 0L;

    /**
     * Pull-down is turned off in setView, so only onPullUp does any work.
     */
    private IListActionListener<ColumnPosition> mListActionListener = new IListActionListener<ColumnPosition>() {

        @Override
        public void onPullUp(ColumnPosition position, boolean manual) {
            Logging.d(TAG, "onPullUp() hasMore= " + mHasMore);

            // 上拉，加载更多
            DataStatisticsHelper.recordOpEvent("FT03045");
            if (mListViewPresenter == null) {
                Logging.d(TAG, "onPullUp()| list view presenter is null");
                return;
            }

            // When the server has reported no more data, or the network is down, no request is
            // sent. The pull-up loading state is still cleared through the UI handler, so the list
            // does not stay in its loading state.
            if (!mHasMore) { // 没有更多数据，提示并结束上拉加载状态
                showToast("没有更多了呢");
                TaskRunner.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mListViewPresenter.showPullUpLoadingState(false);
                    }
                });
                return;
            }
            if (!IflyEnviroment.isNetworkAvailable()) {
                showToast("网络未连接");
                TaskRunner.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mListViewPresenter.showPullUpLoadingState(false);
                    }
                });
                return;
            }

            // Direction 2 asks for older articles after the mNextSort cursor. requestFirst uses 1.
            requestMoreArticle(2);
        }

        @Override
        public void onPullDown(ColumnPosition position, boolean manual) {
        }

        @Override
        public void onScrollStateChanged(ColumnPosition itemPosition, int scrollState) {

        }
    };

    /**
     * 结果监听器
     */
    private IResultListener<ResponseCardsResult> mResultListener = new IResultListener<ResponseCardsResult>() {

        // The flag is not used here except to pass it on to onError.
        @Override
        public void onResult(ResponseCardsResult result, long flag) {
            Logging.d(TAG, "onResult() | responseCardsResult = " + result);
            if (mListViewPresenter == null) {
                Logging.d(TAG, "onResult()| list view presenter is null");
                return;
            }
            if (result == null) {
                // A null result goes through the same path as a request failure.
                onError("800002", "数据为空", flag);
                return;
            }

            // A theme in the response replaces the header theme set earlier by setColumnInfo.
            ThemeInfo themeInfo = result.getThemeInfo();
            if (themeInfo != null) {
                mListViewPresenter.setThemeInfo(themeInfo);
            }

            List<CardsInfo> articleInfoList = result.getCardsResultList();
            if (ArrayUtils.isEmpty(articleInfoList)) {
                // An empty page ends paging: the next pull-up shows the no-more toast. The error
                // view is shown only if nothing is listed yet.
                mHasMore = false;

                if (mListViewPresenter.isContentListEmpty() && mView != null) {
                    mView.showError(false, "啥文章都木有");
                }
            } else {
                if (mView != null) {
                    mView.showResultView(themeInfo);
                }

                // 更新文章的来源
                String thmemSourcePage = ArticleSourcePageHelper
                        .getThemeSourcePage(themeInfo == null ? null : themeInfo.getThemeId());
                for (CardsInfo cardsInfo : articleInfoList) {
                    ArticleSourcePageHelper.updateArticleSourcePage(cardsInfo, thmemSourcePage);
                }
                mListViewPresenter.addContentList(articleInfoList, false);
                // 最底部更新控制信息
                mHasMore = result.isHasMore();
                mNextSort = getOldestSort(articleInfoList);
                RecommendStatisticsHelper.getInstance().articleRequestResult(articleInfoList);
            }
            // Runs on both the empty and the non-empty branch, ending any pull-up loading state.
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            Logging.d(TAG, "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
            if (mListViewPresenter == null) {
                Logging.d(TAG, "onError()| list view presenter is null");
                return;
            }
            // With an empty list a retryable error view replaces the screen. Otherwise only a
            // toast is shown, so the articles already loaded stay visible.
            if (mListViewPresenter.isContentListEmpty()) {
                if (mView != null) {
                    mView.showError(true, "获取数据失败，请稍后重试");
                }
            } else {
                showToast("获取数据失败，请稍后重试");
            }
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onCancel(long requestId) {
        }
    };

    /**
     * The Request helper:获取热点列表请求协助类
     */
    private GetHotExpressArticleRequestHelper mRequestHelper = new GetHotExpressArticleRequestHelper();

    /**
     * The List view presenter:内容列表View展现器
     */
    HotExpressDetailListViewPresenter mListViewPresenter = new HotExpressDetailListViewPresenter();

    /**
     * 更多新闻界面View
     *
     */
    public interface IHotNewsDetailView extends IBasePresenterView {
        /**
         * 初始化头部View
         */
        void showResultView(ThemeInfo title);

        /**
         * 显示错误文案
         * @param needRetry
         * @param tips
         */
        void showError(boolean needRetry, String tips);

        /**
         * 显示网络错误文案
         */
        void showNetworkError();

        /**
         * 获取内容列表View
         */
        ContentListView<ColumnPosition, CardsInfo> getListView();
    }

    /**
     * view must not be null, since getListView is called on it. Pull-up loading works only after
     * this call, because it installs mListActionListener.
     */
    @Override
    public void setView(IHotNewsDetailView view) {
        super.setView(view);

        if (mListViewPresenter == null) {
            Logging.d(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        mListViewPresenter.setContentListView(view.getListView());
        mListViewPresenter.setPullDownEnabled(false);
        mListViewPresenter.setPullUpEnabled(true);
        mListViewPresenter.setListActionListener(mListActionListener);
    }

    /**
     * 设置频道信息
     */
    public void setColumnInfo(ThemeInfo themeInfo) {
        // Stored and passed straight to the list presenter as its header theme. This must not be
        // called after onDestroy, which sets mListViewPresenter to null.
        this.mThemeInfo = themeInfo;
        mListViewPresenter.setThemeInfo(mThemeInfo);
    }

    /**
     * 发起首次请求
     */
    public void requestFirst() {
        // When offline, the view shows its network error and no request is made.
        if (!IflyEnviroment.isNetworkAvailable()) {
            if (mView != null) {
                mView.showNetworkError();
            }
            return;
        }

        if (mView != null) {
            mView.showLoading("正在加载");
        }
        requestMoreArticle(1);
    }

    /**
     * 请求更多文章或初始化文章
     */
    public void requestMoreArticle(int queryDir) {
        // mNextSort and mHasMore are not reset here or in requestFirst. The first request sends 0,
        // and any later call continues from the last page received.
        mRequestHelper.sendRequest(
                (queryDir + ""),
                mNextSort,
                REQUEST_COUNT,
                ImageTemplateConfig.getArticleTemplate(),
                mResultListener
        );
    }

    /**
     * 获得列表中最小的排序号
     */
    static long getOldestSort(List<CardsInfo> cardsInfoList) {
        // Returns 0 for a null or empty list. If every card is null or has no first article, the
        // result stays Long.MAX_VALUE.
        if (ArrayUtils.isEmpty(cardsInfoList)) {
            return 0L;
        }
        long minSort = Long.MAX_VALUE;
        for (CardsInfo cardsInfo : cardsInfoList) {
            if (cardsInfo == null) {
                continue;
            }

            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }

            long articleSort = articleInfo.getSort();
            if (minSort > articleSort) {
                minSort = articleSort;
            }
        }

        return minSort;
    }

    /**
     * 销毁资源
     */
    public void onDestroy() {
        // The listener callbacks check mListViewPresenter for null and return. mRequestHelper is
        // left null, though, so requestMoreArticle must not run after this.
        if (mListViewPresenter != null) {
            mListViewPresenter.destroy();
            mListViewPresenter = null;
        }
        mResultListener = null;
        mRequestHelper = null;
    }
}
