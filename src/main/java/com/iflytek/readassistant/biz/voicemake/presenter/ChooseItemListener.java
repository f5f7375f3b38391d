/*
 * Turns a tap in the picture source dialog into the presenter's camera or album flow, using the
 * presenter's own context.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;

class ChooseItemListener implements CommonMoreDialog.OnItemClickListener {
    final PictureChoosePresenter presenter;

    ChooseItemListener(PictureChoosePresenter pictureChoosePresenter) {
        super();
        presenter = pictureChoosePresenter;
    }

    @Override
    public void onItemClick(int itemIndex, View itemView, Object item) {
        // Index 0 is the camera because showChooseDialog adds that item first; every other index
        // goes to the album.
        if (0 == itemIndex) {
            // 打开相机
            presenter.takePhoto(presenter.context);
        } else {
            // 打开系统相册
            presenter.pickFromAlbum(presenter.context);
        }
    }
}
