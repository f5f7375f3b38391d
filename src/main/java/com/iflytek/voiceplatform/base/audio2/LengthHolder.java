package com.iflytek.voiceplatform.base.audio2;

/**
 * 该类主要用来反向解析返回的数据的真实长度，因为有些方法需要传递初始化好的缓冲数据过来，要获取真实长度需要该类来传递
 */
public class LengthHolder {

	/**
	 * 返回数据的长度
	 */
	public int length;
}
