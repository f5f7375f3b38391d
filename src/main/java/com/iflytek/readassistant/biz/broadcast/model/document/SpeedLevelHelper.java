/*
 * Converts a speed value to a tick index and back through BroadcastConfigHelper's progress scale.
 * It divides or multiplies by five progress units per tick.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 语速与刻度序号的换算
 * <p>
 * 刻度与{@link BroadcastConfigHelper}的语速标签一一对应（0.5x、1.0x … 4.0x），
 * 每个刻度占进度条的5格。
 */
public class SpeedLevelHelper {

    /**
     * 相邻刻度间的进度
     */
    private static final int PROGRESS_PER_TICK = 5;

    /**
     * 语速（0~100）换算为刻度序号
     */
    public static int speedToIndex(int speed) {
        // Rounds the quotient, e.g. progress 12 gives 2.4, which becomes index 2.
        return BroadcastConfigHelper.roundToInt(
                1.0 * BroadcastConfigHelper.speedToProgress(speed) / PROGRESS_PER_TICK);
    }

    /**
     * 刻度序号换算为语速（0~100）
     */
    public static int indexToSpeed(int index) {
        // An exact multiple of five, e.g. index 3 gives progress 15, then speed.
        return BroadcastConfigHelper.progressToSpeed(index * PROGRESS_PER_TICK);
    }
}
