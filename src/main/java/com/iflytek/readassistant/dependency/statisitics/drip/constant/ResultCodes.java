/*
 * Collects the result-code strings for statistics: on/off flags, outcome words, a six-digit zero
 * code and numeric codes.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.constant;

/**
 * 返回码定义
 */
public interface ResultCodes {

    /** 关灯 */
    String SUCCESS_FLAG_OFF = "0";

    /** 开灯 */
    String SUCCESS_FLAG_ON = "1";

    /**
     * These hold the same strings as SUCCESS_FLAG_OFF and SUCCESS_FLAG_ON, so a receiver cannot
     * tell the two pairs apart.
     */
    String FLAG_OFF_2 = "0";
    String FLAG_ON_2 = "1";
    /** 成功 */
    String SUCCESS = "success";
    /** 过程异常 */
    String ERROR = "error";
    /** 中断 */
    String INTERRUPT = "interrupt";

    /** 正确的返回码（6位） */
    String ZERO_CODE = "000000";
    /**
     * CODE_n holds the decimal text of n, from 0 to 16.
     */
    String CODE_0 = "0";
    String CODE_1 = "1";
    String CODE_2 = "2";
    String CODE_3 = "3";
    String CODE_4 = "4";
    String CODE_5 = "5";
    String CODE_6 = "6";
    String CODE_7 = "7";
    String CODE_8 = "8";
    String CODE_9 = "9";
    String CODE_10 = "10";
    String CODE_11 = "11";
    String CODE_12 = "12";
    String CODE_13 = "13";
    String CODE_14 = "14";
    String CODE_15 = "15";
    String CODE_16 = "16";

}
