/*
 * Keeps site-specific trimming rules in a static map from URL host to rule lists and applies them
 * to extracted text, next to plain text clean-up helpers. loadFilters replaces the map and groups
 * each usable rule under the host of its base URL. applyFilters picks the list for a page URL's
 * host, then the first rule whose source name equals the given name, and cuts leading or trailing
 * text at regex matches. collapseSpaces and normalizeDates tidy spacing, and cleanContent applies
 * collapseSpaces to a listener's speechDetail.
 */
package com.iflytek.readassistant.biz.content.extract;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.iflytek.readassistant.biz.spider.filter.FilterManage;
import com.iflytek.readassistant.biz.spider.filter.FilterManageContentRule;
import com.iflytek.readassistant.biz.spider.filter.FilterManageRule;
import com.iflytek.ys.core.log.SdkLog;
import org.apache.commons.lang3.StringUtils;

public class ContentFilterHelper {
    private static final String TAG = "ContentFilterHelper";

    /**
     * Null until the first load; each load replaces it rather than clearing it.
     */
    private static Map<String, List<FilterManage>> hostFilters;

    /**
     * Serialises the rebuild loops of concurrent loads; applyFilters reads the map without it.
     */
    private static final Object LOCK = new Object();

    /**
     * Rebuilds the host map, skipping entries that are null, lack a base or rules, or have a blank
     * site name or source name. A malformed base URL throws out of the method and ends the load.
     */
    public static void loadFilters() throws Exception {
        // The new map is published before the lock is taken, so a concurrent applyFilters can read
        // it while entries are still being added. ConcurrentHashMap permits such reads.
        hostFilters = new ConcurrentHashMap<>();
        List<FilterManage> filterRules = new ArrayList<>();
        synchronized (LOCK) {
            Iterator<FilterManage> fit = filterRules.iterator();
            FilterManage filterRule;
            while (fit.hasNext()) {
                filterRule = fit.next();
                if (null == filterRule) {
                    continue;
                }
                if (null == filterRule.getBase() || null == filterRule.getFilterRules()) {
                    continue;
                }
                if (StringUtils.isBlank(filterRule.getBase().getSiteName()) || StringUtils.isBlank(filterRule.getBase().getSourceName())) {
                    continue;
                }

                // When this throws, the entries already added stay in the published map.
                URL url = new URL(filterRule.getBase().getUrl());
                String host = url.getHost();

                // The first rule for a host starts a FilterRuleList and later ones are appended in
                // iteration order. That order decides which rule applyFilters picks when two share
                // a source name.
                if (hostFilters.containsKey(host)) {
                    List<FilterManage> filters = hostFilters.get(host);
                    filters.add(filterRule);
                } else {
                    List<FilterManage> filters = new FilterRuleList(filterRule);
                    hostFilters.put(host, filters);
                }
            }
        }
    }

