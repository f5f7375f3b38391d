// Stand-in for the YS ad SDK's YsSDK (com.ysst.ysad.base), an outside ad service that no registry
// serves: there is nothing to set up, since no ad is ever loaded.
package com.ysst.ysad.base;

import android.content.Context;

public class YsSDK {

    public static void init(Context context) {
    }
}
