/*
 * Screen that lists offline speakers and wires together the presenter, adapter, click handler and
 * state provider. onCreate builds the presenter with an OfflineResFacade model and this activity
 * as its view before the list exists. That way the presenter is set by the time StatusProvider
 * queries it while rows are bound. Every download and install callback simply refreshes the list,
 * because each row recomputes its state from StatusProvider when redrawn. A tap goes to
 * SpeakerClickHandler, which may call startDownload. After confirmation, DownloadConfirmCallback
 * asks the presenter to install the speaker. onDestroy detaches the view from the presenter.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResContract;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResourcePresenter;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.biz.offline.install.OfflineResFacade;
import com.iflytek.readassistant.biz.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class OfflineVoiceListActivity extends BaseActivity implements OfflineVoiceListView {
    /**
     * Shared log tag, also used by SpeakerClickHandler for its debug messages.
     */
    public static final String TAG = "HeadsetSettingActivity";

    private PageTitleView titleView;
    private ListView listView;
    private OfflineVoiceAdapter adapter;

    private LoadingDialog messageHolder;

    /**
     * Package-private so DownloadConfirmCallback and StatusProvider can reach it. It stays null
     * until onCreate runs.
     */
    OfflineResourcePresenter presenter;

    /**
     * Both helpers are created during field initialization and only store this activity, so they
     * can safely use its fields later, once onCreate has run.
     */
    private SpeakerClickListener speakerClickHandler = new SpeakerClickHandler(this);
    SpeakerStateProvider statusProvider = new StatusProvider(this);

    @Override
    protected EventBusType[] getEventBusTypes() {
        // Subscribes to the READ bus, but onEventMainThread ignores every event, so list refreshes
        // come only from the presenter callbacks.
        return new EventBusType[]{EventBusType.READ};
    }

    @Override
    public void onEventMainThread(EventBaseParam eventParam) {
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Model and view are set before initViews, because the first getView pass reaches the
        // presenter through StatusProvider.
        presenter = new OfflineResourcePresenter();
        presenter.setModel(new OfflineResFacade());
        presenter.setView(this);
        initViews(OfflineVoiceListActivity.this);
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews(Context context) {
        setContentView(R.layout.ra_activity_offline_list);

        titleView = (PageTitleView) findView(R.id.page_title_view);
        listView = (ListView) findView(R.id.lstview_offline_voices);

        titleView
                .setLeftPadding(DisplayUtils.dpToPx(this, 15.0),
                        DisplayUtils.dpToPx(this, 15.0))
                .setMiddleSize(17.0F)
                .setMiddleTextRes(R.string.offline_read);


        adapter = new OfflineVoiceAdapter();
        // The speaker list is fetched once here. Later refreshes redraw this same list and change
        // only the per-row state.
        adapter.setSpeakers(OfflineSpeakerManager.getInstance().getSpeakerResources());
        adapter.setStatusProvider(statusProvider);
        listView.setAdapter(adapter);
        // Setting the listener after setAdapter works, because rows read it only when a button is
        // clicked.
        adapter.setClickListener(speakerClickHandler);
    }

    void startDownload(SpeakerInfo speakerInfo) {
        // The callback fires directly on Wi-Fi, or after the user confirms the data-usage prompt.
        OfflineDownloadHelper.checkWifiAndDownload(this, speakerInfo,
                new DownloadConfirmCallback(this, speakerInfo));
    }

    @Override
    public void showStartDownloading(SpeakerInfo speakerInfo) {
        refreshList();
    }

    /**
     * 刷新列表显示
     */
    final void refreshList() {
        // Causes getView to run again for visible rows, and that re-queries StatusProvider, which
        // is how each state callback updates its button.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showData(Void data) {

    }

    @Override
    public void setPresenter2(OfflineResContract presenter1) {
    }

    @Override
    public void showText(String msg) {

    }

    @Override
    public void showDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void showDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void showDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void showDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void showDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void showDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void showDownloadSucceeded(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void showTitledText(String title, String msg) {

    }

    @Override
    public void showError(SpeakerInfo speakerInfo, String errorCode, String mgErrorInfo) {
        refreshList();
    }

    @Override
    public void showLoading(String progressText) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTextRes(int textRes) {

    }

    @Override
    public void showError2(String error) {

    }

    @Override
    public void showInstallSuccess(SpeakerInfo speakerInfo) {
        refreshList();
    }

    @Override
    public void handleOfflineResEvent(OfflineResEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity after destruction.
        presenter.setView((OfflineVoiceListView) null);
    }
}
