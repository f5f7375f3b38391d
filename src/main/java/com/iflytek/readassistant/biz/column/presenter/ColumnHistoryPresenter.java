/*
 * Drives the paged history list of one column: it asks GetColumnHistoryRequestHelper for ten cards
 * at a time, feeds them to ColumnHistoryListViewPresenter and updates the view. The caller sets
 * the column with setColumnInfo and the view with setView, then calls requestFirst; later pages
 * come from pulling up, which goes through requestMoreHistory. Each non-empty result stores
 * hasMore and the oldest card update time, and that time is sent as the time point of the next
 * request. onDestroy tears down the list presenter, after which the result callbacks return early.
 */
package com.iflytek.readassistant.biz.column.presenter;

import com.iflytek.readassistant.biz.column.model.model.GetColumnHistoryRequestHelper;
import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.biz.data.entities.subentities.ArticleSourcePageHelper;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;

/**
 * The type Column history presenter.
 */
public class ColumnHistoryPresenter extends BasePresenter<ColumnHistoryPresenter.IColumnHistoryView> {
    private static final String TAG = "ColumnHistoryPresenter";
    /**
     * Page size passed to every history request.
     */
    private static final int REQUEST_COUNT = 10;
    // 当前栏目
    ColumnInfo mColumnInfo;
    // 是否还有更多历史数据
    boolean mHasMore = true;
    // 请求历史数据的时间点，用于处理分页数据要求
    long mNextRequestTime = 0;
    // 通用的内容列表 presenter
    ColumnHistoryListViewPresenter mListViewPresenter;
    // 加载更多事件监听
    private IListActionListener<ColumnPosition> mListActionListener = new IListActionListener<ColumnPosition>() {

        // Checks run in order: no list presenter, then no more data, then no network. The last two
        // show a toast and end the pull-up loading state through the UI handler. Only when all
        // checks pass is the next page requested.
        @Override
        public void onPullUp(ColumnPosition position, boolean isManual) {
            Logging.d(TAG, "onPullUp() hasMore= " + mHasMore);
            if (null == mListViewPresenter) {
                Logging.d(TAG, "onPullUp()| list view presenter is null");
                return;
            }
            if (!mHasMore) {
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
            requestMoreHistory();
        }

        @Override
        public void onScrollStateChanged(ColumnPosition position, int newState) {
        }

        @Override
        public void onPullDown(ColumnPosition position, boolean isManual) {
        }

    };

    // 结果监听
    private IResultListener<ResponseCardsResult> resultListener = new IResultListener<ResponseCardsResult>() {

        // Handles one page. A null result becomes error 800002, and a non-null column info updates
        // the list header. An empty card list ends paging, while a non-empty one is tagged and
        // appended.
        @Override
        public void onResult(ResponseCardsResult responseCardsResult, long userTag) {
            Logging.d(TAG, "onResult() | responseCardsResult = " + responseCardsResult);
            if (null == mListViewPresenter) {
                Logging.d(TAG, "onResult()| list view presenter is null");
                return;
            }
            if (null == responseCardsResult) {
                onError("800002", "数据为空", userTag);
                return;
            }
            ColumnInfo columnInfo = responseCardsResult.getColumnInfo();
            if (null != columnInfo) {
                mListViewPresenter.setColumnInfo(columnInfo);
            }

            List<CardsInfo> cardsInfoList = responseCardsResult.getCardsResultList();
            // An empty page sets mHasMore to false, so the next pull-up shows the no-more toast;
            // the empty message appears only when nothing was loaded before.
            if (ArrayUtils.isEmpty(cardsInfoList)) {
                // 加载到空数据说明没有更多了
                mHasMore = false;
                if (mListViewPresenter.isContentListEmpty() && null != mView) {
                    mView.showError(false, "啥文章都木有");
                }
            } else {
                if (null != mView) {
                    mView.showResultView(columnInfo);
                }
                // The source page comes from the column set by setColumnInfo, not from the result,
                // and the id passed is null when no column was set.
                String sourcePage = ArticleSourcePageHelper.getColumnSourcePage(null == mColumnInfo ? null : mColumnInfo.getColumnId());
                // Cards lacking column info take the result's column info; when the result had
                // none, null is set, which leaves them as they were.
                for (CardsInfo cardsInfo : cardsInfoList) {
                    // 没有栏目信息的文章，补上结果中的栏目信息
                    if (null == cardsInfo.getColumnInfo()) {
                        cardsInfo.setColumnInfo(columnInfo);
                    }
                    // 为文章设置来源页面
                    ArticleSourcePageHelper.updateArticleSourcePage(cardsInfo, sourcePage);
                }

                // 向栏目列表中添加数据
                mListViewPresenter.addContentList(cardsInfoList, false);

                // 更新当前是否加载完全部数据信息
                mHasMore = responseCardsResult.isHasMore();
                // 更新下一次查询历史数据的时间点
                mNextRequestTime = getOldestUpdateTime(cardsInfoList);

                // 文章查询结果统计
                RecommendStatisticsHelper.getInstance().articleRequestResult(cardsInfoList);
            }

            // Ends the pull-up indicator for both the empty and the non-empty outcome.
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onError(String errorNo, String description, long userTag) {
            Logging.d(TAG, "onError() | errorCode = " + errorNo + " , errorDesc = " + description);

            if (null == mListViewPresenter) {
                Logging.d(TAG, "onError()| list view presenter is null");
                return;
            }
            // With nothing shown yet, the failure replaces the list with the error view; with
            // cards already loaded it is only a toast, so they stay visible. Either way the
            // loading state is ended.
            if (mListViewPresenter.isContentListEmpty()) {
                if (null != mView) {
                    mView.showError(true, "获取数据失败，请稍后重试");
                }
            } else {
                showToast("获取数据失败，请稍后重试");
            }
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onCancel(long userTag) {

        }
    };
    private GetColumnHistoryRequestHelper mRequestHelper;

    /**
     * Instantiates a new Column history presenter.
     */
    public ColumnHistoryPresenter() {
        // The list presenter and the request helper are created here, so they exist before setView
        // and setColumnInfo are called.
        mListViewPresenter = new ColumnHistoryListViewPresenter();
        mListViewPresenter.setCategory(ColumnPosition.history);

        mRequestHelper = new GetColumnHistoryRequestHelper();
    }

    @Override
    public void setView(IColumnHistoryView view) {
        super.setView(view);
        if (null == mListViewPresenter) {
            Logging.d(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        // view must not be null, since its list view is read right away. Pull-down is turned off
        // because new pages come only from pulling up.
        mListViewPresenter.setContentListView(view.getListView());
        mListViewPresenter.setPullDownEnabled(false);
        mListViewPresenter.setPullUpEnabled(true);

        mListViewPresenter.setListActionListener(mListActionListener);
    }

    /**
     * Sets column info.
     *
     * @param columnInfo the column info
     */
    public void setColumnInfo(ColumnInfo columnInfo) {
        mColumnInfo = columnInfo;
    }

    /**
     * Request first.
     */
    public void requestFirst() {
        // Without a network the network error view is shown and no request is sent; otherwise the
        // loading view appears before the first page is asked for.
        if (!IflyEnviroment.isNetworkAvailable()) {
            if (null != mView) {
                mView.showNetworkError();
            }
            return;
        }
        if (null != mView) {
            mView.showLoading("正在加载");
        }
        requestMoreHistory();
    }


    /**
     * Request more history.
     */
    public void requestMoreHistory() {
        // Nothing is requested until setColumnInfo has given a column; until then the call only
        // writes a log line.
        if (null == mColumnInfo) {
            Logging.d(TAG, "requestMoreHistory()| mColumnInfo is null");
            return;
        }
        // Sends the stored time point, 0 on the first call, with the page size of ten.
        mRequestHelper.sendRequest(mColumnInfo.getColumnId(), mNextRequestTime, REQUEST_COUNT, resultListener);
    }

    /**
     * Gets oldest update time.
     *
     * @param dataList the data list
     * @return the oldest update time
     */
    static long getOldestUpdateTime(List<CardsInfo> dataList) {
        // An empty list yields 0, though onResult calls this only with a non-empty list.
        if (ArrayUtils.isEmpty(dataList)) {
            return 0L;
        }
        // Starting from Long.MAX_VALUE, the loop keeps the smallest update time: for 500, 300 and
        // 400 it returns 300, which becomes the next request's time point.
        long oldestTime = Long.MAX_VALUE;
        for (CardsInfo data : dataList) {
            long updateTime = data.getUpdateTime();
            if (oldestTime > updateTime) {
                oldestTime = updateTime;
            }
        }
        return oldestTime;
    }

    /**
     * On destroy.
     */
    public void onDestroy() {
        // Destroying and nulling the list presenter makes later results and errors return at their
        // null checks.
        if (null != mListViewPresenter) {
            mListViewPresenter.destroy();
            mListViewPresenter = null;
        }
        resultListener = null;
        mRequestHelper = null;
    }

    /**
     * The interface I column history view.
     */
    public interface IColumnHistoryView extends IBasePresenterView {

        /**
         * Show error.
         *
         * @param shouldShowImage the should show image
         * @param message         the message
         */
        void showError(boolean shouldShowImage, String message);

        /**
         * Show network error.
         */
        void showNetworkError();

        /**
         * Gets list view.
         *
         * @return the list view
         */
        ContentListView<ColumnPosition, CardsInfo> getListView();

        /**
         * Show result view.
         *
         * @param columnInfo the column info
         */
        void showResultView(ColumnInfo columnInfo);
    }

}
