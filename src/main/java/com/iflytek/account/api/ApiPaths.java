/*
 * Collects the account service's endpoint paths as string constants, each a relative path starting
 * with a slash and carrying no host. The paths group by their first segment: userinfo covers
 * password recovery, phone codes, profile updates, third-party binding and queries; logout covers
 * sign-out, deletion and the apply flow; session covers checks, device lists and offline actions.
 * General covers sync and union queries, while login and register cover SMS codes, password,
 * operator, third-party, simple and QR-code login. Many flows appear as a send-code path and a
 * matching check-code path under the same prefix.
 */
package com.iflytek.account.api;

/**
 * Holds only static final String fields set from literals, so no instance is ever needed. Java
 * copies such constant values into each class that reads them, so a changed path reaches other
 * modules only after they are rebuilt. Paths must be kept exactly as written, including letter
 * case: the other-device offline path uses a capital O in "Offline" while the other session paths
 * are lower case, and any change alters the string every reader gets.
 */
public class ApiPaths {

	// 找回密码提交密码接口
	public static final String FIND_PWD_SUBMIT_PWD = "/userinfo/findPwdV2/submitPwd";
    // 手机发送短信验证码接口
    public static final String USERINFO_PHONE_SEND_MSG_CODE = "/userinfo/phone/sendMsgCode";
    // 手机检查短信验证码接口
    public static final String USERINFO_PHONE_CHECK_CODE = "/userinfo/phone/checkCode";
    //注销接口
    public static final String LOGOUT_EXIT = "/logout/exit";
    //账户删除接口
    public static final String LOGOUT_DELETE = "/logout/delete";
    //查询权益接口
    public static final String LOGOUT_APPLY_GET_EQUITY = "/logout/apply/getEquity";
    //领取权益
    public static final String LOGOUT_APPLY_ACCEPT = "/logout/apply/accept";
    //注销流程发送短信接口
    public static final String LOGOUT_APPLY_SEND_MSG_CODE = "/logout/apply/sendMsgCode";
    //注销流程校验短信接口
    public static final String LOGOUT_APPLY_CHECK_CODE = "/logout/apply/checkCode";
    //申请注销接口
    public static final String LOGOUT_APPLY_SUBMIT = "/logout/apply/submit";
    //取消注销
    public static final String LOGOUT_APPLY_CANCEL = "/logout/apply/cancel";
	// 校验会话
	public static final String SESSION_CHECK = "/session/check";
	// 查询当前账号 的 设备信息
	public static final String SESSION_DEV_LIST = "/session/query/devList";
	// 下线
	public static final String SESSION_OFFLINE = "/session/offline";
	// 下线其他设备
	public static final String SESSION_OFFLINE_OTHER_DEVICE = "/session/Offline/otherDevice";
	// 用户信息同步接口
	public static final String GENERAL_SYNC_USERINFO = "/general/sync/userinfo";
	// 联合查询用户信息
	public static final String GENERAL_UNION_QUERY_USER_INFO = "/general/union/queryUserInfo";
	// 联合查询用户ID
	public static final String GENERAL_UNION_QUERY_USER_IDS = "/general/union/queryUserIDs";
	// 获取调用者信息接口
	public static final String GENERAL_QUERY_GET_CALLER = "/general/query/getCaller";

	// 第三方账号绑定登录认证接口
	public static final String LOGIN_THIRD_BIND_AUTH = "/login/thirdAccount/bind/auth";
	// 第三方账号绑定登录发送手机验证码接口
	public static final String LOGIN_THIRD_BIND_SEND_MSG = "/login/thirdAccount/bind/sendMsg";
	// 第三方账号绑定登录校验短信验证码接口
	public static final String LOGIN_THIRD_BIND_CHECK_CODE = "/login/thirdAccount/bind/checkCode";
	// 第三方账号绑定登录跳过接口
	public static final String LOGIN_THIRD_BIND_SKIP = "/login/thirdAccount/bind/skip";
	// 注册发送短信验证码接口
	public static final String REGISTER_PHONE_SEND_MSG_CODE = "/register/phone/sendMsgCode";
	// 注册检查短信验证码接口
	public static final String REGISTER_PHONE_CHECK_CODE = "/register/phone/checkCode";
	// 注册用户信息提交接口
	public static final String REGISTER_PHONE_SUBMIT = "/register/phone/submit";
	// 查询登录账号接口
	public static final String REGISTER_CHECK_LOGIN_ID = "/register/query/checkLoginID";
	// 手机号登录发送短信验证码接口
	public static final String LOGIN_PHONE_SEND_MSG_CODE = "/login/phone/sendMsgCode";
	// 手机号登录校验短信验证码接口
	public static final String LOGIN_PHONE_CHECK_CODE = "/login/phone/checkCode";
	// 获取公钥接口
	public static final String LOGIN_ACCOUNT_GET_PU_KEY = "/login/account/getPuKey";
	// 通过密码登录接口
	public static final String LOGIN_ACCOUNT_BY_PWD = "/login/account/byPwd";
	// 免密登录接口
	public static final String LOGIN_OPERATOR_FREE = "/login/operator/freeLogin";
	// 第三方账号登录接口
	public static final String LOGIN_THIRD_ACCOUNT = "/login/thirdAccount";
	// 简单认证登录接口
	public static final String LOGIN_AUTH_SIMPLE = "/login/auth/simple";
	// 获取二维码地址
	public static final String LOGIN_QRCODE_GET_CODE = "/login/qrcode/getCode";
	// 二维码上报
	public static final String LOGIN_QRCODE_REPORT = "/login/qrcode/report";
	// 二维码登录结果检测
	public static final String LOGIN_QRCODE_CHECK_LOGIN = "/login/qrcode/checkLogin";
	// 修改手机发送短信验证码接口
	public static final String UPDATE_PHONE_SEND_MSG_CODE = "/userinfo/update/phone/sendMsgCode";
	// 修改手机检查短信验证码接口
	public static final String UPDATE_PHONE_CHECK_CODE = "/userinfo/update/phone/checkCode";
	// 修改账号基本信息接口
	public static final String UPDATE_BASE_INFO = "/userinfo/update/baseInfo";
	// 修改密码接口
	public static final String UPDATE_PWD = "/userinfo/update/pwd";
	// 修改头像接口
	public static final String UPDATE_HEAD_PIC = "/userinfo/update/headPic";
	// 新增第三方账号绑定接口
	public static final String USERINFO_THIRD_BIND = "/userinfo/thirdAccount/bind";
	// 取消第三方账号绑定接口
	public static final String USERINFO_THIRD_UNBIND = "/userinfo/thirdAccount/unbind";
	// 查询用户基础信息接口
	public static final String QUERY_BASE_INFO = "/userinfo/query/baseInfo";
	// 查询用户第三方账号信息接口
	public static final String QUERY_THIRD_INFO = "/userinfo/query/thirdInfo";
	// 查询机型信息接口
	public static final String QUERY_MODEL_INFO = "/userinfo/query/modelInfo";
	// 找回密码发送短信验证码接口
	public static final String FIND_PWD_SEND_MSG_CODE = "/userinfo/findPwdV2/sendMsgCode";
	// 找回密码检查短信验证码接口
	public static final String FIND_PWD_CHECK_CODE = "/userinfo/findPwdV2/checkCode";
}
