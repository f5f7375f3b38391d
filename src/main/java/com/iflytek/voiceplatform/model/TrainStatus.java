/*
 * Maps the training status codes "0", "1" and "2" to constants; fromValue parses a code and
 * getValue returns one.
 */
package com.iflytek.voiceplatform.model;

/**
 * 训练状态的类型
 * <p>
 * 使用方往往不关注内部细节，如需特定符号则定向查询{@link TrainStatus#getValue}
 */
public enum TrainStatus {
    /**
     * 0为普通训练状态
     */
    BOTH(TrainStatusValues.BOTH_VALUE),
    /**
     * 1为排队状态
     */
    QUEUEING(TrainStatusValues.QUEUEING_VALUE),
    /**
     * 2为训练状态
     */
    TRAINING(TrainStatusValues.TRAINING_VALUE),
    ;

    private final String value;

    TrainStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only "1" and "2" are recognised; "0", null and any other string fall back to BOTH, so
     * parsing never fails.
     */
    public static TrainStatus fromValue(String value) {
        if (TrainStatusValues.QUEUEING_VALUE.equals(value)) {
            return TrainStatus.QUEUEING;
        } else if (TrainStatusValues.TRAINING_VALUE.equals(value)) {
            return TrainStatus.TRAINING;
        } else {
            return TrainStatus.BOTH;
        }
    }

    /**
     * 实际类型值的内部类
     */
    private static class TrainStatusValues {
        /**
         * These strings are both what getValue returns and what fromValue compares against with
         * equals.
         */
        static final String BOTH_VALUE = "0";
        static final String QUEUEING_VALUE = "1";
        static final String TRAINING_VALUE = "2";
    }
}
