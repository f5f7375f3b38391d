package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * Runs only after the lock checker verifies the user. It then turns the lock switch off and
 * closes the stored lock for presenter.userId.
 */
class LockDisableListener extends UserVoiceLockChecker.VoiceLockCallback {
    final VoiceLockPresenter presenter;

    LockDisableListener(VoiceLockPresenter voiceLockPresenter) {
        super();
        presenter = voiceLockPresenter;
    }

    @Override
    public void onVerifySuccess() {
        super.onVerifySuccess();

        presenter.obtainView().setLockSwitchOn(false);
        presenter.model.setVoiceLockOpen(presenter.userId, false);
        presenter.obtainView().showError2("本地口令已关闭");

        // 0 is the off value of "d_state", the same as STATE_OFF.
        DataStatisticsHelper.recordOpEventWithBuilder("FT26006",
                EventExtraBuilder.create().setExtra("d_state",
                        String.valueOf(0)));
    }
}
