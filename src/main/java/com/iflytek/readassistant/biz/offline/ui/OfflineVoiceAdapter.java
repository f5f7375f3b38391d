/*
 * Backs the offline speaker list with a single tip row at position 0, followed by one row per
 * speaker. Each speaker row receives the shared state provider and is bound to the speaker at
 * position minus one. Its action button forwards clicks through a SpeakerClickAdapter to whatever
 * listener setClickListener stored, so the listener may be set after the adapter is attached.
 * setSpeakers keeps the given list reference.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.biz.offline.ui.view.OfflineSpeakerItemView;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class OfflineVoiceAdapter extends BaseAdapter {

    private static final String TAG = "OfflineVoiceAdapter";

    private List<SpeakerInfo> speakers;
    private SpeakerStateProvider statusProvider;

    private static class ItemViewType{
        static final int TYPE_TIP = 0;
        static final int TYPE_SPEAKER = 1;
        static final int TYPE_RESERVED = 2;
    }

    public void setSpeakers(List<SpeakerInfo> speakers) {
        this.speakers = speakers;
    }

    public void setStatusProvider(SpeakerStateProvider statusProvider) {
        this.statusProvider = statusProvider;
    }

    @Override
    public int getCount() {
        // The extra row is the tip. For example, 3 speakers give 4 rows, and a null list gives 1
        // row holding only the tip.
        return (speakers == null ? 0 :speakers.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views always match their row type because getViewTypeCount reports both types,
        // so inflation is needed only for fresh views.
        if(convertView == null){
            if(getItemViewType(position) == ItemViewType.TYPE_TIP){
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ra_view_offline_list_tip, parent, false);
            }else {
                convertView = new OfflineSpeakerItemView(parent.getContext());
            }
        }
        // Tip rows are plain inflated views and fail this test, so only speaker rows are bound.
        if (convertView instanceof OfflineSpeakerItemView) {
            OfflineSpeakerItemView view = (OfflineSpeakerItemView) convertView;
            view.setStateProvider(statusProvider);
            SpeakerInfo speakerInfo = null;
            if(speakers != null){
                // Shifts past the tip row, so position 1 binds speakers index 0. With a null list
                // the row is bound to a null speaker.
                speakerInfo = speakers.get(position - 1);
            }
            view.bindSpeaker(speakerInfo);

            View btn = view.findViewById(R.id.btn_offline_speaker_action);
            // A new listener is attached on every bind, so a recycled row's button carries the
            // speaker it currently shows.
            btn.setOnClickListener(new SpeakerClickAdapter(this, speakerInfo));
        }

        //皮肤配置
        SkinManagerFactory.createSkinAttrBuilder(convertView)
                .setSkinEnabled(true);

        return convertView;
    }

    /**
     * Package-private so SpeakerClickAdapter can read it at click time rather than capture it.
     */
    SpeakerClickListener clickListener;

    public void setClickListener(SpeakerClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ItemViewType.TYPE_TIP : ItemViewType.TYPE_SPEAKER;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here tip and speaker.
        return 2;
    }


}
