/*
 * Lazily created singleton that decides whether a URL belongs to a configured set of sites using
 * one regular expression. The pattern string comes from the content-generate module's config, with
 * a built-in default, and is compiled once in the constructor. isHTYSUrl returns false for empty
 * input and whenever no pattern could be compiled.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.contentgenerate.IContentGenerateModule;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 海听超链接的验证辅助类
 *
 */
public class WebUrlMatchHelper {
    private static final String TAG = "WebUrlMatchHelper";

    //默认配置。目前只支持url的正则匹配。
    private static final String DEFAULT_PATTERN = "(http://.*.content.example/driposs/.*\\.html)|(.*?(siteone|sitetwo).example.*?)";

    private static WebUrlMatchHelper mInstance;

    /**
     * Stays null when the configured regex is empty or fails to compile.
     */
    private Pattern mUrlPattern;

    public static WebUrlMatchHelper getInstance() {
        if (mInstance == null) {
            synchronized (WebUrlMatchHelper.class) {
                if (mInstance == null) {
                    mInstance = new WebUrlMatchHelper();
                }
            }
        }
        return mInstance;
    }


    /**
     * Settings are read only once, so later config changes do not reach this instance.
     */
    private WebUrlMatchHelper() {
        loadSettings();
    }


    public boolean isHTYSUrl(String url) {
        Logging.d(TAG, "isHTYSUrl()| url = " + url);
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        if (mUrlPattern == null) {
            return false;
        }

        Matcher urlMatcher = mUrlPattern.matcher(url);
        // find() accepts a match anywhere in the URL, so surrounding text or query strings do not
        // stop a hit.
        return urlMatcher.find();
    }


    private void loadSettings() {
        IContentGenerateModule contentGenerateModule
                = (IContentGenerateModule) ModuleFactory.getModule(IContentGenerateModule.class);
        // Looks up the regex by config key and setting key, falling back to DEFAULT_PATTERN.
        String urlPatternRegex = contentGenerateModule.getConfig("htys_site_url_pattern",
                                                                 "com.iflytek.readassistant.SETTING_HTYS_URL_PATTERN",
                                                                 DEFAULT_PATTERN);

        generatePattern(urlPatternRegex);
    }


    private void generatePattern(String patternRegex) {
        // An empty regex leaves mUrlPattern null, so every URL is rejected.
        if (StringUtils.isEmpty(patternRegex)) {
            return;
        }

        try {
            mUrlPattern = Pattern.compile(patternRegex);
        } catch (Exception e) {
            Logging.d(TAG, "generatePattern()| generate pattern failed", e);
        }
    }

}
