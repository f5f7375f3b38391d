/*
 * Saves a chosen avatar bitmap to the local head picture file and then uploads it through the
 * model. uploadHeadPicture checks the network and shows a loading dialog on the calling thread. It
 * then posts to TaskRunner's background handler, which replaces the local file with a JPEG at
 * quality 90 and calls modifyHeadPicture. That method compresses the bitmap again at quality 100
 * into bytes for mModel.modifyHeadPicture, passing the listener through unchanged.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.profile;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.userprofile.model.profile.IUserProfileModel;
import com.iflytek.readassistant.biz.userprofile.ui.profile.IHeadPictureModifyView;
import com.iflytek.readassistant.biz.userprofile.utils.HeadPictureFileUtils;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像修改Presenter
 */

public class HeadPictureModifyPresenter extends BasePresenter<IUserProfileModel, IHeadPictureModifyView> implements IHeadPictureModifyPresenter {
    private static final String TAG = "HeadPictureModifyPresenter";

    @Override
    public void uploadHeadPicture( final Bitmap bitmap, final IActionResultListener<?> listener) {
        Logging.d(TAG, "uploadHeadPicture");
        // Without a network it only shows a toast and returns, so no loading dialog appears and
        // the listener is never called.
        if (!IflyEnviroment.isNetworkAvailable()){
            getView().showToast("网络未连接");
            return;
        }
        getView().showLoadingDialog();
        // The path is resolved once, before posting, and the background task uses that value.
        final String userHeadPictureFilePath = HeadPictureFileUtils.getUserHeadPictureFilePath();
        TaskRunner.getBackHandler().post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOutputStream = null;
                try {
                    // 先处理本地的头像文件
                    File file = new File(userHeadPictureFilePath);
                    // The old file is deleted first, so a null bitmap leaves no local file and
                    // triggers no upload.
                    if (file.exists()){
                        file.delete();
                    }
                    if (bitmap != null){
                        file.createNewFile();
                        fileOutputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG ,90,fileOutputStream);
                        // The file is flushed before the upload starts, and the upload runs on
                        // this background thread.
                        fileOutputStream.flush();
                        // 处理完毕后修改头像
                        modifyHeadPicture(bitmap, listener);
                    }

                } catch (Exception e) {
                    // Any failure while writing the file is only logged, and the listener is not
                    // called from here.
                    Logging.d(TAG , "run()| error happened" , e);
                }finally {
                    if (fileOutputStream != null){
                        try {
                            fileOutputStream.close();
                        } catch (Exception e) {
                            Logging.d(TAG , "run()| error happened" , e);
                        }
                    }
                }

            }
        });

    }

    /**
     * 修改头像
     * @param bitmap
     * @param listener
     */
    final void modifyHeadPicture(Bitmap bitmap, final IActionResultListener<?> listener) {
        if (bitmap == null){
            Logging.d(TAG , "modifyHeadPicture()| bitmap is null");
            return ;
        }
        // The uploaded bytes come from a fresh compression at quality 100, not from the quality-90
        // file written earlier.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG ,
                100,
                baos);
        byte[] photoBytes = baos.toByteArray();
        mModel.modifyHeadPicture(photoBytes, listener);
    }


}
