/*
 * Forwards taps on an item's root part to the item view's choose listener, passing the item's
 * current music entry. Taps on other views, or taps when no listener is set, do nothing.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.view.View;

import com.iflytek.readassistant.R;

/**
 * 播放列表点击事件
 */

class BackgroundMusicItemClickListener implements View.OnClickListener{

    final BackgroundMusicItemView itemView;

    BackgroundMusicItemClickListener(BackgroundMusicItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.background_music_item_root_part) {
            if (itemView.listener != null) {
                itemView.listener.onItemChoose(itemView.musicItem);
            }
        }
    }
}
