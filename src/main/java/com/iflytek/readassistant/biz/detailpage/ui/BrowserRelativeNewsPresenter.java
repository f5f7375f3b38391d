/*
 * Fetches related-article cards for a server-side article and shows them only after the web
 * content has loaded, whichever of the two happens first. handleCreate stores the BrowserData and
 * tries a request. handleWebContentLoaded marks the page as loaded, then either shows cached cards
 * or tries the request again. Two flags stop a second request from starting while one is in flight
 * or after a result has come back.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.subentities.ArticleSourcePageHelper;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.model.article.related.GetRelatedArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ImageTemplateConfig;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;

public class BrowserRelativeNewsPresenter extends BasePresenter<BrowserRelativeNewsPresenter.IRelativeNewsParent> {
    private static final String TAG = "RelativeNewsPresenter";

    /**
     * True from sending a request until any callback runs, so repeated calls send nothing
     * meanwhile.
     */
    boolean mIsRequestingRelativeNews;

    /**
     * 是否已经请求过相关推荐
     */
    boolean mRelativeNewsRequested;

    /**
     * 是否已经加载远程网页数据
     */
    boolean mWebContentLoaded;
    /**
     * 文章相关推荐列表
     */
    List<CardsInfo> mRelativeNewsList;

    /**
     * Set only by handleCreate. Its id is used for the request and for tagging each card's source
     * page.
     */
    BrowserData mBrowserData;

    private IResultListener<ResponseCardsResult> mResultListener = new IResultListener<ResponseCardsResult>() {
        @Override
        public void onResult(ResponseCardsResult result, long l) {
            Logging.d(TAG, "onResult() | result = " + result);
            mIsRequestingRelativeNews = false;
            // This is set before the null and empty checks, so even an empty reply blocks later
            // requests. onError and onCancel leave it false, so handleWebContentLoaded can ask
            // again.
            mRelativeNewsRequested = true;
            if (result == null) {
                return;
            }
            List<CardsInfo> relativeNews = result.getCardsResultList();
            if (ArrayUtils.isEmpty(relativeNews)) {
                return;
            }
            // Tags each card with a source page derived from this article's id before the cards
            // are recorded and cached.
            ArticleSourcePageHelper.updateArticleSourcePage(relativeNews,
                    ArticleSourcePageHelper.getRelativeSourcePage(mBrowserData == null ? null : mBrowserData.getId()));
            RecommendStatisticsHelper.getInstance().articleRequestResult(relativeNews);
            mRelativeNewsList = relativeNews;
            // If the page has not loaded yet, the list waits in mRelativeNewsList and
            // handleWebContentLoaded shows it later.
            if (mWebContentLoaded && mView != null) {
                mView.showRelativeNews(mRelativeNewsList);
            }
        }

        @Override
        public void onError(String error, String errorMsg, long requestId) {
            Logging.d(TAG, "onError() | error = " + error);
            mIsRequestingRelativeNews = false;
        }

        @Override
        public void onCancel(long requestId) {
            mIsRequestingRelativeNews = false;
        }
    };

    /**
     * A null argument returns before mBrowserData is set, so later requests also stop at the null
     * check.
     */
    public void handleCreate(BrowserData browserData) {
        Logging.d(TAG, "handleCreate() | browserData = " + browserData);
        if (browserData == null) {
            return;
        }
        mBrowserData = browserData;
        requestRelativeNewsInternal();
    }

    /**
     * Returns without sending unless the network is up, data exists, related news is enabled, the
     * source is a server article and the id is non-empty.
     */
    private void requestRelativeNewsInternal() {
        Logging.d(TAG, "requestRelativeNewsInternal()");
        if (!IflyEnviroment.isNetworkAvailable()) {
            Logging.d(TAG, "requestRelativeNewsInternal() | not net work");
            return;
        }

        if (mBrowserData == null) {
            Logging.d(TAG, "requestRelativeNewsInternal() | browserData is null");
            return;
        }

        if (!mBrowserData.isShowRelativeNews()) {
            return;
        }

        // 非服务端正文
        if (!DocumentSourceUtils.isServerArticle(mBrowserData.getSource())) {
            return;
        }
        String docId = mBrowserData.getId();
        if (TextUtils.isEmpty(docId)) {
            return;
        }

        // Example: handleCreate sends a request, then handleWebContentLoaded runs before the reply
        // arrives; the second call sees the in-flight flag and sends nothing.
        if (!mRelativeNewsRequested && !mIsRequestingRelativeNews) {
            mIsRequestingRelativeNews = true;
            GetRelatedArticleRequestHelper requestHelper = new GetRelatedArticleRequestHelper();
            requestHelper.sendRequest(docId, ImageTemplateConfig.getDefaultTemplate(), mResultListener);
        }
    }

    /**
     * Cached cards are shown at once. Otherwise the request is retried, which covers a
     * handleCreate call made without network or a request that ended in error.
     */
    public void handleWebContentLoaded() {
        mWebContentLoaded = true;

        if (!ArrayUtils.isEmpty(mRelativeNewsList)) {
            if (mView != null) {
                mView.showRelativeNews(mRelativeNewsList);
            }
        } else {
            requestRelativeNewsInternal();
        }
    }


    /**
     * The presenter's view implements this interface to receive the card list once both the cards
     * and the page are ready.
     */
    public interface IRelativeNewsParent extends IBasePresenterView {

        void showRelativeNews(List<CardsInfo> cardsInfoList);

    }
}
