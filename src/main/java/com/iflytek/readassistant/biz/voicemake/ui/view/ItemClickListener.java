package com.iflytek.readassistant.biz.voicemake.ui.view;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * Routes clicks from the play button, more button and root of one UserTrainVoiceItemView to that
 * item's ItemActionListener, passing the item's currently bound voice. Each branch records its
 * statistics event first, so the event is logged even when no listener is set.
 */
class ItemClickListener implements View.OnClickListener{

    final UserTrainVoiceItemView itemView;

    ItemClickListener(UserTrainVoiceItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // Ids not matched by a case are ignored; the three ids handled here are the ones wired to
        // this listener in UserTrainVoiceItemView.initViews.
        switch (view.getId()) {
            case R.id.train_voice_item_play_btn:
                // 播放
                DataStatisticsHelper.recordOpEvent("FT26002");
                if (itemView.listener != null) {
                    itemView.listener.onPlayClick(itemView.voice);
                }
                break;
            case R.id.train_voice_item_more_btn:
                // 更多动作
                DataStatisticsHelper.recordOpEvent("FT26003");
                if (itemView.listener != null) {
                    itemView.listener.onMoreClick(itemView.voice);
                }
                break;
            case R.id.train_voice_item_root:
                // 无训练信息时按状态 3 上报
                int state = 3;
                // A bound voice with speaker info reports its own status instead, e.g. status 2
                // sends d_state "2".
                if (itemView.voice != null && itemView.voice.getSpeakerInfo() != null) {
                    state = itemView.voice.getSpeakerInfo().getStatus();
                }
                DataStatisticsHelper.recordOpEventWithBuilder("FT26013",
                        EventExtraBuilder.create().setExtra("d_state", String.valueOf(state)));

                if (itemView.listener != null) {
                    itemView.listener.onRootClick(itemView.voice);
                }
                break;
        }
    }
}
