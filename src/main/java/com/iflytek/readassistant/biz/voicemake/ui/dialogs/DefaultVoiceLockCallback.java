/*
 * Fallback callback that UserVoiceLockChecker.getDialog hands out when none was set; it overrides
 * nothing, so every event is ignored.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

class DefaultVoiceLockCallback extends UserVoiceLockChecker.VoiceLockCallback {

    final UserVoiceLockChecker checker;

    DefaultVoiceLockCallback(UserVoiceLockChecker checker){
        this.checker = checker;
    }

}
