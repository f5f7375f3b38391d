/*
 * Collects query parameters in the order added and joins them onto a base URL. Each overload turns
 * its value into a string and appends a Param; buildUrl then writes name=value pairs separated by
 * '&', URL-encoding values as UTF-8 but leaving names as given.
 */
package com.iflytek.readassistant.biz.resource.entity;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * url参数构造器
 * 
 */
public class UrlParamBuilder {

    private final static String ONE = "1";
    //\
    private final static String BACKSLASH= "\\";

    /**
     * Order is kept and repeated names are all written out; nothing is deduplicated.
     */
    private ArrayList<Param> params = new ArrayList<>();

    private static String key = "I@4y";

    /**
     * 添加int类型参数
     * @param name 参数名
     * @param value 参数取值
     */
    public void addParam(String name, int value) {
        params.add(new Param(name, String.valueOf(value)));
    }

    /**
     * 添加long类型参数
     * @param name 参数名
     * @param value 参数取值
     */
    public void addParam(String name, long value) {
        params.add(new Param(name, String.valueOf(value)));
        
    }

    /**
     * 添加String类型参数
     * @param name 参数名
     * @param value 参数取值
     */
    public void addParam(String name, String value) {
        params.add(new Param(name, value));
    }

    /**
     * 添加boolean类型参数
     * @param name 参数名
     * @param value 参数取值
     */
    public void addParam(String name, boolean value) {
        params.add(new Param(name, value ? "true" : "false"));
    }
    
    /**
     * 获取参数列表
     */
    public ArrayList<Param> getParams() {
        // Returns the builder's own list, so changes made through it show up in later buildUrl
        // output.
        return params;
    }

    /**
     * 根据url和参数生成可请求url
     * @param baseUrl 基础url
     * @return 拼接参数后的url
     */
    public String buildUrl(String baseUrl) {
        // The '?' is appended even with no parameters, giving base?. Example: a=1, b="x y" and
        // c=null build base?a=1&b=x+y&c=.
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        builder.append("?");

        for (int i = 0; i < params.size(); i++) {
            if (i != 0) {
                builder.append("&");
            }

            try {
                // Null or empty values skip encoding and are written as a bare name=, since
                // URLEncoder would fail on null.
                if (TextUtils.isEmpty(params.get(i).value)) {
                    builder.append(params.get(i).name).append("=");
                } else {
                    builder.append(params.get(i).name).append("=")
                            .append(URLEncoder.encode(params.get(i).value, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                // utf-8 始终可用，忽略
            }
        }

        return builder.toString();
    }

    /**
     * Inner, non-static class, so each Param holds a reference to its builder; both fields are
     * public and mutable.
     */
    public class Param {
        public String name;
        public String value;

        public Param(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
