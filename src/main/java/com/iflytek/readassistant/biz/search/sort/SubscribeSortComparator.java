/*
 * Orders subscriptions by subscriber count, highest first, treating equal counts as equal.
 */
package com.iflytek.readassistant.biz.search.sort;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SubscribeSortComparator implements Comparator<SubscribeInfo> {
    private Comparator mCmp = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(SubscribeInfo o1, SubscribeInfo o2) {
        if(o1.getSubCount() != o2.getSubCount()) {
            // For counts of 10 and 3, the first item sorts earlier because -1 is returned.
            return o1.getSubCount() > o2.getSubCount()? -1 : 1;
        }
        return 0;
    }
}
