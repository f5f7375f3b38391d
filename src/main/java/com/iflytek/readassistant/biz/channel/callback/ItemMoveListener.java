package com.iflytek.readassistant.biz.channel.callback;

import android.support.v7.widget.RecyclerView;

/**
 * description:频道拖动监听
 */
public interface ItemMoveListener {

    /**
     * 获取拖动标志
     * @param itemViewHolder
     * @return
     */
    int getItemMovementFlags(RecyclerView.ViewHolder itemViewHolder);

    /**
     * 位置更新
     * @param srcViewHolder
     * @param tarViewHolder
     * @return
     */
    boolean canMoveItems(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder tarViewHolder);
}
