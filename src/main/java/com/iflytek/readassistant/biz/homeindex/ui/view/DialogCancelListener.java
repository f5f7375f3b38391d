/*
 * Closes the OCR limit-count dialog when its cancel button is tapped, by dismissing it through the
 * same builder that built it.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;

/**
 * 弹窗取消按钮回调
 */
class DialogCancelListener implements View.OnClickListener {

    final SelectPicDialogHelper helper;
    final CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder;

    DialogCancelListener(SelectPicDialogHelper helper, CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder) {
        this.helper = helper;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismiss();
    }
}
