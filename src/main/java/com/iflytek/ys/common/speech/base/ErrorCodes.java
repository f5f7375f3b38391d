/*
 * Numeric result codes shared across the speech code, declared as implicitly public static final
 * interface constants. Most are int, but ERROR_800043 and ERROR_000000 are String, for places that
 * report codes as text. Each name repeats its value, so a name says nothing of meaning beyond the
 * comments given. ERROR_800024 is the timeout set by SynthesisTimeoutTask, and -1024 is the value
 * MscTtsLogHelper treats as a user abort.
 */
package com.iflytek.ys.common.speech.base;

public interface ErrorCodes {

    int ERROR_800016 = 800016;

    int ERROR_800017 = 800017;

    int ERROR_800018 = 800018;

    int ERROR_800019 = 800019;

    int ERROR_800020 = 800020;

    int ERROR_800021 = 800021;

    int ERROR_800022 = 800022;

    int ERROR_800023 = 800023;

    /**
     * 合成超时
     */
    int ERROR_800024 = 800024;

    int ERROR_800025 = 800025;

    int ERROR_800026 = 800026;

    int ERROR_800027 = 800027;

    int ERROR_800028 = 800028;

    int ERROR_800029 = 800029;

    int ERROR_800030 = 800030;

    int ERROR_800031 = 800031;

    int ERROR_800032 = 800032;

    int ERROR_800033 = 800033;

    int ERROR_800040 = 800040;

    int ERROR_800041 = 800041;

    int ERROR_800042 = 800042;

    /**
     * This is a String, so it cannot be compared with == against an int code; compare it with
     * equals against the int code converted to text.
     */
    String ERROR_800043 = "800043";

    int ERROR_800050 = 800050;

    int ERROR_800051 = 800051;

    int ERROR_800052 = 800052;

    int ERROR_800053 = 800053;

    /**
     * 成功时上报的返回码
     */
    String ERROR_000000 = "000000";
    int ERROR_32779 = 32779;
    int ERROR_32780 = 32780;
    /**
     * Same value as ERROR_10114 (10114); a switch may list only one of the two as a case label.
     */
    int ERROR_10114_ALT = 10114;
    int ERROR_801005 = 801005;
    int ERROR_801006 = 801006;
    int ERROR_801007 = 801007;
    int ERROR_801008 = 801008;
    int ERROR_801009 = 801009;
    int ERROR_801999 = 801999;
    /**
     * 用户中止
     */
    int ERROR_MINUS_1024 = -1024;
    /**
     * 成功
     */
    int ERROR_0 = 0;
    int ERROR_65535 = 65535;
    int ERROR_1 = 1;
    int ERROR_2 = 2;
    int ERROR_256 = 256;
    int ERROR_258 = 258;
    int ERROR_259 = 259;

    int ERROR_32768 = 32768;
    /**
     * Same value as ERROR_32768, so the two cannot both be case labels in one switch.
     */
    int ERROR_32768_ALT = 32768;
    int ERROR_32769 = 32769;
    int ERROR_32770 = 32770;
    int ERROR_32771 = 32771;
    int ERROR_32772 = 32772;
    int ERROR_32773 = 32773;
    int ERROR_32774 = 32774;
    int ERROR_32775 = 32775;
    int ERROR_32776 = 32776;
    int ERROR_32777 = 32777;
    int ERROR_32778 = 32778;
    int ERROR_10100 = 10100;
    int ERROR_10114 = 10114;
    int ERROR_10118 = 10118;
    int ERROR_10214 = 10214;
    int ERROR_12000 = 12000;
    int ERROR_13000 = 13000;
    int ERROR_800000 = 800000;
    int ERROR_800001 = 800001;
    int ERROR_800002 = 800002;
    int ERROR_800003 = 800003;
    int ERROR_800004 = 800004;
    int ERROR_800005 = 800005;
    int ERROR_800006 = 800006;
    int ERROR_800007 = 800007;
    int ERROR_800008 = 800008;
    int ERROR_800009 = 800009;
    int ERROR_800010 = 800010;
    int ERROR_800011 = 800011;
    int ERROR_800012 = 800012;
    int ERROR_800013 = 800013;
    int ERROR_800014 = 800014;
    int ERROR_800015 = 800015;
    int ERROR_801012 = 801012;
    int ERROR_801011 = 801011;
    int ERROR_801013 = 801013;
}
