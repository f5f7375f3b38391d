/*
 * Holds the command strings of the request protocol as constants, and maps OperationType ids to
 * them in getCmd. One command can serve many operation ids, as with downres, which serves nine
 * resource requests. Some constants are never returned by getCmd.
 */
package com.iflytek.readassistant.biz.blc.entities;

/**
 * blc协议cmd命令字定义类
 *
 */
public class ProtocolCmdType {
    // **获取配置
    public final static String config = "config";
    // **获取客户端配置信息
    public final static String getconfig = "getconfig";
    // **注册
    public final static String register = "register";
    // **登录
    public final static String login = "login";
    // **增量用户词汇上传
    public final static String updict = "updict";
    // **增量用户词汇下载
    public final static String downdict = "downdict";
    // **匿名登录
    public final static String anonlogin = "anonlogin";
    // ** 用户注销
    public final static String logoff = "logoff";
    // **日志信息上传
    public final static String uplog = "uplog";
    /**
     * getCmd returns this for GET_TOAST.
     */
    public final static String gettoast = "gettoast";
    // ** 获取推荐文本信息
    public final static String getrecommend = "getrecommend";
    // ** 获取推荐运营内容
    public final static String getrcmdctg = "getrcmdctg";
    // ** 下载用户数据
    public final static String downuserdata = "downuserdata";
    // ** 上传用户数据
    public final static String upuserdata = "upuserdata";
    // ** 获取定制信息
    public final static String getcustomize = "getcustomize";
    // ** 获取关于信息
    public final static String getabout = "getabout";
    // ** 获取笔画url
    public final static String getstroke = "getstroke";
    // **获取自定义更多皮肤
    public final static String getskin = "getskin";
    // **资源下载
    public final static String downres = "downres";
    // **获取公告
    public final static String notice = "notice";
    // **获取定制音申请
    public final static String applyprofile = "applyprofile";
    // **版本更新模块
    public final static String version = "version";
    // **意见反馈
    public final static String feedback = "feedback";
    /**
     * getCmd returns this for GET_SMS.
     */
    public final static String getsms = "getsms";
    /**
     * getCmd never returns this value.
     */
    public final static String uselog = "uselog";
    // **获取监测地址
    public final static String getadinfo = "getadinfo";
    /**
     * getCmd returns this for the deprecated GET_LOG_CTRL id.
     */
    public final static String logctrl = "logctrl";
    // **IME使用统计上传
    public final static String imestatistics = "imestatistics";
    // **获取推送信息
    public final static String lxmsg = "lxmsg";
    /**
     * getCmd does not return this; GET_HOT_WORD maps to downres instead.
     */
    public final static String gethotword = "gethotword";
    // **获取短信分类数据
    public final static String getsmscategory = "getsmscategory";
    // **获取主叫信息
    public final static String getcaller = "getcaller";
    /**
     * getCmd returns this for GET_FEE_INFO. It is the only command here with an upper-case letter,
     * and the string must match exactly.
     */
    public final static String getfeeInfo = "getfeeInfo";
    // **获取转发信息
    public final static String forward = "forward";
    // **获取运营内容
    public final static String getopfacade = "getopfacade";
    // **上传客户端相关信息
    public final static String clientinfo = "clientinfo";
    // **获取错误日志上传信息
    public final static String errorlog = "errorlog";
    /**
     * getCmd never returns this; GET_GAME_ADAPTER maps to gameadapt.
     */
    public final static String getadapt = "getadapt";
    //上传推荐监测的id
    public final static String getrdinfo = "getrdinfo";
    //获取游戏适配信息
    public final static String gameadapt = "gameadapt";
    /**
     * getCmd returns this for GET_DC.
     */
    public final static String getdc = "getdc";
    // **监测上传
    public final static String upmd = "upmd";

