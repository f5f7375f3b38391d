/*
 * Stores a registration name and key in static license storage, turning null inputs into empty
 * strings and ignoring any exception raised.
 */
package com.spire.doc;

import com.spire.doc.packages.LicenseStore;

public class LicenseProvider {
    public static void register(String name, String key) {
        try {
            LicenseStore.licenseName = (name == null ? "" : name);
            LicenseStore.licenseKey = (key == null ? "" : key);
        } catch (Exception e) {
            // Registration errors are ignored
        }
    }
}
