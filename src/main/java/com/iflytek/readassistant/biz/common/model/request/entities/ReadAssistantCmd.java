/*
 * Holds the command codes that name each request type, all written as four-digit decimal strings.
 * Every value in the class is distinct, so a code maps back to at most one constant, and a new
 * command needs a value not already used. The fields are compile-time String constants, so javac
 * copies their values into the classes that read them, and a changed value takes effect only in
 * classes recompiled afterwards. Being strings, "1006" and the number 1006 are different values,
 * so comparisons need string equality.
 */
package com.iflytek.readassistant.biz.common.model.request.entities;

/**
 * 请求命令字常量类
 */
public final class ReadAssistantCmd {

	/**
	 * The values in this class start at 1006, followed by 1007 and 1009; the next unused value
	 * after the 1010 to 1042 span is 1043.
	 */
	public static final String CMD_UPLOAD_SHARE_ARTICLE = "1006";

	public static final String CMD_GET_ARTICLE_DETAIL = "1007";

	public static final String CMD_SEARCH_ARTICLE = "1009";

	/**
	 * This starts the gap-free span from 1010 to 1042. Each value is written out literally, so
	 * removing a constant here does not renumber the others.
	 */
	public static final String CMD_GET_ARTICLE_FEEDS = "1010";
	/* 获取用户频道的新闻 */
	public static final String CMD_GET_COLUMN_ARTICLE = "1011";
	/**
	 * Sits one above CMD_GET_COLUMN_ARTICLE (1012 versus 1011) but is a separate code; swapping
	 * the two constants changes which command a request carries.
	 */
	public static final String CMD_GET_COLUMN_HISTORY = "1012";
	/* 热文风向标 获取热点词语的相关新闻资讯 */
	public static final String CMD_GET_RANK_ARTICLE = "1013";
	public static final String CMD_GET_CHOICE_HOT_ARTICLE = "1014";
	public static final String CMD_GET_SPLASH = "1015";
	public static final String CMD_GET_BANNERS = "1016";
	public static final String CMD_GET_PUSH_HISTORY = "1017";
	public static final String CMD_GET_COLUMNS = "1018";
	public static final String CMD_GET_DAY_LISTEN_LIST = "1019";
	/* 获取每日必听对应的新闻列表 */
	public static final String CMD_GET_DAY_LISTEN_ARTICLE = "1020";
	public static final String CMD_GET_SHARE_DETAIL = "1021";
	/* 获取站点相关的app */
	public static final String CMD_GET_GUIDE_SITES = "1022";
	/* 查询用户分享的语音合成 返回tts的合成语音图片结果 */
	public static final String CMD_QUERY_USER_SHARE_ARTICLE = "1023";
	/* 获取单个用户分享的合成语音的接口，返回合成语音图片结果 */
	public static final String CMD_GET_USER_SHARE_ARTICLE_DETAIL = "1024";
	/* 专栏 获取专栏主题文章列表 */
	public static final String CMD_GET_THEME_ARTICLE = "1025";
	/* 获取用户的站点新闻 */
	public static final String CMD_GET_USER_NEWS = "1026";
	/* 获取相关文章列表接口 */
	public static final String CMD_GET_RELATED_ARTICLE = "1027";
	/* 获取热词列表 */
	public static final String CMD_GET_HOT_EXPRESS = "1028";
	/* 获取热词对应的文章 */
	public static final String CMD_GET_HOT_EXPRESS_ARTICLE = "1029";
	/* 获取背景音乐接口 */
	public static final String CMD_GET_BG_MUSIC = "1030";
	/* 获取通用消息接口 */
	public static final String CMD_GET_COMMON_MSG = "1031";
	/* 用于删除漫游的分享 */
	public static final String CMD_DELETE_SHARE_ARTICLE = "1032";

