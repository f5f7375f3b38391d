/*
 * Produces hash codes for strings that ignore letter case under a culture and falls back to
 * Object.hashCode for other objects. A null textInfo stands for the invariant culture; otherwise
 * that culture's TextInfo lowercases the whole string. getDefault keeps one shared instance under
 * syncLock and replaces it once the current culture no longer matches the one it was built from,
 * while getDefaultInvariant returns one instance created at class load.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.TextInfo;
import com.spire.doc.packages.CharClassifier;
import com.spire.doc.packages.HashCodeProviderArgumentStrings;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.CultureInfo;

@Deprecated
public class CaseInsensitiveHashCodeProvider implements IHashCodeProvider {
    public static CaseInsensitiveHashCodeProvider defaultInstance = null;
    public static CaseInsensitiveHashCodeProvider invariantInstance = new CaseInsensitiveHashCodeProvider(CultureInfo.getInvariantCulture());
    public static Object syncLock = new Object();

    /**
     * Null when built for the invariant culture, which routes hashCode to per-character invariant
     * lowercasing.
     */
    private TextInfo textInfo;

    public CaseInsensitiveHashCodeProvider() {
        if (!isSameCulture(CultureInfo.getCurrentCulture(), CultureInfo.getInvariantCulture())) {
            textInfo = CultureInfo.getCurrentCulture().getTextInfo();
        }
    }
    /**
     * A fresh instance is built when none exists, when the cached one is invariant but the current
     * culture is not, or when the cached TextInfo belongs to another culture.
     */
    public static CaseInsensitiveHashCodeProvider getDefault(){
        synchronized (syncLock) {
            if (defaultInstance == null) {
                defaultInstance = new CaseInsensitiveHashCodeProvider();
            } else if (defaultInstance.textInfo == null) {
                if (!isSameCulture(CultureInfo.getCurrentCulture(), CultureInfo.getInvariantCulture())) {
                    defaultInstance = new CaseInsensitiveHashCodeProvider();
                }
            } else if (!isSameTextInfo(defaultInstance.textInfo, CultureInfo.getCurrentCulture())) {
                defaultInstance = new CaseInsensitiveHashCodeProvider();
            }
            return defaultInstance;
        }
    }
    public static CaseInsensitiveHashCodeProvider getDefaultInvariant(){
        return invariantInstance;
    }
    public static boolean isSameTextInfo(TextInfo textInfo, CultureInfo culture) {
        return textInfo.getCultureId() == culture.getCultureId();
    }

    public static boolean isSameCulture(CultureInfo ci1, CultureInfo ci2) {
        return ci1.getCultureId() == ci2.getCultureId();
    }

    /**
     * Computes h = h * 31 + c over the lowercased characters, with int overflow wrapping; e.g.
     * "Ab" becomes "ab", giving 97 * 31 + 98 = 3105. A null argument throws ArgumentNullException.
     */
    public int hashCode(Object obj){
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }

        String str = null;
        if (obj instanceof String) {
            str = (String)obj;
        }

        if (str == null) {
            return obj.hashCode();
        }

        int hashcode = 0;
        int ch;
        if (textInfo != null && !isSameTextInfo(textInfo, CultureInfo.getInvariantCulture())) {
            str = textInfo.toLower(str);

            for(ch = 0; ch < str.length(); ++ch) {
                hashcode = hashcode * 31 + str.charAt(ch);
            }
        } else {
            // Without a culture TextInfo, each char is lowercased separately with invariant rules.
            for(ch = 0; ch < str.length(); ++ch) {
                hashcode = hashcode * 31 + CharClassifier.toLower(str.charAt(ch), CultureInfo.getInvariantCulture());
            }
        }

        return hashcode;
    }
    public CaseInsensitiveHashCodeProvider(CultureInfo culture) {
            if (culture == null) {
                throw new ArgumentNullException(HashCodeProviderArgumentStrings.decode(""));
            } else {
                if (!isSameCulture(culture, CultureInfo.getInvariantCulture())) {
                    this.textInfo = culture.getTextInfo();
                }

            }
     }
}
