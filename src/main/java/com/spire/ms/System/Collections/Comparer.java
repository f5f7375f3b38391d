/*
 * Orders two arbitrary objects for sorting. Identical references compare equal and null sorts
 * before any non-null value. When a culture's CompareInfo is held, two strings are ordered by it;
 * otherwise ordering falls back to the Comparable implementation of either argument. The two
 * static instances are built from the current culture and the invariant culture.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.ComparerStrings;
import com.spire.doc.packages.CompareInfo;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.ClassMarker;
import com.spire.doc.packages.ComparerCultureStrings;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.CultureInfo;

import java.util.Comparator;

@ClassMarker
public final class Comparer implements Comparator {
    private CompareInfo stringComparer;

    /**
     * Leaves stringComparer null, so strings are ordered by String.compareTo like any other
     * Comparable.
     */
    private Comparer() {
        this.stringComparer = null;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        if (o1 == null)
            return -1;
        if (o2 == null)
            return 1;
        if (stringComparer != null) {
            if (o1 instanceof String && o2 instanceof String) {
                return stringComparer.compare((String) o1, (String) o2);
            }
        }
        try {
            // If o1's compareTo throws ClassCastException, o2's compareTo(o1) is tried instead;
            // its result is returned unchanged.
            if (o1 instanceof Comparable) {
                return ((Comparable) o1).compareTo(o2);
            }
        } catch (ClassCastException ex) {
            if (o2 instanceof Comparable) {
                return ((Comparable) o2).compareTo(o1);
            }
        }
        // Reached when o1 is not Comparable, or when o1's compareTo threw ClassCastException and
        // o2 is not Comparable.
        throw new ArgumentException(ComparerStrings.decode(""));
    }

    public Comparer(CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException(ComparerCultureStrings.decode(""));
        }
        stringComparer = culture.getCompareInfo();
    }


    public static final Comparer Default = new Comparer(CultureInfo.getCurrentCulture());
    public static final Comparer DefaultInvariant = new Comparer(CultureInfo.getInvariantCulture());

}
