/*
 * Holds three public int flag constants, with FLAG_NONE equal to zero.
 */
package com.iflytek.ys.common.push;

/**
 * 推送常量
 */

public final class PushConstants {

    public static final int FLAG_NONE = 0;

    public static final int FLAG_SOUND = 0x00080001;

    public static final int FLAG_VIBRATE = 0x00080002;


}
