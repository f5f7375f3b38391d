/*
 * Shows a bottom sheet for choosing the reading voice, with up to two rows: the online speaker
 * matched to the current one and its offline counterpart. The constructor reads the recent speaker
 * and splits it into both forms. onCreate adds a row for each form that exists. Only when there is
 * an offline row does it also create an offline resource presenter, which reports download
 * progress back through the OfflineVoiceListView callbacks. The click listeners and the state
 * provider read and write this dialog's package fields, and each change ends in refreshViews
 * redrawing the rows from them.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineEntityLookup;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerOfflineView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerOnlineView;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.biz.offline.install.OfflineResFacade;
import com.iflytek.readassistant.biz.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResContract;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResourcePresenter;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListView;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class SpeakerDialog extends ButtonDialog implements OfflineVoiceListView {
    public static final String TAG = "ad";

    private LinearLayout rootLayout;
    /**
     * The online form of the speaker. It may be null, and then no online row is added.
     */
    UserVoice speakerInfo;
    // 当前离线的发音人
    SpeakerInfo offlineSpeaker;
    private SpeakerOnlineView onlineView;
    private SpeakerOfflineView offlineView;
    /**
     * Created in onCreate only when an offline speaker exists, so it stays null otherwise;
     * DownloadCallback and SpeakerStateProvider both check for that.
     */
    OfflineResourcePresenter offlineManager;
    /**
     * These helpers receive this dialog in a field initializer, which runs before the constructor
     * body, so they must not read its state while being built.
     */
    com.iflytek.readassistant.biz.offline.ui.SpeakerClickListener speakerAction = new SpeakerButtonListener(this);
    // 获取发音人状态的提供者
    com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider speakerStateProvider = new SpeakerStateProvider(this);
    /**
     * The speaker the rows treat as selected. The listeners update it together with the saved
     * recent speaker.
     */
    SpeakerInfo currentSpeaker;


    public SpeakerDialog(Activity context) {
        super(context);
        // Stores the Activity on the context field inherited from the base dialog; startDownload
        // casts it back to Activity.
        this.context = context;
        // 设置动画
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);

        // 获取当前设置的发音人
        this.currentSpeaker = SpeakerManager.getInstance().getRecentSpeaker();
        // 将离线发音人分开
        initSpeakers();
    }

    /**
     * If the current speaker is an offline voice, it becomes offlineSpeaker and the online form is
     * looked up from it. Otherwise the online form is looked up and the matching offline voice is
     * found. Either lookup may give null, which onCreate checks.
     */
    private void initSpeakers() {
        if (OfflineDownloadHelper.isOfflineVoice(currentSpeaker)) {
            this.offlineSpeaker = currentSpeaker;
            this.speakerInfo = OfflineEntityLookup.findMatchingDocument(currentSpeaker);
        } else {
            this.speakerInfo = OfflineEntityLookup.findMatchingDocument(currentSpeaker);
            this.offlineSpeaker = OfflineEntityLookup.findMatchingVoice(currentSpeaker);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Rows are added to rootLayout, which only createBodyView assigns, so that method must
        // have run by the end of super.onCreate.
        super.onCreate(savedInstanceState);

        // The online row needs both the UserVoice and its SpeakerInfo, because refreshViews and
        // SpeakerClickListener call equals on that SpeakerInfo.
        if (speakerInfo != null && speakerInfo.getSpeakerInfo() != null) {
            onlineView = new SpeakerOnlineView(context);
            onlineView.setOnClickListener(new SpeakerClickListener(this));
            rootLayout.addView(onlineView);
        }
        if (offlineSpeaker != null) {
            offlineView = new SpeakerOfflineView(context);
            offlineView.setStateProvider(speakerStateProvider);
            offlineView.setOnClickListener(new OfflineClickListener(this));
            rootLayout.addView(offlineView);
            // The presenter is wired with its model and with this dialog as its view, so the
            // download callbacks below redraw the rows.
            offlineManager = new OfflineResourcePresenter();
            offlineManager.setModel(new OfflineResFacade());
            offlineManager.setView(this);
        }
        SkinManagerFactory.createSkinAttrBuilder(rootLayout).apply(true);
        refreshViews();
    }

    /**
     * OfflineDownloadHelper checks Wi-Fi before downloading; DownloadCallback installs the
     * resource once the user confirms.
     */
    void startDownload(SpeakerInfo info) {
        OfflineDownloadHelper.checkWifiAndDownload((Activity) context, info, new DownloadCallback(this, info));
    }


    /**
     * Both top corners are rounded by 5 dp, to go with the bottom gravity and full width set
     * below.
     */
    @Override
    protected int getTopLeftRadius() {
        return DisplayUtils.dpToPx(context, 5.0);
    }

    @Override
    protected int getTopRightRadius() {
        return DisplayUtils.dpToPx(context, 5.0);
    }

    @Override
    protected View createBodyView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_onoff_switch, null);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_onoff_switch_root);
        return view;
    }


    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        ThinFooter thinFooter = new ThinFooter(context, callback);
        TextView positiveButton = (TextView) thinFooter.getView().findViewById(R.id.positive_btn);
        // The text size is given in pixels, so 18 dp is converted first.
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPxStatic(18.0));
        SkinManagerFactory.createSkinAttrBuilder(positiveButton)
                          .addAttr("textColor", R.color.ra_color_title)
                          .apply(false);
        thinFooter.setNegativeText("关闭");
        return thinFooter;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Detaches the dialog from the presenter after dismissal. The cast selects the setView
        // overload that takes an OfflineVoiceListView.
        if (offlineManager != null) {
            offlineManager.setView((OfflineVoiceListView) null);
        }
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    protected void onPositiveClick(View button) {
        super.onPositiveClick(button);

    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    public void onDestroy() {

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Redraws the rows from the fields. The null checks make it a no-op for a row that was never
     * created, including calls made before onCreate. The online row is bound as selected when its
     * SpeakerInfo equals currentSpeaker.
     */
    void refreshViews() {
        if (this.speakerInfo != null && this.onlineView != null) {
            this.onlineView.bind(speakerInfo, speakerInfo.getSpeakerInfo().equals(currentSpeaker));
        }
        if (offlineSpeaker != null && this.offlineView != null) {
            offlineView.setSpeakerInfo(offlineSpeaker);
        }
    }

    @Override
    public void showText(String str) {

    }

    @Override
    public void showTitledText(String title, String content) {

    }

    @Override
    public void showData(Void data) {

    }

    @Override
    public void showError(SpeakerInfo rawData, String errorMsg, String pageTag) {
        // A failed download leads to a redraw so that the offline row is drawn again from the
        // current state.
        refreshViews();
    }

    @Override
    public void showError2(String errorMsg) {
        ToastUtils.showToast(context, errorMsg);
    }

    @Override
    public void showTextRes(int textResId) {
        String toasterStr = context.getResources().getString(textResId);
        ToastUtils.showToast(context, toasterStr);
    }

    @Override
    public void setPresenter2(OfflineResContract presenter) {
    }

    @Override
    public void showLoading(String progressText) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Each download-stage callback ignores its arguments and only redraws. No state is stored
     * here; SpeakerStateProvider derives it from the presenter when asked.
     */
    @Override
    public void showDownloadWaiting(SpeakerInfo data, DownloadInfo downloadTask) {
        refreshViews();
    }

    @Override
    public void showDownloadPending(SpeakerInfo data, DownloadInfo downloadTask) {
        refreshViews();
    }

    @Override
    public void showDownloadStarted(SpeakerInfo data, DownloadInfo downloadTask) {
        refreshViews();
    }

    @Override
    public void showDownloadRemoved(SpeakerInfo data, DownloadInfo downloadTask) {
        refreshViews();
    }

    @Override
    public void showDownloadRunning(SpeakerInfo data, DownloadInfo downloadTask) {
        refreshViews();
    }

    @Override
    public void showDownloadSucceeded(SpeakerInfo data, DownloadInfo downloadTask) {
        refreshViews();
    }

    @Override
    public void showDownloadStopped(SpeakerInfo data, DownloadInfo downloadTask) {
        refreshViews();
    }

    /**
     * Install success and the start of a download likewise only redraw.
     */
    @Override
    public void showInstallSuccess(SpeakerInfo offlineRes) {
        refreshViews();
    }

    @Override
    public void showStartDownloading(SpeakerInfo offlineRes) {
        refreshViews();
    }

    @Override
    public void handleOfflineResEvent(OfflineResEvent event) {
    }
}
