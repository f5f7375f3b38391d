/*
 * Voice-lock callback bound to one speaker: when verification succeeds, it runs the base success
 * handling first and then asks the owning container view to select that speaker.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * @ClassName: EntryActionCallback
 */

class EntryActionCallback extends UserVoiceLockChecker.VoiceLockCallback {
    private final SpeakerInfo entry;
    private final CopyVoiceContainerView owner;
    EntryActionCallback(CopyVoiceContainerView owner, SpeakerInfo entry) {
        this.owner = owner;
        this.entry = entry;
    }
    @Override
    public void onVerifySuccess() {
        super.onVerifySuccess();

        owner.selectSpeaker(entry);
    }
}