    /**
     * Looks the id up in one switch and returns the matching constant. An id with no case falls to
     * default and yields null, so callers must check before building a request. For example,
     * getCmd(49) gives "anonlogin" and getCmd(0) gives null.
     */
    public static final String getCmd(int type) {
        // Starts as null so that the default branch needs no assignment of its own.
        String gotCmd = null;
        switch (type) {
            case OperationType.GET_CONFIG:
                gotCmd = ProtocolCmdType.config;
                break;
            case OperationType.LOGIN:
                gotCmd = ProtocolCmdType.login;
                break;
            case OperationType.REGISTER:
                gotCmd = ProtocolCmdType.register;
                break;
            case OperationType.CHECK_VERSION:
                gotCmd = ProtocolCmdType.version;
                break;
            case OperationType.FEED_BACK:
                gotCmd = ProtocolCmdType.feedback;
                break;
            case OperationType.GET_FEE_INFO:
                gotCmd = ProtocolCmdType.getfeeInfo;
                break;
            case  OperationType.FORWARD_FRIENDS:
                gotCmd = ProtocolCmdType.forward;
                break;
            // Four upload operations share upuserdata, so the command string alone does not tell
            // them apart.
            case OperationType.UPLOAD_USER_DICT:
            case OperationType.UPLOAD_SETTING:
            case OperationType.UPLOAD_PERSONALIZED_VOICE_DATA_CONTACT:
            case OperationType.UPLOAD_PERSONALIZED_VOICE_DATA_USER_WORD:
                gotCmd = ProtocolCmdType.upuserdata;
                break;
            // User dictionary and settings downloads both use downuserdata.
            case OperationType.GET_USER_DICT:
            case OperationType.GET_SETTING:
                gotCmd = ProtocolCmdType.downuserdata;
                break;
            // Recommend info and banner share getrecommend. GET_NEW_RECOMMEND_INFO goes to
            // getrdinfo and GET_RECOMMEND_CLASS_INFO to getrcmdctg, so the similar names do not
            // share a command.
            case OperationType.GET_RECOMMEND_INFO:
            case OperationType.GET_RECOMMEND_BANNER_INFO:
                gotCmd = ProtocolCmdType.getrecommend;
                break;
            // Nine resource kinds all map to downres; getCmd(18) and getCmd(32) both return
            // "downres".
            case OperationType.GET_DOWN_RES:
            case OperationType.GET_MORE_SKIN:
            case OperationType.GET_HOT_WORD:
            case OperationType.GET_MORE_CLASSDICT:
            case OperationType.GET_MORE_CLASS_THEME:
            case OperationType.GET_MORE_THEME:
            case OperationType.GET_LAYOUT_CLASS:
            case OperationType.GET_LAYOUT:
            case OperationType.GET_RECOMMEND_THEME:
                gotCmd = ProtocolCmdType.downres;
                break;
            case OperationType.GET_CUSTOMIZE_INFO:
                gotCmd = ProtocolCmdType.getcustomize;
                break;
            case OperationType.GET_ABOUT_INFO:
                gotCmd = ProtocolCmdType.getabout;
                break;
            case OperationType.GET_STROKE_URL:
                gotCmd = ProtocolCmdType.getstroke;
                break;
            case OperationType.GET_NOTICE:
                gotCmd = ProtocolCmdType.notice;
                break;
            case OperationType.APPLY_PERSONALIZED_VOICE:
                gotCmd = ProtocolCmdType.applyprofile;
                break;
            case OperationType.ANON_LOGIN:
                gotCmd = ProtocolCmdType.anonlogin;
                break;
            case OperationType.LOGOUT:
                gotCmd = ProtocolCmdType.logoff;
                break;
            case OperationType.UPLOAD_LOG:
                gotCmd = ProtocolCmdType.uplog;
                break;
            case OperationType.GET_AD:
                gotCmd = ProtocolCmdType.getadinfo;
                break;
            case OperationType.GET_RECOMMEND_CLASS_INFO:
                gotCmd = ProtocolCmdType.getrcmdctg;
                break;
            case OperationType.GET_LX_MSG:
                gotCmd = ProtocolCmdType.lxmsg;
                break;
            case OperationType.GET_SMS_CATEGORY:
                gotCmd = ProtocolCmdType.getsmscategory;
                break;
           case OperationType.GET_SMS:
                gotCmd= ProtocolCmdType.getsms;
                break;
            // GET_CLIENT_CONFIG maps to getconfig, while GET_CONFIG maps to config. The two are
            // easily swapped.
            case OperationType.GET_CLIENT_CONFIG:
                gotCmd = ProtocolCmdType.getconfig;
                break;
            case OperationType.GET_TOAST:
                gotCmd= ProtocolCmdType.gettoast;
                break;
            case OperationType.GET_OPERATION:
                gotCmd= ProtocolCmdType.getopfacade;
                break;
            case OperationType.UPLOAD_CLIENT_INFO:
                gotCmd= ProtocolCmdType.clientinfo;
                break;
            case OperationType.GET_LOG_CTRL:
                gotCmd= ProtocolCmdType.logctrl;
                break;
            case OperationType.GET_NEW_RECOMMEND_INFO:
                gotCmd= ProtocolCmdType.getrdinfo;
                break;
            case OperationType.GET_GAME_ADAPTER:
                gotCmd= ProtocolCmdType.gameadapt;
                break;
            case OperationType.GET_DC:
                gotCmd = ProtocolCmdType.getdc;
                break;
            // Unlisted ids, UNDEFINE included, leave gotCmd null.
            default:
                break;
        }
        return gotCmd;
    }
}
