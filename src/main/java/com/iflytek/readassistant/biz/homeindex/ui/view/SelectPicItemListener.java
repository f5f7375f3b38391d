/*
 * Routes taps in the picture-source dialog. Position 0 records a statistic, checks the OCR quota
 * and requests camera permission. Any other position records a different statistic and requests
 * storage permission, using the callback supplied to the helper.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.view.View;

import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 选择图片弹窗选项监听
 */
class SelectPicItemListener implements CommonMoreDialog.OnItemClickListener {

    final SelectPicDialogHelper helper;

    SelectPicItemListener(SelectPicDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(int position, View view, Object data) {
        if (position == 0) {//拍照
            DataStatisticsHelper.recordOpEvent("FT21017");
            // When the quota is used up, the limit dialog appears in place of the camera and no
            // permission is requested.
            if (!OcrLimitCountHelper.getInstance().canUsedOcr()) {
                //弹窗提示
                helper.showLimitCountDialog();
                return;
            }
            PermissionHandlers.getCameraRequest().requestWithTip(helper.context, new CameraPermissionCallback(this));
        } else {//从相册选择
            DataStatisticsHelper.recordOpEvent("FT21018");
            // Without a callback set on the helper, a gallery tap ends after its statistic is
            // recorded.
            if (helper.permissionCallback == null) {
                return;
            }
            PermissionHandlers.getStorageRequest().requestWithTip(helper.context, helper.permissionCallback);
        }
    }
}
