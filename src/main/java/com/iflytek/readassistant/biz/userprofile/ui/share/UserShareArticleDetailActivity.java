/*
 * Shows the share details of one shared article, passed in through the intent as a ShareCardInfo.
 * onCreate first validates that card, then finds the views and hands the card to a
 * ShareDetailPresenter. It registers this activity as the presenter's DetailView controller and
 * asks for the first page with loadMore. The presenter then switches between list, loading and
 * error states through the callbacks below, and onDestroy detaches it.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.share.presenter.ShareDetailPresenter;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class UserShareArticleDetailActivity extends BaseActivity implements ShareDetailPresenter.DetailView {
    private static final String TAG = "UserShareArticleActivity";

    /** 侧滑返回 */
    
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    private PageTitleView titleView;
    ShareDetailPresenter presenter;
    private ContentListView<Object, ShareInfo> contentListView;
    private ErrorView errorView;
    /**
     * Built at construction with this activity and used as the retry action by showStatus and
     * showNoNetwork.
     */
    private View.OnClickListener retryListener = new ShareDetailActivityClickListener(this);

    private ShareCardInfo shareCard;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_share_detail);
        // An invalid intent shows "参数错误" as a toast and finishes. Returning here skips initViews
        // and initData, so no views or presenter are set up.
        if (!readShareCard(getIntent())) {
            showErrorMessage("参数错误");
            finish();
            return;
        }
        initViews();
        initData();
    }

    /**
     * Returns true only when the intent carries a ShareCardInfo under "EXTRA_SHARE_CARD_INFO" and
     * its article info has a non-empty article id. A null intent, a missing extra, missing article
     * info or an empty id all give false. shareCard is assigned even when the id check fails.
     */
    private boolean readShareCard(Intent intent) {
        if (intent == null) {
            return false;
        }
        shareCard = (ShareCardInfo) intent
                .getSerializableExtra("EXTRA_SHARE_CARD_INFO");
        if (shareCard == null) {
            return false;
        }
        ArticleInfo articleInfo = shareCard.getArticleInfo();
        if (articleInfo != null && !TextUtils.isEmpty(articleInfo.getArticleId())) {
            return true;
        }
        return false;
    }

    /**
     * 初始化相关变量
     */
    private void initViews() {
        titleView = (PageTitleView) findView(R.id.page_title_view);
        titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
                .setMiddleSize(17.0F).setMiddleText("分享明细");

        contentListView = findViewById(R.id.user_share_content_list_view);
        errorView = findViewById(R.id.user_share_error_view);
    }

    private void initData() {
        // 主要的Presenter类
        presenter = new ShareDetailPresenter(this);
        // The card is handed over before setController and loadMore run.
        presenter.setShareInfo(shareCard);
        presenter.setController(this);

        // 初始化列表
        initList();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // The first load goes through loadMore rather than a refresh.
        presenter.loadMore();
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter stays null when onCreate returned early on a bad intent, so this check is
        // what lets that finished activity be destroyed without a crash.
        if (presenter != null) {
            presenter.clearController();
            presenter = null;
        }
    }

    
    @Override
    public void showLoadingHint(String hintText) {
        // Shows the loading state inside the error view; the list's visibility is left untouched.
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(hintText).showLoading();
    }

    
    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void hideLoadingHint() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    
    @Override
    public void refreshContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    
    @Override
    public void showStatus(boolean showRetry, String message) {

        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // retryListener is passed only when showRetry is true; otherwise the error shows without a
        // retry action.
        errorView.setErrorText(message).showError(showRetry ? retryListener : null);
    }

    
    @Override
    public void showNoNetwork() {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The offline state always carries the retry listener, together with the settings option.
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
    }

    
    @Override
    public ContentListView<Object, ShareInfo> getContentListView() {
        return contentListView;
    }

}
