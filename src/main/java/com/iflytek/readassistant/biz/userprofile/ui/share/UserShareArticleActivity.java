/*
 * Shows the signed-in user's shared articles: a title bar with a share count and a "管理" action, a
 * list, and an error/loading view. ShareArticlePresenter drives the list through the
 * ShareArticleView callbacks implemented here. onCreate builds the views, then creates the
 * presenter, binds this activity as its controller and starts loading. The title count is read
 * from UserIndexDataManager at start, and again whenever an EmptyRouteRequest arrives on the USER
 * bus. A returning result flagged "deleted" refreshes the presenter and clears that cached data,
 * and onDestroy detaches the presenter.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.biz.session.request.EmptyRouteRequest;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.share.presenter.ShareArticlePresenter;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class UserShareArticleActivity extends BaseActivity implements ShareArticlePresenter.ShareArticleView {
    private static final String TAG = "UserShareArticleActivity";

    /** 侧滑返回 */
    
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    
    /**
     * Subscribes only to the USER event bus type, so onEventMainThread receives only events posted
     * there.
     */
    @Override
    protected EventBusType[] getEventBusTypes() {
        EventBusType[] types = new EventBusType[1];
        types[0] = EventBusType.USER;
        return types;
    }

    
    @Override
    public void onEventMainThread(EventBaseParam param) {
        // Only EmptyRouteRequest events rewrite the title, and when no user index data is cached
        // the previous title text stays. A share count of 3 gives "我的分享·3篇".
        if (param instanceof EmptyRouteRequest) {
            UserIndexData userData = UserIndexDataManager.getInstance()
                    .getUserIndexData();
            if (userData != null) {
                int shareCount = userData.getShareCount();
                titleView.setMiddleText("我的分享" + "·" + shareCount + "篇");
            }
        }
    }

    private PageTitleView titleView;
    ShareArticlePresenter presenter;
    private ContentListView<Object, ShareCardInfo> contentListView;
    private ErrorView errorView;
    /**
     * Built at construction with this activity; the same listener is the retry action for both
     * showStatus and showNoNetwork.
     */
    private View.OnClickListener retryListener = new ShareActivityRefreshClickListener(this);

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_share);
        // Order matters: initViews assigns titleView and the list views that initData
        // and the presenter use next.
        initViews();
        initData();
    }

    /**
     * 初始化相关变量
     */
    private void initViews() {
        titleView = (PageTitleView) findView(R.id.page_title_view);
        titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
                .setMiddleSize(17.0F);

        contentListView = findViewById(R.id.user_share_content_list_view);
        errorView = findViewById(R.id.user_share_error_view);
    }

    private void initData() {
        // 主要的Presenter类
        presenter = new ShareArticlePresenter(this);
        // The presenter gets this activity as its view in the constructor and as its controller
        // here; loadData in initList runs only after both.
        presenter.setController(this);

        UserIndexData userData = UserIndexDataManager.getInstance().getUserIndexData();
        // Falls back to "--" while no user index data is cached, so the title reads "我的分享·--篇"
        // until a count is known.
        String count = userData != null ? "" + userData.getShareCount() : "--";
        titleView.setMiddleText("我的分享" + "·" + count + "篇").setRightText("管理")
                .setRightTextColor(R.color.ra_color_main).setRightTextVisible(true)
                .setRightTextClickListener(new ShareActivityClickListener(this));

        // 初始化列表
        initList();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        presenter.loadData();
    }

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked. Any returning result whose "deleted" extra
        // is true reloads the list and drops the cached user index data; a missing extra defaults
        // to false.
        if (data != null
                && data.getBooleanExtra("deleted",
                false)) {
            presenter.refresh();
            UserIndexDataManager.getInstance().clearUserIndexData();
        }
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter and drops the reference; the null check makes
        // a repeated call harmless.
        if (presenter != null) {
            presenter.clearController();
            presenter = null;
        }
    }

    
    @Override
    public void showLoadingHint(String hintText) {
        // Shows the loading state inside the error view but leaves the list's visibility as it is.
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(hintText).showLoading();
    }

    
    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void hideLoadingHint() {
        // Same visibility switch as refreshContent: the list is shown and the error view hidden.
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
        // The retry listener is attached only when showRetry is true; otherwise null is passed and
        // the error has no retry action.
        errorView.setErrorText(message).showError(showRetry ? retryListener : null);
    }

    
    @Override
    public void showNoNetwork() {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The offline state always carries the retry listener, together with the settings option,
        // under a fixed "网络未连接" message.
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
    }

    
    @Override
    public ContentListView<Object, ShareCardInfo> getContentListView() {
        // Exposes the list so the presenter can fill it; it is null until initViews has run.
        return contentListView;
    }
}
