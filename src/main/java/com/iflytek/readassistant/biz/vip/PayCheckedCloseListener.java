/*
 * Click listener that closes its PayCheckedDialog through dismiss(), which ignores a dialog that
 * is not showing.
 */
package com.iflytek.readassistant.biz.vip;

import android.view.View;

class PayCheckedCloseListener implements View.OnClickListener {
    final PayCheckedDialog owner;

    PayCheckedCloseListener(PayCheckedDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
