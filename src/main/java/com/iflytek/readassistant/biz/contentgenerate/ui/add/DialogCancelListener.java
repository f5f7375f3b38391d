/*
 * Dismisses the OCR limit dialog when its cancel button is pressed, going through the builder that
 * created and showed it.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;

class DialogCancelListener implements View.OnClickListener {
    final AddArticleActivity activity;
    final CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder;

    DialogCancelListener(AddArticleActivity activity0, CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder0) {
        activity = activity0;
        dialogBuilder = dialogBuilder0;
    }

    @Override
    public void onClick(View v) {
        dialogBuilder.dismiss();
    }
}
