/*
 * Contract the host activity of CheckoutTableFragment must implement: it supplies the order URL,
 * order number, cached order JSON, last result and options, and receives each new result.
 */
package com.iflytek.drippaysdk.v2.ui;

import com.iflytek.drippaysdk.v2.CheckTableOptions;
import com.iflytek.drippaysdk.v2.orderpay.OrderPayResult;

public interface ICheckoutTableContainer {

    /**
     * 查询订单的地址
     */
    String getOrderUrl();

    /**
     * 订单号
     */
    String getOrderNo();
    /**
     * 订单信息
     */
    String getOrderInfo();

    /**
     * 订单最后一次支付结果
     */
    OrderPayResult getOrderPayResult();

    /**
     * 更新订单最终支付结果
     */
    void updatePayOrderResult(OrderPayResult result);


    CheckTableOptions getCheckTableOptions();


}
