/*
 * Records a statistics event when the phone field or the verification-code field on the bind-phone
 * page gains focus. Losing focus and focus on other views record nothing.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class BindPhoneFocusListener implements View.OnFocusChangeListener {
    final BindPhoneActivity activity;

    BindPhoneFocusListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus gains count, so a field that is tapped, left and tapped again records two
        // events.
        if (!hasFocus) {
            return;
        }
        switch (view.getId()) {
            case R.id.phone_edit:
                DataStatisticsHelper.recordOpEvent("FT29006");
                break;
            case R.id.verify_code_edit:
                DataStatisticsHelper.recordOpEvent("FT29008");
                break;
        }
    }
}
