/*
 * Feeds a ListView with one tip header row followed by one row per offline speaker. Position 0
 * inflates the tip layout. Every other position builds an OfflineSpeakerItemView, gives it the
 * shared state query and the speaker at position minus one, and wires its action button to a
 * SpeakerActionClickListener that reaches back to this adapter's clickListener. setSpeakers and
 * setStatusProvider are read as they stand each time getView runs, so they should be set before
 * the list is shown.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.listener.StateQuery;
import com.iflytek.readassistant.biz.broadcast.ui.offline.view.OfflineSpeakerItemView;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class OfflineVoiceAdapter extends BaseAdapter {
    private static final String TAG = "OfflineVoiceAdapter";
    /**
     * Row type codes returned by getItemViewType; ListView recycling keys off them, so a tip view
     * is never handed back for a speaker row.
     */
    private static class ViewType {
        static final int ITEM_TYPE_TIP  = 0;
        static final int ITEM_TYPE_SPEAKER = 1;
        static final int ITEM_TYPE_OTHER = 2;
    }

    private List<SpeakerInfo> speakers;
    private StateQuery statusProvider;

    public OfflineVoiceAdapter () {
        ;
    }

    public void setSpeakers(List<SpeakerInfo> speakers) {
        this.speakers = speakers;
    }

    public void setStatusProvider(StateQuery statusProvider) {
        this.statusProvider = statusProvider;
    }

    @Override
    public int getCount() {
        // one extra row for the tip header
        int count = speakers == null ? 0 : speakers.size();
        // The pre-increment adds the header row: 3 speakers give 4 rows, and a null list gives 1
        // row, the tip alone.
        return ++count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Only builds a view when nothing is recycled; with two view types declared, a recycled
        // view already matches the kind of row at this position.
        if (view == null) {
            switch (getItemViewType(position)) {
            case ViewType.ITEM_TYPE_TIP:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ra_view_offline_list_tip, parent, false);
                break;
            case ViewType.ITEM_TYPE_SPEAKER:
            default:
                view = new OfflineSpeakerItemView(parent.getContext());
                break;
            }
        }

        // Binding is decided by the view's class, so every speaker view, new or recycled, is
        // rebound here, while the tip view needs no data.
        if (view instanceof OfflineSpeakerItemView) {
            final OfflineSpeakerItemView speakerItemView = (OfflineSpeakerItemView) view;
            speakerItemView.setStateProvider(statusProvider);

            // Shifts by one for the header: position 1 reads speakers.get(0), position 2 reads
            // speakers.get(1).
            final SpeakerInfo speaker = this.speakers == null ? null : this.speakers.get(position - 1);
            speakerItemView.setSpeaker(speaker);
            View actionBtn = speakerItemView.findViewById(R.id.btn_offline_speaker_action);
            // A fresh listener is made on each bind so the button carries this row's speaker, not
            // the speaker the recycled view was first drawn with.
            actionBtn.setOnClickListener(new SpeakerActionClickListener(this, speaker));
        }

        // Skin attributes are reapplied on every bind, for tip and speaker rows alike.
        SkinManagerFactory.createSkinAttrBuilder(view).applySkin(true);
        return view;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setClickListener(OnSpeakerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Package-private so SpeakerActionClickListener reads it at click time; while it is null,
     * clicks do nothing.
     */
    OnSpeakerClickListener clickListener;


    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return ViewType.ITEM_TYPE_TIP;
        } else {
            return ViewType.ITEM_TYPE_SPEAKER;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct codes getItemViewType can return, the tip and the
        // speaker.
        return 2;
    }
}
