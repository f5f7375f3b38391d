package com.iflytek.ys.common.player;

/**
 * 播放器错误码
 */
public class MediaError {
	/** 参数错误 */
	public static final int ERROR_MEDIA_PARAM = 0x8001;

	/** 播放器准备错误 */
	public static final int ERROR_MEDIA_PREPARE = 0x8002;

	/** 播放器未初始化错误 */
	public static final int ERROR_MEDIA_NO_INITED = 0x8003;

	/** 播放器状态错误 */
	public static final int ERROR_MEDIA_STATE = 0x8004;

	/** 播放器资源错误 */
	public static final int ERROR_MEDIA_RES = 0x8005;
}
