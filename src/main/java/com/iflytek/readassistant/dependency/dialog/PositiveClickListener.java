package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final ActionSheetBuilder builder;
    final CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder;

    PositiveClickListener(ActionSheetBuilder builder, CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder) {
        this.builder = builder;
        this.dialogBuilder = dialogBuilder;
    }


    @Override
    public void onClick(View view) {
        // Dismisses only when onPositiveClick returns true. The policy is looked up on every
        // click, so setCallback after show still applies.
        if (builder.getCallback().onPositiveClick()) {
            dialogBuilder.dismiss();
        }
    }
}
