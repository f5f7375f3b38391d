/*
 * Holds WeChat pay request fields and starts payment on a background thread. WxPayRequestBuilder
 * collects the fields, and build() passes the builder itself to a new helper. register() creates
 * and registers the WeChat API object, then runs a WxPayTask with the pay info. sign(), md5Hex(),
 * randomNonce() and timestamp() compute MD5-based signatures, MD5-hex nonces and second-resolution
 * timestamps.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class WxPayHelper {

    IWXAPI wxApi;
    WxPayRequestBuilder builder;

    private WxPayHelper(WxPayRequestBuilder builder){
        this.builder = builder;

    }

    public void register(Context context,String appId,final String payInfo){
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(appId);

        // wxApi is assigned before the thread starts, and Thread.start() makes that write visible
        // to the task.
        WxPayTask payTask = new WxPayTask(this, payInfo);
        Thread payThread = new Thread(payTask);
        payThread.start();
    }

    // upper-case MD5 of "k1=v1&k2=v2&...&key=<key>"
    final String sign(LinkedHashMap<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();

        // Entries are written in the map's insertion order, so the caller's order fixes the signed
        // string. For example, {a=1, b=2} with key k becomes "a=1&b=2&key=k" before hashing.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(key);

        // getBytes() encodes with the platform default charset, so non-ASCII values are hashed in
        // that charset.
        return md5Hex(sb.toString().getBytes()).toUpperCase();
    }

    private String md5Hex(byte[] input) {
        final char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input);
            byte[] temp = md.digest();
            char[] output = new char[temp.length * 2];
            for (int i = 0, j = 0; i < temp.length; ++i) {
                // Each digest byte becomes two lowercase hex digits, high nibble first. The & 0xF
                // removes the sign bits left after widening and >>>: byte -93 widens to
                // 0xFFFFFFA3, shifts to 0x0FFFFFFA and masks to 0xA. A 16-byte MD5 gives 32
                // characters.
                output[j++] = HEX[(temp[i] >>> 4) & 0xF];
                output[j++] = HEX[temp[i] & 0xF];
            }
            return new String(output);
        } catch (Exception e) {
            // If MD5 is unavailable, the method returns null instead of a hex string.
            return null;
        }
    }

    private String randomNonce() {
        Random random = new Random();
        // The nonce is the 32-character MD5 hex of a random integer from 0 to 9999.
        return md5Hex(String.valueOf(random.nextInt(10000)).getBytes());
    }

    private long timestamp() {
        // Whole seconds since the Unix epoch.
        return System.currentTimeMillis() / 1000;
    }


    /**
     * 构建者
     */
    public static class WxPayRequestBuilder {

        public String appId;

        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        /**
         * The helper keeps a reference to this builder, not a copy, so setter calls made after
         * build() are still seen by the helper.
         */
        public WxPayHelper build() {
            return new WxPayHelper(this);
        }

        public String getAppId() {
            return appId;
        }

        public WxPayRequestBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public WxPayRequestBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public WxPayRequestBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public WxPayRequestBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public WxPayRequestBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public WxPayRequestBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public String getSign() {
            return sign;
        }

        public WxPayRequestBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

    }



}
