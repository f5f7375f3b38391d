/*
 * Cancel-button handler for the OCR limit dialog built in AddArticleFragment; a click only
 * dismisses that dialog through the builder it was given.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;

class OcrLimitDialogListener implements View.OnClickListener {
    final AddArticleFragment fragment;
    final CommonNewsDialog.CommonNewsDialogBuilder dialog;

    OcrLimitDialogListener(AddArticleFragment addArticleFragment, CommonNewsDialog.CommonNewsDialogBuilder ocrLimitCountDialog) {
        fragment = addArticleFragment;
        dialog = ocrLimitCountDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses through the builder that created the dialog being shown.
        dialog.dismiss();
    }
}
