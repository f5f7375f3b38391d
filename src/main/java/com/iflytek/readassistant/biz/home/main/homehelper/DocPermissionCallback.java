/*
 * Receives the storage-permission result for a document whose file path can be opened directly. On
 * grant it opens that path in background play mode; on denial it only shows a toast and opens
 * nothing.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.doc.DocOpenHelper;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

class DocPermissionCallback implements PermissionRequest2.PermissionCallback {
    final HomeDocOpenHelper docOpenHelper;
    final String filePath;

    DocPermissionCallback(HomeDocOpenHelper helper, String path) {
        docOpenHelper = helper;
        filePath = path;
    }

    @Override
    public void onGranted(List<PermissionState> granted) {
        DocOpenHelper.openFile(docOpenHelper.getActivity(), filePath, PlayMode.playBackground);
    }

    @Override
    public void onDenied(List<PermissionState> granted, List<PermissionState> denied) {
        // Both lists are ignored, so any call here ends the open attempt with the toast.
        ToastUtils.showToast(docOpenHelper.getActivityContext(), "未获取到存储访问权限");
    }
}