	/**
	 * Not the same code as CMD_TRAIN_SENSITIVE_CHECK (1109); the two checks use separate values.
	 */
	public static final String CMD_SENSITIVE_CHECK = "1033";
	/* 用于获取用户的文档状态和分类状态 */
	public static final String CMD_GET_USER_STATUS = "1034";
	/* 用户首页模块获取接口, 包含搜索栏提词，动态推荐，小编推荐等功能 */
	public static final String CMD_GET_HOME_INDEX_MODULE = "1035";
	/**
	 * 1036 to 1039 continue the same contiguous span, declared in the same order as their values.
	 */
	public static final String CMD_GET_SHORT_CUT = "1036";
	public static final String CMD_GET_RECOMMEND_NEWS = "1037";
	public static final String CMD_GET_WX_RECOMMEND_ARTICLE = "1038";
	public static final String CMD_GET_SHORT_NEWS = "1039";
	/* 临时获取 tts 需要的 token */
	public static final String CMD_GET_TTS_TOKEN = "1040";
	/* 获取短讯上次更新时间 */
	public static final String CMD_GET_SHORT_NEWS_UPDATE = "1041";
	/* 获取微博短讯 */
	public static final String CMD_GET_WEIBO_NEWS = "1042";
	/**
	 * 语音唤醒，弹出AlertDialog消息
	 */
	public static final String CMD_ALERT_MESSAGE = "1102";

	/**
	 * Declared after CMD_ALERT_MESSAGE although its value, 1101, is lower. Position in the class
	 * has no effect on a value, so 1101 to 1110 still form one contiguous span.
	 */
	public static final String CMD_CURRENT_ACTIVITY = "1101";
	/**
	 * 语音唤醒，用户身份注册
	 */
	public static final String CMD_TRAIN_USER_BIND = "1103";
	/**
	 * 语音唤醒，获取用户鉴权token
	 */
	public static final String CMD_GET_TRAIN_TOKEN = "1104";
	/**
	 * 语音唤醒，用户唤醒训练语料列表
	 */
	public static final String CMD_GET_TRAIN_VOICE = "1105";
	/**
	 * 语音唤醒，修改命名唤醒训练语料
	 */
	public static final String CMD_MODIFY_TRAIN_VOICE = "1106";
	/**
	 * 语音唤醒，删除命名唤醒训练语料
	 */
	public static final String CMD_DELETE_TRAIN_VOICE = "1107";
	/**
	 * 语音唤醒，提交唤醒训练语料
	 */
	public static final String CMD_UPLOAD_TRAIN_TASK = "1108";
	/**
	 * 唤醒词敏感词过滤
	 */
	public static final String CMD_TRAIN_SENSITIVE_CHECK = "1109";
	/**
	 * "向好友推荐"功能，上传合成音频等
	 */
	public static final String CMD_UPLOAD_SHARE_USER_VOICE = "1110";

	/**
	 * 获取用户信息
	 */
	public static final String CMD_GET_USER_INFO = "2001";

	/**
	 * 查询用户的分享语音，在漫游之前，应该和用户漫游的结果没有差异
	 *
	 */
	public static final String CMD_QUERY_USER_VOICE = "2002";

	/**
	 * 获取用户首页数据，获取用户的全局漫游配置、获取用户音箱信息接口
	 */
	public static final String CMD_GET_USER_INDEX_DATA = "2003";
	/**
	 * 获取用户频道接口
	 */
	public static final String CMD_GET_USER_CHANNEL = "2004";
	/**
	 * 获取所有城市列表接口
	 */
	public static final String CMD_GET_CITY_LIST = "2005";
	/**
	 * 上传频道接口
	 */
	public static final String CMD_UPLOAD_CHANNEL = "2006";

	/**
	 * 本地频道接口
	 */
	public static final String CMD_GET_LOCAL_CHANNEL = "2007";

	/**
	 * 用户文章上传
	 */
	public static final String CMD_UPLOAD_USER_ARTICLE = "2008";
	/**
	 * 天气预报
	 */
	public static final String CMD_GET_FORECAST = "2009";

	/**
	 * 用户tag标签
	 */
	public static final String CMD_GET_USER_TAG = "2010";

	/**
	 * 获取用户行为数据
	 */
	public static final String CMD_GET_USER_ACTION_DATA = "2014";
	
	/**
	 * 获取商店商品列表
	 */
	public static final String CMD_GET_GOODS_LIST = "6002";
	/**
	 * 讨价还价
	 */
	public static final String CMD_GOODS_BARGAIN = "6003";
	/**
	 * 订单详情
	 */
	public static final String CMD_GET_ORDER_DETAIL = "6005";
	/**
	 * 订单列表
	 */
	public static final String CMD_GET_ORDER_LIST = "6006";
	/**
	 * 获取用户语音包列表
	 */
	public static final String CMD_GET_USER_VOICE = "6007";
	/**
	 * 商品详情
	 */
	public static final String CMD_GET_GOODS_DETAIL = "6008";
	
