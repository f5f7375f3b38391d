/*
 * Adapts the HelpUtils bridge callbacks to the help activity: a suggest request opens the
 * product-suggestion screen, while a help request does nothing.
 */
package com.iflytek.readassistant.biz.settings.help;

class HelpSettingListener implements HelpUtilsJsInterface.HelpActionListener {
    final HelpSettingActivity activity;

    HelpSettingListener(HelpSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggest() {
        this.activity.openProductSuggest();
    }

    @Override
    public void onHelp() {

    }
}
