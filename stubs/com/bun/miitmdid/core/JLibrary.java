// Stand-in for the MSA OAID SDK's JLibrary (com.bun.miitmdid.core), a vendor device-id library
// that no registry serves: loads the SDK's native part, which does not exist here, so it does
// nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
