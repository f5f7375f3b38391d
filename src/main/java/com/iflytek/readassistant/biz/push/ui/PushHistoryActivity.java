/*
 * Screen that lists push history and has a toggle for news push. onCreate builds the views,
 * creates a PushHistoryPresenter, binds itself as the presenter's view and starts the first load.
 * The presenter then calls showContent, showError or showNoNetwork, which switch between the list
 * and the error view. The toggle and retry buttons use separate listener classes that call back
 * into refreshSwitch and loadData, and onDestroy releases the presenter and clears the adapter.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.data.voice.PushMessageInfo;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 推送历史界面
 *
 */
public class PushHistoryActivity extends BaseActivity
        implements PushHistoryPresenter.PushHistoryView {
    private static final String TAG = "PushHistoryActivity";

    /**
     * Created once and reused by showError and showNoNetwork.
     */
    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    private PushHistoryPresenter presenter;
    private PushHistoryAdapter adapter;
    private ContentListView<Object, PushMessageInfo> contentListView;
    private ErrorView errorView;
    private ImageView switchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_push_history);

        initViews();

        presenter = new PushHistoryPresenter();
        // Must run before loadData. It wires the list view and the load-more listener into the
        // presenter, and refresh needs the controller set in order to report that there is no
        // network.
        presenter.setController(this);
        loadData();
    }

    private void initViews() {
        PageTitleView mPageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
        mPageTitleView.setMiddleSize(17.0F).setMiddleText("推送消息")
                .setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0));
        contentListView = (ContentListView) findViewById(R.id.content_list_view);
        switchButton = (ImageView) findView(R.id.push_history_switch_btn);
        adapter = new PushHistoryAdapter(this);
        contentListView.setContentAdapter(adapter);
        errorView = (ErrorView) findViewById(R.id.error_view);
        errorView.setLoadingText("正在加载");
        errorView.showLoading();
        refreshSwitch();
        switchButton.setOnClickListener(new PushSwitchListener(this));
    }

    final void refreshSwitch() {
        // A missing setting counts as on. PushSwitchListener reads the same key with the same
        // default, so the button and the toggle logic agree.
        boolean isChecked = FlySettings.getSettings().getBoolean("SETTING_NEWS_PUSH", true);
        switchButton.setSelected(isChecked);
    }

    /**
     * Shows the loading state before requesting. The list stays hidden until showContent runs
     * on a result. When offline, showNoNetwork replaces the loading state.
     */
    final void loadData() {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showLoading();

        presenter.refresh();
    }

    @Override
    public void showContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean showRetry, String error) {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Retry is offered only when showRetry is true. The empty-result case passes false, so
        // that screen has no retry action.
        errorView.setErrorText(error).showError(showRetry ? retryClickListener : null);
    }

    @Override
    public void showNoNetwork() {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The offline state always offers retry, through the error view's settings variant.
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryClickListener);
    }

    @Override
    public ContentListView<Object, PushMessageInfo> getListView() {
        return contentListView;
    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    /**
     * Both hint methods are empty; loading is shown through errorView in loadData instead.
     */
    @Override
    public void hideLoadingHint() {
    }

    @Override
    public void showLoadingHint(String subtitle) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release, listPresenter is null, so any request result that arrives later returns
        // early in PushHistoryResultCallback.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
