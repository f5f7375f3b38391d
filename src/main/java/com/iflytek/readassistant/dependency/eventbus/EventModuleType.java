package com.iflytek.readassistant.dependency.eventbus;

/**
 * description: 各模块用到的{@link de.greenrobot.event.EventBus}，
 * 都在这里预先定义。使用时，通过{@link EventBusManager}拿到。
 */

public enum EventModuleType {

	/**
	 * 默认的event bus
	 */
	DEFAULT,
	/**
	 * 用于外部模块与本模块之间的交互的event bus
	 */
	EXTERNAL,

	/**
	 * 用户相关
	 */
	USER,

	/**
	 * 版本更新相关
	 */
	VERSION_UPDATE,

	/**
	 * 广告相关
	 */
	ADS,
	/**
	 * 推送相关
	 */
	PUSH,
	/**
	 * 日志相关
	 */
	MONITOR,
	/**
	 * 反馈相关
	 */
	FEED_BACK,

	/**
	 * 文档模块
	 */
	DOCUMENT,
	/**
	 * 文章相关
	 */
	ARTICLE,

	/**
	 * Settings模块
	 */
	SETTING,
	/**
	 * 合成模块
	 */
	SYNTHESIZE,
	/**
	 * vip相关
	 */
	VIP,
	/**
	 * reco相关
	 */
	RECO,
	/**
	 * 发现
	 */
	READ,
	/**
	 * pay相关
	 */
	PAY,
	/**
	 * 版权音频相关
	 */
	COPY_READ,
	/**
	 * 扫书相关
	 */
	SCANBOOK,
	/**
	 * 倒计时相关
	 */
	COUNTDOWN,
	/**
	 * 搜索相关
	 */
	SEARCH,
	/**
	 * 下载
	 */
	DOWNLOAD,
	/**
	 * 订阅
	 */
	SUBSCRIBE,
	/**
	 * 播报条
	 */
	BROADCAST_BAR,
	/**
	 * 专栏
	 */
	COLUMN,

	/**
	 * 皮肤相关
	 */
	SKIN,
	/**
	 * 小说相关
	 */
	NOVEL,
	/**
	 * 离线资源相关
	 */
	OFFLINE_RES,
	/**
	 * 频道相关
	 */
	CHANNEL,
	/**
	 * 新闻相关
	 */
	NEWS,
	/**
	 * 分享相关
	 */
	SHARE,
	/**
	 * 历史相关
	 */
	HISTORY,
	/**
	 * 天气相关
	 */
	WEATHER,
	/**
	 * 悬浮播报窗相关
	 */
	FLOAT_BROADCAST_VIEW,

	/**
	 * 声音制作相关
	 */
	VOICE_MAKE;

}
