/*
 * Orders banners by their order value, smallest first, so a list sorted with it follows the
 * positions stored when the banners were fetched.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.route.banner.model.BannerInfo;

import java.util.Comparator;

/**
 * banner排序比较器，按顺序升序
 */
final class BannerTimeComparator  implements Comparator<BannerInfo> {
    @Override
    public int compare(BannerInfo lhs, BannerInfo rhs) {
        return compareByTime(lhs, rhs);
    }

    public int compareByTime(BannerInfo lItem, BannerInfo rItem) {
        // Both values are the banners' order fields; for orders 2 and 0 it returns 1, so the
        // banner with order 0 sorts first.
        long lTime = lItem.getOrder();
        long rTime = rItem.getOrder();
        if (lTime > rTime) {
            return 1;
        } else if (lTime < rTime) {
            return -1;
        }

        return 0;
    }
}
