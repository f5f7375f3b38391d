package com.iflytek.drippaysdk.v2.orderpay;

/**
 * The order to pay, named by its number.
 */
public class OrderInfo {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
