/*
 * Serializable holder for one purchasable item. Each public field is set one at a time through a
 * setter, and a nested member-goods record is attached. Only the nested record has a getter; the
 * other fields are read directly, and isChecked has no setter, so callers assign it directly.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 商品信息，由服务端的商品信息解析得到。价格以分为单位。
 */
public class GoodsInfo implements Serializable {
    public String goodsId;
    public String name;
    public int status;
    public String type;
    public int price;
    public int preferPrice;
    public String preferReason;
    public long validStm;
    public long validEtm;
    /**
     * The only field with a getter; the field's name matches its type's name.
     */
    public VipGoodsInfo VipGoodsInfo;
    public String desc;
    /**
     * 是否被选中，仅用于界面展示
     */
    public boolean isChecked;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPreferPrice(int preferPrice) {
        this.preferPrice = preferPrice;
    }

    public void setPreferReason(String preferReason) {
        this.preferReason = preferReason;
    }

    public void setValidStm(long validStm) {
        this.validStm = validStm;
    }

    public void setValidEtm(long validEtm) {
        this.validEtm = validEtm;
    }

    public VipGoodsInfo getVipGoodsInfo() {
        return VipGoodsInfo;
    }

    public void setVipGoodsInfo(VipGoodsInfo vipGoodsInfo) {
        this.VipGoodsInfo = vipGoodsInfo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
