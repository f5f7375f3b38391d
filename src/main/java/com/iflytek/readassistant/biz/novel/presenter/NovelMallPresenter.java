/*
 * Drives the novel mall screen, which shows a recommended-books section and a paged book list in
 * one ContentListView. setView wires up the adapter and a NovelMallListViewPresenter, which asks
 * this class for both lists through PresenterExtraAbility to decide its header and placeholder
 * rows. A pull-down, started by requestFirst or by the user, sends a recommendation request and a
 * first-page book request. A pull-up asks for the next page, starting at the current list size.
 * MyBookResultListener routes each response or error to the matching handler, which updates the
 * stored lists, the adapter and the list's loading indicators.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.novel.model.request.GetAllBookRequestHelper;
import com.iflytek.readassistant.biz.novel.model.request.GetRecommendBookRequestHelper;
import com.iflytek.readassistant.biz.novel.ui.novelmall.adapter.NovelMallAdapter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the adapter's item-click listener and the list's pull listener, so every user
 * action on the list arrives here.
 */
public class NovelMallPresenter extends BasePresenter<NovelMallPresenter.INovelMallView>
        implements NovelMallListViewPresenter.PresenterExtraAbility,
        OnItemClickListener<CardsInfo>,
        IListActionListener<Object> {
    /**
     * 日志
     */
    private static final String TAG = "NovelMallPresenter";
    /**
     * 书城适配器
     */
    private NovelMallAdapter mAdapter;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 是否可以加载更多标识
     */
    private boolean mHasMore = true;
    /**
     * 热门推荐请求数目
     */
    private static final int RECOMMEND_BOOK_REQUEST_COUNT = 3;
    /**
     * 图书列表请求数目
     */
    private static final int BOOK_LIST_REQUEST_COUNT = 20;
    /**
     * 是否正在请求图书列表的标志
     */
    private boolean mIsRequestingBookList;
    /**
     * 是否已经点击上拉
     */
    private boolean mIsPullUp;
    /**
     * 推荐列表
     */
    private List<CardsInfo> mRecommendBookList = new ArrayList<>();
    /**
     * 书籍列表
     */
    private List<CardsInfo> mBookList = new ArrayList<>();
    /**
     * 推荐图书请求助手
     */
    private GetRecommendBookRequestHelper mRecommendBookRequestHelper = new GetRecommendBookRequestHelper();
    /**
     * 所有图书请求助手
     */
    private GetAllBookRequestHelper mGetAllBookRequestHelper = new GetAllBookRequestHelper();
    /**
     * {@link NovelMallListViewPresenter}
     */
    private NovelMallListViewPresenter mListViewPresenter = new NovelMallListViewPresenter();

    public interface INovelMallView extends IBasePresenterView {

        /**
         * 获取ContentListView实例
         */
        ContentListView<Object, CardsInfo> getContentListView();

    }

    public NovelMallPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void setView(INovelMallView view) {
        // Must run before requestFirst or any pull event. It creates mAdapter, which
        // handleRecommendBookResult uses, and connects the list presenter to the view.
        super.setView(view);

        mAdapter = new NovelMallAdapter(mContext);
        mView.getContentListView().setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        // 用ListViewPresenter来管理ContentListData
        mListViewPresenter.setContentListView(mView.getContentListView());
        mListViewPresenter.setPullDownEnabled(true);
        // Pull-up stays off until the first book page arrives in handleBookListResult, so paging
        // cannot start from an empty list.
        mListViewPresenter.setPullUpEnabled(false);
        mListViewPresenter.setListActionListener(this);
        mListViewPresenter.setPresenterExtraAbility(this);

        // 触发ContentListViewPresenter.afterModifyCardInfoList()回调，开始将数据加入缓存
        mListViewPresenter.addContentList(null, false);
    }

    @Override
    public void onScrollStateChanged(Object element, int scrollState) {
        // nothing to do
    }

    /**
     * 首次显示时加载数据
     */
    public void requestFirst() {
        // Without a network no refresh starts, and the placeholder rows added in setView stay on
        // screen.
        if (!IflyEnviroment.isNetworkAvailable()) {
            return;
        }
        // 首次加载使用下拉刷新，统一网络错误处理等交给下拉处理
        mListViewPresenter.pullDownRefreshList();
    }

    /**
     * 网络请求推荐图书
     */
    private void requestRecommendBook() {
        mRecommendBookRequestHelper.sendRequest(RECOMMEND_BOOK_REQUEST_COUNT, new MyBookResultListener(true, this));

    }

    /**
     * 网络请求所有图书
     *
     * @param type 1为下拉刷新，否则为上拉加载
     */
    private void requestBookList(int type) {
        // Only one book-list request runs at a time. A pull-down that arrives while a pull-up is
        // still pending has its book request dropped, but its recommendation request still goes
        // out.
        if (mIsRequestingBookList) {
            Logging.d(TAG, "requestBookList() book list is requesting, ignore");
            return;
        }

        mIsRequestingBookList = true;

        int startPos = 0;

        // Any type other than 1 counts as a pull-up. mIsPullUp records the direction for the
        // result and error handlers, which run later.
        if (type == 1) {
            startPos = 0;
            mIsPullUp = false;
        } else {
            // Paging is by offset. With 20 books already loaded, the next request asks for 20
            // books starting at position 20.
            startPos = mBookList.size();
            mIsPullUp = true;
        }

        mGetAllBookRequestHelper.sendRequest(startPos, BOOK_LIST_REQUEST_COUNT, new MyBookResultListener(false, this));
    }


    /**
     * 图书列表请求结果
     */
    private void handleBookListResult(ListResponseResult<CardsInfo> responseResult) {
        List<CardsInfo> bookList = responseResult.getDataList();
        boolean hasMore = responseResult.isHasMore();
        // Only a pull-up shows the bottom loading indicator, so only a pull-up hides it here.
        if (mIsPullUp) {
            mListViewPresenter.showPullUpLoadingState(false);
        }
        // Once a response reports no more data, onPullUp stops requesting until a later response
        // sets this flag back to true.
        mHasMore = hasMore;
        // An empty page changes nothing, even on pull-down, so the old list stays visible.
        if (!ArrayUtils.isEmpty(bookList)) {
            if (mIsPullUp) {
                //上拉加载直接加到最后

                mBookList.addAll(bookList);

                // 更新到ListViewPresenter
                mListViewPresenter.addContentList(bookList,false);

            } else {
                //下拉加载将之前的数据清除
                mBookList.clear();
                mBookList.addAll(bookList);
                // 更新到ListViewPresenter
                mListViewPresenter.clearCache();
                // After the cache is cleared, the first page is added with isUpAdd true. That add
                // reruns the list presenter's hook, which rebuilds the header rows from
                // mRecommendBookList and the new mBookList.
                mListViewPresenter.setPullUpEnabled(true);
                mListViewPresenter.showPullUpLoadingState(false);

                mListViewPresenter.addContentList(bookList, true);
            }
        }

        // Cleared after every result so the next pull can send a request. The error handler clears
        // it too.
        mIsRequestingBookList = false;
    }

    /**
     * 图书列表请求错误
     */
    private void handleBookListRequestError() {
        if (mIsPullUp) {
            mListViewPresenter.showPullUpLoadingState(false);
            // A failed pull-down book request shows no message; only the pull-up path reports
            // failures.
            showToast("获取数据失败，请稍后重试");
        }
        mIsRequestingBookList = false;
    }

    /**
     * 处理请求到的推荐图书数据
     *
     * @param responseResult 请求到数据
     */
    private void handleRecommendBookResult(ListResponseResult<CardsInfo> responseResult) {
        // The pull-down indicator is hidden as soon as the recommendation response arrives,
        // whether or not the book-list response has come back.
        mListViewPresenter.showPullDownLoadingState(false);
        List<CardsInfo> recommendBookList = responseResult.getDataList();
        if (ArrayUtils.isEmpty(recommendBookList)) {
            return;
        }

        // The adapter receives only the cards that carry a first NovelItem, while
        // mRecommendBookList keeps every card. If no card has one, the earlier recommendations are
        // left as they were.
        List<NovelItem> list = new ArrayList<>();
        for (CardsInfo m : recommendBookList) {

            NovelItem item = m.getFirstNovelItem();
            if (item != null) {
                list.add(item);
            }
        }
        if (ArrayUtils.isEmpty(list)) {
            return;
        }
        mRecommendBookList.clear();
        mRecommendBookList.addAll(recommendBookList);

        mAdapter.setRecommendBooks(list);
        // Rerunning the list hook swaps the recommendation hint and placeholder for the title and
        // content rows, now that mRecommendBookList is non-empty.
        mListViewPresenter.addContentList(null, false);
    }

    /**
     * 推荐图书请求错误
     */
    private void handleRecommendBookRequestError() {

        // A failed recommendation request only stops the pull-down indicator. The hint and
        // placeholder rows stay in place.
        mListViewPresenter.showPullDownLoadingState(false);
    }

    @Override
    public void onItemClick(int groupPosition, int itemPosition, View v, CardsInfo element, int componentId) {
        // Only the retry button reacts. It re-requests recommendations without checking the
        // network and leaves the book list alone.
        if (componentId == R.id.action_btn) {
            // 占位图上的"重试"按钮
            DataStatisticsHelper.recordOpEvent("FT14011");
            requestRecommendBook();
        }
    }

    @Override
    public void onPullDown(Object recommendHasMore, boolean manual) {
        if (!IflyEnviroment.isNetworkAvailable()) {
            mListViewPresenter.showPullDownLoadingState(false);
            return;
        }
        // Both requests go out together and finish independently, and each result reaches its own
        // handler.
        requestRecommendBook();
        requestBookList(1);


    }

    @Override
    public void onPullUp(Object recommendHasMore, boolean manual) {
        // Every branch here that sends no request hides the pull-up indicator itself, so the list
        // is never left showing a loading state.
        if (mHasMore) {
            if (IflyEnviroment.isNetworkAvailable()) {
                requestBookList(2);
            } else {
                showToast("网络未连接");
                mListViewPresenter.showPullUpLoadingState(false);
            }
        } else {
            showToast("没有更多了");

            mListViewPresenter.showPullUpLoadingState(false);
        }
    }

    @Override
    public List<CardsInfo> getRecommendBookData() {
        // Returns the live lists rather than copies, so the list presenter sees whatever the
        // handlers last stored.
        return mRecommendBookList;
    }

    @Override
    public List<CardsInfo> getBookListData() {
        return mBookList;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Holds the presenter through a weak reference so a pending request does not keep it alive.
     * Once the presenter has been collected, results and errors are dropped. The flag set at
     * construction decides which pair of handlers receives the callbacks.
     */
    private static class MyBookResultListener implements IResultListener<ListResponseResult<CardsInfo>> {

        private WeakReference<NovelMallPresenter> mPresenterRef;
        private boolean mRequestRecommendBook;

        public MyBookResultListener(boolean requestRecommendBook, NovelMallPresenter presenter) {
            mRequestRecommendBook = requestRecommendBook;
            mPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onResult(ListResponseResult<CardsInfo> responseResult, long requestId) {
            if (mPresenterRef.get() == null) {
                return;
            }

            if (mRequestRecommendBook) {
                // 请求的推荐图书，处理请求到的推荐图书数据
                mPresenterRef.get().handleRecommendBookResult(responseResult);
            } else {
                // 请求的书籍列表，处理请求到的书籍列表数据
                mPresenterRef.get().handleBookListResult(responseResult);
            }
        }

        @Override
        public void onCancel(long l) {

        }

        @Override
        public void onError(String errorCode, String errorDesc, long l) {
            if (mPresenterRef.get() == null) {
                return;
            }

            if (mRequestRecommendBook) {
                mPresenterRef.get().handleRecommendBookRequestError();
            } else {
                mPresenterRef.get().handleBookListRequestError();
            }

        }
    }
}
