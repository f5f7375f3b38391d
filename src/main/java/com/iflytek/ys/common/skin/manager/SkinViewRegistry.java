/*
 * Keeps a list of views for skinning; register and unregister return the registry type, so calls
 * can be chained.
 */
package com.iflytek.ys.common.skin.manager;

import android.view.View;

import java.util.List;

public interface SkinViewRegistry {
    /**
     * @return Skin Tracker
     */
    SkinViewRegistry register(View view);

    List<View> getViews();

    SkinViewRegistry unregister(View view);
}
