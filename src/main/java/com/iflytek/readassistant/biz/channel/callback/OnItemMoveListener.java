package com.iflytek.readassistant.biz.channel.callback;

import android.support.v7.widget.RecyclerView;

/**
 *  交换item的接口
 */
public interface OnItemMoveListener {


    /**
     * 交换这两个item的位置
     * @param source 源
     * @param target 目标
     * @return true交换成功，false交换失败
     */
    boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    /**
     *
     * 获取itemView的滑动属性
     *
     */
    int getMovementFlags(RecyclerView.ViewHolder viewHolder);


}
