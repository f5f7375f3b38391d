/*
 * Integer ids for the client's server operations, which ProtocolCmdType.getCmd turns into protocol
 * command strings. The values are not contiguous. 17 and 50 are absent, 55 to 62 are absent, and
 * 63 to 66 are declared out of order. Several ids have no case in getCmd, among them UNDEFINE, the
 * log uploads 10 to 12, 37, 38, 42, 44 and 63 to 66, so getCmd returns null for them.
 */
package com.iflytek.readassistant.biz.blc.entities;

public interface OperationType {

    int UNDEFINE = 0;
    int GET_CONFIG = 1;
    int LOGIN = 2;
    int REGISTER = 3;
    int CHECK_VERSION = 4;
    int FEED_BACK = 5;
    int GET_FEE_INFO = 6;
    int FORWARD_FRIENDS = 7;
    int GET_USER_DICT = 8;
    int UPLOAD_USER_DICT = 9;
    int UPLOAD_USER_LOG = 10;
    int UPLOAD_ERROR_LOG = 11;
    int UPLOAD_STATISTICS_LOG = 12;
    int GET_RECOMMEND_INFO = 13;
    int GET_CUSTOMIZE_INFO = 14;
    int GET_ABOUT_INFO = 15;
    int GET_STROKE_URL = 16;
    int GET_MORE_SKIN = 18;
    int GET_HOT_WORD = 19;
    int GET_NOTICE = 20;
    int UPLOAD_PERSONALIZED_VOICE_DATA_CONTACT = 21;
    int UPLOAD_PERSONALIZED_VOICE_DATA_USER_WORD = 22;
    int LOGOUT = 23;
    int APPLY_PERSONALIZED_VOICE = 24;
    int GET_MORE_CLASSDICT = 25;
    int GET_DOWN_RES = 26;
    int GET_SETTING = 27;
    int UPLOAD_SETTING = 28;
    int GET_MORE_CLASS_THEME = 29;
    int GET_MORE_THEME = 30;
    int GET_LAYOUT_CLASS = 31;
    int GET_LAYOUT = 32;
    int UPLOAD_LOG = 33;
    int GET_RECOMMEND_THEME = 34;
    int GET_SMS = 35;
    int GET_CLIENT_CONFIG = 36;
    int GET_AITALK_SO = 37;
    int GET_PLUGIN = 38;
    int GET_SMS_CATEGORY = 39;
    int GET_RECOMMEND_CLASS_INFO = 40;
    int GET_RECOMMEND_BANNER_INFO = 41;
    int GET_HOT_WORD_DETAILS = 42;
    int GET_LX_MSG = 43;
    int GET_EXPRESSION = 44;
    int GET_TOAST = 45;
    int GET_OPERATION = 46;
    int UPLOAD_CLIENT_INFO = 47;
    /**
     * Still mapped by getCmd to the logctrl command, so the id keeps working in requests.
     */
    @Deprecated
    int GET_LOG_CTRL = 48;
    int ANON_LOGIN = 49;
    int GET_AD = 51;
    int GET_NEW_RECOMMEND_INFO = 52;
    int GET_GAME_ADAPTER = 53;
    int GET_DC = 54;

    /**
     * Declared ahead of 63 to 65, but its value is the highest here.
     */
    int THIRD_PARTY_LOGIN = 66;

    int GET_THIRD_PARTY_LOGIN_URL = 63;
    int GET_WX_ACCESS_TOKEN = 64;
    int GET_WX_USER_INFO = 65;
}
