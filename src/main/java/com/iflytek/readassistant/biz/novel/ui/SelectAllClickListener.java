/*
 * Toggles selection of every item on the delete screen. When the activity's allSelected flag is
 * true, a click selects every item and clears the flag; otherwise it clears the selection and sets
 * the flag. In both cases the title and delete button are refreshed and the click is logged.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class SelectAllClickListener implements View.OnClickListener {
    final FileDocDeleteActivity activity;

    SelectAllClickListener(FileDocDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.allSelected) {
            this.activity.adapter.selectAll();
            this.activity.allSelected = false;
        } else {
            this.activity.adapter.deselectAll();
            this.activity.allSelected = true;
        }

        this.activity.refreshTitleAndDeleteButton();
        DataStatisticsHelper.recordOpEvent("FT14018");
    }
}
