/*
 * Audition view that UserVoiceMakePresenter hands to SpeakerAuditionPresenter. Of its callbacks,
 * only an audition error has an effect: it clears the view's speaker id so that no list item stays
 * marked as playing.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionPresenter;

//语音试听回调
class BroadcastPlayerCallback implements SpeakerAuditionPresenter.AuditionView {
    final UserVoiceMakePresenter presenter;

    BroadcastPlayerCallback(UserVoiceMakePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAuditionError() {
        // Skipped when the presenter has no view attached.
        if (presenter.getView() != null) {
            presenter.getView().setSpeakerId(null);
        }
    }

    @Override
    public void showTextRes(int resId) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showLoadingHint(String subtitle) {

    }

    @Override
    public void hideLoadingHint() {

    }
}
