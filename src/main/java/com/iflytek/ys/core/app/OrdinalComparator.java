/*
 * Orders ActivityStack records by the declaration order of their state enum, lowest ordinal first.
 * The stored manager reference is not read here.
 */
package com.iflytek.ys.core.app;

import java.util.Comparator;

class OrdinalComparator implements Comparator {
    final ActivityStack manager;

    OrdinalComparator(ActivityStack manager) {
        this.manager = manager;
    }

    public int compareByOrdinal(ActivityStack.ActivityRecord o1, ActivityStack.ActivityRecord o2) {
        // Ordinals are small non-negative ints, so the difference keeps the correct sign.
        return o1.state.ordinal() - o2.state.ordinal();
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator takes any Object, so anything other than an ActivityRecord fails this
        // cast with ClassCastException.
        return compareByOrdinal((ActivityStack.ActivityRecord) o1, (ActivityStack.ActivityRecord) o2);
    }
}
