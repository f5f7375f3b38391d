/*
 * Holds three integer voice make type constants, with values 1, 2 and 3.
 */
package com.iflytek.readassistant.biz.voicemake.model;

/**
 * 音色定制类型常量
 * 
 */
public class VoiceMakeType {

	public static final int VOICE_TYPE_1 = 1;
	public static final int VOICE_TYPE_2 = 2;
	public static final int VOICE_TYPE_3 = 3;
	
}