	/**
	 * 上传用户阅读列表
	 */
	public static final String CMD_UPLOAD_USER_SUB = "7001";
	/**
	 * 获取用户阅读列表
	 */
	public static final String CMD_GET_SUBSCRIBE_INFO = "7002";
	/**
	 * 获取所有阅读分类日月周
	 */
	public static final String CMD_GET_ALL_SUBSCRIBE_CATEGORY = "7003";
	/**
	 * 获取阅读列表中选中的分类日月周
	 */
	public static final String CMD_GET_SUBSCRIBE_CATEGORY_LIST = "7004";
	
	/**
	 * 获取阅读列表新闻
	 */
	public static final String CMD_GET_SUB_ARTICLE = "7005";
	
	/**
	 * 检查用户阅读列表是否有新的文章
	 */
	public static final String CMD_CHECK_SUBSCRIBE = "7006";
	
	/**
	 * 获取阅读列表新闻更新
	 */
	public static final String CMD_GET_SUB_ARTICLE_UPDATE = "7007";
	
	
	/**
	 * 获取所有听
	 */
	public static final String CMD_GET_ALL_LISTEN_ITEM = "8008";

	/**
	 * 获取听的主体内容
	 */
	public static final String CMD_GET_LISTEN_ITEM_CONTENT = "8005";

	/**
	 * 文件夹管理
	 */
	public static final String CMD_LISTEN_CATEGORY_MANAGE = "8006";

	/**
	 * 文件夹的具体管理
	 */
	public static final String CMD_LISTEN_ITEM_MANAGE = "8007";

	/**
	 * 多文章同步接口
	 */
	public static final String CMD_MULTI_UPLOAD_LISTEN_DATA = "8009";


	/**
	 * 同步听的事件
	 */
	public static final String CMD_UPLOAD_LISTEN_EVENT = "8010";

	/**
	 * 获取听的事件
	 */
	public static final String CMD_GET_LISTEN_EVENT = "8011";

	/**
	 * 文件（音频）上传
	 */
	public static final String CMD_UPLOAD_FILE = "4003";

	/**
	 * 网页分析
	 */
	public static final String CMD_WEB_ANALYSIS = "4002";
	/**
	 * 用户行为
	 */
	public static final String CMD_UPLOAD_USER_ACTION = "4001";

	/**
	 * url 解析结果上传
	 */
	public static final String CMD_URL_RESOLVE_RESULT_UPLOAD = "4004";

	/**
	 * 用户行为上报
	 */
	public static final String CMD_USER_ACTIVITY = "4006";

	/**
	 * 查询书籍更新时间
	 */
	public static final String CMD_QUERY_BOOK_UPDATE = "9002";
	/**
	 * 查询目录
	 */
	public static final String CMD_QUERY_BOOK_CATALOGUE = "9001";

	/**
	 * 获取所有书籍
	 */
	public static final String CMD_GET_ALL_BOOK = "9004";

	/**
	 * 获取推荐书籍
	 */
	public static final String CMD_GET_RECOMMEND_BOOK = "9003";
	/**
	 * 获取书籍章节
	 */
	public static final String CMD_GET_BOOK_CHAPTER = "9005";

	/**
	 * 创建订单
	 */
	public static final String CMD_CREATE_ORDER = "1306";

	/**
	 * 获取广告信息
	 */
	public static final String CMD_GET_AD_INFO = "1301";

	/**
	 * 商品信息查询
	 */
	public static final String CMD_GET_GOODS_INFO = "1303";

	/**
	 * 获取书籍详情
	 */
	public static final String CMD_GET_BOOK_INFO = "3004";

	/**
	 * 获取vip信息
	 */
	public static final String CMD_GET_VIP_INFO = "1304";

	/**
	 * 获取权益信息
	 */
	public static final String CMD_RIGHT_CONFIGS = "1313";

	/**
	 * 获取vip权益信息
	 */
	public static final String CMD_VIP_RIGHT_CONFIGS = "1317";

	/**
	 * 提交订单
	 */
	public static final String CMD_SUBMIT_ORDER = "1307";

	/**
	 * 上传支付结果
	 */
	public static final String CMD_UPLOAD_PAY_RESULT = "1314";

	/**
	 * 获取全局配置
	 */
	public static final String CMD_GET_GLOBAL_CONFIG = "3005";

	/**
	 * 获取多音字配置
	 */
	public static final String CMD_GET_POLYPHONY = "3006";

	/**
	 * tts引擎配置信息
	 */
	public static final String CMD_TTS_ENGINE_CONFIG = "3007";
}
