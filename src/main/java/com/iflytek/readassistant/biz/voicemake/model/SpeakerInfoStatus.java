package com.iflytek.readassistant.biz.voicemake.model;

/**
 * 语音包制作状态
 */
public class SpeakerInfoStatus {

    /**
     * 制作完成，1
     */
    public static final int STATUS_FINISH = 1;

    /**
     * 制作中，2
     */
    public static final int STATUS_MAKING = 2;

    /**
     * 制作失败，3
     */
    public static final int STATUS_ERROR = 3;

}
