/*
 * Implements the voice platform's image chooser hook. chooseImage stores the platform's result
 * listener on the browser presenter, replacing any earlier one, and then requests storage
 * permission. AlbumPermissionListener continues from the grant or denial.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.voiceplatform.train.PictureChooser;

class TrainInitListener implements PictureChooser {
    final VoiceMakeBrowserPresenter presenter;

    TrainInitListener(VoiceMakeBrowserPresenter voiceMakeBrowserPresenter) {
        super();
        presenter = voiceMakeBrowserPresenter;
    }

    @Override
    public void chooseImage(IActionResultListener<String> callback) {
        presenter.pictureCallback = callback;
        PermissionHandlers.getStorageRequest().requestWithTip(presenter.context, new AlbumPermissionListener(this));
    }
}
