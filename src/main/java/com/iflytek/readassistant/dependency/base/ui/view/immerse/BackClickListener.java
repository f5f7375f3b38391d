/*
 * Closes the host Activity when the title view's back area is clicked; if the view's context is
 * not an Activity, the click does nothing.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SimpleImmerseTitleView view;

    BackClickListener(SimpleImmerseTitleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }
}
