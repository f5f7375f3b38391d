/*
 * Runnable that writes a bitmap into the app's share subdirectory and hands the file path to the
 * share adapter chosen for the given channel. ShareModelImpl posts it to a background handler, and
 * the task reads that model's adapterManager when it runs.
 */
package com.iflytek.readassistant.biz.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.bitmap.BitmapUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;

class ShareImageTask implements Runnable {

    final ShareModelImpl owner;

    final Bitmap bitmap;

    final ShareChannel activityInfo;

    final Context context;

    ShareImageTask(ShareModelImpl owner, Bitmap bitmap, ShareChannel shareActivityInfo, Context context) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.activityInfo = shareActivityInfo;
        this.context = context;
    }

    @Override
    public void run() {
        // 将图片数据保存到共享目录
        String internalSharePath = EnvironmentInfo.getAppSubDir("share");
        FileUtils.createDirectory(internalSharePath);

        String publicCacheDir = EnvironmentInfo.getAppSubDir("share");
        // The file is named by the current time in milliseconds, with no extension, so two images
        // saved in the same millisecond would share one name.
        String formatFileName = "" + System.currentTimeMillis();

        BitmapUtils.saveBitmap(bitmap, internalSharePath, formatFileName, true, false);

        // Both directory variables come from the same getAppSubDir call, so this path points at
        // the file just saved.
        String publicCachePath = publicCacheDir + File.separator + formatFileName;
        SdkLog.debug("ShareModelImpl", "run() publicCachePath = " + publicCachePath);

        // 初始化图片分享内容
        ImageContent content = new ImageContent();
        content.setImagePath(publicCachePath);

        // 获得适配器
        ShareAdapter adapter = owner.adapterManager.getAdapter(activityInfo);
        // 开始分享图片
        if (adapter != null){
            SdkLog.debug("ShareModelImpl", "shareImage(), adapter id = '" + adapter.getName() + "'");
            // With no adapter for the channel, the image is saved but nothing is shared.
            adapter.shareLocalImage(context, content, activityInfo);
        }
    }

}
