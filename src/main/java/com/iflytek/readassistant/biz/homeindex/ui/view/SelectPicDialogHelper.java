/*
 * Offers a two-choice dialog, take a photo or pick from the gallery, and routes each choice toward
 * the OCR screens. showSelectDialog adds the camera item before the gallery item, and
 * SelectPicItemListener treats position 0 as the camera. The camera path goes through a permission
 * request and ends in launchCamera. The gallery path runs the storage permission request with the
 * callback given to setPermissionCallback. onActivityResult turns the returned image URI into a
 * file path and opens OCRPicModifyActivity. The listener classes in this package read context
 * directly.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRPicModifyActivity;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过自定义弹窗选择拍照或选取本地文件
 */
public class SelectPicDialogHelper {

    Context context;

    private static final String LOG_TAG = "SelectPicDialogHelper";
    /**
     * onActivityResult handles only results that carry this code; it ignores every other request
     * code.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    public SelectPicDialogHelper(Context context) {
        this.context = context;
    }

    public void showSelectDialog() {
        List<CommonDialogItem> dialogItems = new ArrayList<>();
        //拍照
        CommonDialogItem cameraItem = new CommonDialogItem("拍照", R.drawable.ra_ic_state_mainpage_list_camera);

        //相册
        CommonDialogItem galleryItem = new CommonDialogItem("从手机相册中选择", R.drawable.ra_ic_state_mainpage_list_album);

        // Order matters: the item listener maps position 0 to the camera and every other position
        // to the gallery.
        dialogItems.add(cameraItem);
        dialogItems.add(galleryItem);

        //创建视图列表
        List itemViews = DialogItemViewFactory.createItemViews(context, dialogItems);
        CommonMoreDialog selectPicDialog = new CommonMoreDialog(context, itemViews);
        selectPicDialog.setListener(new SelectPicItemListener(this));
        selectPicDialog.show();
    }

    /**
     * Run when the gallery item requests storage permission; while it is null, a tap on the
     * gallery item only records its statistic.
     */
    PermissionRequest2.PermissionCallback permissionCallback;

    public void setPermissionCallback(PermissionRequest2.PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    /**
     * Shown instead of the camera when OcrLimitCountHelper reports that no OCR uses remain; its
     * only button is cancel, which dismisses it.
     */
    final void showLimitCountDialog() {
        //识别次数达上限提示弹窗
        CommonNewsDialog.CommonNewsDialogBuilder dialogBuilder = new CommonNewsDialog.CommonNewsDialogBuilder();
        CommonNewsDialog commonNewsDialog = dialogBuilder
                .setContent(context.getResources().getString(R.string.ocr_limit_count_dialog_hint))
                .setCancelButton(context.getResources().getString(R.string.ocr_limit_count_dialog_cancel),
                        new DialogCancelListener(this, dialogBuilder))
                .build(context);
        commonNewsDialog.show();
    }

    final void launchCamera() {
        Bundle param = new Bundle();
        // The camera screen always gets the same file in the cache directory, ocr_cache.jpg, as
        // its target path.
        param.putString("filePath", FileUtils.getCacheDirectory(context, true) + "/ocr_cache.jpg");
        param.putString("contentType", "general");//ocr识别类型,普通识别general
        AndroidUtil.gotoActivity(context, OCRCameraActivity.class, param);
    }

    private void startPicModify(String path) {
        Bundle param = new Bundle();
        param.putString("filePath", path);
        AndroidUtil.gotoActivity(context, OCRPicModifyActivity.class, param);
    }

    /**
     * 选择相册中的图片成功回传后的处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because of this nesting, nothing happens, not even a toast, for another request code, a
        // result other than RESULT_OK, or null data.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String filePath = null;
                    try {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Asks the content resolver for the DATA column of the picked image to get
                        // a file system path.
                        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int column_index = cursor.getColumnIndex(proj[0]);
                            filePath = cursor.getString(column_index);
                            cursor.close();
                        }

                        // When no cursor came back or the column gave no value, the path part of
                        // the URI itself is used instead.
                        if (filePath == null) {
                            filePath = uri.getPath();
                        }
                    } catch (Exception e) {
                        // Any failure during the lookup is logged with its throwable and reported
                        // with a toast, and handling ends without opening the editor.
                        SdkLog.debugWithThrowable(LOG_TAG, "onActivityResult()| error happened", e);
                        ToastUtils.showToast(context, "图片选择失败");
                        return;
                    }
                    // An empty path also counts as a failed selection and gives the same toast.
                    if (StringUtils.isEmpty((CharSequence) filePath)) {
                        ToastUtils.showToast(context, "图片选择失败");
                        return;
                    }
                    startPicModify(filePath);
                    return;
                }
            }
        }
    }
}
