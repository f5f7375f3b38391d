/*
 * Adapts PasswordEditText's change callback to VoicePasswordDialog's own listener: each password
 * the edit view reports is passed on unchanged as an entered password, and with a null listener
 * the reports are dropped. PasswordEditText decides when it reports.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import com.iflytek.readassistant.dependency.base.ui.view.PasswordEditText;

class PasswordInputForwarder implements PasswordEditText.PasswordInputListener {

    final VoicePasswordDialog dialog;

    final VoicePasswordDialog.PasswordInputListener listener;

    PasswordInputForwarder(VoicePasswordDialog dialog, VoicePasswordDialog.PasswordInputListener listener){
        this.dialog = dialog;
        this.listener = listener;
    }
    @Override
    public void onPasswordChanged(String password) {
        if (listener != null){
            listener.onPasswordEntered(password);
        }
    }
}
