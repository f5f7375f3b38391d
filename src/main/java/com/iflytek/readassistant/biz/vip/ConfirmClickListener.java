/*
 * Click listener on the login dialog's confirm button; a tap calls dismissDialog on the owning
 * VipLoginDialog and does nothing else.
 */
package com.iflytek.readassistant.biz.vip;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final VipLoginDialog dialog;

    ConfirmClickListener(VipLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
