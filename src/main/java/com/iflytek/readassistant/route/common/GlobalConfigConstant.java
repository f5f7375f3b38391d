package com.iflytek.readassistant.route.common;

/**
 * 全局配置常量类
 */
public class GlobalConfigConstant {

	/**
	 * 导量广告设置
	 */
	public static final String KEY_ADS_CONFIG = "ad_push_setting";

	/**设置界面反馈*/
	public static final String KEY_TIP_OFF_URL = "tip_off_url";

	/**
	 * 首页输入建议
	 */
	public static final String TIP_HOME_INPUT = "tip_home_input";

	/**权限设置说明界面*/
	public static final String KEY_OPERATOR_MANUAL_URL = "operator_explain";

	/**用户语音分享说明*/
	public static final String KEY_USER_VOICE_SHARE_URL = "user_voice_share_url";

	/**拷贝朗读权限设置界面*/
	public static final String KEY_COPY_READ_OPERATOR_URL = "copy_read_explain";

	/**
	 * 导量设置
	 */
	public static final String KEY_VIP_TIP = "vip_ad_setting";

	/**
	 * 鸭子游戏URL
	 */
	public static final String KEY_DUCK_GAME_URL = "game_url";

	/**权限设置说明界面url*/
	public static final String GLOBAL_CONFIG_OPERATOR_MANUAL_URL = "GLOBAL_CONFIG_OPERATOR_MANUAL_URL";

	/**拷贝朗读第三方权限设置界面url*/
	public static final String GLOBAL_CONFIG_COPY_READ_OPERATOR_URL = "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL";

	/**订阅入口加入交流群设置*/
	public static final String SUBSCRIBE_JOIN_CONTACT = "subscribe_join_contact";

	/**
	 * 崩溃日志上传平台配置
	 */
	public static final String KEY_CRASH_COLLECT_PLATFORM = "crash_collect_platform";

	/**
	 * 爬虫搜索镜像源url匹配模式
	 */
	public static final String KEY_HTYS_URL_PATTERN = "htys_site_url_pattern";
	/**
	 * 微博引导信息
	 */
	public static final String KEY_WEIBO_INTRODUCER = "weibo_introducer";

	/**
	 * 文档输入框hint内容
	 */
	public static final String KEY_DOCUMENT_INPUT_PLACEHOLDER_TEXT = "document_input_placeholder_text";

	/**
	 * OCR次数限制
	 */
	public static final String KEY_OCR_LIMIT_COUNT = "ocr_limit_count";

	/**
	 * 文档搜索使用的web搜索引擎种类
	 */
	public static final String KEY_SEARCH_WEB_ENGINE = "web_search_engine";

	/**
	 * 热词搜索引导词语
	 */
	public static final String KEY_HOT_SEARCH_KEY_WORD = "hot_search_key_word";

	/**
	 * 搜索推荐引导url
	 */
	public static final String KEY_SEARCH_RECOMMEND_URL = "search_recommend_url";

	/**
	 * 非法播放渠道
	 */
	public static final String KEY_ILLEGAL_BROADCAST_DISABLED_CHANNELS = "illegal_broadcast_disabled_channels";

	/**
	 * 用户指南
	 */
	public static final String KEY_USER_GUIDE_URL = "user_guide_url";

	/**
	 * 重点句功能引导视频
	 */
	public static final String KEY_HIGHLIGHT_GUIDE_VIDEO_URL = "highlight_guide_video_url";
}
