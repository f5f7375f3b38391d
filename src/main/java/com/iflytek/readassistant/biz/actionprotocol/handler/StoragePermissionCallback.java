/*
 * Permission callback for the listen_doc jump: it opens AddLocalFileActivity when storage access
 * is granted and shows a toast saying storage permission was not obtained when it is denied.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.novel.ui.AddLocalFileActivity;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * Keeps only the JumpHandler, whose application context is used on both outcomes.
 */
class StoragePermissionCallback implements PermissionRequest2.PermissionCallback {
    private final JumpHandler jumpHandler;
    StoragePermissionCallback(JumpHandler jumpHandler) {
        this.jumpHandler = jumpHandler;
    }

    @Override
    public void onGranted(List<PermissionState> permissionList) {
        AndroidUtil.gotoActivity(jumpHandler.appContext, AddLocalFileActivity.class, null);
    }

    @Override
    public void onDenied(List<PermissionState> allList, List<PermissionState> deniedList) {
        ToastUtils.showToast(jumpHandler.appContext, "未获取到存储访问权限");
    }
}
