/*
 * Holds one purchasable product: id, name, status, type, price, promotional price with its reason,
 * a validity window, a label, a detail object and a selection flag. The fields are public, and all
 * but checked also have a getter and setter, so callers can change values either way. Nothing
 * validates them.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 产品，商品信息
 */

public class ProductInfo {

    /**
     * 商品ID
     */
    public String goodsId;

    /**
     * 商品名字
     */
    public String name;

    /**
     * 商品状态
     */
    public int status;

    /**
     * 类型
     */
    public String type;


    /**
     * 价格
     */
    public int price;

    /**
     * 促销价格
     */
    public int preferPrice;

    /**
     * 促销理由
     */
    public String preferReason;

    /**
     * 开始有效期
     */
    public long validStm;

    /**
     * 结束有效期
     */
    public long validEtm;

    /**
     * 商品描述
     */
    public String label;

    /**
     * 商品详情
     */
    public ValueBean detail;

    /**
     * 当前选中的商品
     */
    public boolean checked;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prices are plain ints, and nothing here compares preferPrice with price.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPreferPrice() {
        return preferPrice;
    }

    public void setPreferPrice(int preferPrice) {
        this.preferPrice = preferPrice;
    }

    public String getPreferReason() {
        return preferReason;
    }

    public void setPreferReason(String preferReason) {
        this.preferReason = preferReason;
    }

    /**
     * validStm and validEtm hold the start and end of the validity window as longs. Nothing here
     * checks that the start comes before the end.
     */
    public long getValidStm() {
        return validStm;
    }

    public void setValidStm(long validStm) {
        this.validStm = validStm;
    }

    public long getValidEtm() {
        return validEtm;
    }

    public void setValidEtm(long validEtm) {
        this.validEtm = validEtm;
    }

    public ValueBean getDetail() {
        return detail;
    }

    public void setDetail(ValueBean detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        // Debug text that omits label, detail and checked, so two products differing only in those
        // fields print the same.
        return "GoodsInfos{" +
                "goodsId='" + goodsId + '\'' +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", type='" + type + '\'' +
                ", price=" + price +
                ", preferPrice=" + preferPrice +
                ", preferReason='" + preferReason + '\'' +
                ", validStm=" + validStm +
                ", validEtm=" + validEtm +
                '}';
    }


}
