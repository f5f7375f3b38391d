package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final ActionSheetBuilder builder;
    final CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder;

    NegativeClickListener(ActionSheetBuilder builder, CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder) {
        this.builder = builder;
        this.dialogBuilder = dialogBuilder;
    }


    @Override
    public void onClick(View view) {
        // Dismisses only when onNegativeClick returns true. The policy is looked up on every
        // click, so setCallback after show still applies.
        if (builder.getCallback().onNegativeClick()) {
            dialogBuilder.dismiss();
        }
    }
}
