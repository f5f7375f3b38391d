/*
 * Receives font-size changes from FontChangePageView for BroadcastMoreDialog. It stores each new
 * value in the dialog's fontSize, then passes it to fontSizeCallback if one is set.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.FontChangePageView;

class BroadcastMoreFontListener implements FontChangePageView.OnFontSizeChangeListener {
    final BroadcastMoreDialog dialog;

    BroadcastMoreFontListener(BroadcastMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFontSizeChanged(int index) {
        // The value is stored before notifying, so the dialog holds it even when no callback is
        // registered.
        dialog.fontSize = index;
        if (dialog.fontSizeCallback != null) {
            dialog.fontSizeCallback.onFontSizeChanged(dialog.fontSize);
        }
    }
}
