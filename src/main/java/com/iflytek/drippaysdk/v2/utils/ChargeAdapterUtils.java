/*
 * Converts the payment string returned for an order into a Charge for the payment SDK, choosing
 * the conversion by PayWay. getChargeForPay is the only public entry and routes to one private
 * builder per family of ways. Each builder fills a Charge with a channel and a string map of
 * channel-specific fields, and throws on bad input. The entry point turns any such failure into a
 * logged error and a null result, so callers must handle null.
 */
package com.iflytek.drippaysdk.v2.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.v2.orderpay.OrderInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeAdapterUtils {
    private static final String TAG = "ChargeAdapterUtils";

    /**
     * 将charge封装成自己使用的charge对象,给sdk使用
     */
    @Nullable
    public static Charge getChargeForPay(@NonNull PayWay way, OrderInfo orderInfo, String
            chargeForPay) {
        // alipay, wxpay and the three ways alipay_js, wxpay_js and unionpay each go to their own
        // builder, and any other PayWay falls through to null. Catching Exception here also covers
        // a null orderInfo or malformed JSON.
        if (PayWay.alipay.equals(way)) {
            try {
                return getChargeForAlipay(way, orderInfo, chargeForPay);
            } catch (Exception e) {
                LogUtils.e(TAG, "get Alipay charge failed:" + e.getMessage());
            }
        } else if (PayWay.wxpay.equals(way)) {
            try {
                return getWxPayCharge(way, chargeForPay);
            } catch (Exception e) {
                LogUtils.e(TAG, "get wx charge failed:" + e.getMessage());
            }
        } else if (PayWay.alipay_js.equals(way) || PayWay.wxpay_js.equals(way) || PayWay.unionpay.equals(way)) {
            try {
                return getChargeForYlswPay(way, orderInfo, chargeForPay);
            } catch (Exception e) {
                LogUtils.e(TAG, "get Ylsw charge failed:" + e.getMessage());
            }
        }
        return null;
    }

    @NonNull
    private static Charge getChargeForYlswPay(@NonNull PayWay way, OrderInfo orderInfo, String chargeForPay) throws JSONException {
        String chargeJson;
        String noncestr;
        try {
            chargeJson = new JSONObject(chargeForPay).getString("appPayRequest");
            JSONObject jo = new JSONObject(chargeJson);
            // "noncestr" wins when both keys exist and "tn" is the fallback; with neither, the
            // conversion fails with a JSONException.
            if (jo.has("noncestr")) {
                noncestr = jo.getString("noncestr");
            } else if (jo.has("tn")) {
                noncestr = jo.getString("tn");
            } else {
                noncestr = null;
            }

            if (noncestr == null) {
                throw new JSONException("noncestr mission");
            }
            // The forwarded string is the parsed object serialized again, not the raw input text.
            chargeJson = jo.toString();
        } catch (JSONException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        }

        Charge charge = new Charge();
        Map<String, String> result = new HashMap<>(2);
        result.put("appPayRequest", chargeJson);
        // Every way handled here goes out on the ylsw_app channel, so the requested way survives
        // only as msg_type; for example, wxpay_js yields msg_type "wxpay_js".
        result.put("msg_type", way.name());
        charge.setChannel(PayWay.ylsw_app);
        charge.setNonceStr(noncestr);
        charge.setChannelResult(result);
        return charge;
    }

    @NonNull
    private static Charge getChargeForAlipay(@NonNull PayWay way, OrderInfo orderInfo, String
            chargeForPay) {
        Charge charge = new Charge();
        Map<String, String> result = new HashMap<>(2);
        // The whole input string is passed through unparsed as pay_sign, and the order number
        // becomes the sign.
        result.put("pay_sign", chargeForPay);
        charge.setChannel(way);
        charge.setSign(orderInfo.getOrderNo());
        charge.setChannelResult(result);
        return charge;
    }

    @NonNull
    private static Charge getWxPayCharge(@NonNull PayWay way, String chargeForPay) throws JSONException, NullPointerException {
        // All six fields must be present, because a missing key makes getString throw, which
        // getChargeForPay logs before returning null. The camelCase input keys are renamed to the
        // snake_case keys of the result map.
        JSONObject jo = new JSONObject(chargeForPay);
        String prepayId = Objects.requireNonNull(jo.getString("prepayid"), "prepayId missing");
        String noncestr = Objects.requireNonNull(jo.getString("nonceStr"), "nonceStr missing");
        String paySign = Objects.requireNonNull(jo.getString("pay_sign"), "pay_sign missing");
        String timestamp = Objects.requireNonNull(jo.getString("timeStamp"), "timeStamp missing");
        String appId = Objects.requireNonNull(jo.getString("appId"), "wxAppId missing");
        String partnerid = Objects.requireNonNull(jo.getString("partnerid"), "partnerid missing");
        Charge charge = new Charge();
        Map<String, String> result = new HashMap<>(8);
        result.put("prepay_id", prepayId);
        result.put("nonce_str", noncestr);
        result.put("timestamp", timestamp);
        result.put("pay_sign", paySign);
        result.put("wx_appid", appId);
        result.put("wx_partnerid", partnerid);
        charge.setChannel(way);
        charge.setChannelResult(result);
        return charge;
    }
}
