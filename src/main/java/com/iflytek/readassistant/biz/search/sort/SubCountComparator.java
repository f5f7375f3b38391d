/*
 * Orders subscription entries by subscriber count, largest first. Equal counts compare as 0, so a
 * stable sort keeps their existing order.
 */
package com.iflytek.readassistant.biz.search.sort;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按 subCount 从大到小排序
 */
public class SubCountComparator implements Comparator{

    private Comparator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(Object e1, Object e2) {
        // Both elements must be SubscribeInfo, or the cast throws ClassCastException.
        return compareSubCount((SubscribeInfo)e1,(SubscribeInfo)e2);
    }
    public int compareSubCount(SubscribeInfo e1, SubscribeInfo e2){
        if(e1.getSubCount() !=e2.getSubCount() ){
            // Counts 50 and 10 give -1, so 50 sorts first.
            return (e1.getSubCount() > e2.getSubCount())?-1:1;
        }
        return 0;
    }
}
