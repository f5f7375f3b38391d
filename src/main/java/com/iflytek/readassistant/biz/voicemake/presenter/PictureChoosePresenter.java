/*
 * Lets the user pick a voice-head picture from the camera or the gallery. showChooseDialog offers
 * both sources, and the chosen item leads through permission listeners that start the camera with
 * request code 1 or the gallery with 100. The hosting activity must forward its results to
 * onActivityResult. That method opens VoiceHeadModifyActivity when it has a usable image path, and
 * otherwise reports an error or a cancel to the callback. From construction until release, the
 * presenter is registered on the VOICE_MAKE event bus, where PictureChooseEvent results become
 * success or error callbacks.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.voicemake.event.PictureChooseEvent;
import com.iflytek.readassistant.biz.voicemake.ui.VoiceHeadModifyActivity;
import com.iflytek.readassistant.biz.voicemake.util.VoiceHeadPictureUtils;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class PictureChoosePresenter {
    private static final String TAG = "PictureChoosePresenter";

    /**
     * Must equal the code the camera listeners pass to startActivityForResult, or onActivityResult
     * ignores the capture.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 1;

    /**
     * Must equal the code AlbumPickListener passes to startActivityForResult.
     */
    private static final int REQUEST_PICK_IMAGE = 100;

    /**
     * Optional; each notify method checks it for null, so with no callback set, outcomes are only
     * logged.
     */
    private PictureChooseCallback callback;

    /**
     * The permission and dialog listeners read this and cast it to Activity to start activities
     * for result, so it must be an Activity.
     */
    Context context;

    public PictureChoosePresenter(Context context) {
        this.context = context;
        EventBusManager.registerIfNotRegistered(this, EventBusType.VOICE_MAKE);
    }

    public void setCallback(PictureChooseCallback callback) {
        this.callback = callback;
    }

    /**
     * 展示图片选择对话框
     */
    public void showChooseDialog() {
        List<CommonDialogItem> dataList = new ArrayList<>();

        CommonDialogItem createCameraLocalItem = new CommonDialogItem("拍照", R.drawable.ra_ic_state_mainpage_list_camera);
        CommonDialogItem importAlbumItem = new CommonDialogItem("从手机相册中选择",
                R.drawable.ra_ic_state_mainpage_list_album);

        // Order matters: ChooseItemListener maps index 0 to the camera and any other index to the
        // album.
        dataList.add(createCameraLocalItem);
        dataList.add(importAlbumItem);

        List dialogItemViews = DialogItemViewFactory
                .createItemViews(context, dataList);

        CommonMoreDialog dialog = new CommonMoreDialog<>(context, dialogItemViews);
        dialog.setListener(new ChooseItemListener(this));
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera returns no data because it wrote to the voice-head path given as
        // EXTRA_OUTPUT, so that path is fetched again. A capture with any other result code
        // matches neither branch and notifies nothing.
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            String path = VoiceHeadPictureUtils.getVoiceHeadPath();
            startVoiceHeadModifyActivity(context, path);
        }else if(requestCode == REQUEST_PICK_IMAGE)
        {
            // A missing data intent is treated like a non-OK result, as a cancel.
            if (resultCode == Activity.RESULT_OK&&data!=null) {
                String path = null;
                // Any exception while resolving the path ends the flow with an error callback
                // instead of opening the editor.
                try {
                    //通过Uri和selection来获取真实的图片路径
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        path = cursor.getString(cursor.getColumnIndex(proj[0]));
                        cursor.close();
                    }
                    // For example, a null cursor or a null path column falls back to the Uri's own
                    // path, such as the path part of a file Uri.
                    if (path == null) {
                        //查询不到时使用Uri自身的路径
                        path = uri.getPath();
                    }
                } catch (Exception e) {
                    SdkLog.debugWithThrowable(TAG, "onActivityResult()| error happened", e);
                    // 选择图片失败
                    notifyChoosePictureError("", "图片选择失败");
                    return;
                }

                // A Uri with no path leaves path null or empty here, which also ends in an error.
                if (StringUtils2.isEmpty(path)) {
                    SdkLog.debug(TAG, "onActivityResult()| imagePath is null");
                    // 选择图片失败
                    notifyChoosePictureError("", "图片选择失败");
                    return;
                }
                startVoiceHeadModifyActivity(context, path);
            } else {
                // 取消选择图片
                notifyChoosePictureCancel();
            }
        }
    }


    /**
     * Event bus handler for VOICE_MAKE events. Only PictureChooseEvent is acted on, and a failed
     * one is reported with an empty code and a fixed description rather than its own.
     */
    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);

        if (event instanceof PictureChooseEvent) {
            if (event.isSuccess()) {
                notifyChoosePictureSuccess();
            } else {
                notifyChoosePictureError("", "图片选择失败");
            }
        }
    }

    /**
     * 启动音色头像编辑页面
     */
    private void startVoiceHeadModifyActivity(Context context, String imagePath) {
        SdkLog.debug(TAG, "startVoiceHeadModifyActivity()| imagePath = " + imagePath);

        Bundle bundle = new Bundle();
        bundle.putString("filePath", imagePath);

        AndroidUtil
                .gotoActivity(context, VoiceHeadModifyActivity.class, bundle);
    }

    /**
     * The gallery opens only after AlbumPickListener receives the storage grant; a denial becomes
     * an error callback.
     */
    void pickFromAlbum(Context context) {

        //pick img by system!!
        PermissionHandlers.getStorageRequest().requestWithTip(context, new AlbumPickListener(this, context));
    }

    /**
     * Needs two grants in turn, camera then storage, before PhotoCaptureIntentListener opens the
     * camera.
     */
    final void takePhoto(Context context) {
        PermissionHandlers.getCameraRequest().requestWithTip(context, new CameraPermissionListener(this, context));
    }

    private void notifyChoosePictureSuccess() {
        SdkLog.debug(TAG, "notifyChoosePictureSuccess()");
        if (callback != null) {
            callback.onPictureChosen();
        }
    }

    void notifyChoosePictureError(String errorCode, String errorDes) {
        SdkLog.debug(TAG, "notifyChoosePictureError()| errorCode = " + errorCode + ", errorDes = "
                + errorDes);

        if (callback != null) {
            callback.onPictureChooseError(errorCode, errorDes);
        }
    }

    private void notifyChoosePictureCancel() {
        SdkLog.debug(TAG, "notifyChoosePictureCancel()");

        if (callback != null) {
            callback.onPictureChooseCancel();
        }
    }

    public interface PictureChooseCallback {
        void onPictureChosen();

        void onPictureChooseError(String errorCode, String errorDes);

        void onPictureChooseCancel();
    }

    /**
     * Undoes the constructor's event bus registration; after this call, PictureChooseEvent results
     * no longer reach this presenter.
     */
    public void release() {
        EventBusManager.unregisterIfRegistered(this, EventBusType.VOICE_MAKE);
    }

}
