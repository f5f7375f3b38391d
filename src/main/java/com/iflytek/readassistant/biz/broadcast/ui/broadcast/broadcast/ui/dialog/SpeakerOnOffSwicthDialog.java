/*
 * Shows a dialog anchored to the bottom of the screen that switches reading between the current
 * speaker's online voice and its linked offline voice. The constructor reads the current speaker
 * and looks up the related online UserVoice and offline SpeakerInfo. onCreate adds one row for
 * each of these that exists, and creates the download/install presenter only when an offline
 * speaker exists. Every switch updates CurrentSpeakerManager, posts OfflineSpeakerChanged on the
 * READ bus and re-binds the rows through refreshUI, which the presenter's download and install
 * callbacks also call. Dismissing detaches the dialog from the presenter.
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
import com.iflytek.readassistant.biz.broadcast.entities.offline.OfflineSpeakerChanged;
import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerOfflineView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerOnlineView;
import com.iflytek.readassistant.biz.broadcast.utils.OnOffRelationUtil;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.biz.offline.install.OfflineResFacade;
import com.iflytek.readassistant.biz.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResContract;
import com.iflytek.readassistant.biz.offline.presenter.IOfflineResourcePresenter;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResourcePresenter;
import com.iflytek.readassistant.biz.offline.ui.IOfflineItemActionListener;
import com.iflytek.readassistant.biz.offline.ui.IOfflineResourceView;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListView;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.biz.offline.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.ThinFooterView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;

public class SpeakerOnOffSwicthDialog extends AbsComposeDialog implements IOfflineResourceView, OfflineVoiceListView {

    public static final String TAG = SpeakerOnOffSwicthDialog.class.getSimpleName();
    private LinearLayout mLlOnOffSwitchRoot;
    /**
     * Created in onCreate only when an offline speaker exists. Otherwise it stays null, so
     * getDownloadTask returns null and a confirmed download request does nothing.
     */
    OfflineResourcePresenter mOfflineResourcePresenter;
    private SpeakerOnlineView mSpeakerOnlineView;
    private SpeakerOfflineView mSpeakerOfflineView;
    /**
     * Offline speaker linked to the current one; null when there is none, and then no offline row
     * is added.
     */
    SpeakerInfo mOfflineSpeakerInfo;
    UserVoice mOnlineUserVoice;
    /**
     * Local copy of the current speaker, used to decide which row shows as selected; every switch
     * updates it together with CurrentSpeakerManager.
     */
    SpeakerInfo mCurrentSpeakerInfo;

    /**
     * Handles clicks on the offline row, choosing an action from the state that mListAbility
     * computes for the speaker.
     */
    IOfflineItemActionListener mItemActionListener = new IOfflineItemActionListener() {
        @Override
        public void onBtnClick(SpeakerInfo speakerInfo) {
            Logging.d(TAG, "onBtnClick()| speakerInfo= " + speakerInfo);

            if (null == speakerInfo) {
                return;
            }

            // Each path of getSpeakerState returns a state, so this switch always has a value to
            // branch on.
            OfflineState state = mListAbility.getSpeakerState(speakerInfo);

            switch (state) {
                //等待下载
                case waitDownload:
                    //下载中
                case downloading:
                    Logging.d(TAG, "handleBtnClick()| downloading, do nothing");
                    break;
                // 未安装
                case idle:
                    // Not installed and no active download: asks the user to confirm first and
                    // starts installing only after that.
                    downloadOfflineResource(speakerInfo);
                    break;
                // 已安装，未使用
                case usable:
                    useSpeaker(speakerInfo);
                    break;
                // 当前使用
                case using:
                    Logging.d(TAG, "handleBtnClick()| using, do nothing");
                    break;
            }

        }

        private void useSpeaker(SpeakerInfo speaker) {
            Logging.d(TAG, "useSpeaker()| speakerInfo= " + speaker);

            if (null == speaker) {
                return;
            }

            // Set before refreshUI so the online row's selected flag is compared against the new
            // speaker and turns off.
            mCurrentSpeakerInfo = speaker;
            CurrentSpeakerManager.getInstance().setCurrentSpeaker(speaker);
            // 发事件，切换朗读人
            EventBusManager.getEventBus(EventBusType.READ).post(new OfflineSpeakerChanged());
            refreshUI();
        }

    };

    /**
     * Builds a speaker's offline state from two sources: whether its resource is installed, then
     * the presenter's download task.
     */
    SpeakerStateProvider mListAbility = new SpeakerStateProvider() {

        @Override
        public DownloadProgress getDownloadTask(SpeakerInfo speakerInfo) {
            if (mOfflineResourcePresenter != null) {
                return mOfflineResourcePresenter.queryDownloadingState(speakerInfo);
            }
            return null;
        }

        @Override
        public OfflineState getSpeakerState(SpeakerInfo speakerInfo) {
            // Checked before any download task, so an installed speaker reports using or usable
            // even if a download record is still around.
            if (OfflineSpeakerUtils.isOfflineResourceInstalled(speakerInfo)) {
                SpeakerInfo current = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
                if (speakerInfo.equals(current)) {
                    return OfflineState.using;
                }
                return OfflineState.usable;
            }
            // Null when there is no presenter or no task for this speaker; both cases mean idle.
            DownloadProgress downloadInfo = getDownloadTask(speakerInfo);

            if (downloadInfo == null) {
                return OfflineState.idle;
            }

            DownloadInfo dInfo = downloadInfo.getDownloadTask();

            if (dInfo == null) {
                return OfflineState.idle;
            }

            // The install check above has already failed, so a download with status success whose
            // resource is not yet installed still shows as downloading. For example, running gives
            // downloading, waiting gives waitDownload, and any other status gives idle.
            switch (dInfo.getStatus()) {
                // 等待状态
                case waiting:
                case pending:
                case started:
                    return OfflineState.waitDownload;
                // 下载过程中状态
                case running:
                case success:
                    return OfflineState.downloading;
                default:
                    return OfflineState.idle;
            }
        }
    };

    /**
     * Resolves the related speakers here, before onCreate builds the rows from them. mContext
     * keeps the Activity because downloadOfflineResource casts it back to Activity for the confirm
     * dialog.
     */
    public SpeakerOnOffSwicthDialog(Activity context){
        super(context);
        mContext=context;
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        mCurrentSpeakerInfo = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        getRelationSpeaker();
    }

    /**
     * 根据当前朗读人获取其所在的在线or离线关联朗读人
     */
    private void getRelationSpeaker() {
        // When the current speaker is offline, it becomes the offline entry and only the online
        // voice is looked up. Otherwise both are looked up, and either lookup may give null, which
        // hides that row.
        if (OfflineSpeakerUtils.isOfflineVoice(mCurrentSpeakerInfo)) {
            mOfflineSpeakerInfo = mCurrentSpeakerInfo;
            mOnlineUserVoice = OnOffRelationUtil.getRelationOnSpeaker(mCurrentSpeakerInfo);
        } else {
            mOnlineUserVoice = OnOffRelationUtil.getRelationOnSpeaker(mCurrentSpeakerInfo);
            mOfflineSpeakerInfo = OnOffRelationUtil.getRelationOffSpeaker(mCurrentSpeakerInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row needs both the UserVoice and its SpeakerInfo, because the click handler and
        // refreshUI call getSpeakerInfo() without a null check.
        if (mOnlineUserVoice != null && mOnlineUserVoice.getSpeakerInfo() != null) {
            mSpeakerOnlineView = new SpeakerOnlineView(mContext);
            mSpeakerOnlineView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already current does nothing, so no duplicate
                    // change event is posted.
                    if (!mOnlineUserVoice.getSpeakerInfo().equals(mCurrentSpeakerInfo)) {
                        mCurrentSpeakerInfo = mOnlineUserVoice.getSpeakerInfo();
                        CurrentSpeakerManager.getInstance().setCurrentSpeaker(mOnlineUserVoice.getSpeakerInfo());
                        // 发事件，切换朗读人
                        EventBusManager.getEventBus(EventBusType.READ).post(new OfflineSpeakerChanged());
                        refreshUI();
                    }
                }
            });
            mLlOnOffSwitchRoot.addView(mSpeakerOnlineView);
        }

        if (mOfflineSpeakerInfo != null) {
            mSpeakerOfflineView = new SpeakerOfflineView(mContext);
            mSpeakerOfflineView.setStateProvider(mListAbility);
            mSpeakerOfflineView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offline row does not switch directly; it goes through the state-based
                    // handling, which may download, switch or ignore the click.
                    mItemActionListener.onBtnClick(mOfflineSpeakerInfo);
                }
            });
            mLlOnOffSwitchRoot.addView(mSpeakerOfflineView);
            mOfflineResourcePresenter = new OfflineResourcePresenter();
            mOfflineResourcePresenter.setModel(new OfflineResFacade());
            // Registering this dialog as the view makes every download and install callback below
            // re-bind the rows.
            mOfflineResourcePresenter.setView(this);
        }
        // Applied after the rows are added so that they are skinned too.
        SkinManager.with(mLlOnOffSwitchRoot).applySkin(true);
        // First bind of the rows; the online row is marked selected if its speaker equals the
        // current one.
        refreshUI();
    }

    /**
     * Shows the confirm dialog; install starts only on confirmation and only if the presenter
     * exists.
     */
    final void downloadOfflineResource(final SpeakerInfo speakerInfo) {
        OfflineSpeakerUtils.showDownloadConfirmDialog((Activity)mContext, speakerInfo, new OfflineSpeakerUtils.OnUserConfirmListener() {
            @Override
            public void onConfirmed() {
                if (mOfflineResourcePresenter != null) {
                    mOfflineResourcePresenter.installResource(speakerInfo, false);
                }
            }
        });
    }

    @Override
    protected int getTopLeftRadius() {
        // Only the top corners are rounded, 5dp converted to pixels, since the dialog sits at the
        // bottom edge.
        return DimensionUtils.dip2px(mContext,5);
    }

    @Override
    protected int getTopRightRadius() {
        return DimensionUtils.dip2px(mContext,5);
    }

    @Override
    protected View bindBodyView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.ra_dialog_onoff_switch, null);
        mLlOnOffSwitchRoot = (LinearLayout) v.findViewById(R.id.ll_onoff_switch_root);
        return v;
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer container) {
        // The 18dp size is converted to pixels and passed with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        ThinFooterView footerView = new ThinFooterView(context, container);
        TextView positiveBtn = (TextView) footerView.getView().findViewById(R.id.positive_btn);
        positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dip2px(18));
        SkinManager.with(positiveBtn).addViewAttrs("textColor", R.color
                .ra_color_title).applySkin(false);
        // Sets the negative button's label to "关闭" (close).
        footerView.setNegativeButton("关闭");
        return footerView;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isMatchScreenWidth() {
        return true;
    }

    public String getTag(){
        return TAG;
    }

    @Override
    public void dismiss(){
        super.dismiss();
        if (mOfflineResourcePresenter != null) {
            mOfflineResourcePresenter.setView(null);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onClickPositiveBtn(View button) {
        super.onClickPositiveBtn(button);
    }

    /**
     * Re-binds both rows from current fields. The online row gets its selected flag by comparing
     * its speaker with mCurrentSpeakerInfo. The offline row has its speaker set again, and its
     * state comes from the provider given to it in onCreate. The null checks cover rows that were
     * never created.
     */
    final void refreshUI() {
        if (mOnlineUserVoice != null && mSpeakerOnlineView != null) {
            mSpeakerOnlineView.bind(mOnlineUserVoice,
                    mOnlineUserVoice.getSpeakerInfo().equals(mCurrentSpeakerInfo));
        }
        if (mOfflineSpeakerInfo != null && mSpeakerOfflineView != null) {
            mSpeakerOfflineView.setSpeakerInfo(mOfflineSpeakerInfo);
        }
    }

    @Override
    public void setPresenter(IOfflineResourcePresenter presenter) {

    }

    /**
     * Each download lifecycle callback ignores its arguments and only re-binds the rows, so the
     * shown state is always read fresh rather than taken from the callback.
     */
    @Override
    public void showStartDownload(SpeakerInfo speaker) {
        refreshUI();
    }

    @Override
    public void showDownloadWaiting(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshUI();
    }

    @Override
    public void showDownloadPending(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshUI();
    }

    @Override
    public void showDownloadStarted(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshUI();
    }

    @Override
    public void showDownloadRunning(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshUI();
    }

    @Override
    public void showDownloadStopped(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshUI();
    }

    @Override
    public void showDownloadRemoved(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshUI();
    }

    @Override
    public void showDownloadSuccess(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshUI();
    }

    @Override
    public void showError(String errorCode, String errorMsg) {

    }

    /**
     * Errors tied to a speaker only trigger a refresh, so the offline row shows whatever state the
     * provider reports after the failure.
     */
    @Override
    public void showError(SpeakerInfo speaker, String errorCode, String errorMsg) {
        refreshUI();
    }

    @Override
    public void refreshUI(SpeakerInfo speakerInfo) {
        refreshUI();
    }

    @Override
    public void showContent(Void data) {

    }

    @Override
    public void showLoading(String progressText) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Messages from the presenter are shown as toasts using the dialog's context.
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.toast(mContext, msg);
    }

    @Override
    public void showToast(int resId) {
        // Resolves the string resource through the dialog's context before showing the toast.
        ToastUtils.toast(mContext, mContext.getResources().getString(resId));
    }

    @Override
    public void setPresenter2(OfflineResContract presenter) {

    }

    @Override
    public void showStartDownloading(SpeakerInfo speaker) {
        refreshUI();
    }

    @Override
    public void showDownloadSucceeded(SpeakerInfo speaker, DownloadInfo downloadInfo) {
        refreshUI();
    }

    @Override
    public void showInstallSuccess(SpeakerInfo speaker) {
        refreshUI();
    }

    @Override
    public void handleOfflineResEvent(OfflineResEvent event) {

    }

    @Override
    public void showData(Void data) {

    }

    @Override
    public void showText(String text) {
        ToastUtils.toast(mContext, text);
    }

    @Override
    public void showTextRes(int resId) {
        // Goes through showToast(int), which turns the resource id into text.
        showToast(resId);
    }

    @Override
    public void showError2(String error) {
        // Shows the error text as a plain toast, with no other handling.
        ToastUtils.toast(mContext, error);
    }

    @Override
    public void showTitledText(String title, String content) {

    }
}
