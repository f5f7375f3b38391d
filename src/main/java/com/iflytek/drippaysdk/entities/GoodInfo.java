/*
 * Holds a mutable order description whose setters each return this, so calls chain, as in new
 * GoodInfo().setPrice(100).setQuantity(2).setAmount(200). amount is stored apart from price and
 * quantity, and nothing here computes or checks that amount equals price times quantity. currency
 * starts as CNY. The other fields stay at zero or null until set.
 */
package com.iflytek.drippaysdk.entities;

import java.util.Map;

public class GoodInfo {
    /**
     * amount, price and quantity are plain ints with no range check here, so zero or negative
     * values are kept as given.
     */
    private int amount; // 订单总金额
    private int price; // 商品单价
    private int quantity; // 商品件数
    private String notifyUrl; // 异步回调地址
    private String subject; // 商品名称
    private String body; // 商品描述
    private String orderNo; // 订单号
    private String appKey; // 应用私钥
    private String appId; // 应用ID
    private String currency = "CNY"; // 计价方式，默认为人民币 "CNY"
    private Map<String, String> infoExtra; // 额外信息

    public int getAmount() {
        return amount;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getBody() {
        return body;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the same map given to setInfoExtra, or null if it was never set.
     */
    public Map<String, String> getInfoExtra() {
        return infoExtra;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSubject() {
        return subject;
    }

    public GoodInfo setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public GoodInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public GoodInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public GoodInfo setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * Passing null replaces the CNY default with null; nothing restores the default.
     */
    public GoodInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public GoodInfo setInfoExtra(Map<String, String> infoExtra) {
        this.infoExtra = infoExtra;
        return this;
    }

    public GoodInfo setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public GoodInfo setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public GoodInfo setPrice(int price) {
        this.price = price;
        return this;
    }

    public GoodInfo setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    /**
     * subject and body are not checked, so null or empty text is accepted.
     */
    public GoodInfo setSubject(String subject) {
        this.subject = subject;
        return this;
    }
}
