/*
 * Handles the confirm button of the password mismatch sheet: it restarts password setup from the
 * first entry on the owning presenter, then returns the base policy's result.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

class ConfirmCancelListener extends ActionSheetBuilder.ClickPolicy {
    final VoiceLockPresenter.PasswordInputListener passwordListener;

    ConfirmCancelListener(VoiceLockPresenter.PasswordInputListener passwordInputListener) {
        super();
        passwordListener = passwordInputListener;
    }

    @Override
    public boolean onPositiveClick() {
        (passwordListener.getPresenter()).startPasswordSetup();
        return super.onPositiveClick();
    }
}
