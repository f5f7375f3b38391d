package com.iflytek.readassistant.dependency.statisitics.drip.constant;

/**
 * 统计时参数key定义
 * 
 *
 */
public interface ParamKeys {

    /** 消息ID {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String MSG_ID = "d_msgid";

    /** 文本最大字数({@link Constant#PARAM_VALUE_TYPE_INT} ) */
    String TEXT_LIMIT = "d_textlimit";

    /** banner的id {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String BANNER_ID = "d_bannerid";

    /** 时长，毫秒 */
    String DURATION = "d_duration";

    /** 用户是否登录 {@link Constant#PARAM_VALUE_TYPE_INT} */
    String IS_LOGIN = "d_is_login";

    /** 账号的标识类型，1:手机号，2:邮箱，3:三方登录账号 {@link Constant#PARAM_VALUE_TYPE_INT} */
    String HOST = "d_host";

    /** splashid。位置：/banner/splashid {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String SPLASH_ID = "d_splashid";

    /** 图书id {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String BOOK_ID = "bookid";

    /** 来自哪个专题 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String THEME_TITLE = "d_theme_title";

    /** 专题id */
    String THEME_ID = "d_theme_id";

    /** 来自哪个专题卡片 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String THEME_CARD_TITLE = "d_theme_card_title";

    /** 分享文章标题 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String SHARE_TITLE = "d_share_title";

    /** 来自哪里 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String ENTRY = "d_entry";

    /** 频道id {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String CHANNEL_ID = "d_channel_id";

    /** 频道名字 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String CHANNEL_NAME = "d_channel_name";

    /** 分割线位置 {@link Constant#PARAM_VALUE_TYPE_INT} */
    String INDEX = "d_index";

    /** 背景音乐的ID {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String BGM_ID = "d_bgm_id";

    /** 排序类型{@link Constant#PARAM_VALUE_TYPE_INT} 值：0：按博文排序；1：按博主排序；2：按时间排序 */
    String SORT_TYPE = "d_sort_type";

    /** 文章入口id {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String ENTRY_ID = "d_entryid";

    /** 文章入口id的时间戳 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String ENTRY_TIME = "d_entry_time";

    /** 文章包含的文章数目 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String COUNT = "d_count";

    /** 网络状态从高切换至低前的apn {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String INITIAL_APN = "d_initial_apn";

    /** 网络状态从低切换至高后的apn {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String END_APN = "d_end_apn";

    /** 信号强度（连续事件时使用） {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String SIGNAL_STRENGTH = "d_signal_strength";

    /** 后台标识 {@link Constant#PARAM_VALUE_TYPE_INT} */
    String BACKGROUND = "d_background";

    /** 后台时长，毫秒 {@link Constant#PARAM_VALUE_TYPE_INT} */
    String BACKGROUND_TIME = "d_background_time";

    /** 变化类型（连续事件时使用 ） */
    String TYPE = "d_type";

    /** 位置坐标y轴 {@link Constant#PARAM_VALUE_TYPE_INT} */
    String POINT_Y = "d_point_y";

    /**
     * 来源类型 1:搜索解析；2:搜索分享；3:奇文段落分享；4：奇文标题分享 ;5:好文推荐分享；6:分割线精彩段落分享；7:分割线精彩段落复制
     * {@link Constant#PARAM_VALUE_TYPE_INT}
     */
    String TYPE_2 = "d_type";

    /** 分享平台的名称 */
    String NAME_2 = "d_name";

    /** 状态 {@link Constant#PARAM_VALUE_TYPE_INT} 值:0：失败；1：成功；2：取消 */
    String STATE_2 = "d_state";

    /** 支付失败的错误码 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String PAY_ERROR_CODE = "d_pay_error_code";

    /** 错误码 */
    String ERROR_CODE_2 = "d_error_code";

    /** 当前屏幕状态，0：关屏，1：开屏 */
    String SCREEN_ON = "d_screen_on";

    /** 设备是否处于IDLE状态，0：否，1：是 */
    String DEVICE_IDLE = "d_device_idle";

    /** 是否处于Doze模式，0：否，1：是 */
    String POWER_SAVE = "d_power_save";

    /** 手机制造商 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String MANUFACTURER = "d_manufacturer";

    /**
     * Sits between MANUFACTURER and OS_VERSION and, unlike them, states no value type. Several
     * keys in this interface share one string: TYPE and TYPE_2 are both "d_type", NAME and NAME_2
     * both "d_name", STATE and STATE_2 both "d_state". Code that compares by value cannot tell
     * such a pair apart, and a map keyed by these strings keeps only the last value put under
     * either one. Other pairs look alike but differ: ERROR_CODE is "d_errorcode" while
     * ERROR_CODE_2 is "d_error_code", and ARTICLE_ID is "d_articleid" while ARTICLE_ID_2 is
     * "d_article_id". Swapping one for the other changes the key that is written. STYPE here and
     * SearchParams.STYPE are the same "d_stype". Most keys start with "d_", but BOOK_ID, EXPINFO
     * and EXPVARS do not. Keep the exact string when renaming a field, because the string, not the
     * field name, is the key. Interface fields are compile-time constants that callers inline, so
     * a changed string reaches a caller only after that caller is recompiled.
     */
    String MODEL = "d_model";

