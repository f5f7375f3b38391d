/*
 * Holds a server-issued charge and builds it from JSON. from() reads appid, channel, nonce_str and
 * sign, then parses channel_result, a string that itself holds JSON, into a flat string map. Last
 * it runs checkParams(), so from() returns a charge only when it passes the per-channel checks.
 * checkParams() requires one of five supported channels plus the channel_result keys that channel
 * needs. Every parse or validation failure in from() surfaces as DripPayException.
 */
package com.iflytek.drippaysdk.entities;

import android.text.TextUtils;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.exception.DripPayException;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付Charge数据模型
 */

public class Charge {
    private final static String TAG = "Charge";

    /**
     * from() still uses this constructor. It leaves every field null until a setter fills it.
     */
    @Deprecated
    public Charge() {
    }


    /**
     * 解析成Charge对象
     */
    public static Charge from(String jsonString) throws DripPayException {
        LogUtils.d(TAG, "from() chargeJsonStr = " + jsonString);
        // Null or empty input is rejected here, before any JSON parsing starts.
        if (TextUtils.isEmpty(jsonString)) {
            LogUtils.d(TAG, "from() chargeJsonStr is empty");
            throw new DripPayException("chargeJsonStr is empty");
        }
        try {
            Charge charge = new Charge();
            JSONObject chargeJson = new JSONObject(jsonString);

            charge.setAppId(chargeJson.optString("appid"));
            // getString makes channel mandatory: a missing key throws JSONException, which is
            // reported as an invalid charge. The optString fields default to an empty string
            // instead.
            String channel = chargeJson.getString("channel");
            // If the parser yields null or an unsupported way, the charge is still built here and
            // checkParams() rejects it below.
            charge.setChannel(PayWay.parser(channel));
            charge.setNonceStr(chargeJson.optString("nonce_str"));
            charge.setSign(chargeJson.optString("sign"));

            String channelResultStr = chargeJson.optString("channel_result");
            // channel_result is parsed a second time because it arrives as a string. When the key
            // is absent, optString gives "", new JSONObject("") throws, and the charge is
            // rejected.
            JSONObject channelResultObj = new JSONObject(channelResultStr);
            Map<String, String> channelResult = new HashMap<String, String>();


            // names() returns null for an empty object, so an empty channel_result gives an empty
            // map. That map then fails the required-key check of whichever channel applies.
            JSONArray keys = channelResultObj.names();
            if (keys != null) {
                for (int i = 0; i < keys.length(); ++i) {
                    String key = keys.getString(i);
                    // Values go through optString, so non-string values are stored in string form.
                    // For example, {"timestamp":12345} stores "12345".
                    channelResult.put(key, channelResultObj.optString(key));
                }
            }

            charge.setChannelResult(channelResult);
            // Validation runs only after every field is populated, because the checks read both
            // channel and channelResult.
            if (!charge.checkParams()) {
                LogUtils.d(TAG, "from() chargeJsonStr is not a valid charge object");
                throw new DripPayException("chargeJsonStr is not a valid charge object");
            }
            return charge;
        } catch (JSONException e) {
            LogUtils.d(TAG, "from() chargeJsonStr is not a valid charge object:" + e.getMessage());
            throw new DripPayException("chargeJsonStr is not a valid charge object");
        }
    }


