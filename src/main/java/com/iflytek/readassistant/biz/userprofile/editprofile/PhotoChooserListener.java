/*
 * Turns a tap in the photo chooser dialog into a permission request. Position 0, the first item
 * showPhotoChooser adds, starts the camera path, and any other position starts the album path,
 * using the dialog's context.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;

class PhotoChooserListener implements CommonMoreDialog.OnItemClickListener {
    final UserProfilePresenter presenter;
    final Context context;

    PhotoChooserListener(UserProfilePresenter userProfilePresenter, Context context) {
        this.presenter = userProfilePresenter;
        this.context = context;
    }

    @Override
    public void onItemClick(int position, View v, Object tag) {
        if (position == 0) {
            this.presenter.requestCameraPermission(this.context);
        } else {
            this.presenter.requestAlbumPermission(this.context);
        }
    }
}
