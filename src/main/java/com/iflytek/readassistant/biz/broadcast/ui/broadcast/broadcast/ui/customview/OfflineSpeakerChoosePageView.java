/*
 * Shows the offline voice speakers as a grid of tiles and reflects each tile's download, selection
 * and playback state. The constructor connects an OfflineResourcePresenter to this view for
 * download callbacks, and a BroadcastController whose view callbacks rebind the whole grid. Each
 * download callback finds the tile bound to its speaker and redraws only its progress ring and
 * download icon. Install success, audition and playback changes rebind every tile instead. Tapping
 * a tile runs SpeakerItemClickListener, which either selects a downloaded speaker or starts a
 * download through downloadSpeaker and SpeakerDownloadCallback, and destroy detaches the presenter
 * and stops and unregisters the controller.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionContract;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditView;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.BroadcastController;
import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.biz.offline.install.OfflineResFacade;
import com.iflytek.readassistant.biz.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResContract;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResourcePresenter;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListView;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OfflineSpeakerChoosePageView extends FrameLayout
        implements SpeakerAuditionContract, OfflineVoiceListView {

    public static final String TAG = "OfflineSpeakerChoosePageView";

    /**
     * Snapshot of the offline speaker resources taken in the constructor. Adapter positions are
     * indexes into this list, and findSpeakerHolder relies on that to map a speaker back to its
     * tile.
     */
    private ArrayList<SpeakerInfo> speakers = new ArrayList<>();

    private RecyclerView speakerList;

    /**
     * 合成人试听监听器
     */
    AuditionCallback listener;

    /**
     * Created in initView; notifyListChanged does nothing while it is still null.
     */
    private SpeakerAdapter adapter;

    /**
     * 当前选中的合成人
     */
    SpeakerInfo selectedSpeaker;

    /**
     * 离线合成人展示presenter
     */
    OfflineResourcePresenter presenter;

    /**
     * Playback controller that bindSpeakerItem queries to mark the speaker currently being played;
     * its view callbacks go to PageEditCallback.
     */
    private final BroadcastController editManager;

    /**
     * Creates the presenter and the playback controller before initView. Binding a tile reads both
     * of them, so both exist before the adapter is attached.
     */
    public OfflineSpeakerChoosePageView(Context context) {
        super(context);
        presenter = new OfflineResourcePresenter();
        presenter.setView(this);
        presenter.setModel(new OfflineResFacade());

        speakers.clear();

        speakers.addAll(OfflineSpeakerManager.getInstance().getSpeakerResources());

        editManager = new BroadcastController();
        editManager.setView(new PageEditCallback());
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker, this);
        this.speakerList = (RecyclerView) this.findViewById(R.id.offline_speaker_recycler_view);

        // Three tiles per row; seven speakers, for example, fill rows of 3, 3 and 1.
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(context, 3);
        customGridLayoutManager.setScrollEnabled(false);
        this.speakerList.setLayoutManager(customGridLayoutManager);

        adapter = new SpeakerAdapter();
        this.speakerList.setAdapter(adapter);
    }

    /**
     * 下载离线合成人
     *
     * @param speakerInfo 合成人信息
     */
    final void downloadSpeaker(final SpeakerInfo speakerInfo) {
        // The context is cast to Activity, so this page has to be created with an Activity
        // context. The install itself only starts when SpeakerDownloadCallback.onConfirm runs
        // after the wifi check.
        OfflineDownloadHelper.checkWifiAndDownload((Activity) this.getContext(), speakerInfo,
                new SpeakerDownloadCallback(this, speakerInfo));
    }

    /**
     * Derives a tile's download overlay from the speaker's state. A downloaded speaker hides both
     * the ring and the icon. Otherwise the presenter's current progress record decides between an
     * in-progress ring and the idle look of ring plus icon.
     */
    private void refreshDownloadStatus(final SpeakerViewHolder holder, final SpeakerInfo speaker) {
        SdkLog.debug(TAG, "refreshDownloadStatus()");
        if ((holder == null) || (speaker == null)) {
            return;
        }

        if (OfflineDownloadHelper.isDownloaded(speaker)) {
            holder.downloadProgress.setVisibility(View.GONE);
            holder.downloadPic.setVisibility(View.GONE);
        } else {
            // No progress record, or a record without a task, means nothing is being downloaded,
            // so the tile gets the idle download look.
            DownloadProgress progressInfo = presenter.queryDownloadingState(speaker);
            if (progressInfo == null) {
                showDownloadIdle(holder);
                return;
            }

            DownloadInfo task = progressInfo.getDownloadTask();
            if (task == null) {
                showDownloadIdle(holder);
                return;
            }

            switch (task.getStatus()) {
                // Queued or just-started tasks show an empty ring without the download icon.
                case waiting:
                case pending:
                case started:
                    holder.downloadProgress.setProgress(0);
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                    holder.downloadPic.setVisibility(View.GONE);
                    break;
                // Progress is scaled by 100 and truncated, so 0.427 becomes 42. A successful task
                // keeps the ring visible until isDownloaded reports true on a later refresh.
                case running:
                case success:
                    int progress = (int) (progressInfo.getProgress() * 100.0);
                    DecimalFormat.getPercentInstance().format(progress);
                    holder.downloadProgress.setProgress(progress);
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                    holder.downloadPic.setVisibility(View.GONE);
                    break;
                // Stopped, removed and any other status fall back to the idle look; the click
                // listener starts a new download for these statuses.
                case stopped:
                case removed:
                default:
                    showDownloadIdle(holder);
                    break;
            }
        }
    }

    /**
     * Idle look: an empty ring with the download icon, both visible.
     */
    private void showDownloadIdle(SpeakerViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.downloadProgress.setProgress(0);
        holder.downloadProgress.setVisibility(View.VISIBLE);
        holder.downloadPic.setVisibility(View.VISIBLE);

    }

    /**
     * Maps a speaker to its on-screen holder through its index in speakers. It returns null when
     * the speaker is null, is not in the list, or its tile is not currently laid out, and callers
     * then skip the update.
     */
    private SpeakerViewHolder findSpeakerHolder(SpeakerInfo speaker) {
        if (speaker == null) {
            return null;
        }

        // indexOf compares with equals, so a speaker object handed over by the presenter finds its
        // tile when it equals the listed entry.
        int index = speakers.indexOf(speaker);
        if (index == -1) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = speakerList.findViewHolderForAdapterPosition(index);
        if (viewHolder instanceof SpeakerViewHolder) {
            return (SpeakerViewHolder) viewHolder;
        }
        return null;
    }

    /**
     * Each download-state callback below only redraws that speaker's tile. refreshDownloadStatus
     * reads the state from the presenter again rather than using the DownloadInfo passed in.
     */
    @Override
    public void showStartDownloading(SpeakerInfo speaker) {
        SdkLog.debug(TAG, "showStartDownload()");
        refreshSpeakerItem(speaker);
    }

    @Override
    public void showDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo info) {
        SdkLog.debug(TAG, "showDownloadWaiting()| speakerInfo= " + speakerInfo);
        refreshSpeakerItem(speakerInfo);
    }

    @Override
    public void showDownloadPending(SpeakerInfo speakerInfo, DownloadInfo info) {
        SdkLog.debug(TAG, "showDownloadPending()| speakerInfo= " + speakerInfo);
        refreshSpeakerItem(speakerInfo);
    }

    @Override
    public void showDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo info) {
        SdkLog.debug(TAG, "showDownloadStarted()| speakerInfo= " + speakerInfo);
        refreshSpeakerItem(speakerInfo);
    }

    @Override
    public void showDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        SdkLog.debug(TAG, "showDownloadRunning()| speakerInfo= " + speakerInfo);
        refreshSpeakerItem(speakerInfo);
    }

    @Override
    public void showDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        SdkLog.debug(TAG, "showDownloadStopped()| speakerInfo= " + speakerInfo);
        refreshSpeakerItem(speakerInfo);
    }

    @Override
    public void showDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        SdkLog.debug(TAG, "showDownloadRemoved()| speakerInfo= " + speakerInfo);
        refreshSpeakerItem(speakerInfo);
    }

    @Override
    public void handleOfflineResEvent(OfflineResEvent offlineEvent) {

    }

    @Override
    public void showDownloadSucceeded(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        SdkLog.debug(TAG, "showDownloadSuccess()| speakerInfo= " + speakerInfo);
        refreshSpeakerItem(speakerInfo);
    }

    /**
     * The error code is only logged here; the tile is redrawn from whatever state the presenter
     * reports now.
     */
    @Override
    public void showError(SpeakerInfo speakerInfo, String errorCode, String errorDesc) {
        SdkLog.debug(TAG, "showDownloadError() | speakInfo = " + speakerInfo + " errorCode = "
                + errorCode);
        refreshSpeakerItem(speakerInfo);
    }

    /**
     * Installing changes which speakers count as downloaded, so every tile is rebound, not just
     * this speaker's.
     */
    @Override
    public void showInstallSuccess(SpeakerInfo speaker) {
        SdkLog.debug(TAG, "refreshUI()");
        notifyListChanged();
    }

    @Override
    public void showData(Void o) {

    }

    /**
     * Full rebind of every tile, used for selection, playback and install changes.
     */
    final void notifyListChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws only the download overlay of a tile that is currently bound. Tiles off screen get
     * the state on their next bind, because bindSpeakerItem also calls refreshDownloadStatus.
     */
    private void refreshSpeakerItem(SpeakerInfo speaker) {
        SpeakerViewHolder holder = findSpeakerHolder(speaker);
        if (holder != null) {
            refreshDownloadStatus(holder, speaker);
        }
    }

    @Override
    public void setPresenter2(OfflineResContract presenter) {
    }

    @Override
    public void showTextRes(int resId) {
    }

    /**
     * Of the presenter's message callbacks, this is the one that reaches the user, as a toast.
     */
    @Override
    public void showError2(String error) {
        ToastUtils.showToast(getContext(), error);
    }

    @Override
    public void showText(String text) {
        SdkLog.debug(TAG, "showDownloadWaiting()");
    }

    @Override
    public void showTitledText(String title, String detail) {
    }


    @Override
    public void showLoading(String progressText) {
        SdkLog.debug(TAG, "showLoading()");
    }

    @Override
    public void hideLoading() {
        SdkLog.debug(TAG, "showDownloadWaiting()");
    }

    /**
     * 试听合成人
     *
     * @param speaker 合成人
     */
    @Override
    public void audition(SpeakerInfo speaker) {
        // 1.speaker 为空，不处理
        if (speaker == null) {
            return;
        }
        // 2.在线合成人，不处理
        if (!OfflineDownloadHelper.isOfflineVoice(speaker)) {
            return;
        }
        // Only marks the speaker as selected and rebinds, so its tile shows the selected hint; no
        // playback starts here.
        this.selectedSpeaker = speaker;
        this.notifyListChanged();
    }

    /**
     * 设置合成人试听监听器
     *
     * @param listener 合成人试听监听器
     */
    @Override
    public void setAuditionCallback(AuditionCallback listener) {
        this.listener = listener;
    }

    /**
     * 停止合成人试听
     */
    @Override
    public void stopAudition() {
        // Clearing the selection before the rebind hides the selected hint on every tile.
        selectedSpeaker = null;
        if (this.editManager != null) {
            this.editManager.stopPlayback();
        }
        this.notifyListChanged();
    }

    @Override
    public void refreshData() {

    }

    /**
     * 解除presenter对页面的引用，停止并释放播放控制
     */
    @Override
    public void destroy() {
        // Clears the presenter's reference to this page.
        if (presenter != null) {
            presenter.setView((OfflineVoiceListView) null);
        }
        // Stops any audition playback before unregistering the controller.
        if (this.editManager != null) {
            this.editManager.stopPlayback();
            this.editManager.unregister();
        }
    }


    /**
     * setLoadingVisible, clearContent and showHistory rebind the grid, so each tile's shadow and
     * play animation are worked out again from the controller; the other callbacks do nothing.
     */
    private class PageEditCallback implements ArticleEditView {

        @Override
        public void setLoadingVisible(boolean visible) {
            notifyListChanged();
        }

        @Override
        public void refreshHeight(int maxHeight, int currentHeight) {
        }

        @Override
        public void clearContent() {
            notifyListChanged();
        }

        @Override
        public void setContentText(CharSequence text) {
        }

        @Override
        public void showEmptyHint() {
        }

        @Override
        public void hideKeyboard() {
        }

        @Override
        public void onDataLoaded() {

        }

        @Override
        public void showHistory() {
            notifyListChanged();
        }

    }


    /**
     * Caches a tile's child views. downloadProgress and downloadPic make up the download overlay,
     * and newFlag carries the VIP label.
     */
    private class SpeakerViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView portraitImg;
        public ImageView playStateAnim;
        public ImageView selectedHint;
        public ImageView unlockImg;
        public TextView nameText;
        public TextView descText;
        public ImageView shadowImg;
        public View offlineHint;
        //离线合成人下载进度Bar
        public RoundProgressBar downloadProgress;
        //离线下载按钮
        public ImageView downloadPic;

        public TextView newFlag;

        public SpeakerViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.portraitImg = (ImageView) itemView.findViewById(R.id.speaker_img);
            this.playStateAnim = (ImageView) itemView
                    .findViewById(R.id.speaker_play_state_animation);
            this.selectedHint = (ImageView) itemView.findViewById(R.id.speaker_selected_hint);
            this.unlockImg = (ImageView) itemView.findViewById(R.id.speaker_img_unlock);
            this.nameText = (TextView) itemView.findViewById(R.id.speaker_name);
            this.descText = (TextView) itemView.findViewById(R.id.speaker_desc);
            this.shadowImg = (ImageView) itemView.findViewById(R.id.speaker_img_shadow);
            this.offlineHint = itemView.findViewById(R.id.offline_hint);
            this.downloadProgress = (RoundProgressBar) itemView.findViewById(R.id.offline_speaker_round_progress_bar);
            this.downloadPic = (ImageView) itemView.findViewById(R.id.offline_speaker_download_pic);
            this.newFlag = (TextView) itemView.findViewById(R.id.iv_online_speaker_new_flag);
        }
    }


    /**
     * Binds each entry of speakers to a tile and reads the page's selection, controller and
     * presenter at bind time, so notifyDataSetChanged is what makes any change to that state
     * visible.
     */
    class SpeakerAdapter extends RecyclerView.Adapter {

        // 供列表项点击监听器访问所在页面
        final OfflineSpeakerChoosePageView owner;

        private SpeakerAdapter() {
            owner = OfflineSpeakerChoosePageView.this;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindSpeakerItem((SpeakerViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createItemHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return OfflineSpeakerChoosePageView.this.speakers.size();
        }

        /**
         * Inflates with a null parent, so the inflater does not apply the layout params of the
         * item layout's root.
         */
        public SpeakerViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new SpeakerViewHolder(LayoutInflater.from(getContext()).
                    inflate(R.layout.ra_view_speaker_choose_item, null));

        }


        public void bindSpeakerItem(final SpeakerViewHolder holder, final int position) {
            // Skips binding when there is no context or the hosting Activity is already destroyed;
            // isDestroyed exists only from API 17, so on older versions that check is skipped.
            if (getContext() == null) {
                return;
            }
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (android.os.Build.VERSION.SDK_INT >= 17) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
            }

            SpeakerInfo speaker = OfflineSpeakerChoosePageView.this.speakers.get(position);
            ImageLoader.with(getContext()).load(speaker.getImgUrl()).centerCrop().placeholder(R.drawable.ra_ic_speaker_portrait_default)
                    .into(holder.portraitImg);
            holder.nameText.setText(speaker.getNickName());

            // An empty tag hides the description line; otherwise the line is shown with the tag
            // text.
            holder.descText.setVisibility(!StringUtils2.isEmpty(speaker.getTag()) ?
                    View.VISIBLE : View.GONE);

            if (!StringUtils2.isEmpty(speaker.getTag())) {
                holder.descText.setText(speaker.getTag());
            }

            // vip "2" shows SVIP and "1" shows VIP; any other value, or null, hides the label.
            if (speaker.getVip() != null) {
                holder.newFlag.setVisibility(View.VISIBLE);
                if ("2".equals(speaker.getVip())) {
                    holder.newFlag.setText("SVIP");
                } else if ("1".equals(speaker.getVip())) {
                    holder.newFlag.setText("VIP");
                } else {
                    holder.newFlag.setVisibility(View.GONE);
                }
            } else {
                holder.newFlag.setVisibility(View.GONE);
            }

            // The selection is matched with equals against selectedSpeaker; INVISIBLE keeps the
            // hint's space in the layout.
            holder.selectedHint
                    .setVisibility((speaker.equals(OfflineSpeakerChoosePageView.this.selectedSpeaker)) ?
                            View.VISIBLE : View.INVISIBLE);
            holder.rootView.setContentDescription(speaker.getNickName());
            // A new listener on each bind captures the speaker at this position, so a recycled
            // tile acts for the speaker it currently shows.
            holder.rootView.setOnClickListener(new SpeakerItemClickListener(this, speaker));

            // 定位到当前播放
            if (!this.owner.editManager.isIdle() &&
                    this.owner.editManager.isCurrentArticle(speaker)) {
                // Only the speaker the controller is handling, and only while the controller is
                // not idle, gets the shadow and play indicator. Paused shows a still frame, and
                // playing starts the frame animation.
                holder.shadowImg.setVisibility(View.VISIBLE);
                // 显示播放动画
                holder.playStateAnim.setVisibility(View.VISIBLE);
                if (this.owner.editManager.isPaused()) {
                    SkinManagerFactory.createSkinAttrBuilder(holder.playStateAnim)
                            .addAttr("src", R.drawable.ra_ic_animation_portrait_broadcast_00)
                            .apply(false);
                } else {
                    SkinManagerFactory.createSkinAttrBuilder(holder.playStateAnim)
                            .addAttr("src", R.drawable.ra_animation_broadcast_portrait)
                            .apply(false);
                    // The animation runs only when the src set through the skin builder resolved
                    // to an AnimationDrawable.
                    Drawable playAnimDrawable = holder.playStateAnim.getDrawable();
                    if (playAnimDrawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) playAnimDrawable).start();
                    }
                }
            } else {
                // Resets the playback overlays because a recycled holder may come from a tile that
                // was playing.
                holder.shadowImg.setVisibility(View.GONE);
                holder.playStateAnim.setVisibility(View.GONE);
                holder.offlineHint.setVisibility(View.GONE);
            }

            // The download overlay is worked out again on every bind, as well as through the
            // per-speaker callbacks.
            refreshDownloadStatus(holder,speaker);

            SkinManagerFactory.getSkinManager().applySkin(holder.itemView, true);
        }

    }

}