    /** 系统版本号 {@link Constant#PARAM_VALUE_TYPE_STRING} */
    String OS_VERSION = "d_os_version";

    /** 重试标志,0:正常调用;1:重试 {@link Constant#PARAM_VALUE_TYPE_INT} */
    String IS_RETRY = "d_is_retry";

    /**
     * g网状态：0：断网，1：连网 {@link Constant#PARAM_VALUE_TYPE_INT}
     */
    String PING_STATE = "d_ping_state";

    /**
     * 文章内容 {@link Constant#PARAM_VALUE_TYPE_STRING}
     * json数组格式：[{title:"这是标题"},{content:"这是内容"},{txt:"这是正文"}]
     */
    String CONTENT = "d_content";

    /**
     * 语速 {@link Constant#PARAM_VALUE_TYPE_INT} < 100
     */
    String SPEED = "d_speed";

    /**
     * 速度默认级别 {@link Constant#PARAM_VALUE_TYPE_INT} < 10
     */
    String SPEED_LEVEL = "d_speed_level";

    /**
     * 背景音乐 {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String BACKGROUND_MUSIC = "d_background_music";

    /**
     * 播放模式 {@link Constant#PARAM_VALUE_TYPE_STRING}
     * 参照SpeechConstant.java
     */
    String BROADCAST_MODE = "d_broadcast_mode";

    /**
     * 小说违禁词识别开关  0:默认，性能优先  1:加强违禁词识别
     */
    String MODE_NOVEL = "d_mode_novel";

    /**
     * 非小说违禁词识别开关  0:默认，性能优先  1:加强违禁词识别
     */
    String MODE_ARTICLE = "d_mode_article";

    /**
     * 是否断点续播：{@link Constant#PARAM_VALUE_TYPE_INT}   0:直接播放，不从头开始播放  1:下次定时播放，从头开始播放
     */
    String REMEMBER_AFTER = "d_remember_after";

    /**
     * 播放的角色h或者n：{@link Constant#PARAM_VALUE_TYPE_STRING}    h：知音风格（默认）  n：真人风格  p:聆音风格
     */
    String FONT = "d_font";

    /**
     * banner的标题 {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String BANNER_TITLE = "d_banner_title";

    /**
     * 设备信息 {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String DEVICE = "d_device";

    /**
     * 用户行为数据 {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String EXPINFO = "expinfo";

    /**
     * 推荐算法实验号  {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String EXPVARS = "expvars";

    /**
     * 广告id {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String ADS_ID = "d_ads_id";

    /**
     * 代表不同的操作，参照SaiLifeKey.java {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String KEY = "d_key";

    /**
     * 事件描述
     */
    String DESC = "d_desc";

    /**
     * 位置横坐标
     */
    String POINT_X = "d_point_x";

    /**
     * 分类名称
     */
    String NAME = "d_name";

    /**
     * 分类、标签
     */
    String CATEGORY = "d_category";

    /**
     * 场景 {@link Constant#PARAM_VALUE_TYPE_STRING}
     * 参照SceneType
     */
    String SCENE = "d_scene";

    /**
     * 动作 {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String ACTION = "d_action";

    /**
     * 文章id {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String ARTICLE_ID = "d_articleid";

    /**
     * 标题
     */
    String TITLE = "d_title";

    /**
     * 所属专栏 {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String SECTION = "d_section";

    /**
     * 第三方平台登录key {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String THIRD_LOGIN = "d_thirdlogin";

    /**
     * 说话人 {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String SPEAKER = "d_speaker";

    /**
     * 文章或一段文本总长度 {@link Constant#PARAM_VALUE_TYPE_INT}
     */
    String TEXT_LENGTH = "d_text_length";

    /**
     * 状态 {@link Constant#PARAM_VALUE_TYPE_STRING}
     */
    String STATE = "d_state";

    /**
     * 播放模式 {@link Constant#PARAM_VALUE_TYPE_INT}
     * 0:默认 1:顺序播放  2:循环播放  3:随机播放  4:单曲循环
     */
    String PLAY_MODE = "d_playmode";

    /**
     * 定时播放的定时时间
     */
    String CLOSE_TIME = "d_closetime";

    /**
     * 播放或者暂停操作的开始时间
     */
    String START_TIME = "d_starttime";

    /**
     * 播放或者暂停操作的结束时间
     */
    String END_TIME = "d_endtime";

    /**
     * 0表示订阅操作失败，1表示订阅操作成功
     */
    String STATUS = "d_status";

    /**
     * 具体的错误码
     */
    String ERROR_CODE = "d_errorcode";

    /**
     * 订阅详情
     */
    String SUBSCRIPTION = "d_subscription";

    /**
     * 被搜索到的关键字
     */
    String SEARCH_WORDS = "d_searchwords";

    /**
     * 被搜索出的类型
     */
    String STYPE = "d_stype";

    /**
     * 搜索的结果
     */
    String SRESULT = "d_sresult";

    /**
     * 成功时上传分享的平台
     */
    String SHARE_PLATFORM = "d_share_platform";

    /**
     * 入口点
     */
    String SOURCE = "d_source";

    /**
     * d_article_id used to identify an article
     */
    String ARTICLE_ID_2 = "d_article_id";

    /**
     * d_url used to identify an url
     */
    String URL = "d_url";

}
