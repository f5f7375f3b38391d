/*
 * Loads the signed-in user's shared articles page by page into a list view that allows pull-up
 * loading but not pull-down refresh. sendFirstRequest and refresh start the flow. sendRequest
 * passes a page size and a time cursor to the request helper. mResultListener adds each page to
 * the list, stores the server's has-more flag and moves the cursor to the oldest share time in
 * that page. The pull-up listener requests the next page only when more data is flagged and the
 * network is up, and mIsRequesting keeps requests from overlapping.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.share;

import android.content.Context;

import com.iflytek.readassistant.biz.data.entities.ResponseShareInfosResult;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetUserShareArticleRequestHelper;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareArticleAdapter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

public class UserShareArticlePresenter extends BasePresenter<UserShareArticlePresenter.IUserShareArticleView> {

    private static final String TAG = "UserShareArticlePresenter";
    /**
     * Starts true so the first pull-up may request. Each result overwrites it with the server's
     * flag, and refresh sets it back to true.
     */
    boolean mHasMore = true;                 // 指示是否还有更多数据
    /**
     * A value of 0 marks the first page. After every result it holds the smallest lastShareTime of
     * that page, or Long.MAX_VALUE when the page was empty.
     */
    long mRequestTime = 0;                    // 上一页列表中最早时间，依此作为下一页的请求时间参数
    private final int REQUEST_COUNT = 10;                // 请求数据条数
    /**
     * Set just before the helper call and cleared at the start of onResult and onError. Volatile,
     * so a write made in a callback is seen by the next sendRequest.
     */
    volatile boolean mIsRequesting;//是否正在请求数据

    private UserShareArticleAdapter mAdapter;
    // 文章获取请求帮助类
    private GetUserShareArticleRequestHelper mRequestHelper;
    // 列表事件监听接口
    private IListActionListener<Object> mListActionListener = new IListActionListener<Object>() {
        @Override
        public void onPullUp(Object mListViewTag, boolean pullThenRelease) {
            // 加载更多
            Logging.d(TAG, "onPullUp() hasMore= " + mHasMore);
            // When no more data is flagged, the loading footer is hidden without a request. The
            // same happens when the network is down.
            if (!mHasMore) {
                showToast("没有更多了呢");

                // post到UI线程执行，确保在上拉加载状态显示之后再隐藏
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

                // post到UI线程执行，确保在上拉加载状态显示之后再隐藏
                TaskRunner.getUIHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mListViewPresenter.showPullUpLoadingState(false);
                    }
                });
                return;
            }
            // 发送后续页面请求
            sendRequest();
        }

        @Override
        public void onPullDown(Object mListViewTag, boolean pullDownByUser) {
            // 下拉操作不允许
        }

        @Override
        public void onScrollStateChanged(Object o, int scrollState) {

        }
    };

    // 文章请求结果监听接口
    private IResultListener<ResponseShareInfosResult> mResultListener = new IResultListener<ResponseShareInfosResult>() {
        @Override
        public void onResult(ResponseShareInfosResult result, long l) {
            mIsRequesting = false;
            Logging.d(TAG, "onResult() | ResponseShareInfosResult = " + result);
            // A null result goes through onError with its own code, so it gets the same error
            // display as a failed request.
            if (result == null) {
                onError("800002", "数据为空", l);
                return;
            }

            if (mView == null) {
                Logging.d(TAG, "onResult() | mView is null");
                return;
            }

            // An empty page shows the empty state only when the list has no content. Otherwise it
            // shows a toast and keeps the existing items visible.
            mHasMore = result.isHasMore();
            List<ShareCardInfo> infoList = result.getShareCardInfoList();
            if (ArrayUtils.isEmpty(infoList)) {
                if (mListViewPresenter.isContentListEmpty()) {
                    mView.showError(false, "啥文章都木有");
                } else {
                    // 列表已经有内容，提示没有更多
                    mView.showToast("没有更多了呢");
                    mView.showResultView();
                }
            } else {
                mListViewPresenter.addContentList(infoList,false);

                mView.showResultView();
            }
            // The cursor comes from this page alone. For example, share times 500, 300 and 400
            // give 300, which becomes the time parameter of the next request.
            mRequestTime = getOldestUpdateTime(infoList);
            // Every branch that reaches here hides the pull-up footer, whether or not items were
            // added.
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onError(String code, String desc, long l) {
            mIsRequesting = false;
            Logging.d(TAG, "onError() | errorCode = " + code + " , errorDesc = " + desc);
            if (mListViewPresenter == null) {
                Logging.d(TAG, "onError()| list view presenter is null");
                return;
            }
            if (mView == null) {
                Logging.d(TAG, "onError() | mView is null");
                return;
            }
            // With an empty list the error shows as the page state. With content already shown, a
            // toast is used so the loaded items stay visible.
            if (mListViewPresenter.isContentListEmpty()) {
                mView.showError(true, "获取数据失败，请稍后重试");
            } else {
                // 列表已经有内容，提示错误状态
                mView.showToast("获取数据失败，请稍后重试");
                mView.showResultView();
            }
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onCancel(long l) {
            Logging.d(TAG, "onCancel() | requestId = " + l);
        }
    };

    /**
     * Field initializers, including mItemActionListener declared further down, run before this
     * body, so the adapter gets a non-null listener.
     */
    public UserShareArticlePresenter(Context context) {
        mAdapter = new UserShareArticleAdapter(context);
        // 文章请求帮助类实例化
        mRequestHelper = new GetUserShareArticleRequestHelper();

        mListViewPresenter = new UserShareArticleListViewPresenter();

        // 列表适配器事件监听
        mAdapter.setActionListener(mItemActionListener);
    }

    /**
     * Copies the content out of the list's cached entries and skips null entries or null content.
     * It returns a new list, which is empty when nothing is cached.
     */
    public List<ShareCardInfo> getShareCardsInfo() {
        List<ShareCardInfo> itemList = new ArrayList<>();
        List<ContentListData<ShareCardInfo>> dataList = mListViewPresenter.getDataManager().getAllCache();
        if (!ArrayUtils.isEmpty(dataList)) {
            for (ContentListData<ShareCardInfo> itemData : dataList) {
                if (itemData != null && itemData.content != null) {
                    itemList.add(itemData.content);
                }
            }
        }
        return itemList;
    }

    // 列表条目操作监听接口
    private UserShareArticleAdapter.IActionListener mItemActionListener = new UserShareArticleAdapter.IActionListener() {

        // Each adapter callback is dropped when no view is attached, so the adapter can call it
        // after the view is gone.
        @Override
        public void showLoading(String tip) {
            if (mView != null) {
                mView.showLoading(tip);
            }
        }

        @Override
        public void hideLoading() {
            if (mView != null) {
                mView.hideLoading();
            }
        }

        @Override
        public void showToast(String tip) {
            if (mView != null) {
                mView.showToast(tip);
            }
        }
    };

    /**
     * The adapter is set on the list view before that view goes to mListViewPresenter. A null
     * view, or one without a list, passes null to setContentListView.
     */
    @Override
    public void setView(IUserShareArticleView view) {
        super.setView(view);

        if (mListViewPresenter == null) {
            Logging.d(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        if (view != null && view.getListView() != null) {
            view.getListView().setAdapter(mAdapter);
        }
        mListViewPresenter.setContentListView(view != null ? view.getListView() : null);
        // 下拉刷新不支持
        mListViewPresenter.setPullDownEnabled(false);
        // 上拉加载更多支持
        mListViewPresenter.setPullUpEnabled(true);

        // 设置列表监听事件
        mListViewPresenter.setListActionListener(mListActionListener);
    }

    // 列表视图交互对象
    UserShareArticleListViewPresenter mListViewPresenter;

    /**
     * Implemented by the screen that hosts the list. The presenter calls it only after checking
     * that mView is non-null.
     */
    public interface IUserShareArticleView extends IBasePresenterView {

        // 获取列表视图对象
        ContentListView<Object, ShareCardInfo> getListView();

        void showError(boolean showFootView, String errorTip);

        void showNetworkError();

        void showResultView();

    }

    // 发送首次请求
    public void sendFirstRequest() {
        // 匿名用户直接提示没有文章
        if (UserSessionFactory.getUserSessionManager().isAnonymous()) {
            if (mView != null) {
                mView.showError(false, "啥文章都木有");
            }
            return;
        }

        // 没有网络时直接提示网络错误
        if (!IflyEnviroment.isNetworkAvailable()) {
            // The anonymous check runs first, so an anonymous user without a network sees the
            // empty state, not the network error.
            if (mView != null) {
                mView.showNetworkError();
            }
            return;
        }

        // 设置页面状态为加载中
        if (mView != null) {
            mView.showLoading("正在加载");
        }

        // 发送文章请求
        sendRequest();
    }

    // 发送文章列表请求
    final void sendRequest() {

        // A second call while a request is pending returns without effect. For example, a pull-up
        // during the first load is ignored.
        if (mIsRequesting) {
            return;
        }

        mIsRequesting = true;

        // REQUEST_COUNT (10) and the current cursor are sent. The result always comes back through
        // mResultListener.
        mRequestHelper.sendRequest(REQUEST_COUNT, mRequestTime, mResultListener);
    }

    // 从已有的列表中获取最早的时间
    static long getOldestUpdateTime(List<ShareCardInfo> itemList) {
        // An empty or null list returns Long.MAX_VALUE, the same starting value the loop uses.
        if (ArrayUtils.isEmpty(itemList)) {
            return Long.MAX_VALUE;
        }
        long oldestTime = Long.MAX_VALUE;
        for (ShareCardInfo item : itemList) {
            long itemTime = item.getLastShareTime();
            // A strict comparison keeps the first of several equal times. Only the value matters
            // here.
            if (oldestTime > itemTime) {
                oldestTime = itemTime;
            }
        }
        return oldestTime;
    }

    /**
     * Resets the flag and cursor and clears the cached items before the first request is sent
     * again, so the new data is not added to the old data.
     */
    public void refresh() {
        mHasMore = true;
        mRequestTime = 0;
        mListViewPresenter.clearCache();
        sendFirstRequest();
    }

    /**
     * Redraws the existing items without fetching them again.
     */
    public void refreshItemState() {
        mAdapter.notifyDataSetChanged();
    }
}
