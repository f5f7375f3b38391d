/*
 * Click handler that opens the system picker for images in external storage. The result comes back
 * to OCRCameraActivity under REQUEST_PICK_IMAGE.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery; the picked image comes back in onActivityResult.
 */
class AlbumClickListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    AlbumClickListener(OCRCameraActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the picker to any image MIME type.
        intent.setType("image/*");
        // The request code lets the activity tell this result apart from others in
        // onActivityResult.
        activity.startActivityForResult(intent, OCRCameraActivity.REQUEST_PICK_IMAGE);
    }
}
