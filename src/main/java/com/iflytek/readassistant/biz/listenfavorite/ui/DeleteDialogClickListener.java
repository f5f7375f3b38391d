/*
 * Routes clicks from the two buttons of DocumentSetDeleteDialog to its DeleteDialogListener, by
 * view id.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.R;

class DeleteDialogClickListener implements View.OnClickListener {

    final DocumentSetDeleteDialog dialog;

    DeleteDialogClickListener(DocumentSetDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.delete_category_btn:
            // The listener is optional. The dialog is dismissed whether or not one is set.
            if (null != dialog.listener) {
                dialog.listener.onDeleteCategory();
            }
            dialog.dismiss();
            break;
        case R.id.delete_category_and_article_btn:
            if (null != dialog.listener) {
                dialog.listener.onDeleteCategoryAndArticles();
            }
            dialog.dismiss();
            break;
        // Clicks from any other view are ignored and leave the dialog open.
        default:
            break;
        }
    }

}
