/*
 * Handles the chooser's create button by opening the create-set dialog through
 * SetCreateDialogHelper, with a CreateDocumentSetCallback that feeds the new set back into this
 * chooser.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class CreateDocumentSetClickListener implements View.OnClickListener {

    final DocumentSetChooseDialog dialog;

    CreateDocumentSetClickListener(DocumentSetChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01054");
        // The chooser's context is cast to Activity, so the dialog must have been built with an
        // Activity context. One event is recorded before the dialog is shown and another after.
        SetCreateDialogHelper.create().show(((Activity) dialog.context), new CreateDocumentSetCallback(this));
        DataStatisticsHelper.recordOpEvent("FT01040");
    }


}
