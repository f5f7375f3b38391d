/*
 * Drives a paged list of share records for one article. setView hands the adapter to the view's
 * list and configures the list controller with pull-down off and pull-up on. sendFristRequest
 * shows loading and asks for the first page, and each pull-up asks for the next page while more
 * remain and the network is up. Every reply reaches mResultListener, which appends entries,
 * updates mHasMore and moves mRequestTime to the oldest share time seen, so the next request
 * starts from there. setShareCardInfo must come before any request, because sendRequest reads the
 * article id from it.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.share;

import android.content.Context;

import com.iflytek.readassistant.biz.data.entities.ResponseShareInfosResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetUserShareArticleDetailRequestHelper;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareArticleDetailAdapter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;

/**
 * 用户分享文章详情 的 presenter
 */
public class UserShareArticleDetailPresenter extends BasePresenter<UserShareArticleDetailPresenter.IUserShareArticleDetailView> {
    private static final String TAG = "UserShareArticleDetailPresenter";

    /**
     * 分享文章详情页所需view
     */
    public interface IUserShareArticleDetailView extends IBasePresenterView {

        /**
         * 展示网络错误页面
         */
        void showNetworkError();

        /**
         * 展示返回结果
         */
        void showResultView();

        /**
         * 展示错误信息
         *
         * @param isError 是否为请求出错
         * @param message 错误信息
         */
        void showError(boolean isError, String message);

        /**
         * 获取ListView
         */
        ContentListView<Object, ShareInfo> getListView();
    }

    /**
     * 是否有更多文章
     */
    boolean mHasMore = true;
    /**
     * Set only by setShareCardInfo; sendRequest dereferences it, so it must be set before the
     * first request.
     */
    private ShareCardInfo mShareCardInfo;
    /**
     * 请求的起始时间，初始为0
     */
    long mRequestTime = 0;
    /**
     * 列表控制器
     */
    UserShareArticleDetailListViewPresenter mListViewPresenter;

    /**
     * 一次请求的数据量
     */
    private final int REQUEST_COUNT = 30;

    /**
     * 列表适配器
     */
    private UserShareArticleDetailAdapter mAdapter;

    /**
     * GetUserShareArticleDetailRequestHelper
     */
    private GetUserShareArticleDetailRequestHelper mRequestHelper;

