/*
 * Handles taps in NewYearGuideDialog by view id. The start button and the picture act alike: they
 * record a statistics event and either start the answer flow or, for messages of type 1, ask for
 * login first. The close button just dismisses.
 */
package com.iflytek.readassistant.biz.campaign.activity;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class NewYearGuideClickListener implements View.OnClickListener {

    final NewYearGuideDialog dialog;

    NewYearGuideClickListener(NewYearGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_year_guide_begin_btn:
            case R.id.new_year_guide_pic_part:
                DataStatisticsHelper.recordOpEvent("FT17003");
                // For type 1, NewYearGuideLoginListener calls startAnswer whatever the login
                // outcome, so the flow continues even without login.
                if (!TextUtils.isEmpty(dialog.alertMessage.getType()) && "1".equals(dialog.alertMessage.getType())) {
                    LoginHelper.requireLoginWithResult(new NewYearGuideLoginListener(this));
                } else {
                    dialog.startAnswer();
                }
                break;
            case R.id.new_year_guide_close_btn:
                dialog.dismiss();
                break;
            default:
                break;
        }

    }
}
