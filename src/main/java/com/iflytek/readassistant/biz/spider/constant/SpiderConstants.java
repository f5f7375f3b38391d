/*
 * Holds the string keys, HTTP header names, a timeout and three date formats that the spider code
 * shares. The class has only final values. The private constructor keeps it from being
 * instantiated.
 */
package com.iflytek.readassistant.biz.spider.constant;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SpiderConstants {

    public static final String TIME_STR = "timeStr";
    public static final String JS_CODE = "jsCode";

    public static final String TYPE = "type";
    /**
     * USER_AGENT, COOKIE and REFERER, plus CONTENT_ENCODING, LOCATION and CONTENT_TYPE below, are
     * spelled exactly as standard HTTP header names, so changing their case or spelling changes
     * which header is read or written.
     */
    public static final String USER_AGENT = "User-Agent";
    public static final String COOKIE = "Cookie";
    public static final String REFERER = "Referer";
    public static final String CONTENT_ENCODING = "Content-Encoding";
    /**
     * The token that a Content-Encoding header carries when a body is gzip-compressed.
     */
    public static final String GZIP = "gzip";
    public static final String CONF_PROC = "confProc";
    public static final String COMMON_PROC = "commonProc";
    public static final String CODE = "code";
    public static final String LOCATION = "Location";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String NEXT_PAGE = "nextPage";
    public static final String IS_CACHED = "iscached";
    public static final String ALERT_URL = "alertUrl";
    public static final String FAIL_LOG = "failLog";
    /**
     * 站点
     */
    public static final String URL_SITE = "urlSite";
    public static final String SITE_URLS = "siteUrls";
    public static final String IS_MONITOR = "isMonitor";
    public static final String REMOTE_IP = "remoteip";
    public static final String UID = "uid";
    public static final String ANDROID_ID = "androidid";
    public static final String DEVICE_ID = "deviceid";
    public static final String AP = "ap";
    public static final String UA = "ua";
    public static final String DF = "df";
    /**
     * Given in milliseconds, so 8000 is eight seconds.
     */
    public static final long TIMEOUT_MS = 8000;
    public static final String FILTER_CONFIG = "filterconfig";
    public static final String EXCEPTION_MSG = "exception occured";
    public static final String SPIDER = "spider";
    public static final String UTF_8 = "utf-8";
    public static final String HTML = "html";
    public static final String PAGE = "page";

    public static final String START = "start";
    public static final String MAIL = "mail";
    public static final String MSG = "msg";

    public static final String SEND_ONLY = "SEND_ONLY";
    public static final String COMMON = "COMMON";
    public static final String CONTENT = "content";
    public static final String URL = "url";
    public static final String RESP_PKG = "respkg";
    public static final String REQ_PKG = "reqpkg";
    public static final String ID = "id";
    public static final String TRACE_ID = "traceid";
    public static final String TITLE = "title";
    public static final String CONTENT_STR = "contentStr";
    public static final String DESCRIP = "descrip";

    public static final String CONTENT_HTML = "contentHtml";
    public static final String FLAG = "flag";
    public static final String SPEECH_DETAIL = "speechDetail";
    public static final String SOURCE_STR = "sourceStr";

    private SpiderConstants() {
    }

    /**
     * English day and month names, with a numeric zone offset between the time and the year.
     * Locale.ENGLISH keeps those names from following the JVM default locale, which both parsing
     * and formatting would otherwise use.
     */
    public static final SimpleDateFormat RAW_DATE_FORMAT = new SimpleDateFormat(
            "EEE MMM d HH:mm:ss Z yyyy", Locale.ENGLISH);
    /**
     * This pattern is purely numeric, so it works under the default locale and time zone. The
     * 24-hour HH field writes 1 pm as 13.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * Comma after the weekday, day before month and a numeric zone offset, in the layout of HTTP
     * date headers. English names are fixed for the same reason as RAW_DATE_FORMAT.
     */
    public static final SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat(
            "EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

}
