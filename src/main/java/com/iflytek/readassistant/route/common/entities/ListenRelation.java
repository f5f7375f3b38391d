/*
 * Links one document, by its item cid, to the cid of the first-level category it belongs to. It is
 * a plain serializable pair with no checks.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

/**
 * 映射关系, 文档与一级列表的映射关系
 */

public class ListenRelation implements Serializable {

    /**
     * 资源ID
     */
    private String itemCid;

    /**
     * 关联的 1级目录ID categoryId
     */
    private String categoryCid;

    public String getItemCid() {
        return itemCid;
    }

    public void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public String getCategoryCid() {
        return categoryCid;
    }

    public void setCategoryCid(String categoryCid) {
        this.categoryCid = categoryCid;
    }

    @Override
    public String toString() {
        // Debug text naming both cids.
        return "ListenRelation{" +
                "mItemCid='" + itemCid + '\'' +
                ", mCategoryCid='" + categoryCid + '\'' +
                '}';
    }
}
