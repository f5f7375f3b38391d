/*
 * Sorts DocumentSet categories by descending order value. For example, orders 5 and 3 compare to
 * -1, so 5 sorts first. A null left argument ranks first, a null right argument ranks last, and
 * any element that is not a DocumentSet fails the cast.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;

import java.util.Comparator;

/**
 * 用于分类排序
 */
final class CategoryOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareCategories((DocumentSet) o1, (DocumentSet) o2);
    }

    public int compareCategories(DocumentSet left, DocumentSet right) {
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }

        // 根据order从大到小排序
        if (left.getOrder() < right.getOrder()) {
            return 1;
        } else if (left.getOrder() > right.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }
}
