/*
 * Receives the storage-permission answer for the album button. On grant it starts the system image
 * picker through the fragment with request code 100, so the chosen image comes back to the
 * fragment's onActivityResult under that code. On denial it shows a toast, and nothing opens.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;

import java.util.List;

class GalleryPermissionCallback implements PermissionRequest2.PermissionCallback {

    final AddArticleClickListener addArticleListener;

    GalleryPermissionCallback(AddArticleClickListener addArticleListener) {
        this.addArticleListener = addArticleListener;
    }

    @Override
    public void onGranted(List<PermissionState> state) {
        Intent intentToGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentToGallery.setType("image/*");
        addArticleListener.fragment.startActivityForResult(intentToGallery, 100);
    }

    @Override
    public void onDenied(List<PermissionState> allState, List<PermissionState> deniedState) {
        addArticleListener.fragment.showToast("未获取到打开系统相册权限");
    }

}
