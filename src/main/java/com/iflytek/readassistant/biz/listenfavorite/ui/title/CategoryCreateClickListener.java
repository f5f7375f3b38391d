/*
 * Handles the create button of the category popup: records an operation event and opens the
 * document-set create dialog, whose result goes to a CategoryCreateCallback.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.SetCreateDialogHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class CategoryCreateClickListener implements View.OnClickListener {

    final TitleCategoryPopupWindowManager manager;

    CategoryCreateClickListener(TitleCategoryPopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01060");
        // The manager's context must be an Activity here, otherwise the cast throws.
        SetCreateDialogHelper.create().show((Activity) manager.context,
                new CategoryCreateCallback(this));
    }
}
