package com.iflytek.readassistant.biz.campaign.activity;

import com.iflytek.readassistant.biz.session.user.LoginHelper;

class NewYearGuideLoginListener implements LoginHelper.ResultCallback {
    final NewYearGuideClickListener clickListener;

    NewYearGuideLoginListener(NewYearGuideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Proceeds whether or not login succeeded. On failure, startAnswer takes its not-logged-in
     * branch.
     */
    @Override
    public void onResult(boolean loginSucceed) {
        clickListener.dialog.startAnswer();
    }
}
