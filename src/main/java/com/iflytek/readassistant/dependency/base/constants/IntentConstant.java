/*
 * Names for intent actions, extra keys and notification action codes passed between screens and
 * components. The sender and the receiver must use the same constant, because the match is made on
 * the exact string or number. Most extra keys use their own constant name as the value, but a few
 * use short lowercase words instead.
 */
package com.iflytek.readassistant.dependency.base.constants;

public class IntentConstant {
    /**
     * The action is namespaced with the app package, unlike the extra keys below.
     */
    public static final String ACTION_ENTER_SHARE = "com.iflytek.readassistant.ACTION_ENTER_SHARE";

    /**
     * From here, each key's value equals its constant name; for example, EXTRA_USER_VOICE is
     * "EXTRA_USER_VOICE".
     */
    public static final String EXTRA_USER_VOICE = "EXTRA_USER_VOICE";
    public static final String EXTRA_DAY_LISTEN_INFO = "EXTRA_DAY_LISTEN_INFO";
    public static final String EXTRA_DOCUMENT_INFO = "EXTRA_DOCUMENT_INFO";
    public static final String EXTRA_DOCUMENT_SET_ID = "EXTRA_DOCUMENT_SET_ID";
    public static final String EXTRA_DOCUMENT_ITEM_ID = "EXTRA_DOCUMENT_ITEM_ID";
    public static final String EXTRA_DOCUMENT_INFO_ID = "EXTRA_DOCUMENT_INFO_ID";
    public static final String EXTRA_DOCUMENT_TYPE = "EXTRA_DOCUMENT_TYPE";
    public static final String EXTRA_AUTHOR = "EXTRA_AUTHOR";
    public static final String EXTRA_REGISTER_OR_FINDPASSWORD = "EXTRA_REGISTER_OR_FINDPASSWORD";
    public static final String EXTRA_H5_ACTIVITY_TITLE = "EXTRA_H5_ACTIVITY_TITLE";
    public static final String EXTRA_H5_ACTIVITY_URL = "EXTRA_H5_ACTIVITY_URL";
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_WEIBO_NEWS_INFO = "EXTRA_WEIBO_NEWS_INFO";
    public static final String EXTRA_SCANBOOK_ERROR = "EXTRA_SCANBOOK_ERROR";
    public static final String EXTRA_NOVEL_ITEM = "EXTRA_NOVEL_ITEM";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_ID = "EXTRA_ID";
    /** 列表 */
    public static final String EXTRA_LIST = "EXTRA_LIST";
    /** 索引 */
    public static final String EXTRA_INDEX = "EXTRA_INDEX";
    public static final String EXTRA_ARTICLE_INFO = "EXTRA_ARTICLE_INFO";
    /**
     * These keys break the pattern with short lowercase values such as "filePath" and "type", so a
     * receiver must look them up by exactly those words.
     */
    public static final String EXTRA_FILE_PATH = "filePath";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_ENTRY = "entry";
    /**
     * Named as a value for EXTRA_ENTRY rather than as a key, and set to "ocr".
     */
    public static final String EXTRA_ENTRY_VALUE_OCR = "ocr";
    public static final String EXTRA_IDENTIFIER = "EXTRA_IDENTIFIER";
    public static final String EXTRA_QUERY_SERVER = "EXTRA_QUERY_SERVER";
    public static final String EXTRA_FAST_NEWS_ONLY_PUSH = "EXTRA_FAST_NEWS_ONLY_PUSH";
    public static final String EXTRA_NOTIFICATION_ITEM_ID = "EXTRA_NOTIFICATION_ITEM_ID";
    public static final String EXTRA_NOTIFICATION_ACTION = "EXTRA_NOTIFICATION_ACTION";
    /** 内容的类型 **/
    public static final String EXTRA_CONTENT_TYPE = "contentType";
    /** 内容 **/
    public static final String EXTRA_CONTENT = "content";
    /**
     * Named as a value for EXTRA_CONTENT_TYPE rather than as a key, and set to "general".
     */
    public static final String VALUE_CONTENT_TYPE_GENERAL = "general";