    /**
     * The host argument is compared with each rule's source name, not with a URL host, and the first
     * matching rule is used. Content comes back unchanged when no filters are loaded, the URL's
     * host has none, host is blank or no source name matches.
     */
    public static String applyFilters(String urlStr, String content, String host) {
        if(StringUtils.isBlank(content)){
            return content;
        }

        try {

            // A malformed page URL is caught by the outer handler, which logs it and returns
            // content unchanged.
            URL url = new URL(urlStr);
            String currentHost = url.getHost();
            if(null == hostFilters || hostFilters.size() == 0){
                return content;
            }
            if (!hostFilters.containsKey(currentHost)) {
                return content;
            }
            if (StringUtils.isBlank(host)) {
                return content;
            }
            List<FilterManage> filterManages = hostFilters.get(currentHost);
            FilterManage rightFilter = null;
            for (FilterManage filter : filterManages) {
                if (StringUtils.equals(filter.getBase().getSourceName(), host)) {
                    rightFilter = filter;
                    break;
                }
            }
            if (null == rightFilter) {
                return content;
            }
            List<FilterManageRule> filterRules = rightFilter.getFilterRules();

            // Position rules run in list order, each on the text left by the one before.
            for (FilterManageRule rule : filterRules) {
                if (null == rule || StringUtils.isBlank(rule.getRulePosition())) {
                    continue;
                }

                // Sorts the stored content-rule list in place by its natural ordering, so this and
                // later calls try the patterns in that order.
                Collections.sort(rule.getContentRules());

                // An invalid regex or a missing split piece only skips the current position rule;
                // the remaining rules still run.
                try {
                    //过滤开头
                    if ("begin".equalsIgnoreCase(rule.getRulePosition())) {
                        Iterator<FilterManageContentRule> filterContentIt = rule.getContentRules().iterator();
                        FilterManageContentRule contentRule;
                        while (filterContentIt.hasNext()) {
                            contentRule = filterContentIt.next();
                            // Blank or "*" patterns are skipped. The first pattern that matches
                            // wins and the loop breaks, so each position rule cuts at most once.
                            if (StringUtils.isBlank(contentRule.getEndContent()) || StringUtils.equals(contentRule.getEndContent(), "*")) {
                                continue;
                            }
                            Pattern p = Pattern.compile(contentRule.getEndContent());
                            SdkLog.info(TAG , "begin getEndContent=" + contentRule.getEndContent());
                            Matcher m = p.matcher(content);
                            //匹配到了就过滤，匹配不到不过滤
                            if (m.find()) {
                                SdkLog.info(TAG , "begin matcher group="+m.group());
                                // Keeps the piece after the first match: "Home|Body" with pattern
                                // "\|" becomes "Body". A second match ends the kept piece, and a
                                // match at the very end throws, because split drops trailing empty
                                // strings.
                                content = content.split(contentRule.getEndContent())[1];
                                break;
                            }
                        }
                    } else if ("middle".equalsIgnoreCase(rule.getRulePosition())) {
                        //暂时不处理
                        continue;
                    } else if ("end".equalsIgnoreCase(rule.getRulePosition())) {
                        Iterator<FilterManageContentRule> filterContentIt = rule.getContentRules().iterator();
                        FilterManageContentRule contentRule;
                        while (filterContentIt.hasNext()) {
                            contentRule = filterContentIt.next();
                            if (StringUtils.isBlank(contentRule.getStartContent()) || StringUtils.equals(contentRule.getStartContent(), "*")) {
                                continue;
                            }
                            System.out.println("endFilter===" + contentRule.getStartContent());
                            Pattern p = Pattern.compile(contentRule.getStartContent());
                            Matcher m = p.matcher(content);
                            //匹配到了就过滤，匹配不到不过滤
                            if (m.find()) {
                                SdkLog.info(TAG , "end matcher group="+m.group());
                                // Keeps the text before the first match: "Body--Footer" with "--"
                                // becomes "Body".
                                content = content.split(contentRule.getStartContent())[0];
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    SdkLog.info(TAG,"匹配字符串出错：" +e.getMessage() );
                }
            }

            return content;
        } catch (Exception e) {
            SdkLog.info(TAG,"Exception Happend " +e.toString() );
        }
        return content;
    }

    public static String normalizeDates(String content) {
        // Finds year, month and day groups, meaning digits followed by 年, 月, or one of 日, a comma
        // or 号, together with the whitespace before and inside them.
        String pattern = "(\\s*\\d{4}\\s*年)|(\\s*\\d{1,2}\\s*月)|(\\s*\\d{1,2}\\s*[日,号])|";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(content);
        List<String> findout = new ArrayList<String>();
        while (m.find()) {
            findout.add(m.group(0));
        }
        // Every occurrence of each found string loses its whitespace, so " 12 月" becomes "12月" and
        // joins the preceding text.
        for (String one : findout) {
            content = StringUtils
                    .replace(content, one, one.replaceAll("\\s*", ""));
        }

        return content;
    }

    public static String collapseSpaces(String content) {
        if(StringUtils.isBlank(content)){
            return content;
        }
        // Folds runs of spaces, no-break spaces, ideographic spaces, tabs, vertical tabs and form
        // feeds into one space. Newlines and carriage returns are left for the loop.
        content = content.replaceAll("[ \u00A0\u3000\\t\\x0B\\f]+", " ");
        StringBuilder buffer = new StringBuilder(content.length());
        for (int i = 0; i < content.length(); ++i) {
            // Whitespace other than a newline is dropped at the first or last position. Elsewhere
            // the neighbours come from the folded string, so "abc 123" becomes "abc123" while "ab
            // cd" and "12 34" keep their space.
            if (Character.isWhitespace(content.charAt(i)) && content.charAt(i) != '\n') {
                if (i - 1 < 0) {
                    continue;
                }
                if (i + 1 > (content.length() - 1)) {
                    continue;
                }
                // Keep a space only between two digits or two letters
                if (Character.isDigit(content.charAt(i - 1)) && Character.isDigit(content.charAt(i + 1))) {
                    buffer.append(content.charAt(i));
                } else if (isLetter(content.charAt(i - 1)) && isLetter(content.charAt(i + 1))) {
                    buffer.append(content.charAt(i));
                }

            } else {
                buffer.append(content.charAt(i));
            }
        }
        return buffer.toString();
    }
    /**
     * Accepts ASCII and full-width Latin letters only. CJK characters count as non-letters, so
     * collapseSpaces drops a space beside them.
     */
    public  static boolean isLetter(char c )
    {
        return (c <= 'z' && c >= 'a')||(c <= 'Z' && c >= 'A' )|| (c >= 'ａ' && c <= 'ｚ') || (c >= 'Ａ' && c <= 'Ｚ');
    }

    /**
     * A null or blank speechDetail comes back unchanged, since collapseSpaces returns blank input
     * as it is.
     */
    public static String cleanContent(TitleAndContentProcess content) {

        String body = content.getSpeechDetail();
        body = collapseSpaces(body);
        return body;
    }

    /**
     * Same as loadFilters: the map is replaced, not merged.
     */
    public static void reloadFilters() throws Exception {
        loadFilters();
    }
}
