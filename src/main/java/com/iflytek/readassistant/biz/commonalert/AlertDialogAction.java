/*
 * Click policy for the alert sheet: a tap on the negative button records an operation event and
 * returns true.
 */
package com.iflytek.readassistant.biz.commonalert;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class AlertDialogAction extends ActionSheetBuilder.ClickPolicy {
    final AlertResultListener parent;

    AlertDialogAction(AlertResultListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onNegativeClick() {
        DataStatisticsHelper.recordOpEvent("FT19002");
        return true;
    }
}
