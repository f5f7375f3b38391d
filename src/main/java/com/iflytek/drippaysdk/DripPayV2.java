/*
 * Instance API for the v2 order flow, built on a `DripPayV2Client` bound to one server base URL,
 * which defaults to the stored config's URL. `gotoCheckoutTable` fetches order info, validates it
 * with `OrderPayResult.checkOrder` and opens `CheckoutTableActivity` on the main thread.
 * `startPay` requests prepay data for a channel and passes it to `callThirdPayClient`, which
 * adapts it to a `Charge` for `DripPayImpl.createPayment`. Failures reach `IPayCallback2.onError`
 * with codes from `OrderPayResult`, mostly posted through `uiHandler`. `parsePayResultFromResult`
 * reads the final result code back from the `Intent` delivered to `onActivityResult`.
 */
package com.iflytek.drippaysdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.exception.DripPayException;
import com.iflytek.drippaysdk.network.OsspRequest;
import com.iflytek.drippaysdk.network.ResponseListener;
import com.iflytek.drippaysdk.v2.CheckTableOptions;
import com.iflytek.drippaysdk.v2.IPayCallback2;
import com.iflytek.drippaysdk.v2.orderpay.DripPayV2Client;
import com.iflytek.drippaysdk.v2.orderpay.OrderInfo;
import com.iflytek.drippaysdk.v2.orderpay.OrderInfoResp;
import com.iflytek.drippaysdk.v2.orderpay.OrderPayResult;
import com.iflytek.drippaysdk.v2.ui.CheckoutTableActivity;
import com.iflytek.drippaysdk.v2.utils.ChargeAdapterUtils;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

/**
 * v2版本产品对接的常用的Api，为了便于理清思路，我们做归类处理，通过它可以让您实现：
 * 1、直接弹出支付输入界面于屏幕底部
 * 2、或者先请求存在的订单信息，获取页面可显示的相关信息
 * 3、或者也可以完全自己自定义支付界面与流程
 */
public class DripPayV2 {

    private static final String TAG = "DripPayV2";
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread the
     * network response arrives on.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final DripPayV2Client client;
    private final String baseUrl;

    public DripPayV2() {
        // Reads the server URL from the config stored by `DripPayOne.initialize`, so the config
        // must already be set.
        this(DripPayImpl.getConfig().getOsspServerUrl());
    }

    public DripPayV2(String baseUrl) {
        // The base URL is kept as well as given to the client, because it becomes the pay server
        // URL of default checkout options.
        this.baseUrl = baseUrl;
        client = new DripPayV2Client(baseUrl);
    }

    /**
     * 解析支付结果
     *
     * @param data onActivityResult 的回调结果 data值
     * @return null 无法解析数据 or 可以解析的数据
     */
    public static OrderPayResult parsePayResultFromResult(Intent data) {
        if (data == null) {
            return null;
        }
        // Since presence is checked first, the default of 100 is used only when the extra exists
        // but is not an int.
        if (data.hasExtra("drippay_result_code")) {
            int resultCode = data.getIntExtra("drippay_result_code", 100);
            return OrderPayResult.newResult(resultCode);
        }
        return null;
    }

    private void runOnUi(Runnable runnable) {
        if (uiHandler != null) {
            uiHandler.post(runnable);
        }
    }

    /**
     * 调起第三方支付端
     *
     * @param payWay         当前渠道
     * @param orderInfo      订单信息
     * @param prePayResponse 预下单返回的信息
     * @param activity       发起页面
     * @param payListener    支付回调
     */
    public void callThirdPayClient(final PayWay payWay, final OrderInfo orderInfo, final String prePayResponse, final Activity activity, final IPayCallback2 payListener) {
        // When charge is null, code 21 is delivered on the current thread, not posted to the UI
        // thread. A DripPayException from createPayment is logged and reported to payListener as
        // code 21 on the current thread.
        final Charge charge = ChargeAdapterUtils.getChargeForPay(payWay, orderInfo, prePayResponse);
        if (charge == null) {
            LogUtils.e(TAG, "Get Charge Pay failed!!!");
            if (payListener != null) {
                OrderPayResult result = new OrderPayResult(21);
                payListener.onError(result.getCode(), result.getMsg());
            }
            return;
        }
        try {
            DripPayImpl.createPayment(activity, charge, payListener);
        } catch (DripPayException throwable) {
            LogUtils.e(TAG, "onError:" + throwable.getMessage());
            if (payListener != null) {
                OrderPayResult result = new OrderPayResult(21);
                // Exception failures use the same code 21 as a missing charge, with the exception
                // message appended to the standard text.
                payListener.onError(result.getCode(), result.getMsg() + ":" + throwable.getMessage());
            }
        }
    }

