/*
 * Anchors the fragment's loadingDialog, used here as a tip popup, to the app bar input box each
 * time a tip is to be shown.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.tip.bounds.TipBounds;
import com.iflytek.readassistant.dependency.base.ui.tip.dialog.TipDialog;
import com.iflytek.readassistant.dependency.base.ui.tip.position.TipPosition;
import com.iflytek.ys.core.bitmap.DisplayUtils;

class HomeTipListener implements TipDialog.OnTipShowListener {
    final HomeIndexFragment fragment;

    HomeTipListener(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTipShow() {
        // The app bar or its input box may not exist yet. If either is null, the tip is simply not
        // shown.
        if (fragment.appBarView != null
                && fragment.appBarView.getInputBox() != null) {
            // The tip layout is placed with a -27dp position offset, and its bounds end with two
            // 48dp values. dpToPxStatic converts each of these to pixels for the device density.
            fragment.loadingDialog.showAt(fragment.appBarView.getInputBox(),
                    R.layout.ra_view_home_tip,
                    new TipPosition(DisplayUtils.dpToPxStatic(-27.0)),
                    new TipBounds(0.0F, 0.0F, 0.0F,
                            DisplayUtils.dpToPxStatic(48.0), DisplayUtils.dpToPxStatic(48.0)));
            fragment.loadingDialog.show();
        }
    }
}
