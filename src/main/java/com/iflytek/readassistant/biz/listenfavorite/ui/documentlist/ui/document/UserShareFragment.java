/*
 * Shows the user's shared articles with a count title, a manage button and an error or loading
 * view, while ShareArticlePresenter does the loading. bindContentView binds views before
 * initPresenter, because initPresenter writes the title and attaches the manage listener;
 * initPresenter then starts the first load. Bus events from the user, share and read channels
 * either refresh the presenter's data or only redraw the current list. A result that flags a
 * deletion asks for fresh user index data. The presenter is package-visible so the retry and
 * manage listeners can use it, and onDestroy clears and nulls it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.biz.session.request.EmptyRouteRequest;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.share.data.ShareRouteArticle;
import com.iflytek.readassistant.biz.share.data.ShareRouteSpeaker;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.share.presenter.ShareArticlePresenter;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 我的分享页面
 */
public class UserShareFragment extends VisibleHintFragment
        implements ShareArticlePresenter.ShareArticleView {

    ShareArticlePresenter presenter;

    private ContentListView<Object, ShareCardInfo> contentList;
    private ErrorView errorView;
    private View manageBtn;
    /**
     * Reloads through the presenter; the status and no-network error views share this one
     * instance.
     */
    private View.OnClickListener retryListener = new UserShareRetryListener(this);

    private TextView shareTitle;

    @Override
    public int getLayoutId() {
        return R.layout.ra_activity_user_share;
    }

    @Override
    public void bindContentView(View view) {
        bindViews(view);
        initPresenter();
        SkinManagerFactory.createSkinAttrBuilder(view)
                .setSkinEnabled(true);
    }

    @Override
    protected EventBusType[] getEventBusTypes() {
        return new EventBusType[]{
                EventBusType.USER,
                EventBusType.SHARE,
                EventBusType.READ
        };
    }

    private void showShareCount(int count) {
        String pre = "我的分享: ";
        // For example, a count of 3 shows "我的分享: 3篇".
        shareTitle.setText(pre + count + "篇");
    }

    public void onEventMainThread(EventBaseParam event) {

        // User index data arrived: update the count, falling back to 0 when none is stored, then
        // refresh the list.
        if (event instanceof EmptyRouteRequest) {
            UserIndexData data = UserIndexDataManager.getInstance().getUserIndexData();
            showShareCount(data != null ? data.getShareCount() : 0);
            presenter.refresh();
        } else if (event instanceof ShareRouteSpeaker) {
            // 不做处理
        } else if (event instanceof ShareRouteArticle) {
            presenter.refresh();
        } else if (event instanceof ReadBeginEvent) {
            // Playback state changes only redraw the existing items through reloadShares; no data
            // is fetched.
            reloadShares();
        } else if (event instanceof ReadPauseEvent) {
            reloadShares();
        } else if (event instanceof ReadResumeEvent) {
            reloadShares();
        } else if (event instanceof ReadFinishEvent) {
            reloadShares();
        } else if (event instanceof ReadProgressUpdateEvent) {
            reloadShares();
        }
    }

    private void reloadShares() {
        // Skips the redraw once onDestroy has cleared the presenter.
        if (presenter != null) {
            presenter.notifyAdapterChanged();
        }
    }

    private void bindViews(View contentView) {
        shareTitle = (TextView) contentView.findViewById(R.id.share_list_title);
        contentList = (ContentListView) contentView.findViewById(R.id.user_share_content_list_view);
        errorView = (ErrorView) contentView.findViewById(R.id.user_share_error_view);
        manageBtn = contentView.findViewById(R.id.btn_manager);
    }

    private void initPresenter() {
        presenter = new ShareArticlePresenter(getContext());
        presenter.setController(this);
        // Same fallback to 0 as in the event handler, so the title shows a count before the list
        // loads.
        UserIndexData data = UserIndexDataManager.getInstance().getUserIndexData();
        showShareCount(data != null ? data.getShareCount() : 0);

        manageBtn.setOnClickListener(new UserShareManageClickListener(this));

        loadShares();
    }

    private void loadShares() {
        presenter.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled; only an intent carrying deleted set to true triggers a
        // refetch.
        if (data != null) {
            boolean deleted = data.getBooleanExtra("deleted", false);
            if (deleted) {
                //刷新首页的数据
                UserIndexDataManager.getInstance().requestUserIndexData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearController();
            presenter = null;
        }
    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void showLoadingHint(String text) {
        // Loading puts the error view in loading mode without hiding the list.
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(text).showLoading();
    }

    @Override
    public void hideLoadingHint() {
        contentList.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void refreshContent() {
        //置空错误页面
        contentList.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showStatus(boolean isRetry, String statusInfo) {
        contentList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // isRetry chooses between the shared retry listener and null.
        errorView.setErrorText(statusInfo).showError(isRetry ? retryListener : null);
    }

    @Override
    public void showNoNetwork() {
        contentList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The no-network state always passes the retry listener.
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
    }

    @Override
    public ContentListView<Object, ShareCardInfo> getContentListView() {
        return contentList;
    }
}
