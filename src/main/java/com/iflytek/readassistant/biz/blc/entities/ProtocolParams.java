/*
 * Collects request parameters as an ordered list of name and value strings and renders them as a
 * GET query string appended to a URL. Each add method converts its value to text and appends it,
 * so duplicates are kept and are emitted in insertion order.
 */
package com.iflytek.readassistant.biz.blc.entities;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 协议参数对象
 *
 */
public class ProtocolParams {
    /**
     * 开启des密码时协议参数是否加密的标识 1-加密，否则-不加密
     */
    private static final String ISDES_URL = "1";
    private static final String LINE_CHARATER = "\\";

    private static String DES_PASSWORD = "YOUR_DES_PASSWORD";

    /**
     * 协议参数结构类
     *
     */
    public class ProtocolParam {
        /**
         * Inner non-static class, so each instance holds a reference to the ProtocolParams that
         * created it. Name and Value are public and can be changed after creation.
         */
        public ProtocolParam(String name, String value) {
            Name = name;
            Value = value;
        }

        public String Name;
        public String Value;
    }

    /**
     * 参数集合
     */
    private ArrayList<ProtocolParam> mParams = new ArrayList<ProtocolParam>();

    /**
     * 构造
     */
    public ProtocolParams() {
    }

    /**
     * 增加一个int参数
     */
    public void addIntParam(String key, int value) {
        mParams.add(new ProtocolParam(key, String.valueOf(value)));
    }

    /**
     * 增加一个long参数
     */
    public void addLongParam(String key, long value) {
        mParams.add(new ProtocolParam(key, String.valueOf(value)));
    }

    /**
     * 增加一个string参数
     *
     */
    public void addStringParam(String key, String value) {
        mParams.add(new ProtocolParam(key, value));
    }

    /**
     * 增加一个boolean 参数
     */
    public void addBooleanParam(String key, boolean value) {
        // Booleans are sent as the literal words true and false, not 1 and 0.
        mParams.add(new ProtocolParam(key, value ? "true" : "false"));
    }

    /**
     * 获取参数集合
     */
    public ArrayList<ProtocolParam> getParams() {
        // Returns the live list, not a copy. Changes a caller makes to it show up in later
        // getURLGetParams output.
        return mParams;
    }

    /**
     * 组成get方式请求参数
     *
     */
    public String getURLGetParams(String url) {
        // Example: url "u" with params (a, "x y") and (b, null) gives "u?a=x+y&b=". An empty list
        // still appends "?", giving "u?". Names are appended without encoding.
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("?");
        for (int i = 0; i < mParams.size(); i++) {
            if (i != 0)
                sb.append("&");

            try {
                // A null or empty value is written as a bare "name=", which also keeps a null away
                // from URLEncoder.encode.
                if (TextUtils.isEmpty(mParams.get(i).Value)) {
                    sb.append(mParams.get(i).Name);
                    sb.append("=");
                } else {
                    sb.append(mParams.get(i).Name);
                    sb.append("=");
                    sb.append(URLEncoder.encode(mParams.get(i).Value, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
            }
        }
        return sb.toString();
    }

}