    public static final String EXTRA_LACK_COIN = "EXTRA_LACK_COIN";
    public static final String EXTRA_TOKEN = "EXTRA_TOKEN";//授权token
    public static final String EXTRA_APP_ID = "EXTRA_APP_ID";

    /**
     * Notification action codes are plain ints 1 to 4, each distinct, so a new action needs an
     * unused number.
     */
    public static final int ACTION_ADD_NOTIFICATION  =1;
    public static final int ACTION_REMOVE_NOTIFICATION  =2;
    public static final int ACTION_USER_CLICK_NOTIFICATION  =3;
    public static final int ACTION_USER_CLEAR_NOTIFICATION  =4;

    /**
     * EXTRA_TITLE and the floating window keys that follow return to values equal to their
     * constant names.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**悬浮窗属性 是否停靠左边 */
    public static final String EXTRA_FLOAT_LEFT = "EXTRA_FLOAT_LEFT";
    /**悬浮窗顶部边距 */
    public static final String EXTRA_FLOAT_TOP_MARGIN = "EXTRA_FLOAT_TOP_MARGIN";
    public static final String EXTRA_FLOAT_START_ACTIVITY_NO_VIEW = "EXTRA_FLOAT_START_ACTIVITY_NO_VIEW";

    /**对文章进行编辑 */
    public static final String EXTRA_ARTICLE_EDIT_ITEM = "EXTRA_ARTICLE_EDIT_ITEM";
    public static final String EXTRA_ARTICLE_EDIT_HINT = "EXTRA_ARTICLE_EDIT_HINT";

    /** 分享文章 **/
    public static final String EXTRA_ARTICLE_SHARE = "EXTRA_ARTICLE_SHARE";
    /** 分享卡片中的文章信息 **/
    public static final String EXTRA_SHARE_CARD_INFO = "EXTRA_SHARE_CARD_INFO";
    /** 栏目信息 */
    public static final String EXTRA_COLUMN_INFO = "EXTRA_COLUMN_INFO";

    /** wx登录的code */
    public static final String EXTRA_WX_LOGIN_CODE = "EXTRA_WX_LOGIN_CODE";

    /** 文章的一级目录ID */
    public static final String EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID";
    /** 文章的二级目录 */
    public static final String EXTRA_SUB_CATEGORY = "EXTRA_SUB_CATEGORY";
    /** 导览详情 **/
    public static final String EXTRA_GUIDE_SITE_INFO = "EXTRA_GUIDE_SITE_INFO";
    /** 搜索关键字 **/
    public static final String EXTRA_KEY_WORDS = "EXTRA_KEY_WORDS";
    /** 搜索入口 **/
    public static final String EXTRA_SEARCH_ENTRY = "EXTRA_SEARCH_ENTRY";
    /** 默认搜索词 **/
    public static final String EXTRA_SEARCH_WORDS = "EXTRA_SEARCH_WORDS";
    /** 搜索类型 **/
    public static final String EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE";

    /** 商品信息 **/
    public static final String EXTRA_GOODS_INFO = "EXTRA_GOODS_INFO";

    /** 主题信息 **/
    public static final String EXTRA_THEME_INFO = "EXTRA_THEME_INFO";

    /** 订阅信息 **/
    public static final String EXTRA_SUBSCRIBE_INFO = "EXTRA_SUBSCRIBE_INFO";

    /** 浏览器的数据 **/
    public static final String EXTRA_BROWSER_DATA = "EXTRA_BROWSER_DATA";

    /** 用户信息 **/
    public static final String EXTRA_USER_INFO = "EXTRA_USER_INFO";

    /**
     * EXTRA_LOAD_CONTENT equals its own name, unlike EXTRA_CONTENT, whose value is the short word
     * "content".
     */
    public static final String EXTRA_LOAD_CONTENT = "EXTRA_LOAD_CONTENT";
}
