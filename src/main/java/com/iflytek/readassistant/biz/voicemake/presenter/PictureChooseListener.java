/*
 * Bridges PictureChoosePresenter results to the voice list view. A chosen picture is read back
 * through VoiceHeadPictureUtils and set as the portrait, an error shows its description, and a
 * cancel does nothing.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.voicemake.util.VoiceHeadPictureUtils;

//图片选择回调
class PictureChooseListener implements PictureChoosePresenter.PictureChooseCallback {

    final UserVoiceMakePresenter presenter;

    PictureChooseListener(UserVoiceMakePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPictureChosen() {
        // The callback carries no image, so the bitmap is fetched from the utility instead.
        Bitmap voiceHeadBitmap = VoiceHeadPictureUtils.getVoiceHeadBitmap();
        presenter.getView().setPortrait(voiceHeadBitmap);
    }

    @Override
    public void onPictureChooseError(String errorNo, String errorDesc) {
        presenter.getView().showError2(errorDesc);
    }

    @Override
    public void onPictureChooseCancel() {

    }
}
