/*
 * Receives the outcome of the create-set dialog opened from the category popup. It records one
 * operation event for a created set and another for a cancel; the created set itself is not used
 * further here.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetCreateDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class CategoryCreateCallback implements DocumentSetCreateDialog.CreateDialogListener {

    final CategoryCreateClickListener createClickListener;

    CategoryCreateCallback(CategoryCreateClickListener createClickListener) {
        this.createClickListener = createClickListener;
    }

    @Override
    public void onCreated(DocumentSet documentSet) {
        DataStatisticsHelper.recordOpEvent("FT01063");
        if (null == documentSet) {
            return;
        }
    }

    @Override
    public void onCancel() {
        DataStatisticsHelper.recordOpEvent("FT01062");
    }
}
