// Stand-in for the YS ad SDK's YsNativeView (com.ysst.ysad.nativ), an outside ad service that no
// registry serves: the view of a loaded native ad (none is ever loaded here).
package com.ysst.ysad.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class YsNativeView extends FrameLayout {

    public YsNativeView(Context context) {
        super(context);
    }
}
