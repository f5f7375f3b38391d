/*
 * Background job posted by HeadPictureModifyPresenter.uploadHeadPicture. It replaces the file at
 * filePath with a JPEG of the bitmap and then asks the presenter to upload. The upload sends a
 * fresh encoding of the bitmap, not the file's bytes.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.graphics.Bitmap;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileOutputStream;

class HeadPictureSaveTask implements Runnable {
    final HeadPictureModifyPresenter presenter;
    final ResultCallback callback;
    final String filePath;
    final Bitmap bitmap;

    HeadPictureSaveTask(HeadPictureModifyPresenter headPictureModifyPresenter, String str, Bitmap bitmap, ResultCallback resultCallback) {
        this.presenter = headPictureModifyPresenter;
        this.filePath = str;
        this.bitmap = bitmap;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        FileOutputStream fOut = null;
        try {
            File file = new File(this.filePath);
            // Any old file is removed first, even when the bitmap is null; in that case nothing is
            // written or uploaded.
            if (file.exists()) {
                file.delete();
            }
            if (this.bitmap != null) {
                file.createNewFile();
                fOut = new FileOutputStream(file);
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                fOut.flush();
                // The upload starts only after the write and flush succeed. Any exception from
                // them or from the upload is logged and not rethrown.
                this.presenter.modifyHeadPicture(this.bitmap, this.callback);
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable("HeadPictureModifyPresenter", "run()| error happened", e);
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (Exception e) {
                    SdkLog.debugWithThrowable("HeadPictureModifyPresenter", "run()| error happened", e);
                }
            }
        }
    }
}
