/*
 * Holds one first-level category with its sid, cid, name, update time and order. It is a
 * serializable bean with no JSON conversion.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 一级分类
 */
public class ListenCategory implements Serializable {

    /**
     * 一级目录sid
     */
    private String categorySid;

    /**
     * 一级目录cid
     */
    private String categoryCid;

    /**
     * 一级目录名称
     */
    private String name;

    /**
     * 一级目录更新时间
     */
    private long updateTime;

    /**
     * 一级目录顺序值
     */
    private long order = -1;

    public String getCategorySid() {
        return categorySid;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public String getCategoryCid() {
        return categoryCid;
    }

    public void setCategoryCid(String categoryCid) {
        this.categoryCid = categoryCid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getOrder() {
        // Returns -1 for a category whose order was never set, because the field starts at -1
        // rather than 0.
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "ListenCategory{" +
                "mCategorySid='" + categorySid + '\'' +
                ", mCategoryCid='" + categoryCid + '\'' +
                ", mName='" + name + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mOrder=" + order +
                '}';
    }
}
