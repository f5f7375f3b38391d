/*
 * Sorts DocumentItem entries by descending order value, as CategoryOrderComparator does for
 * categories. Orders 7 and 2 compare to -1, so 7 comes first, and a null left or right argument
 * ranks first or last. Items built by SubscribeUtils.createSubscribeItem take their creation time
 * as order, so they sort newest first.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.Comparator;

final class SubscribeOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareSubscribeItems((DocumentItem) o1, (DocumentItem) o2);
    }

    public int compareSubscribeItems(DocumentItem left, DocumentItem right) {
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }

        // 从大到小排序
        if (left.getOrder() < right.getOrder()) {
            return 1;
        } else if (left.getOrder() > right.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }
}
