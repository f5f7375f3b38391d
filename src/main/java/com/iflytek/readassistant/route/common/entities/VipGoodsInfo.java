/*
 * Serializable holder for a member-goods entry nested in GoodsInfo; its fields are public and set
 * through setters, and only tag has a getter.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 会员商品信息：会员类型、天数、描述和角标
 */
public class VipGoodsInfo implements Serializable {
    public String type;
    public int dayCount;
    public String desc;
    public String tag;

    public void setType(String type) {
        this.type = type;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
