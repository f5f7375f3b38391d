/*
 * Attached to the close icon of CommonNewsDialog. A click dismisses that dialog without consulting
 * any policy.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final CommonNewsDialog dialog;
    DismissOnClickListener(CommonNewsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
