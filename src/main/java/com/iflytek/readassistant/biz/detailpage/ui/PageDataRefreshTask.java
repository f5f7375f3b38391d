package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;

class PageDataRefreshTask extends UserVoiceLockChecker.VoiceLockCallback{

    final BrowserActivity activity;
    final PageData pageData;

    PageDataRefreshTask(BrowserActivity activity, PageData pageData) {
        this.activity = activity;
        this.pageData = pageData;
    }

    /**
     * The play click is handled only after the voice lock check succeeds, and after the parent's
     * own handling.
     */
    @Override
    public void onVerifySuccess() {
        super.onVerifySuccess();
        activity.handlePlayClick(pageData);
    }

}
