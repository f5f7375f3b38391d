/*
 * Routes a choice made in the picture source dialog to the matching permission request on the
 * presenter.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;

class PictureSourceClickListener implements CommonMoreDialog.OnItemClickListener {
    final VoiceMakeBrowserPresenter presenter;

    PictureSourceClickListener(VoiceMakeBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Position 0 is the first item added in showPictureSourceDialog, the camera entry. Every other
     * position starts the album request.
     */
    @Override
    public void onItemClick(int pos, View itemView, Object item) {
        // 摄像头权限申请
        if (pos == 0) {
        	presenter.requestCameraPermission(presenter.context);

        } else {
            // 相册权限申请
        	presenter.requestAlbumPermission(presenter.context);
        }
    }
}
