/*
 * Receives font-size changes from FontChangePageView for FontChangeDialog. It stores each value in
 * the dialog's fontSize and passes it on to fontCallback when one is set.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.FontChangePageView;

class FontChangeListener implements FontChangePageView.OnFontSizeChangeListener {
    final FontChangeDialog dialog;

    FontChangeListener(FontChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFontSizeChanged(int index) {
        // The value is stored first, so the dialog keeps it even with no callback.
        dialog.fontSize = index;
        if (dialog.fontCallback != null) {
            dialog.fontCallback.onFontSizeChanged(dialog.fontSize);
        }
    }
}
