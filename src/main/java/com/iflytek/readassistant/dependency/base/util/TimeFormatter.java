/*
 * Formats durations given in milliseconds as text: either zero-padded hours and minutes with
 * Chinese unit characters, or hours followed by a coarse fractional suffix chosen by minute range.
 */
package com.iflytek.readassistant.dependency.base.util;

/**
 * 用于进行时间格式化
 *
 */
public class TimeFormatter {
    /**
     * 将时长格式化为小时分钟
     *
     * @param ms 时长
     */
    public static String formatHourMinute(long ms) {
        // Integer division drops milliseconds, so -999 ms becomes 0 s and is formatted as 00时00分,
        // not the placeholder.
        long s = ms / 1000;
        if (s < 0) {
            return "--时--分";
        }
        StringBuilder durationTime = new StringBuilder();
        // Example: 3,725,000 ms is 3725 s, giving 01时02分; 100 hours or more print in full.
        if(s/3600 >= 10) {
            durationTime.append(s/3600);
        }else {
            durationTime.append("0" + s/3600);
        }
        durationTime.append("时");
        if((s%3600/60) >= 10) {
            durationTime.append((s%3600/60));
        }else {
            durationTime.append("0" + (s%3600/60));
        }
        durationTime.append("分");
        return durationTime.toString();
    }
    
    

    /** 
     * 将时长格式化为小时
     */
    public static String formatHourFraction(long ms) {
        long hour = ms / (60*60*1000);
        long minute = (ms - hour * 60 * 60 * 1000) / (60 * 1000);
        String hourStr = "0";
        // Example: 5,400,000 ms gives hour 1 and minute 30, which picks 0.5 and returns 1.5; whole
        // hours return just the hour.
        if (minute > 0) {
            if (minute < 1) {
                hourStr = "0.1";
            }else if (minute < 5) {
                hourStr = "0.15";
            } else if (minute < 10) {
                hourStr = "0.2";
            } else if (minute < 20) {
                hourStr = "0.3";
            } else if (minute < 30) {
                hourStr = "0.4";
            } else if (minute == 30) {
                hourStr = "0.5";
            } else if (minute < 40) {
                hourStr = "0.6";
            } else {
                hourStr = "0.8";
            }
            // substring(1) drops the leading 0, so hour 2 with 0.15 becomes 2.15.
            hourStr = hour + hourStr.substring(1);
        } else {
            hourStr = "" + hour;
        }
        return hourStr;
    }
}
