/*
 * Maps voice type codes "0" to "3" to constants; getValue yields the code string, and fromValue
 * parses one, defaulting to PERSON_VOICE.
 */
package com.iflytek.voiceplatform.model;

/**
 * 训练声音的类型
 * <p>
 * 使用方往往不关注内部细节，如需特定符号则定向查询{@link VoiceType#getValue}
 */
public enum VoiceType {
    /**
     * 0为普通语音合成音库
     */
    PERSON_VOICE(VoiceTypeValues.PERSON_VOICE_VALUE),
    /**
     * 1为变声器语音合成音库
     */
    CHANGE_VOICE(VoiceTypeValues.CHANGE_VOICE_VALUE),
    /**
     * 2为普通语音合成、变声器音库
     */
    BOTH(VoiceTypeValues.BOTH_VALUE),
    /**
     * 3为普通语音合成v2音库
     */
    PERSON_VOICE_V2(VoiceTypeValues.PERSON_VOICE_V2_VALUE),
    /**
     * The lone semicolon ends the constant list, so new constants can be added above it without
     * editing another line.
     */
    ;

    /**
     * Codes are kept as strings, compared with equals, unlike the int voiceType held by UserVoice.
     */
    private final String value;

    VoiceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Only "1", "2" and "3" are matched. Any other string, including null, returns PERSON_VOICE.
     * Matching uses equals, so " 1" or "01" also fall through.
     */
    public static VoiceType fromValue(String value) {
        if (VoiceTypeValues.CHANGE_VOICE_VALUE.equals(value)) {
            return VoiceType.CHANGE_VOICE;
        } else if (VoiceTypeValues.BOTH_VALUE.equals(value)) {
            return VoiceType.BOTH;
        } else if (VoiceTypeValues.PERSON_VOICE_V2_VALUE.equals(value)) {
            return VoiceType.PERSON_VOICE_V2;
        } else {
            return VoiceType.PERSON_VOICE;
        }
    }

    /**
     * 实际类型值的内部类
     */
    private static class VoiceTypeValues {
        /**
         * Changing a string here changes both what getValue returns and what fromValue accepts.
         */
        static final String PERSON_VOICE_VALUE = "0";
        static final String CHANGE_VOICE_VALUE = "1";
        static final String BOTH_VALUE = "2";
        static final String PERSON_VOICE_V2_VALUE = "3";
    }
}
