/*
 * Click handler for the help page's "去反馈" title text: it records the operation event FT04013, then
 * opens the product-suggestion screen through the activity.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class SuggestClickListener implements View.OnClickListener {
    final HelpSettingActivity activity;

    SuggestClickListener(HelpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT04013");
        this.activity.openProductSuggest();
    }
}
