/*
 * Drives the share-detail screen for one shared card. setShareInfo picks the card, and
 * setController binds the adapter and a ShareDetailListPresenter to the view. loadMore or a
 * pull-up then fetches pages of share entries for that card's article. Replies go to
 * DetailResultCallback, which updates hasMore and lastTime; pull-ups go through
 * DetailPullUpListener and adapter notices through DetailShareListener, and all of these read the
 * package-private fields directly. setShareInfo must be called before any fetch, since fetchPage
 * reads the card's article id.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetUserShareArticleDetailRequestHelper;
import com.iflytek.readassistant.biz.userprofile.ui.share.ShareArticleDetailAdapter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 分享文章详情页Presenter
 *
 */
public class ShareDetailPresenter extends
        ControllerHolder<ShareDetailPresenter.DetailView> {

    private static final String TAG = "UserShareArticleDetailPresenter";
    /**
     * 每页大小
     */
    private final int PAGE_SIZE = 30;

    /**
     * 当前分享卡片信息
     */
    private ShareCardInfo currentShare;

    ShareDetailListPresenter listPresenter;

    private ShareArticleDetailAdapter shareController;

    private GetUserShareArticleDetailRequestHelper shareRequester;

    /**
     * 是否还有更多
     */
    boolean hasMore = true;

    /**
     * 最近最早时间
     */
    long lastTime = 0;

    /**
     * Each helper keeps this presenter and works on hasMore, lastTime, listPresenter and
     * controller directly.
     */
    private CategoryListener<Object> pullUpListener = new DetailPullUpListener(
            this);
    private ResultCallback2<UserProfileResult> resultCallback = new DetailResultCallback(
            this);
    private ShareArticleDetailAdapter.ShareArticleDetailStatusListener shareListener = new DetailShareListener(
            this);

    public ShareDetailPresenter(Context context) {
        shareController = new ShareArticleDetailAdapter(context);
        shareRequester = new GetUserShareArticleDetailRequestHelper();
        listPresenter = new ShareDetailListPresenter();

        shareController.setStatusListener(shareListener);
    }

    public interface DetailView extends ViewCallback {

        /**
         * 显示状态信息
         *
         * @param error 是否为错误状态
         * @param msg 提示文字
         */
        void showStatus(boolean error, String msg);

        /**
         * 显示无网络信息
         */
        void showNoNetwork();

        ContentListView<Object, ShareInfo> getContentListView();

        void refreshContent();
    }

    /**
     * 绑定view
     *
     * @param view 详情页view
     */
    @Override
    public void setController(DetailView view) {
        super.setController(view);

        if (null == listPresenter) {
            SdkLog.debug(TAG, "setContentListView()| list view presenter is null");
            return;
        }
        // The adapter is attached only when the view has a list. A null view passes null to
        // listPresenter.setView, which detaches it.
        if (null != view && null != view.getContentListView()) {
            // 设置适配器
            view.getContentListView().setContentAdapter(shareController);
        }

        listPresenter.setView(null != view ? view.getContentListView() : null);
        // Only pull-up paging is enabled, and the pull-up gesture goes to DetailPullUpListener.
        listPresenter.setPullDownEnabled(false);
        listPresenter.setPullUpEnabled(true);
        listPresenter.setCategoryListener(pullUpListener);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // With no view attached, this network check is skipped and the fetch goes ahead.
        if (!EnvironmentInfo.isNetworkAvailable() && null != controller) {
            controller.showNoNetwork();
            return;
        }
        if (null != controller) {
            controller.showLoadingHint("正在加载");
        }
        fetchPage();
    }

    /**
     * 获取分享列表
     */
    final void fetchPage() {
        // This needs a card from setShareInfo first; the card's article id selects whose shares
        // are fetched.
        String share = currentShare.getArticleInfo().getArticleId();
        // Sends a page size of 30 with lastTime, which is 0 at first and then the earliest share
        // time of the previous reply. No loading flag guards this call, so each accepted pull-up
        // sends a request.
        shareRequester.sendRequest(share, 30, lastTime,
                resultCallback);
    }

    /**
     * 获取最小的分享时间
     *
     * @param shareInfoList 分享列表
     * @return 最小的分享时间，列表为空时为Long.MAX_VALUE
     */
    static long computeMinTime(List<ShareInfo> shareInfoList) {
        // Long.MAX_VALUE is both the start value and the result for null or empty input. For
        // example, share times of 40, 25 and 60 give 25.
        long lastTime = Long.MAX_VALUE;
        if (CollectionUtils.isEmpty(shareInfoList)) {
            return lastTime;
        }
        for (ShareInfo info : shareInfoList) {
            long temTime = info.getShareTime();
            if (lastTime > temTime) {
                lastTime = temTime;
            }
        }
        return lastTime;
    }

    /* -------------------------set or get-------------------------------- */

    public void setShareInfo(ShareCardInfo infos) {
        // Keeps the card for fetchPage and also hands it to the adapter.
        this.currentShare = infos;
        if (null != shareController) {
            shareController.setShareCardInfo(infos);
        }
    }

}
