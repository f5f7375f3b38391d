/*
 * Loads the Weibo article list and reports the outcome to an IDayListenView.
 * sendDayListenArticleRequest refuses to start while a request is pending or the network is down;
 * otherwise it shows loading and hands resultListener to the request helper. The listener clears
 * the busy flag and then picks a path. A null result counts as an error. An empty result shows an
 * error view on a first load and goes down the error path otherwise. A non-empty result is tagged
 * with its source page, recorded for statistics and put in place of the old cards. setView
 * connects the list view and turns off both pull gestures.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import com.iflytek.readassistant.biz.column.model.weibo.GetWeiboArticleRequesHelper;
import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.biz.data.entities.subentities.ArticleSourcePageHelper;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ImageTemplateConfig;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;

/**
 * 微博要闻文章列表显示Presenter类
 *
 */
public class WeiboArticlePresenter extends BasePresenter<WeiboArticlePresenter.IDayListenView> {
    private static final String TAG = "DayListenArticlePresenter";
    /** 列表操作实现类 */
    WeiboArticleListViewPresenter mListViewPresenter;
    /**
     * Set when a request starts and cleared by every listener callback; while it is true, new
     * requests are ignored.
     */
    boolean mIsRequesting = false;

    private IResultListener<List<CardsInfo>> resultListener = new IResultListener<List<CardsInfo>>() {

        @Override
        public void onResult(List<CardsInfo> result, long arg1) {
            Logging.d(TAG, "onResult() | result = " + result + " | requestId = " + arg1);
            mIsRequesting = false;
            if (mListViewPresenter == null) {
                Logging.d(TAG, "onResult()| list view presenter is null");
                return;
            }

//            获取weibo文章数据为空
            if (result == null) {
                // Treated as a failure, so onError chooses between the error view and a toast.
                onError("800002", "数据为空", arg1);
                return;
            } else if (ArrayUtils.isEmpty(result)) {
//                        微博要闻榜中没有数据
                if (mListViewPresenter.isContentListEmpty()) {
//                        界面中没有数据（初次加载）
                    if (mView != null) {
                        mView.showError(false, "啥文章都木有");
                    }
                } else {
                    onError("800002", "数据为空", arg1);
                }
            } else {
                // 文章来源标注
                ArticleSourcePageHelper.updateArticleSourcePage(result,
                        ArticleSourcePageHelper.getColumnSourcePage("200006"));

                // 统计代码
                RecommendStatisticsHelper.getInstance().articleRequestResult(result);
                // Clearing first makes each success replace the list rather than append to it; the
                // guide item's title is set before the new cards are added.
                mListViewPresenter.clearCache();
                mListViewPresenter.setArticleTitle("以下内容来自微博要闻榜");
                mListViewPresenter.addContentList(result, false);
                // 展示结果
                if (mView != null) {
                    mView.showResultView(true);
                }
            }
            // Reached after both empty and non-empty results, but not after a null result, which
            // returns early.
            mListViewPresenter.showPullUpLoadingState(false);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long arg2) {
            Logging.d(TAG, "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
            mIsRequesting = false;
            if (mListViewPresenter == null) {
                Logging.d(TAG, "onError()| list view presenter is null");
                return;
            }
            // With no cards listed, the failure shows an error view with retry; otherwise the
            // existing cards stay and only a toast appears.
            if (mListViewPresenter.isContentListEmpty()) {
                // 显示错误头
                if (mView != null) {
                    mView.showError(true, "获取数据失败，请稍后重试");
                }
            } else {
                // 弹出错误提示
                if (mView != null) {
                    mView.showToast("获取数据失败，请稍后重试");
                    mView.showResultView(false);
                }
            }
        }

        @Override
        public void onCancel(long arg0) {
            // Only clears the busy flag; nothing on the view changes.
            mIsRequesting = false;
        }
    };
    private GetWeiboArticleRequesHelper mRequestHelper = new GetWeiboArticleRequesHelper();

    public WeiboArticlePresenter() {
        super();
        mListViewPresenter = new WeiboArticleListViewPresenter();
    }

    public void sendDayListenArticleRequest(String param) {
        // The flag is set only after the network check passes, so an offline call leaves it false
        // and a later call can try again.
        if (mIsRequesting) {
            Logging.d(TAG, "sendDayListenArticleRequest()| is requesting, do nothing");
            return;
        }
        if (!IflyEnviroment.isNetworkAvailable()) {
            if (mView != null) {
                mView.showNetworkError();
            }
            return;
        }
        mIsRequesting = true;
        if (mView != null) {
            mView.showLoading("正在加载");
        }
        // The outcome arrives through resultListener, which clears mIsRequesting in all three
        // callbacks.
        mRequestHelper.sendRequest(ImageTemplateConfig.getDayListenArticleTemplate(), resultListener);

    }

    @Override
    public void setView(IDayListenView view) {
        super.setView(view);
        if (mListViewPresenter == null) {
            Logging.d(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        // view must not be null here, because getListView is called on it. With both pull gestures
        // off, new data comes only through sendDayListenArticleRequest.
        mListViewPresenter.setContentListView(view.getListView());
        mListViewPresenter.setPullDownEnabled(false);
        mListViewPresenter.setPullUpEnabled(false);
    }

    public interface IDayListenView extends IBasePresenterView {

        ContentListView<ColumnPosition, CardsInfo> getListView();

        void showNetworkError();

        void showError(boolean isShowRetry, String message);

        void showResultView(boolean isFirstPage);

    }

}
