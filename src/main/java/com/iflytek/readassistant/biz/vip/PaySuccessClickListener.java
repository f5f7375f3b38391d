/*
 * Click listener that closes its PaySuccessDialog by calling dismiss(), which does nothing if it
 * isn't showing.
 */
package com.iflytek.readassistant.biz.vip;

import android.view.View;

class PaySuccessClickListener implements View.OnClickListener {
    final PaySuccessDialog owner;

    PaySuccessClickListener(PaySuccessDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
