/*
 * Adapts the help bridge's listener to the user guide activity: a help action opens help settings
 * and a suggest action does nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui;

import com.iflytek.readassistant.biz.settings.help.HelpUtilsJsInterface;

class UserGuideHelpCallback implements HelpUtilsJsInterface.HelpActionListener {
    final UserGuideActivity activity;

    UserGuideHelpCallback(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    @Override
    public void onHelp() {
        activity.openHelpSetting();
    }

    @Override
    public void onSuggest() {
        // ignore
    }
}
