/*
 * Comparator for sorting DocumentSetItemRelation objects by their order value, smaller first, with
 * a null argument placed before a non-null one. Example: orders 3 and 7 compare as -1, so the
 * relation with 3 comes first.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;

import java.util.Comparator;

// 按 DocumentSetItemRelation 的 order 字段比较
class DocumentTimeComparator implements Comparator<DocumentSetItemRelation> {

    // 1：relation1的order较大；-1：relation1的order较小或relation1为null；0：order相同
    @Override
    public int compare(DocumentSetItemRelation relation1, DocumentSetItemRelation relation2) {
        if(relation1 == null) {
            return -1;
        } else if (relation2 == null) {
            return 1;
        } else if (relation1.getOrder() < relation2.getOrder()) {
            return -1;
        } else if (relation1.getOrder() == relation2.getOrder()) {
            return 0;
        } else {
            return 1;
        }
    }
}
