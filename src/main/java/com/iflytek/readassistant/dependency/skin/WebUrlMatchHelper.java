/*
 * Tells whether a URL belongs to a configured set of sites by testing it against one regular
 * expression. The pattern string comes from ConfigRoute, falling back to the built-in default. It
 * is compiled once, when the singleton is created, so that instance does not see later config
 * changes.
 */
package com.iflytek.readassistant.dependency.skin;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.config.ConfigRoute;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.regex.Pattern;

/**
 * 判断url是否匹配配置的站点模式串。
 *
 */
public class WebUrlMatchHelper {

    private static final String TAG = "WebUrlMatchHelper";

    /**
     * 默认的站点url模式串
     */
    private static final String HTYS_URL_PATTERN = "(http://.*.shareserver.example/driposs/.*\\.html)|(.*?(voicesite|audiosite).example.*?)";

    private static WebUrlMatchHelper instance;

    /**
     * 若给定的url与模式串匹配，则判定为匹配
     */
    private Pattern urlPattern;

    private WebUrlMatchHelper() {
        loadPattern();
    }

    public static WebUrlMatchHelper getInstance() {
        if (instance == null) {
            synchronized (WebUrlMatchHelper.class) {
                if (instance == null) {
                    instance = new WebUrlMatchHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 判断给定的url是否匹配模式串
     *
     * @param url 待判断的url
     * @return 匹配返回true；url为空、模式串未加载或不匹配返回false
     */
    public boolean isHtysUrl(String url) {
        SdkLog.debug(TAG,"isHTYSUrl()| url = " + url);

        if(StringUtils2.isEmpty(url)){
            return false;
        }

        if (urlPattern == null) {
            return false;
        }

        // find() accepts a match anywhere inside the URL, not only a match of the whole string.
        return urlPattern.matcher(url).find();
    }

    private void loadPattern() {
        ConfigRoute route = ModuleFactory.getModule(ConfigRoute.class);

        String urlPattern = route.getConfig("htys_site_url_pattern",
                "com.iflytek.readassistant.SETTING_HTYS_URL_PATTERN",HTYS_URL_PATTERN);
        compilePattern(urlPattern);
    }

    private void compilePattern(String patternStr) {
        // An empty configured string leaves urlPattern null.
        if (!StringUtils2.isEmpty(patternStr)) {
            try {
                // An invalid pattern is only logged and leaves urlPattern null, so every later
                // isHtysUrl call returns false.
                urlPattern = Pattern.compile(patternStr);
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "generatePattern()| generate pattern failed", e);
            }
        }
    }
}
