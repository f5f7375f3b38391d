package com.iflytek.readassistant.biz.resolve.handler;

import com.iflytek.readassistant.biz.resolve.filterconfig.FilterManage;
import com.iflytek.readassistant.biz.resolve.filterconfig.FilterManageContentRule;
import com.iflytek.readassistant.biz.resolve.filterconfig.FilterManageRule;
import com.iflytek.ys.core.util.log.Logging;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 内容过滤helper
 */
public class ContentFilterHelper {
    private static final String TAG = "ContentFilterHelper";
    private static Map<String, List<FilterManage>> siteSourceFilterMap = null;
    private static final Object lock = new Object();

    /**
     * 初始化所有的过滤规则，按站点host分组
     */
    public static void init() throws Exception {
        siteSourceFilterMap = new ConcurrentHashMap<>();
        // 规则列表为空
        List<FilterManage> filterManages = new ArrayList<>();
        synchronized (lock) {
            for (FilterManage manage : filterManages) {
                if (manage == null || manage.getBase() == null || manage.getFilterRules() == null ||
                        StringUtils.isBlank(manage.getBase().getSiteName()) ||
                        StringUtils.isBlank(manage.getBase().getSourceName())) {
                    continue;
                }
                URL sitePath = new URL(manage.getBase().getUrl());
                String domain = sitePath.getHost();
                if (siteSourceFilterMap.containsKey(domain)) {
                    siteSourceFilterMap.get(domain).add(manage);
                } else {
                    siteSourceFilterMap.put(domain, new ArrayList<FilterManage>() {{
                        this.add(manage);
                    }});
                }
            }
        }
    }

    /**
     * 进行内容过滤，按规则去掉正文开头或结尾的多余内容
     */
    public static String filter(String url, String content, String sourceName) {
        if (StringUtils.isBlank(content)) {
            return content;
        }
        try {
            URL urlObj = new URL(url);
            String host = urlObj.getHost();
            if (siteSourceFilterMap == null || siteSourceFilterMap.size() == 0 ||
                    !siteSourceFilterMap.containsKey(host)
                    || StringUtils.isBlank(sourceName)) {
                return content;
            }
            FilterManage filterManage = null;
            List<FilterManage> filterManageList = siteSourceFilterMap.get(host);
            for (FilterManage manage : filterManageList) {
                if (StringUtils.equals(manage.getBase().getSourceName(), sourceName)) {
                    filterManage = manage;
                    break;
                }
            }
            if (filterManage == null) {
                return content;
            }
            List<FilterManageRule> rules = filterManage.getFilterRules();
            for (FilterManageRule rule : rules) {
                if (rule == null || StringUtils.isBlank(rule.getRulePosition())) {
                    continue;
                }
                Collections.sort(rule.getContentRules());
                Pattern p;
                Matcher m;
                try {
                    if ("begin".equalsIgnoreCase(rule.getRulePosition())) {//内容开始处
                        for (FilterManageContentRule beginRule : rule.getContentRules()) {
                            if (StringUtils.isBlank(beginRule.getEndContent()) || StringUtils.equals(beginRule.getEndContent(), "*")) {
                                continue;
                            }
                            p = Pattern.compile(beginRule.getEndContent());
                            Logging.i(TAG, "begin getEndContent=" + beginRule.getEndContent());
                            m = p.matcher(content);
                            if (m.find()) {
                                Logging.i(TAG, "begin matcher group=" + m.group());
                                content = content.split(beginRule.getEndContent())[1];
                                break;
                            }
                        }
                    } else if ("middle".equalsIgnoreCase(rule.getRulePosition())) {//页面中部不处理

                    } else if ("end".equalsIgnoreCase(rule.getRulePosition())) {//内容结束处
                        for (FilterManageContentRule endRule : rule.getContentRules()) {
                            if (StringUtils.isBlank(endRule.getStartContent()) || StringUtils.equals(endRule.getStartContent(), "*")) {
                                continue;
                            }
                            System.out.println("endFilter===" + endRule.getStartContent());
                            p = Pattern.compile(endRule.getStartContent());
                            m = p.matcher(content);
                            if (m.find()) {
                                Logging.i(TAG, "end matcher group=" + m.group());
                                content = content.split(endRule.getStartContent())[0];
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logging.i(TAG, "匹配字符串出错：" + e.getMessage());
                }
            }
        } catch (Exception e) {
            Logging.i(TAG, "Exception Happend " + e.toString());
        }
        return content;
    }

    /**
     * 格式化日期 xxxx年 xx月 xx日，去掉其中的空白
     */
    public static String formatYmd(String date) {
        Pattern p = Pattern.compile("(\\s*\\d{4}\\s*年)|(\\s*\\d{1,2}\\s*月)|(\\s*\\d{1,2}\\s*[日,号])|");
        Matcher m = p.matcher(date);
        List<String> dates = new ArrayList<>();
        while (m.find()) {
            dates.add(m.group(0));
        }
        for (String dateItem : dates) {
            date = StringUtils.replace(date, dateItem, dateItem.replaceAll("\\s*", ""));
        }
        return date;
    }

    /**
     * 处理空格，保留换行以及数字之间、字母之间的空格
     */
    public static String filterBlank(String contentStr) {
        if (StringUtils.isBlank(contentStr)) {
            return contentStr;
        }
        //里面的空格
        //空格
        //12288 ： 中文空格
        //\\t ：缩进符
        contentStr = contentStr.replaceAll("[  \u3000\t\u000B\f]+", " ");
        StringBuilder sb = new StringBuilder(contentStr.length());
        for (int i = 0; i < contentStr.length(); i++) {
            if (Character.isWhitespace(contentStr.charAt(i)) && contentStr.charAt(i) != '\n') {
                if (i - 1 >= 0 && i + 1 <= contentStr.length() - 1) {//进行前后两个字符的判断
                    if (Character.isDigit(contentStr.charAt(i - 1)) && Character.isDigit(contentStr.charAt(i + 1))) {
                        sb.append(contentStr.charAt(i));
                    } else if (isLetter(contentStr.charAt(i - 1)) && isLetter(contentStr.charAt(i + 1))) {
                        sb.append(contentStr.charAt(i));
                    }
                }
            } else {
                sb.append(contentStr.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * 将文章中的空格全部过滤,留出段落换行
     */
    public static String filter(TitleAndContent page) {
        String contentStr = page.getContentStr();
        return filterBlank(contentStr);
    }


    /**
     * 重新初始化
     */
    public static void reinit() throws Exception {
        ContentFilterHelper.init();
    }

    public static boolean isLetter(char c) {
        boolean flag = (c <= 'z' && c >= 'a') || (c >= 'A' && c <= 'Z') || (c <= 'ｚ' && c >= 'ａ') || (c >= 'Ａ' && c <= 'Ｚ');
        return flag;
    }

}
