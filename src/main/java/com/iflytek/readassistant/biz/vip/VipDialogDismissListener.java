/*
 * Click listener that closes the dialog held in the given VipPurchaseDialog's dialog field, with
 * no other effect.
 */
package com.iflytek.readassistant.biz.vip;

import android.view.View;

class VipDialogDismissListener implements View.OnClickListener {
    final VipPurchaseDialog dialog;

    VipDialogDismissListener(VipPurchaseDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
