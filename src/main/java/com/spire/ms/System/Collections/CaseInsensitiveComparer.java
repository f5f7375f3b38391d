/*
 * Orders objects by comparing two strings through a culture's CompareInfo with option 1L and
 * passing every other pair to Comparer.Default. The culture is fixed at construction, and
 * getDefault and getDefaultInvariant build a new instance on each call.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.CompareInfo;
import com.spire.doc.packages.ComparerArgumentStrings;
import com.spire.doc.packages.SerializableType;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.CultureInfo;

import java.util.Comparator;

@SerializableType
public class CaseInsensitiveComparer implements Comparator {
    private CompareInfo compareInfo;

    public CaseInsensitiveComparer() {
        compareInfo = CultureInfo.getCurrentCulture().getCompareInfo();
    }
    public static CaseInsensitiveComparer getDefault(){
        return new CaseInsensitiveComparer(CultureInfo.getCurrentCulture());
    }

    public static CaseInsensitiveComparer getDefaultInvariant(){
        return new CaseInsensitiveComparer(CultureInfo.getInvariantCulture());
    }

    /**
     * Both arguments must be strings for the culture comparison; a string paired with anything
     * else goes to Comparer.Default.
     */
    public int compare(Object a, Object b) {
        if (a instanceof String && b instanceof String) {
            return compareInfo.compare((String)a, (String)b,1L);
        }

        return Comparer.Default.compare(a, b);
    }
    public CaseInsensitiveComparer(CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException(ComparerArgumentStrings.decode(""));
        } else {
            this.compareInfo = culture.getCompareInfo();
        }
    }

}
