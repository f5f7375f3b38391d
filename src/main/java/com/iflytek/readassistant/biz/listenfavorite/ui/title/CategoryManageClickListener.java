/*
 * Opens the document-set management screen from the category popup, records an operation event and
 * closes the popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetManagerActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class CategoryManageClickListener implements View.OnClickListener {

    final TitleCategoryPopupWindowManager manager;

    CategoryManageClickListener(TitleCategoryPopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // This must run before hide, because hide clears the manager's context.
        AndroidUtil.gotoActivity(manager.context, DocumentSetManagerActivity.class, null);
        DataStatisticsHelper.recordOpEvent("FT01061");
        manager.hide();
    }
}
