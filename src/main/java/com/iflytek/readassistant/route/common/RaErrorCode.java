package com.iflytek.readassistant.route.common;

/**
 * 全局共通错误码
 */
public final class RaErrorCode {

	/**
	 * 成功
	 */
	public final static String SUCCESS = "000000";

	/**
	 * 失败
	 */
	public final static String FAIL = "-1";

	/**
	 * 已取消
	 */
    public final static String CANCELED = "-3";

    /**
     * 初始化中
     */
    public final static String ERROR_INITING = "-2";

	/**
	 * 输入参数错误
	 */
	public final static String ERROR_REQUEST_PARAM = "100001";
	/**
	 * 已有请求正在运行
	 */
	public final static String ERROR_REQUEUST_RUNNING = "100002";
	/**
	 * 推荐频率太快
	 */
	public final static String ERROR_REQUEST_FREQUENCY = "100003";

	/**
	 * 无法检索对应版本的内容
	 */
	public static final String ERROR_CMD = "200001";

	/**
	 * 不支持对应分享
	 */
	public static final String ERROR_SHARE_ALERT = "200002";

	/**
	 * 搜索结果有歧义错误
	 */
	public static final String ERROR_ILLEGAL_RESULT = "200004";
	/**手机绑定账户，触发人脸验证标识
	 * */
	public static final String ERROR_PHONE_BIND_OTHER = "120005";
	/**账户已经绑定其他号码，触发人脸验证标识*/
	public static final String ERROR_EXIST_BINDED_ACCOUNT = "120004";

	/**
	 * 分享内容过长
	 */
	public static final String ERROR_SHARE_WARNING = "200010";

	/**
	 * 无法执行对应的广告动作
	 */
	public static final String ERROR_ADSNOACTION = "400002";

	/**
	 * 无对应的广告数据
	 */
	public static final String ERROR_ADSPARAM = "400001";
	/**用户名或者密码错误*/
    public static final String ERROR_LOGIN_USERNAME_PASSWORD = "120014";
    /**用户名不存在*/
    public static final String ERROR_LOGIN_NO_EXIST = "120015";
	/**
	 * 模块升级中
	 */
	public static final String ERROR_MODULE_UPGRADING = "999998";
	/**网络错误**/
	public static final String ERROR_NETWORK = "800001";
	/**网络异常**/
	public static final String ERROR_NETWORK_EXCEPTION = "801706";
	/**内容为空*/
	public static final String ERROR_NODATA = "800002";
	/**两个时间间隔太短,请求频繁*/
	public static final String ERROR_TIMEINTERVAL = "800003";
	/**环境错误*/
	public static final String ERROR_ENVIROMENT = "200011";

	/**获取广告内容有误*/
	public static final String ERROR_GETADINFO = "200003";

	/**文章id无效*/
	public static final String ERROR_NEWSID = "900001";

	/**渠道id无效*/
	public static final String ERROR_CHANNELID = "900004";
	/** 文章详情无效,如错误的字符*/
	public static final String ERROR_NODETAIL = "900002";
	/** 该文章不支持语音合成,其他语种的文章等*/
	public static final String ERROR_NOSPEECH = "900003";
	/** 合成tokenid精选话题缓存文件缺失*/
	public static final String ERROR_NOCACHEID = "900005";
	/*连续播放 错误*/
	public static final String ERROR_REPEATFAIL = "900006";
	/** token修改验证错误 */
	public static final String ERROR_TOKEN_CHECK_FAIL = "900005";
	/** 精选话题,初始化时,缓存文件还没有生成*/
	public static final String ERROR_INITING_CACHE = "900007";

	/**
	 * 播报时长超限
	 */
    public static final String ERROR_WORDS_BEYOND_LIMIT = "200013";

	/**
	 * 无权查看或修改
	 */
	public static final String ERROR_NO_PERMISSION = "300007";

	/**解析listid 参数异常*/
	public static final String ERROR_PARAM = "300006";

	/**
	 * 时间串不正确
	 */
	public static final String ERROR_BINDIME = "300005";

	/**
	 * 用户未登录，无uid
	 */
	public static final String ERROR_NO_UID = "300004";

	/**
	 * 用户无权限
	 */
	public static final String ERROR_NO_OPCODE = "300003";

	/**
	 * 原缓存文件缺失
	 */
	public static final String ERROR_NOCACHE_FILE = "300002";

	/**
	 * 被封禁用户
	 */
	public static final String ERROR_NOPERMISSION = "300001";

	/**
	 * 验证码错误
	 */
	public static final String ERROR_VERIFY_CODE = "120010";

	/**
	 * 获取授权token为空，文档&论文人工排版错误码
	 */
	public static final String ERROR_NO_TOKEN = "300009";

	/**
	 * 保存失败，文档&论文人工排版错误码
	 */
	public static final String ERROR_SAVE_FAILED = "300008";

}
