/*
 * The per-row click handler. It reports the row position, the clicked view and the dialog's data
 * to the listener and then dismisses, so the listener runs while the dialog is still showing.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CommonMoreDialog moreDialog;
    final int position;

    ItemClickListener(CommonMoreDialog moreDialog, int position) {
        this.moreDialog = moreDialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        moreDialog.listener.onItemClick(position, view, moreDialog.data);
        moreDialog.dismiss();
    }
}
