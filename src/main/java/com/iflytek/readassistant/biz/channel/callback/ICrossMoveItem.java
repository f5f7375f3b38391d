package com.iflytek.readassistant.biz.channel.callback;

/**
 * 跨列表移动的interface
 */
public interface ICrossMoveItem {
    //移动之前准备
    void prepareBeforeMove(boolean isAnim);
    //移动之后重置
    void resetAfterMove(boolean isAnim);
}
