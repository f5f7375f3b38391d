/*
 * Provides helpers for the large-image page: write GIF bytes or a Bitmap to a folder on external
 * storage, ask the media scanner to index a saved file, and build the page caption text. Both save
 * methods check their arguments on the calling thread. They then do the write on a shared thread
 * pool and report the outcome with a toast, so they return before the file exists.
 * notifyMediaChange is a separate call that neither save method triggers.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.iflytek.ys.core.thread.ThreadPoolManager;
import com.iflytek.ys.core.util.app.BitmapUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;

public class ThumbUtil {

    private static final String TAG = "ThumbFileUtil";


    /**
     * 保存GIF图片到本地相册
     */
    public static void saveGifToFile(final Context context, final byte[] gif, final String filePath, final String imageName) {
        // A null context returns silently, because no toast can be shown without one.
        if (context == null) {
            return;
        }

        // Other missing inputs are reported with a toast, and nothing is queued.
        if (gif == null || StringUtils.isEmpty(filePath) || StringUtils.isEmpty(imageName)) {
            ToastUtils.toast(context, "参数为空");
            return;
        }

        ThreadPoolManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Writes only when external storage is mounted and the permission check
                    // passes; otherwise the user gets a toast instead.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && FileUtils.hasExternalStoragePermission(context)) {

                        File file = new File(filePath);
                        // Creates the folder and any missing parent folders before writing.
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        // The target is filePath, a slash and imageName, e.g. folder a/thumb and
                        // name x.gif give a/thumb/x.gif.
                        FileUtils.writeByteArrayToFile(filePath + "/" + imageName, gif, true, false);
                        ToastUtils.toast(context, "已保存到SD卡ReadAssistant/thumb文件夹下");
                    } else {
                        ToastUtils.toast(context, "外存无法访问");
                    }
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                    ToastUtils.toast(context, "保存失败");
                }
            }
        });
    }

    /**
     * 保存图片到本地相册
     */
    public static void saveBitmapToFile(final Context context, final Bitmap bitmap, final String filePath, final String imageName) {
        if (context == null) {
            return;
        }

        if (bitmap == null || StringUtils.isEmpty(filePath) || StringUtils.isEmpty(imageName)) {
            ToastUtils.toast(context, "参数为空");
            return;
        }
        ThreadPoolManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && FileUtils.hasExternalStoragePermission(context)) {
                        // Unlike the GIF path, no folder is created here before the call.
                        BitmapUtils.saveBitmapToFile(bitmap, filePath, imageName, true, false);
                        ToastUtils.toast(context, "已保存到SD卡ReadAssistant/thumb文件夹下");
                    } else {
                        ToastUtils.toast(context, "外存无法访问");
                    }
                } catch (Exception e) {
                    Logging.e(TAG, "", e);
                    ToastUtils.toast(context, "保存失败");
                }
            }
        });
    }


    /**
     * 通知相册更新
     */
    public static void notifyMediaChange(Context context, String filePath, String imageName) {
        String path = filePath + "/" + imageName;
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
        context.sendBroadcast(intent);
    }

    /**
     * Builds pageIndex/pageTotal, a space and the description, e.g. 3, 10 and cat give 3/10 cat. A
     * null description gives 3/10 with a trailing space.
     */
    public static CharSequence getThumbDescText(int itemIndex, int pageIndex, int pageTotal, String descText) {
        String descTxt = descText == null ? "" : descText;
        String showTxt = pageIndex + "/" + pageTotal + " " + descTxt;
        return showTxt;
    }

}
