/*
 * Wraps an optional Comparator and uses it for both ordering and equality. Nulls sort before
 * non-null values. Without a wrapped comparator, the first argument's Comparable implementation
 * decides. Equality means compare returns 0, and hashing uses the object's own hashCode.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.CompatibleComparerStrings;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.ms.System.Collections.Generic.IGenericEqualityComparer;

import java.util.Comparator;

public class CompatibleComparer implements Comparator, IGenericEqualityComparer {

    public CompatibleComparer(Comparator comparer) {
        this.comparer = comparer;
    }

    @Override
    public int compare(Object a, Object b) {
        if (a == b)
            return 0;
        else if (a == null)
            return -1;
        else if (b == null)
            return 1;
        else {
            // A non-null wrapped comparator is used only after the identity and null checks, so it
            // never receives a null argument.
            if (this.comparer != null) {
                return this.comparer.compare(a, b);
            } else if (Comparable.class.isAssignableFrom(a.getClass())) {
                return ((Comparable) a).compareTo(b);
            } else {
                throw new ArgumentException(CompatibleComparerStrings.decode(""));
            }
        }
    }

    public Comparator getComparer() {
        return comparer;
    }

    private Comparator comparer;

    @Override
    public boolean equals(Object a, Object b) {
        return compare(a, b) == 0;
    }

    @Override
    public int hashCode(Object obj) {
        // Null is rejected here with ArgumentNullException, although equals and compare accept
        // null arguments.
        if (obj == null)
            throw new ArgumentNullException("obj");
        else
            return obj.hashCode();
    }
}
