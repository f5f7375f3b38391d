/*
 * Sleep timer choices, each with a display label and a duration in milliseconds.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 播放倒计时枚举
 */
public enum CountdownType {
    NONE("不开启", 0),
    /**
     * -1 is a marker, not a duration: it starts no timer and tells views to show the after-article
     * state.
     */
    AFTER_CURRENT_ARTICLE("播完当前文章后", -1),
    /**
     * 10 * 1000 * 60 = 600000 ms.
     */
    TEN_MINUTE("10分钟后", 10 * 1000 * 60),
    FIFTEEN_MINUTE("20分钟后", 20 * 1000 * 60),
    THIRTY_MINUTE("30分钟后", 30 * 1000 * 60),
    SIXTY_MINUTE("60分钟后", 60 * 1000 * 60),
    NINETY_MINUTE("90分钟后", 90 * 1000 * 60),;

    private String label; // 倒计时显示文字
    private int durationMillis; // 倒计时时长

    private CountdownType(String label, int durationMillis) {
        this.label = label;
        this.durationMillis = durationMillis;
    }

    public int getDurationMillis() {
        return durationMillis;
    }

    public String getLabel() {
        return label;
    }


}
