/*
 * Shows the offline speaker list and drives speaker downloads and installs through
 * OfflineResInstallPresenter. onCreate creates the presenter, registers this activity as its view,
 * then builds a list whose adapter gets the speakers from OfflineSpeakerManager, the
 * SpeakerStatusProvider and the SpeakerClickHandler. A row click goes from the adapter to the
 * handler, which may call startDownload. SpeakerDownloadCallback's onAccept then hands the speaker
 * to presenter.installResource2. Each download or install callback the presenter sends back only
 * redraws the list, so every row rereads its state. onDestroy detaches this view from the
 * presenter.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.broadcast.presenter.offline.OfflineResInstallPresenter;
import com.iflytek.readassistant.biz.broadcast.listener.StateQuery;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 离线朗读界面
 *
 */
public class OfflineVoiceListActivity extends BaseActivity implements OfflineVoiceView{
    public static final String TAG = "HeadsetSettingActivity";
    /**
     * Package-private because SpeakerDownloadCallback and SpeakerStatusProvider reach it through
     * the activity; it stays null until onCreate runs.
     */
    OfflineResInstallPresenter presenter;

    private PageTitleView pageTitleView;
    private ListView listView;
    private OfflineVoiceAdapter adapter;
    /**
     * The helper objects are built during field initialization holding this activity, and they
     * only touch presenter later, when a click or redraw happens.
     */
    private OnSpeakerClickListener clickHandler = new SpeakerClickHandler(this);
    /**
     * Shared by the adapter, which gives it to every speaker row, and by SpeakerClickHandler,
     * which switches on its result.
     */
    StateQuery statusProvider = new SpeakerStatusProvider(this);
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and bound before initViews, because drawing speaker rows asks
        // the status provider, which calls presenter.getDownloadTask.
        presenter = new OfflineResInstallPresenter();
        presenter.setView(this);
        initViews(this);


    }

    private void initViews(Context context) {
        setContentView(R.layout.ra_activity_offline_list);
        pageTitleView = (PageTitleView) findView(R.id.page_title_view);

        listView = (ListView) findView(R.id.lstview_offline_voices);

        pageTitleView.setLeftPadding(DisplayUtils.dpToPx(this, 15d)
                ,DisplayUtils.dpToPx(this, 15d)).setMiddleSize(17f)
                .setMiddleTextRes(R.string.offline_read);

        adapter = new OfflineVoiceAdapter();
        // The adapter keeps the list reference returned by OfflineSpeakerManager rather than a
        // snapshot taken here.
        adapter.setSpeakers(OfflineSpeakerManager.getInstance().getSpeakers());
        adapter.setStatusProvider(statusProvider);
        listView.setAdapter(adapter);

        // The adapter reads the listener only when a button is clicked, so setting it after
        // setAdapter still takes effect.
        adapter.setClickListener(clickHandler);
    }

    /**
     * The speaker goes to OfflineVoiceHelper along with a callback; installation starts only if
     * that callback's onAccept is called.
     */
    final void startDownload(final SpeakerInfo speaker) {
        OfflineVoiceHelper.downloadWithConfirm(this, speaker,
                new SpeakerDownloadCallback(this, speaker));
    } // startDownload

    @Override
    public void onStartDownloading(SpeakerInfo speaker) {
        refreshList();
    }

    /**
     * Redraws every row, and each redraw asks the status provider for its row's current state;
     * there is no per-row update.
     */
    final void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadWaiting(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void onDownloadPending(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void onDownloadStarted(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void onDownloadRunning(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void onDownloadStopped(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void onDownloadRemoved(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void onDownloadSuccess(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshList();
    }

    @Override
    public void onInstallError(SpeakerInfo speakerInfo, String errorCode, String errorDesc) {
        refreshList();
    }

    @Override
    public void onInstallSuccess(SpeakerInfo speaker) {
        refreshList();
    }

    @Override
    public void onEventMainThread(EventBaseParam result) {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected EventBusType[] getEventBusTypes() {
        // Subscribes to the READ bus, the same bus SpeakerClickHandler posts to after changing the
        // current speaker.
        return new EventBusType[]{EventBusType.READ};
    }

    @Override
    public void hideLoadingHint() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setView(this) in onCreate.
        presenter.setView(null);
    }


    @Override
    public void showLoadingHint(String subtitle) {

    }
}