    /**
     * List内部上拉下拉的监听
     */
    private IListActionListener<Object> mListActionListener = new IListActionListener<Object>() {

        @Override
        public void onPullDown(Object data, boolean fromSystem) {

        }

        @Override
        public void onPullUp(Object data, boolean fromSystem) {
            Logging.d(TAG, "onPullUp() hasMore= " + mHasMore);
            // When the last reply said no more pages, no request is sent. The footer's loading
            // state is reset through the UI handler instead.
            if (!mHasMore) {
                // 没有更多了
                showToast("没有更多了呢");
                TaskRunner.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mListViewPresenter.showPullUpLoadingState(false);
                    }
                });
                return;
            }

            // Offline pull-ups are refused with a toast. The same footer reset follows, so the
            // list does not stay in its loading state.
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

            // Reached only when more pages remain and the network is up; the request uses the
            // mRequestTime left by the previous reply.
            sendRequest();
        }

        @Override
        public void onScrollStateChanged(Object data, int scrollState) {

        }
    };

    /**
     * GetUserShareArticleDetailRequestHelper的结果返回监听
     */
    private IResultListener<ResponseShareInfosResult> mResultListener = new IResultListener<ResponseShareInfosResult>() {
        @Override
        public void onResult(ResponseShareInfosResult responseShareInfosResult, long sessionId) {
            Logging.d(TAG, "onResult() | ResponseShareInfosResult = " + responseShareInfosResult);
            // A null reply goes through onError, so it gets the same empty-list error page or
            // toast and the same pull-up reset as a failed request.
            if (null == responseShareInfosResult) {
                // 数据为空
                onError("800002", "数据为空", sessionId);
                return;
            }

            // With no view attached, the reply is dropped before mHasMore, mRequestTime or the
            // pull-up state are touched.
            if (null == mView) {
                // mView 为空
                Logging.d(TAG, "onResult() | mView is null");
                return;
            }

            // 更新是否还有更多
            mHasMore = responseShareInfosResult.isHasMore();

            // 提取结果中的分享列表
            List<ShareInfo> addInfosList = responseShareInfosResult.getShareInfoList();

            // An empty page with nothing shown yet gives the error page with isError false,
            // marking it as no content rather than a failed request.
            if (ArrayUtils.isEmpty(addInfosList)) {
                if (mListViewPresenter.isContentListEmpty()) {
                    // 列表为空
                    mView.showError(false, "啥文章都木有");
                } else {
                    // 列表不为空，但没有新数据
                    mView.showToast("没有更多了呢");

                    mView.showResultView();
                }

            } else {
                // 添加列表
                mListViewPresenter.addContentList(addInfosList, false);
                mView.showResultView();
            }
            // 更新下次请求的时间
            mRequestTime = UserShareArticleDetailPresenter.this.getOldestUpdateTime(addInfosList);

            // 更新上拉状态
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long sessionId) {
            Logging.d(TAG, "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);

            if (null == mListViewPresenter) {
                // 控制器为空
                Logging.d(TAG, "onError()| list view presenter is null");
                return;
            }

            if (mView == null) {
                // mView 为空
                Logging.d(TAG, "onError() | mView is null");
                return;
            }

            // On failure an empty list gets the full error page, while a non-empty list keeps its
            // items and only toasts. mHasMore and mRequestTime are left as they were, so the next
            // pull-up asks for the same page again.
            if (mListViewPresenter.isContentListEmpty()) {
                // 列表为空
                mView.showError(true, "获取数据失败，请稍后重试");
            } else {
                // 列表不为空
                mView.showToast("获取数据失败，请稍后重试");

                mView.showResultView();
            }

            // 更新上拉状态
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onCancel(long sessionId) {
            // Cancellation only logs; the pull-up loading state is not reset here.
            Logging.d(TAG, "onCancel() | requestId = " + sessionId);
        }
    };

    /**
     * Forwards the adapter's item-level loading and toast requests to the current view, dropping
     * them while no view is attached.
     */
    private UserShareArticleDetailAdapter.IActionListener mItemActionListener = new UserShareArticleDetailAdapter.IActionListener() {
        @Override
        public void showLoading(String text) {
            if (mView != null) {
                mView.showLoading(text);
            }
        }

        @Override
        public void hideLoading() {
            if (mView != null) {
                mView.hideLoading();
            }
        }

        @Override
        public void showToast(String message) {
            if (mView != null) {
                mView.showToast(message);
            }
        }
    };

    /**
     * Builds the adapter, request helper and list controller once. The adapter's listener is set
     * here, so item actions reach whichever view setView attaches later.
     */
    public UserShareArticleDetailPresenter(Context context) {
        mAdapter = new UserShareArticleDetailAdapter(context);
        mRequestHelper = new GetUserShareArticleDetailRequestHelper();
        mListViewPresenter = new UserShareArticleDetailListViewPresenter();
        mAdapter.setActionListener(mItemActionListener);
    }

    @Override
    public void setView(IUserShareArticleDetailView view) {
        // Calling with null passes a null list view to the controller. The pull flags and the list
        // listener are applied again on every call.
        super.setView(view);
        if (null == mListViewPresenter) {
            Logging.d(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        if (view != null && view.getListView() != null) {
            view.getListView().setAdapter(mAdapter);
        }
        mListViewPresenter.setContentListView(view != null ? view.getListView() : null);

        // 禁止下拉刷新
        mListViewPresenter.setPullDownEnabled(false);
        // 设置“能加载更多”
        mListViewPresenter.setPullUpEnabled(true);

        // 设置List的监听
        mListViewPresenter.setListActionListener(mListActionListener);
    }

    /**
     * 发送第一波请求
     */
    public void sendFristRequest() {
        // Offline with a view attached, only the network error page is shown and no request goes
        // out. Offline without a view, the code falls through and still sends the request.
        if (!IflyEnviroment.isNetworkAvailable()
                && null != mView) {
            mView.showNetworkError();
            return;
        }

        if (mView != null) {
            mView.showLoading("正在加载");
        }

        sendRequest();
    }

    /**
     * 发送请求
     */
    final void sendRequest() {
        String articleId = mShareCardInfo.getArticleInfo().getArticleId();
        // Asks for REQUEST_COUNT (30) entries starting at mRequestTime, which is 0 for the first
        // request.
        mRequestHelper.sendRequest(articleId, REQUEST_COUNT, mRequestTime, mResultListener);
    }

    /**
     * Returns the smallest getShareTime in the list. For share times 500, 300 and 400 it returns
     * 300; for a null or empty list it returns Long.MAX_VALUE, which then becomes mRequestTime
     * after an empty page.
     */
    static long getOldestUpdateTime(List<ShareInfo> list) {
        if (ArrayUtils.isEmpty(list)) {
            return Long.MAX_VALUE;
        }

        long ret = Long.MAX_VALUE;
        for (ShareInfo ci : list) {
            long time = ci.getShareTime();
            if (ret > time) {
                ret = time;
            }
        }

        return ret;
    }

    /**
     * 设置分享的文章信息
     */
    public void setShareCardInfo(ShareCardInfo shareCardInfo) {
        // Keeps the card for building requests and hands it to the adapter, which is always
        // non-null after construction.
        mShareCardInfo = shareCardInfo;
        if (mAdapter != null) {
            mAdapter.setShareCardInfo(shareCardInfo);
        }

    }
}
