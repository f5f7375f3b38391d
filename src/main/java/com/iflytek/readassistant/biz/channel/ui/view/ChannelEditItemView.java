/*
 * A single channel tile for the edit grid, showing the channel name, an edit icon and an add icon.
 * The editMode flag fixed at construction chooses which icons apply. bindChannel sets them
 * together with the drag and selection state. The ItemSelectionListener callbacks scale the tile
 * during a drag, and the ChannelPanelCallback callbacks switch icons when the panel changes mode.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.callback.ChannelPanelCallback;
import com.iflytek.readassistant.biz.channel.callback.ItemSelectionListener;
import com.iflytek.readassistant.route.common.entities.Channel;

public class ChannelEditItemView extends RelativeLayout
        implements ChannelPanelCallback, ItemSelectionListener {
    private Channel channel;
    public TextView titleView;
    public ImageView editIcon;
    public ImageView addIcon;
    /**
     * Fixed at construction. When true, the tile shows the edit icon and selection state; when
     * false, it shows the add icon.
     */
    private boolean editMode;

    public ChannelEditItemView(Context context, boolean editMode) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_channel_edit_item, this);
        titleView = findViewById(R.id.own_channel);
        editIcon = findViewById(R.id.img_edit);
        addIcon = findViewById(R.id.add_flag);
        this.editMode = editMode;
    }

    /**
     * Calls super directly because setAlpha below is overridden to do nothing, so this is the way
     * to change the tile's alpha.
     */
    public void setItemAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    public void bindChannel(Channel channel, boolean drag, boolean select) {
        titleView.setText(channel.getName());
        if (!editMode) {
            editIcon.setVisibility(INVISIBLE);
            titleView.setEnabled(true);
            titleView.setSelected(false);
            addIcon.setVisibility(VISIBLE);
        } else {
            // In edit mode a fixed channel never shows the edit icon and its title is disabled.
            // Other channels show the icon only while drag is true.
            if (drag && !channel.isFixed()) {
                editIcon.setVisibility(VISIBLE);
            } else {
                editIcon.setVisibility(INVISIBLE);
            }
            addIcon.setVisibility(INVISIBLE);
            titleView.setEnabled(!channel.isFixed());
            titleView.setSelected(select);
        }
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public void onItemSelected(int state) {
        // Only a drag pick-up enlarges the tile, to 1.2x over 150 ms; onItemReleased scales it
        // back to 1.0 over the same time.
        if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
            setPressed(false);
            animate().scaleX(1.2F).scaleY(1.2F).setDuration(150L);
        }
    }

    @Override
    public void onItemReleased() {
        animate().scaleX(1.0F).scaleY(1.0F).setDuration(150L);
    }

    @Override
    public void setEditMode(boolean drag) {
        setPressed(false);
        // With editMode set, the tile switches to the add icon. Otherwise it hides the add icon
        // and shows the edit icon when drag is true; when drag is false the edit icon stays as it
        // was.
        if (editMode) {
            editIcon.setVisibility(INVISIBLE);
            addIcon.setVisibility(VISIBLE);
        } else {
            addIcon.setVisibility(INVISIBLE);
            if (drag) {
                editIcon.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        // In edit mode, expanded alone decides the edit icon. Outside edit mode the add icon is
        // shown and the edit icon hidden, whatever expanded is.
        if (this.editMode) {
            addIcon.setVisibility(INVISIBLE);
            if (expanded) {
                editIcon.setVisibility(VISIBLE);
            } else {
                editIcon.setVisibility(INVISIBLE);
            }
        } else {
            addIcon.setVisibility(VISIBLE);
            editIcon.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setAlpha(float alpha) {

    }
}
