/*
 * Shows a header cell followed by the user's trained voices in a three-column grid that does not
 * scroll by itself, and acts as the audition contract for outside code. Callers use audition,
 * stopAudition, refreshData and destroy, and they register an AuditionCallback that is told which
 * speaker is ready. selectedSpeaker and player are package-visible so that the item delegates read
 * them while binding; refresh rebinds every cell to show changes. The constructor wires the
 * player's view listener, then builds the grid, and then loads the voices.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionContract;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionPresenter;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.biz.voicemake.util.VoiceMakeHelper;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemListBuilder;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CopyVoiceContainerView extends FrameLayout implements SpeakerAuditionContract {
    public static final String TAG = "r";
    /**
     * View-type keys shared by ItemListBuilder and registerDelegate; header is 0 and voice items
     * are 1.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Null means no voice is marked; CopyVoiceChooseAdapter compares each bound speaker against
     * it.
     */
    SpeakerInfo selectedSpeaker;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private AuditionCallback listener;
    /**
     * Cleared and refilled by loadVoices; audition searches it to validate the requested speaker.
     */
    private ArrayList<UserVoice> voiceItems = new ArrayList();
    // 管理试听播放
    SpeakerAuditionPresenter player = new SpeakerAuditionPresenter();

    public CopyVoiceContainerView(Context context) {
        super(context);
        // The listener is attached before any voice is loaded or played.
        player.setController(new PlayerListener());
        setupViews(context);
        loadVoices();
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_recyclerview, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        //设置排列方式（每行3个）
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(context, 3);
        // Grid scrolling is turned off so the list never scrolls on its own.
        gridLayoutManager.setScrollEnabled(false);  //设置是否可以滑动
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);
    }

    //加载用户训练的声音列表
    private void loadVoices() {
        // Clearing first keeps refreshData from appending the same voices twice.
        voiceItems.clear();
        List<UserVoice> list = UserTrainVoiceManager.getInstance().getTrainedVoices();
        //将展示声音添加进列表
        if (!CollectionUtils.isEmpty(list)) {
            voiceItems.addAll(list);
        }
        ItemListBuilder item = ItemListBuilder.create();
        // The header is always added with a null item, so an empty voice list still yields one
        // header cell.
        item.put(TYPE_HEADER, null);
        if (!CollectionUtils.isEmpty(voiceItems)) {
            item.put(TYPE_ITEM, voiceItems);
        }
        refresh();
        adapter.setItems(item.build());
        adapter.notifyDataSetChanged();
        //头部
        adapter.registerDelegate(TYPE_HEADER, new CopyVoiceEntryAdapter(this));
        //自己创作的声音
        adapter.registerDelegate(TYPE_ITEM, new CopyVoiceChooseAdapter(this));
    }

    /**
     * Hands the speaker to UserVoiceLockChecker, with an EntryActionCallback bound to this view
     * and that speaker.
     */
    final void openVoiceMakeDialog(SpeakerInfo speakerInfo) {
        UserVoiceLockChecker
                .create(getContext())
                .setDialog(new EntryActionCallback(this, speakerInfo))
                .checkSpeaker(speakerInfo);
    }

    //选择一个主播
    final void selectSpeaker(SpeakerInfo speakerInfo) {
        // Missing network only produces a toast; selection, refresh, callback and the statistics
        // event still go ahead.
        this.selectedSpeaker = speakerInfo;
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), "网络未连接");
        }
        refresh();
        if (listener != null) {
            listener.onAuditionSpeakerReady(speakerInfo);
        }
        DataStatisticsHelper.recordOpEvent("FT06053");
    }

    @Override
    public void audition(SpeakerInfo speakerInfo) {
        // Null or non-PTT speakers are ignored and leave the current selection unchanged.
        if (speakerInfo == null) {
            return;
        }
        if (!VoiceMakeHelper.isPttSpeaker(speakerInfo)) {
            return;
        }
        boolean isChecked = false;
        for (UserVoice userVoice : voiceItems) {
            if (speakerInfo.equals(userVoice.getSpeakerInfo())) {
                isChecked = true;
                break;
            }
        }
        // A speaker not in the list falls back to the first voice, and the callback hears only
        // about that substitute. With voices A and B, audition(C) selects A; with no voices, C is
        // kept as given.
        if (!isChecked && !voiceItems.isEmpty()) {
            speakerInfo = voiceItems.get(0).getSpeakerInfo();
            if (listener != null) {
                listener.onAuditionSpeakerReady(speakerInfo);
            }
        }
        selectedSpeaker = speakerInfo;
        refresh();
    }

    @Override
    public void setAuditionCallback(AuditionCallback auditionCallback) {
        listener = auditionCallback;
    }

    @Override
    public void stopAudition() {
        // The selection is cleared before release, so the rebind hides every mark.
        this.selectedSpeaker = null;
        player.releaseAudition();
        refresh();
    }

    private void refresh() {
        // Guards against being called before setupViews has created the adapter.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshData() {
        // Rereads trained voices from UserTrainVoiceManager and rebuilds the list.
        loadVoices();
    }


    @Override
    public void destroy() {
        // Releases playback only; selectedSpeaker and the list are kept.
        player.releaseAudition();
    }

    //试听
    private class PlayerListener implements SpeakerAuditionPresenter.AuditionView {

        @Override
        public void showErrorMessage(String errorMsg) {
        }

        @Override
        public void showTextRes(int resId) {
        }

        @Override
        public void showLoadingHint(String subtitle) {
        }

        @Override
        public void hideLoadingHint() {
        }

        @Override
        public void onAuditionError() {
            CopyVoiceContainerView.this.refresh();
        }
    }
}
