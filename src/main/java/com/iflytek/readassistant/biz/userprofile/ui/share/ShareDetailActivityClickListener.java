package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

class ShareDetailActivityClickListener implements View.OnClickListener {
    final UserShareArticleDetailActivity activity;

    ShareDetailActivityClickListener(UserShareArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Button handling is handed to the detail presenter; the clicked view is not used.
        activity.presenter.handleButtonClick();
    }
}
