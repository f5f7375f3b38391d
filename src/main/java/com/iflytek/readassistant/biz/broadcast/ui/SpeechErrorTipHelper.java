/*
 * Maps a numeric speech error code to a short Chinese tip for the user, checking specific codes
 * before broad ranges and falling back to the "didn't hear clearly" text.
 */
package com.iflytek.readassistant.biz.broadcast.ui;

/**
 * 语音+的错误码处理
 *
 */
public final class SpeechErrorTipHelper {

    /**
     * 获取错误提示
     *
     * @param errorCode 错误码
     * @return 错误的提示文案
     */
    public static String getErrorTip(int errorCode) {
        // Exact codes are matched first, so 10118 gets this tip even though it also lies in the
        // 10100–11999 range that would give the network-timeout tip.
        if (errorCode == 10118 || errorCode == 800022) {
            return "没听清，请稍后重试";
        } else if (errorCode == 800004) {
            return "网络连接超时，请稍后重试";
        } else if (errorCode == 800008) {
            return "网络未打开，请检查网络设置";
        } else if (errorCode == 800005) {
            return "网络连接超时，请稍后重试";
        } else if (errorCode == 800006 || errorCode == 800007 || errorCode == 800009) {
            return "网络繁忙，请稍后再试吧";
        } else if (errorCode == 800001) {
            return "录音器被其他程序占用";
        } else if (errorCode == 801007 || errorCode == 801008) {
            return "网络繁忙，请稍后再试吧";
        } else if (errorCode == 800010 || errorCode == 800011 || errorCode == 800012
                || errorCode == 800013) {
            return "没听清，请稍后重试";
        } else if (errorCode == 801011 || errorCode == 801012) {
            return "录音器被其他程序占用";
        } else if (errorCode >= 10100 && errorCode < 12000) {
            return "网络连接超时，请稍后重试";
        } else if (errorCode >= 12000 && errorCode < 800000) {
            return "网络连接超时，请稍后重试";
        }
        // Reached by codes below 10100, unlisted codes from 800000 up, and zero or negative
        // values.
        return "没听清，请稍后重试";
    }
}
