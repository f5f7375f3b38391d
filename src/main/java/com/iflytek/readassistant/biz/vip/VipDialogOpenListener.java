/*
 * Click listener that opens VipCenterActivity with the VipPurchaseDialog's vipType under
 * "type.key" when its showCancelButton flag is set. In every case it then dismisses that dialog's
 * inner dialog.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Intent;
import android.view.View;

class VipDialogOpenListener implements View.OnClickListener {
    final VipPurchaseDialog dialog;

    VipDialogOpenListener(VipPurchaseDialog dialog){
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {
        if(dialog.showCancelButton){
            Intent intent = new Intent(dialog.context, VipCenterActivity.class);
            intent.putExtra("type.key", dialog.vipType);
            dialog.context.startActivity(intent);

        }
        dialog.dialog.dismiss();
    }
}
