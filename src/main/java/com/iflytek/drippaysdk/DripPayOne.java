/*
 * Static entry point for orders and WeChat contracts. `initialize` loads the channel classes in
 * `sChannelClasses` into `PayChannelMgr`, configures logging from the config and stores the config
 * in `DripPayImpl`, where `getConfig` later reads it. `orderAndCreatePayment` checks the channel,
 * the credentials and the goods info, builds an `OrderSubmit` with a random nonce and posts it as
 * JSON to the `order_submit` endpoint. The response is turned into a `Charge` and handed to
 * `DripPayImpl.createPayment`. `contractWeixin` posts a `ContractSubmit` to `contract_submit` and
 * passes the returned contract URL to the wxpay channel. Both flows read the stored config, so
 * `initialize` is expected to run first.
 */
package com.iflytek.drippaysdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.iflytek.drippaysdk.channel.IPayChannel;
import com.iflytek.drippaysdk.constant.OsspApi;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.entities.ContractSubmit;
import com.iflytek.drippaysdk.entities.GoodInfo;
import com.iflytek.drippaysdk.entities.OrderSubmit;
import com.iflytek.drippaysdk.exception.DripPayException;
import com.iflytek.drippaysdk.listener.IContractListener;
import com.iflytek.drippaysdk.listener.IPayListener;
import com.iflytek.drippaysdk.network.OsspRequest;
import com.iflytek.drippaysdk.network.ResponseListener;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DripPayOne {

    public static final String TAG = "DripPayOne";
    /**
     * 初始化支付渠道
     */
    private static final String[] sChannelClasses = {
            "com.iflytek.drippaysdk.channel.WeChatPayChannel",
            "com.iflytek.drippaysdk.channel.AliPayChannel",
            "com.iflytek.drippaysdk.channel.QqPayChannel",
            "com.iflytek.drippaysdk.channel.UnionPayChannel",
            "com.iflytek.drippaysdk.channel.YlswPayChannel"};

    /**
     * 微信签约
     */
    public static void contractWeixin(final Context context, final IContractListener contractListener) {
        DripPayConfig config = getConfig();
        String wxAppid = config.getWxAppId();
        //检查微信appid
        if (wxAppid == null) {
            throw new RuntimeException("Weixin contract erro : wxAppid cannot be empty");
        }

        ContractSubmit.Builder builder = new ContractSubmit.Builder();
        builder.setChannel(PayWay.wxpay);
        // The nonce is the decimal string of a signed int from `SecureRandom`, so it can be
        // negative, for example "-1834".
        Random random = new SecureRandom();
        String nonce_str = Integer.toString(random.nextInt());
        builder.setNonce_str(nonce_str);
        ContractSubmit contractSubmit;
        // If building fails, the listener gets success false with the exception message and no
        // request is sent. Without a listener the failure is only printed.
        try {
            contractSubmit = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            if (contractListener != null) {
                contractListener.getContratInfoResult(false, null, "生成交易失败：" + e.getMessage());
            }
            return;
        }

        ResponseListener listener = new ResponseListener() {
            @Override
            public void onErrorResponse(OsspRequest ossRequest, String errorMsg) {
                if (contractListener != null) {
                    contractListener.getContratInfoResult(false, null, errorMsg);
                }
            }

            @Override
            public void onResponse(OsspRequest ossRequest, String response) {
                String contractUrl = null;
                // A null or empty response skips parsing and is reported as "ossp result is null".
                if (response != null && response.length() > 0) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // `getString` throws `JSONException` when `contract_web_url` is absent. It
                        // is caught, `contractUrl` stays null, and the check below reports the
                        // parse failure together with the raw response.
                        contractUrl = jsonObject.getString("contract_web_url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (contractUrl == null || contractUrl.length() <= 0) {
                        if (contractListener != null) {
                            contractListener.getContratInfoResult(false, response, "parser contract url failed");
                        }
                        return;
                    }

                    // Success is reported with the raw response before the channel is invoked. The
                    // same listener is then handed to `contractPay`, so it can be called again by
                    // the channel.
                    if (contractListener != null) {
                        contractListener.getContratInfoResult(true, response, "success");
                    }

                    // The wxpay channel is the one `PayChannelMgr.initial` registered from
                    // `sChannelClasses`.
                    IPayChannel payChannel = PayChannelMgr.getPayChannel(PayWay.wxpay);
                    // Only two parameters go to the channel: the configured WeChat app id and the
                    // parsed contract URL.
                    Map<String, String> params = new HashMap<>(2);
                    params.put("appId", DripPayImpl.getConfig().getWxAppId());
                    params.put("contract_url", contractUrl);

                    payChannel.contractPay(context, params, contractListener);

                } else {
                    if (contractListener != null) {
                        contractListener.getContratInfoResult(false, null, "ossp result is null");
                    }
                }
            }
        };

        OsspRequest request = new OsspRequest(getConfig().getConnectTimeout(),
                listener);
        // A slash is added only when missing, so a base of `host/api` becomes `host/api/` before
        // the endpoint name is appended. A base already ending in `/` is left as is.
        String uriString = getConfig().getOsspServerUrl();
        if (uriString != null && !uriString.endsWith("/")) {
            uriString += "/";
        }
        uriString += OsspApi.contract_submit;

        // The request body is the JSON form of the built submit object. Results arrive through the
        // listener above.
        request.request(uriString, contractSubmit.toJson());
    }

    /**
     * 设置config
     */
    static void setConfig(DripPayConfig config) {
        // The config lives in `DripPayImpl`, so this class and `DripPayImpl` share one stored
        // instance.
        DripPayImpl.setConfig(config);
    }

    /**
     * 获取config
     */
    public static DripPayConfig getConfig() {
        return DripPayImpl.getConfig();
    }

    /**
     * 初始化config
     */
    public static void initialize(DripPayConfig config) throws DripPayException {
        // Channels are loaded before the null check, so even a failing call registers them.
        // `PayChannelMgr` ignores any later load.
        PayChannelMgr.initial(sChannelClasses);
        if (config == null) {
            LogUtils.d(TAG, "initialize() config can't be null");
            throw new DripPayException("config can't be null");
        }
        // Debug mode turns logging on with level 2; otherwise logging is switched off and the
        // level is set to 4.
        LogUtils.setCustomTag("DripPaySDK");
        LogUtils.setEnableLog(config.isDebugMode());
        if (config.isDebugMode()) {
            LogUtils.setLogLevel(2);
        } else {
            LogUtils.setLogLevel(4);
        }
        // The config is stored only after logging is set up and only for a non-null config.
        setConfig(config);
    }

    /**
     * 判断渠道支持
     */
    public static boolean isSupport(PayWay payWay, Context context, String msg_type) {
        // `alipay` and `unionpay` are checked with the application context. `msg_type` matters
        // only for `ylsw_app`. Any other `PayWay` reports false.
        switch (payWay) {
            case alipay:
            case unionpay:
                return DripPayImpl.isSupport(context.getApplicationContext(), payWay);
            case wxpay:
                return DripPayImpl.isSupportWXPay(context);
            case qpay:
                return DripPayImpl.isSupportQQPay(context);
            case ylsw_app:
                return DripPayImpl.isSupportYlswPay(context, msg_type);
            default:
                return false;
        }
    }

    /**
     * Delegates to `DripPayImpl`. A `DripPayException` thrown there leaves `orderAndCreatePayment`
     * before any parameter checks or network work.
     */
    private static void checkPayChannel(Activity activity, PayWay payWay, String msgType)
            throws DripPayException {
        DripPayImpl.checkPayChannel(activity, payWay, msgType);
    }

    public static void orderAndCreatePayment(final Activity activity, GoodInfo goodInfo, final PayWay payWay,
                                             final IPayListener iPayListener) throws DripPayException {
        String msgType = null;
        // `msg_type` is read from the extra map only for `ylsw_app`, and it is cast to `String`.
        if (payWay == PayWay.ylsw_app && goodInfo.getInfoExtra() != null) {
            msgType = (String) goodInfo.getInfoExtra().get("msg_type");
        }
        checkPayChannel(activity, payWay, msgType);

        //参数校验
        String appid = getConfig().getOsspAppid();
        String sign = getConfig().getSign();
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(sign)) {
            throw new DripPayException("checkPayParams()： appidOSSP is null");
        }

        // Amount must be positive, and subject and body non-empty. An amount of 0, or a blank
        // subject, throws before anything is built.
        if (goodInfo.getAmount() <= 0 || TextUtils.isEmpty(goodInfo.getSubject()) || TextUtils.isEmpty(goodInfo.getBody())) {
            String msg = "Goodinfo not enough or not right";
            throw new DripPayException(msg);
        }

        Random random = new SecureRandom();
        OrderSubmit orderSubmit;
        OrderSubmit.Builder builder = new OrderSubmit.Builder();

        String infoAppid = goodInfo.getAppId();
        // A non-empty app id or key on the goods info overrides the configured value. Otherwise
        // the config value is used.
        builder.setAppid(TextUtils.isEmpty(infoAppid) ? appid : infoAppid);

        String infoSign = goodInfo.getAppKey();
        builder.setKey(TextUtils.isEmpty(infoSign) ? sign : infoSign);

        String nonce_str = Integer.toString(random.nextInt());
        builder.setNonce_str(nonce_str);

        // Order number and notify URL are passed through unchecked.
        String orderNo = goodInfo.getOrderNo();
        builder.setOrder_no(orderNo);

        String infoNotifyUrl = goodInfo.getNotifyUrl();
        builder.setNotfy_url(infoNotifyUrl);

        int amount = goodInfo.getAmount();
        builder.setAmount(amount);

        String subject = goodInfo.getSubject();
        builder.setSubject(subject);

        String body = goodInfo.getBody();
        builder.setBody(body);

        builder.setChannel(payWay);

        //最新 ossp 参数
        builder.setNotfy_url(infoNotifyUrl);
        // Price, quantity and the channel extra map, which carries `msg_type` for `ylsw_app`, come
        // straight from the goods info.
        builder.setPrice(goodInfo.getPrice());
        builder.setQuantity(goodInfo.getQuantity());
        builder.setChannel_extra(goodInfo.getInfoExtra());

        try {
            orderSubmit = builder.build();
        } catch (Exception e) {
            // The original exception message is not carried into the thrown `DripPayException`.
            throw new DripPayException("订单生成失败");
        }
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onErrorResponse(OsspRequest ossRequest, String errorMsg) {
                // A network failure is reported through `onOrderEvent` with success false and the
                // server's error message.
                if (iPayListener != null) {
                    iPayListener.onOrderEvent(false, null, errorMsg);
                }
            }

            @Override
            public void onResponse(OsspRequest ossRequest, String response) {
                Charge charge;
                try {
                    // A null `Charge`, or a `DripPayException` from parsing or from
                    // `createPayment`, is reported as a failed order event with an empty message.
                    charge = Charge.from(response);
                    if (charge == null) {
                        if (iPayListener != null) {
                            iPayListener.onOrderEvent(false, null, "");
                        }
                        return;
                    }
                    //主动调起支付
                    createPayment(activity, charge, iPayListener);
                } catch (DripPayException e) {
                    e.printStackTrace();
                    if (iPayListener != null) {
                        iPayListener.onOrderEvent(false, null, "");
                    }
                }
            }
        };

        OsspRequest request = new OsspRequest(getConfig().getConnectTimeout(), listener);
        String uriString = getConfig().getOsspServerUrl();
        if (uriString != null && !uriString.endsWith("/")) {
            uriString += "/";
        }
        uriString += OsspApi.order_submit;

        // Same URL joining as the contract flow, here for the `order_submit` endpoint.
        request.request(uriString, orderSubmit.toJson());
    }


    /**
     * 生成支付对象
     */
    public static void createPayment(final Activity activity, final Charge charge, final IPayListener
            listener) throws DripPayException {
       // Thin delegation. Any `DripPayException` from `DripPayImpl` propagates to the caller.
       DripPayImpl.createPayment(activity,charge,listener);
    }

}
