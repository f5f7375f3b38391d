/*
 * Gathers the string keys, HTTP header names and date formats shared by the resolve module.
 * CommonProcessor stores its extracted fields under the title and speechDetail keys and reports
 * commonProc as its process name. Every member is static and the class cannot be instantiated, so
 * callers read the values directly.
 */
package com.iflytek.readassistant.biz.resolve.config;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 常量类申明了整个模块中的常量以便使用
 */
public class ConstValue {

    /**
     * Private and empty so no instance can be made; all members are reached through the class.
     */
    private ConstValue() {
    }

    public static final String flag = "flag";
    public static final String df = "df";
    public static final String html = "html";
    public static final String start = "start";
    /**
     * A header name, unlike most keys here, which are lower-case field names; the Referer to
     * Content-Encoding group and Location are header names as well.
     */
    public static final String cookie = "Cookie";
    public static final String sourceStr = "sourceStr";
    public static final String timeStr = "timeStr";
    public static final String title = "title";
    public static final String id = "id";
    public static final String speechDetail = "speechDetail";
    public static final String urlParm = "url";
    public static final String urlSite = "urlSite";
    public static final String code = "code";
    public static final String msg = "msg";
    public static final String siteUrls = "siteUrls";
    public static final String content = "content";
    public static final String descrip = "descrip";
    public static final String iscached = "iscached";
    public static final String remoteip = "remoteip";
    public static final String reqpkg = "reqpkg";
    public static final String respkg = "respkg";
    public static final String failLog = "failLog";
    public static final String confProc = "confProc";
    public static final String jsCode = "jsCode";
    public static final String spider = "spider";
    public static final String commonProc = "commonProc";
    public static final String EXCEPTION_OCCURED = "exception occured";
    public static final String utf8 = "utf-8";
    public static final String gzip = "gzip";
    public static final String referer = "Referer";
    public static final String userAgent = "User-Agent";
    public static final String contentType = "Content-Type";
    public static final String contentEnc = "Content-Encoding";
    public static final String contentHtml = "contentHtml";
    public static final String nextPage = "nextPage";
    public static final String page = "page";
    public static final String isMonitor = "isMonitor";
    public static final String alertUrl = "alertUrl";
    public static final String uid = "uid";
    public static final String traceid = "traceid";
    public static final String type = "type";
    public static final String ap = "ap";
    public static final String ua = "ua";
    public static final String deviceid = "deviceid";
    public static final String androidid = "androidid";
    public static final String mail = "mail";
    public static final String location = "Location";
    public static final String SEND_ONLY="SEND_ONLY";
    public static final String COMMON="COMMON";
    // mongodb中过滤配置集合(collection)的名称
    public static final String MONGO_FILTER_CONFIG_COLLECTION_NAME = "filterconfig";
    public static final long httpClientSer = 8000;
    /**
     * Reads and writes an abbreviated weekday and month, the day, the time, a numeric zone offset
     * and then the year; Locale.ENGLISH keeps the names parseable whatever the default locale is.
     */
    public static final SimpleDateFormat WEIBO_SDF = new SimpleDateFormat(
            "EEE MMM d HH:mm:ss Z yyyy", Locale.ENGLISH);
    /**
     * Numeric year-month-day and 24-hour time with no zone, so parsing falls back to the JVM
     * default time zone.
     */
    public static final SimpleDateFormat STANDARD_SDF = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * The RFC 822 style layout of weekday, day, month, year, time and zone offset, also pinned to
     * English names.
     */
    public static final SimpleDateFormat CHINA_PEOPLE_SDF = new SimpleDateFormat(
            "EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

}
