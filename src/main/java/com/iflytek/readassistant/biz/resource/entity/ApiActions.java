/*
 * Names the cloud interface actions as string constants and maps numeric request types onto them.
 * getActionName holds the only logic: it turns a request type into its action string, lets several
 * types share one action, and returns null for any type without a case. Some constants, such as
 * UP_MD, GET_HOT_WORD and GET_SKIN, have no request type in that switch and are only reachable by
 * name.
 */
package com.iflytek.readassistant.biz.resource.entity;

/**
 * 接口操作定义类
 */
public class ApiActions {

    // clientInfo (客户信息上传）
    public static final String CLIENT_INFO = "clientinfo";

    // anonlogin (匿名登录）
    public static final String ANON_LOGIN = "anonlogin";

    // config （配置接口）
    public static final String CONFIG = "config";

    // login (登录）
    public static final String LOGIN = "login";

    // register（注册）
    public static final String REGISTER = "register";

    // version(版本检查）
    public static final String VERSION = "version";

    // upuserdata
    public static final String UP_USER_DATA = "upuserdata";

    // getcustomize（获取个性化配置）
    public static final String GET_CUSTOMIZE = "getcustomize";

    // downuserdata（下载用户数据）
    public static final String DOWN_USER_DATA = "downuserdata";

    // downres
    public static final String DOWN_RES = "downres";

    /**
     * No request type maps to this constant in getActionName.
     */
    public static final String GET_ADAPT = "getadapt";

    // feedback（反馈信息上传）
    public static final String FEEDBACK = "feedback";

    // lxmsg （联系我们）
    public static final String LX_MSG = "lxmsg";

    // gettoast（获取toast消息）
    public static final String GET_TOAST = "gettoast";

    // getopfacade（获取opfacade）
    public static final String GET_OP_FACADE = "getopfacade";

    // logctrl（日志控制）
    public static final String LOG_CTRL = "logctrl";

    // getcaller
    public static final String GET_CALLER = "getcaller";

    // getadinfo（获取广告信息）
    public static final String GET_AD_INFO = "getadinfo";

    // getrdinfo
    public static final String GET_RD_INFO = "getrdinfo";

    // gameadapt
    public static final String GAME_ADAPT = "gameadapt";

    // getdc
    public static final String GET_DC = "getdc";

    // readassistant 公共配置接口
    public static final String GET_CONFIG = "getconfig";

    /**
     * Returned by getActionName for request type 39.
     */
    public static final String GET_SMS_CATEGORY = "getsmscategory";

    /**
     * Returned for request type 35.
     */
    public static final String GET_SMS = "getsms";

    //上传用户字典
    public static final String UP_DICT = "updict";

    //下载云端字典
    public static final String DOWN_DICT = "downdict";

    public static final String USE_LOG = "uselog";

    public static final String ERROR_LOG = "errorlog";

    //上传log日志
    public static final String UP_LOG = "uplog";

    public static final String UP_MD = "upmd";

    /**
     * Unlike the other values this one keeps an upper-case letter; it is returned for request type
     * 6.
     */
    public static final String GET_FEE_INFO = "getfeeInfo";
  	
    public static final String IME_STATISTICS = "imestatistics";

    //推荐分类
    public static final String GET_RCMD_CTG = "getrcmdctg";

    //推荐内容
    public static final String GET_RECOMMEND = "getrecommend";

    /**
     * Returned for request type 16.
     */
    public static final String GET_STROKE = "getstroke";

    //皮肤查询
    public static final String GET_SKIN = "getskin";

    //热词
    public static final String GET_HOT_WORD = "gethotword";

    // apply profile (申请个人档案)
    public static final String APPLY_PROFILE = "applyprofile";

    // getabout （获取关于信息）
    public static final String GET_ABOUT = "getabout";

    // forward（获取云端对应的转发内容）
    public static final String FORWARD = "forward";

    // logoff(注销）
    public static final String LOGOFF = "logoff";

    // notice（获取公告信息）
    public static final String NOTICE = "notice";

    /**
     * Request Type与操作的映射
     * @param requestType 请求类型
     * @return 对应的操作名，未知类型返回null
     */
    public static final String getActionName(int requestType) {
        // Several types fall through to one action, so the mapping cannot be reversed to a single
        // type. Example: 21 falls through to the case block ending at upuserdata, while 10 has no
        // case, reaches default and gets null, as do 0, negative values and anything above 54.
        switch (requestType) {
            case 1:
                return CONFIG;
            case 2:
                return LOGIN;
            case 3:
                return REGISTER;
            case 4:
                return VERSION;
            case 5:
                return FEEDBACK;
            case 6:
                return GET_FEE_INFO;
            case 7:
                return FORWARD;
            case 8:
            // Types 8 and 27 both resolve to downuserdata.
            case 27:
                return DOWN_USER_DATA;
            case 9:
            // Types 9, 21, 22 and 28 all resolve to upuserdata.
            case 21:
            case 22:
            case 28:
                return UP_USER_DATA;
            case 13:
            // Types 13 and 41 share getrecommend.
            case 41:
                return GET_RECOMMEND;
            case 14:
                return GET_CUSTOMIZE;
            case 15:
                return GET_ABOUT;
            case 16:
                return GET_STROKE;
            case 18:
            // Nine types resolve to downres.
            case 19:
            case 25:
            case 26:
            case 29:
            case 30:
            case 31:
            case 32:
            case 34:
                return DOWN_RES;
            case 20:
                return NOTICE;
            case 23:
                return LOGOFF;
            case 24:
                return APPLY_PROFILE;
            case 33:
                return UP_LOG;
            case 35:
                return GET_SMS;
            case 36:
                return GET_CONFIG;
            case 39:
                return GET_SMS_CATEGORY;
            case 40:
                return GET_RCMD_CTG;
            case 43:
                return LX_MSG;
            case 45:
                return GET_TOAST;
            case 46:
                return GET_OP_FACADE;
            case 47:
                return CLIENT_INFO;
            case 48:
                return LOG_CTRL;
            case 49:
                return ANON_LOGIN;
            case 51:
                return GET_AD_INFO;
            case 52:
                return GET_RD_INFO;
            case 53:
                return GAME_ADAPT;
            case 54:
                return GET_DC;
            // Unlisted types such as 17, 37, 38, 42, 44 and 50 end here and the method returns
            // null.
            default:
                break;
        }
        return null;
    }
}
