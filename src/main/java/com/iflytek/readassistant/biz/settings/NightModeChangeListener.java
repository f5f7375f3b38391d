/*
 * Night-mode listener that NightModeSettingView registers. Both the success and the error callback
 * call setupViews, so the switch re-reads its checked and enabled state from the manager however a
 * change ends.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.dependency.skin.NightModeManager;

    class NightModeChangeListener implements NightModeManager.Listener {
        final NightModeSettingView settingView;

        NightModeChangeListener(NightModeSettingView settingView) {
            this.settingView = settingView;
        }

        @Override
        public void onSuccess() {
            settingView.setupViews();
        }

        @Override
        public void onError() {
            settingView.setupViews();
        }
    }
