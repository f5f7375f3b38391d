/*
 * Click listener for the login dialog's close icon; a tap only asks the owning VipLoginDialog to
 * dismiss.
 */
package com.iflytek.readassistant.biz.vip;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VipLoginDialog dialog;

    CloseClickListener(VipLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