    /**
     * 进入选桌收银台，详细信息可看 {@link #gotoCheckoutTable(Activity, OrderInfo, IPayCallback2, CheckTableOptions)}
     */
    public void gotoCheckoutTable(@NonNull final Activity activity, @NonNull final OrderInfo orderInfo, final IPayCallback2 callback) {
        // Passing null options makes the checkout path build defaults from this instance's base
        // URL.
        gotoCheckoutTable(activity, orderInfo, callback, null);
    }

    /**
     * 进入选桌收银台
     * <p>
     * 当你的支付页面，是一个带底部Sheetview的页面，推荐使用此接口；想使用
     * 默认的设置，直接调用 {@link #gotoCheckoutTable(Activity, OrderInfo, IPayCallback2)}
     */
    public void gotoCheckoutTable(@NonNull final Activity activity, @NonNull final OrderInfo orderInfo, final IPayCallback2 callback, @Nullable final CheckTableOptions options) {
        client.requestOrderInfo(orderInfo, new ResponseListener() {
            @Override
            public void onErrorResponse(OsspRequest ossRequest, String errorMsg) {
                LogUtils.e(TAG, "获取订单信息失败：" + errorMsg);
                // A failed order-info request is always reported as code 6, whatever the server
                // error text.
                final OrderPayResult result = new OrderPayResult(6);
                runOnUi(() -> {
                    if (callback != null) {
                        callback.onError(result.getCode(), result.getMsg());
                    }
                });
            }

            @Override
            public void onResponse(OsspRequest ossRequest, String response) {
                // The response is parsed with fastjson for validation. The raw string is also
                // forwarded to the checkout activity below.
                final OrderInfoResp orderInfoResp = JSON.parseObject(response, OrderInfoResp.class);
                final OrderPayResult result = OrderPayResult.checkOrder(orderInfoResp);
                // A failed check posts that result's own code and message, and no activity is
                // started.
                if (!result.isCheckSuccess()) {
                    runOnUi(() -> {
                        if (callback != null) {
                            callback.onError(result.getCode(), result.getMsg());
                        }
                    });
                } else {
                    runOnUi(() -> {
                        // Copied to a local because the captured parameter is final and may need
                        // replacing with defaults.
                        CheckTableOptions tmpOptions = options;
                        if (callback != null) {
                            // The callback learns the order number before the checkout activity is
                            // launched.
                            callback.onEnterCheckoutTable(orderInfo.getOrderNo());
                        }
                        if (tmpOptions == null) {
                            // give a default options
                            tmpOptions = new CheckTableOptions();
                            tmpOptions.setPayServerUrl(baseUrl);
                        }
                        CheckoutTableActivity.start(activity, orderInfo, response, tmpOptions);
                    });
                }

            }
        });
    }

    /**
     * 请求订单信息
     */
    public void requestOrderInfo(@NonNull final OrderInfo orderInfo, ResponseListener listener) {
        // Raw passthrough: the listener gets the client's callbacks directly, without posting to
        // the UI thread.
        client.requestOrderInfo(orderInfo, listener);
    }

    /**
     * {@link DripPayV2Client#requestPrePayInfo(PayWay, OrderInfo, ResponseListener)}
     */
    public void startPay(final Activity activity, @NonNull final OrderInfo orderInfo, @NonNull final PayWay payWay, final IPayCallback2 payListener) {
        client.requestPrePayInfo(payWay, orderInfo, new ResponseListener() {
            @Override
            public void onResponse(OsspRequest ossRequest, String response) {
                // Called directly on the response thread, so a missing charge or payment exception
                // reaches `payListener` without being posted to the UI thread.
                callThirdPayClient(payWay, orderInfo, response, activity, payListener);
            }

            @Override
            public void onErrorResponse(OsspRequest ossRequest, String errorMsg) {
                LogUtils.e(TAG, "预下单失败： " + errorMsg);
                runOnUi(() -> {
                    if (payListener != null) {
                        // A failed prepay request is reported as code 21, with the server error
                        // appended and posted to the UI thread.
                        OrderPayResult result = OrderPayResult.newResult(21);
                        payListener.onError(result.getCode(), result.getMsg() + ":" + errorMsg);
                    }
                });
            }
        });
    }
}
