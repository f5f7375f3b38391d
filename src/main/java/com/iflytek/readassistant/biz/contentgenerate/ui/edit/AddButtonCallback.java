/*
 * Runs after the login helper reports a logged-in user for the toolbar's add button. It first
 * checks VIP access through the user action manager. Only when that check passes does it set the
 * shared static playing flag, ask the activity to analyse the input and record a statistics event
 * that carries the typed text.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * login callback for toolbar
 */
class AddButtonCallback implements LoginHelper.LoggedInCallback {

    final EditToolbarClickListener listener;

    AddButtonCallback(EditToolbarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoggedIn() {
        // Returning here when the check fails leaves the playing flag and the input analysis
        // untouched.
        if(!UserActionDataManager.getInstance().checkVipAndShowDialog(
                listener.activity, false)) {
            return;
        }
        ArticleEditActivity.playing = true;
        listener.activity.analysisInput();
        String content = listener.activity.contentEditText.getText().toString();
        // Only the statistics extra is capped at 256 chars; a 300-char input sends just its first
        // 256.
        if(content.length() > 256) {
            content = content.substring(0, 256);
        }
        DataStatisticsHelper.recordOpEventWithBuilder("FT23004",
                EventExtraBuilder.create().setExtra("d_content", content));
    }
}
