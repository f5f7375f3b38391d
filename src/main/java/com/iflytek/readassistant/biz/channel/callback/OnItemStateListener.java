package com.iflytek.readassistant.biz.channel.callback;

/**
 * 用来监听itemTouchHelper状态改变后的调用
 */
public interface OnItemStateListener {



    /**
     * 当item滑动状态改变时需要将改变通知给item
     * @param actionState 三个值（ItemTouchHelper.ACTION_STATE_IDLE，ItemTouchHelper.ACTION_STATE_SWIPE,ItemTouchHelper.ACTION_STATE_DRAG）
     */
    void stateChanged(int actionState);

    /**
     * 最后当item松开时也需要将状态抛出，并重置
     */
    void onClear();
}
