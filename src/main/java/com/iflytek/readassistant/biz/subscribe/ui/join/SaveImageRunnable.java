/*
 * Copies a downloaded image to the album path on a worker thread, then removes the downloaded
 * copy, reports the outcome to the activity and asks the media scanner to index the new file.
 */
package com.iflytek.readassistant.biz.subscribe.ui.join;

import android.content.Intent;
import android.net.Uri;

import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;

class SaveImageRunnable implements Runnable {
    final SubscribeJoinV2Activity activity;
    /**
     * Destination path; url holds the downloaded source file path, not a web address.
     */
    final String path;
    final String url;

    SaveImageRunnable(SubscribeJoinV2Activity activity, String desPicPath, String picCachePath) {
        this.activity = activity;
        this.path = desPicPath;
        this.url = picCachePath;
    }

    @Override
    public void run() {
        // Removes any file already at the destination before copying, so a copy from an earlier
        // save does not remain there.
        FileUtils.deleteFile(new File(this.path));

        if (FileUtils.copyFile(this.url, this.path, false)) {
            FileUtils.deleteFile(new File(this.url));
            activity.showError2("已保存到相册，快去邀请自媒体吧");

            try {
                // The scan broadcast lets gallery apps see the file. A failure here is only
                // logged, because the success message has already been sent.
                final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                final Uri contentUri = Uri.parse("file://" + path);
                scanIntent.setData(contentUri);
                activity.sendBroadcast(scanIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.showError2("下载出错了");
        }
    }

}
