/*
 * Holds one static IPush. createPush builds it only on the first call, getPush returns null before
 * that, and setLogging does nothing until it exists.
 */
package com.iflytek.ys.common.pushlib;

import android.content.Context;

/**
 * Push包的wrapper类，提供推送相关的功能接口
 * 
 * <P>暂时使用友盟的推送，接口文档可查阅友盟的文档</P>
 */
public final class PushWrapper {
	private static IPush mPush;

	public static void createPush(Context context) {
		if (mPush == null) {
			mPush = new UmengPushWrapperImpl(context);
		}
	}

	public static IPush getPush() {
		return mPush;
	}

	public static void setLogging(boolean flag) {
		if (mPush != null) {
			mPush.setPushDebug(flag);
		}
	}
}
