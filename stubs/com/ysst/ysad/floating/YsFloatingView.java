// Stand-in for the YS ad SDK's YsFloatingView (com.ysst.ysad.floating), an outside ad service that
// no registry serves: the view of a loaded floating ad (none is ever loaded here).
package com.ysst.ysad.floating;

import android.content.Context;
import android.widget.FrameLayout;

public class YsFloatingView extends FrameLayout {

    public YsFloatingView(Context context) {
        super(context);
    }
}