    /**
     * 校验Charge的合法性
     */
    public boolean checkParams() {
        LogUtils.d(TAG, "checkParams()");

        if (channel == null) {
            LogUtils.d(TAG, "checkParams() channel is empty");
            return false;
        }

        // Only alipay, qpay, wxpay, unionpay and ylsw_app pass. Any other PayWay value is rejected
        // even when it parsed.
        if (channel != PayWay.alipay && channel != PayWay.qpay && channel != PayWay.wxpay && channel != PayWay.unionpay && channel != PayWay.ylsw_app) {
            LogUtils.d(TAG, "checkParams() channel is not supported");
            return false;
        }

        // from() always supplies a map, so channelResult is null only when this method runs on a
        // charge built by hand.
        if (channelResult == null) {
            LogUtils.d(TAG, "checkParams() channelResult is null");
            return false;
        }

        // wxpay needs non-empty prepay_id, nonce_str, timestamp and pay_sign inside channelResult.
        // The top-level nonceStr field is not consulted.
        if (PayWay.wxpay == channel) {
            if (TextUtils.isEmpty(channelResult.get("prepay_id"))) {
                LogUtils.d(TAG, "checkParams() prepayId is empty");
                return false;
            }

            if (TextUtils.isEmpty(channelResult.get("nonce_str"))) {
                LogUtils.d(TAG, "checkParams() nonceStr is empty");
                return false;
            }

            if (TextUtils.isEmpty(channelResult.get("timestamp"))) {
                LogUtils.d(TAG, "checkParams() timestamp is empty");
                return false;
            }

            if (TextUtils.isEmpty(channelResult.get("pay_sign"))) {
                LogUtils.d(TAG, "checkParams() paySign is empty");
                return false;
            }

        } else if (PayWay.alipay == channel) {
            // alipay needs only a non-empty pay_sign.
            if (TextUtils.isEmpty(channelResult.get("pay_sign"))) {
                LogUtils.d(TAG, "checkParams() paySign is empty");
                return false;
            }
        } else if (PayWay.qpay == channel) {
            // qpay needs the same keys as wxpay except timestamp.
            if (TextUtils.isEmpty(channelResult.get("prepay_id"))) {
                LogUtils.d(TAG, "checkParams() prepayId is empty");
                return false;
            }

            if (TextUtils.isEmpty(channelResult.get("nonce_str"))) {
                LogUtils.d(TAG, "checkParams() nonceStr is empty");
                return false;
            }

            if (TextUtils.isEmpty(channelResult.get("pay_sign"))) {
                LogUtils.d(TAG, "checkParams() paySign is empty");
                return false;
            }


        } else if (PayWay.unionpay == channel) {
            // unionpay needs only a non-empty tn.
            if (TextUtils.isEmpty(channelResult.get("tn"))) {
                LogUtils.d(TAG, "checkParams() tn is empty");
                return false;
            }
        } else if (PayWay.ylsw_app == channel) {
            // For ylsw_app, msg_type must equal the string form of alipay, alipay_js, wxpay_js or
            // unionpay. A missing msg_type is null and fails this test.
            final String payWay = channelResult.get("msg_type");
            if (!PayWay.alipay.toString().equals(payWay) && !PayWay.alipay_js.toString().equals(payWay) && !PayWay.wxpay_js.toString().equals(payWay)
                    && !PayWay.unionpay.toString().equals(payWay) ) {
                LogUtils.d(TAG, "checkParams() payWay is wroong   " + payWay);
                return false;
            }
            // The payload under appPayRequest must also be present and non-empty.
            if (TextUtils.isEmpty(channelResult.get("appPayRequest"))) {
                LogUtils.d(TAG, "checkParams() payData is empty");
                return false;
            }

        }

        return true;
    }

    public String getAppId() {
        return appId;
    }

    public PayWay getChannel() {
        return channel;
    }

    public Map<String, String> getChannelResult() {
        return channelResult;
    }

    /**
     * from() never sets extra, so it stays null unless setExtra is called.
     */
    public Object getExtra() {
        return extra;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getSign() {
        return sign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(PayWay channel) {
        this.channel = channel;
    }

    public void setChannelResult(Map<String, String> channelResult) {
        this.channelResult = channelResult;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // The output includes sign and the whole channelResult map.
        return "Charge{" +
                "appId='" + appId + '\'' +
                ", channel='" + channel + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", sign='" + sign + '\'' +
                ", channelResult=" + channelResult +
                ", extra=" + extra +
                '}';
    }

    private String appId;// 应用ID
    private PayWay channel;// 支付渠道
    private String nonceStr;// 随机字符串
    private String sign;// 签名字符串
    private Map<String, String> channelResult;// 支付渠道附加返回数据
    private Object extra;// 附加数据

}
