/*
 * Shows the user's shared articles as the view side of ShareArticlePresenter. The presenter loads
 * and fills the ContentListView and calls back into the ShareArticleView methods here. Those
 * callbacks switch one ErrorView between the loading, error and no-network states, or hide it to
 * show the list. The title's share count is read from UserIndexDataManager at start and on each
 * index-data change. Opening the manage screen hands the presenter's current list over through
 * UserShareBlackboard. A result flagged "deleted" makes the fragment request fresh index data.
 * mPresenter is created in initData and is cleared and nulled in onDestroy.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.biz.session.model.indexdata.EventUserIndexDataChange;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.share.entities.EventRefreshShareList;
import com.iflytek.readassistant.biz.share.entities.EventShareSuccess;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.share.presenter.ShareArticlePresenter;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareManageActivity;
import com.iflytek.readassistant.biz.userprofile.utils.UserShareBlackboard;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.ys.common.skin.manager.SkinManager;

public class ShareListFragment
        extends BaseFragment
        implements ShareArticlePresenter.ShareArticleView {
  private ContentListView<Object, ShareCardInfo> mContentListView;
  private ErrorView mErrorView;
  private View mShareManageBtn;
  private TextView mShareListTitle;

  /**
   * Set in initData; reset to null in onDestroy after clearController.
   */
  ShareArticlePresenter mPresenter;

  @Override
  public void onContentViewInflated(View contentView) {
    initView(contentView);
    initData();
    SkinManager.with(contentView).applySkin(true);
  }

  @Override
  protected EventBusType[] getEventModules() {
    return new EventBusType[]{
            EventBusType.USER,
            EventBusType.SHARE,
            EventBusType.READ};
  }

  /**
   * For example, a count of 5 renders "我的分享: 5篇".
   */
  private void setShareCount(int count) {
    mShareListTitle.setText("我的分享: " + count + "篇");
  }

  public void onEventMainThread(EventBase event) {
    if (event instanceof EventUserIndexDataChange) {
      // Missing index data shows a count of 0; the list is refreshed through the presenter either
      // way.
      UserIndexData userIndexData = UserIndexDataManager.getInstance().getUserIndexData();
      setShareCount(null != userIndexData ? userIndexData.getShareCount() : 0);
      mPresenter.refresh();
    } else if (event instanceof EventShareSuccess) {
      // 分享成功事件不做处理
    } else if (event instanceof EventRefreshShareList) {
      mPresenter.refresh();
    } else if (event instanceof ReadBeginEvent) {
      // Playback events only ask the presenter to re-notify its adapter; the share list is not
      // reloaded.
      refreshItemState();

    } else if (event instanceof ReadPauseEvent) {
      refreshItemState();

    } else if (event instanceof ReadResumeEvent) {
      refreshItemState();

    } else if (event instanceof ReadFinishEvent) {
      refreshItemState();

    } else if (event instanceof ReadProgressUpdateEvent) {
      refreshItemState();
    }
  }

  private void refreshItemState() {
    // Does nothing once onDestroy has nulled mPresenter.
    if (mPresenter != null) {
      mPresenter.notifyAdapterChanged();
    }
  }

  private void initView(View view) {
    mShareListTitle = (TextView) view.findViewById(R.id.share_list_title);
    mContentListView = (ContentListView) view.findViewById(R.id.user_share_content_list_view);
    mErrorView = (ErrorView) view.findViewById(R.id.user_share_error_view);
    mShareManageBtn = view.findViewById(R.id.btn_manager);
  }

  /**
   * Must run after initView, since it uses mShareListTitle and mShareManageBtn. setController
   * comes before loadData so the presenter's callbacks reach this fragment.
   */
  private void initData() {
    mPresenter = new ShareArticlePresenter(getContext());
    mPresenter.setController(this);

    UserIndexData userIndexData = UserIndexDataManager.getInstance().getUserIndexData();
    setShareCount(null != userIndexData ? userIndexData.getShareCount() : 0);

    mShareManageBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01084");
        Intent intent = new Intent(getContext(), UserShareManageActivity.class);
        // The current list is stored on the blackboard before the activity starts, so the manage
        // screen can read it. The request code 0 is not checked in onActivityResult.
        UserShareBlackboard.setShareCardInfoList(mPresenter.getShareList());
        startActivityForResult(intent, 0);
      }
    });

    refreshData();
  }

  private void refreshData() {
    mPresenter.loadData();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // data is null when the manage screen finished without a result Intent. Only an explicit
    // "deleted" true triggers a new index-data request.
    if (null != data && data.getBooleanExtra("deleted", false)) {
      UserIndexDataManager.getInstance().requestUserIndexData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.clearController();
      mPresenter = null;
    }
  }

  @Override
  public void showLoadingHint(String loadingText) {
    mErrorView.setVisibility(View.VISIBLE);
    // Shows the loading state in the error view but leaves the list's visibility unchanged.
    mErrorView.setErrorText(loadingText).showLoading();
  }

  @Override
  public void hideLoadingHint() {
    // Same visibility result as refreshContent.
    mContentListView.setVisibility(View.VISIBLE);
    mErrorView.setVisibility(View.GONE);
  }

  @Override
  public void refreshContent() {
    mContentListView.setVisibility(View.VISIBLE);
    mErrorView.setVisibility(View.GONE);
  }

  @Override
  public void showStatus(boolean showRefresh, String errorTextStr) {
    mContentListView.setVisibility(View.GONE);
    mErrorView.setVisibility(View.VISIBLE);
    // showRefresh decides whether the error view gets the retry listener or none.
    mErrorView.setErrorText(errorTextStr).showError(showRefresh ? mRefreshListener : null);
  }

  @Override
  public void showNoNetwork() {
    mContentListView.setVisibility(View.GONE);
    mErrorView.setVisibility(View.VISIBLE);
    // The no-network state reuses the same retry listener, alongside the settings shortcut of
    // showErrorWithSettings.
    mErrorView.setErrorText("网络未连接").showErrorWithSettings(mRefreshListener);
  }

  @Override
  public ContentListView<Object, ShareCardInfo> getContentListView() {
    return mContentListView;
  }

  @Override
  public void showErrorMessage(String error) {
    showToast(error);
  }

  @Override
  public void showTextRes(int res) {
    showToast(res);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.ra_activity_user_share;
  }

  /**
   * Retry reloads through loadData, the same call refreshData makes on the first load.
   */
  private View.OnClickListener mRefreshListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      mPresenter.loadData();
    }
  };
}
