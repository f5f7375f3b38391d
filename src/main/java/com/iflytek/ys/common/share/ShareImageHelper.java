/*
 * Writes share bitmaps as PNG files under a "share_temp" folder in the app cache, and remembers
 * the last image path and thumbnail path for adapters to read. A single process-wide instance,
 * built from the application context, holds that state. saveShareImage or saveShareThumbnail must
 * run before getImagePath or getThumbnailPath return anything, and a failed save resets the
 * matching path to null. Each save creates the folder on demand and names the file by the current
 * time in milliseconds, while clear() drops both paths and deletes the folder.
 */
package com.iflytek.ys.common.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ShareImageHelper {
    
    private static final String LOG_TAG = "IconShareHelper";
    
    /**
     * Created lazily by getInstance and shared by every caller, so the stored paths are whatever
     * the last save left.
     */
    private static ShareImageHelper instance;
    
    // 最终保存的路径
    private String shareImagePath;
    
    // 缩略图路径
    private String thumbnailPath;
    
    // 临时文件夹
    private String tempDirectory;
    
    public static final int THUMBNAIL_SIZE = 100;
    
    // 图片压缩比例
    public static final int COMPRESS_QUALITY = 100;
    
    private Context context;
    
    /**
     * Once the instance exists, the context passed on later calls is ignored; the application
     * context is kept rather than the caller's, so an Activity handed in is not retained.
     */
    public static ShareImageHelper getInstance(Context context) {
        if (null == instance) {
            synchronized (ShareImageHelper.class) {
                if (null == instance) {
                    instance = new ShareImageHelper(context.getApplicationContext());
                }
            }
        }
        
        return instance;
    }
    
    private ShareImageHelper(Context context) {
        this.context = context;
        // Ends with a separator so file names can be appended directly, e.g. "<cache>/share_temp/"
        // + "1234.png".
        tempDirectory = FileUtils.getCacheDirectory(context, true).getAbsolutePath() + File.separator + "share_temp" + File.separator;
    }
    
    /**
     * 保存Bitmap对象到指定路径
     * 
     * @param bitmap
     *            被保存的bitmap对象
     * @param path
     *            文件保存路径
     * @return 保存成功返回true, 失败返回false
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        // 判断传递参数的合法性
        if (null == bitmap || StringUtils.isEmpty((CharSequence) path)) {
            // Rejects a null bitmap or an empty path before any file is touched.
            return false;
        }
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            // If the file already exists, createNewFile just returns false and the stream then
            // truncates it; if the parent folder is missing it throws, and the method returns
            // false.
            file.createNewFile();
            fos = new FileOutputStream(file);
            // The compress result is not checked, so success is reported whenever no exception
            // occurs.
            bitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, fos);
            fos.flush();
            
            SdkLog.debug(LOG_TAG, "save bitmap success");
            return true;
        } catch (Exception e) {
            SdkLog.debug(LOG_TAG, "save bitmap failed", e);
            return false;
        } finally {
            // Closing in finally releases the stream on both the success and failure paths; a
            // close error is only logged and does not change the returned value.
            if (null != fos) {
                try {
                    fos.close();
                } catch (Exception e) {
                    SdkLog.debug(LOG_TAG, "close bitmap failed", e);
                }
            }
        }
    }
    
    /**
     * 保存新闻分享的头像到指定路径
     */
    public void saveShareImage(Bitmap bitmap) {
        // The folder may have been removed by clear(); a failed mkdirs is only logged, and the
        // save below then fails and leaves shareImagePath null.
        File iconDir = new File(tempDirectory);
        if (!iconDir.exists()) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(LOG_TAG, "saveNewsShareImage() icon path is not exist");
            }
            
            if (iconDir.mkdirs()) {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(LOG_TAG, "saveNewsShareImage() icon path create success");
                }
            }
            else {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(LOG_TAG, "saveNewsShareImage() icon path create fail");
                }
            }
        }
        
        // Example: at 1234 ms the file is "<cache>/share_temp/1234.png"; two saves in the same
        // millisecond write to the same file.
        shareImagePath = tempDirectory + System.currentTimeMillis() + ".png";
        if (SdkLog.isEnabled()) {
            SdkLog.debug(LOG_TAG, "saveNewsShareImage() path = " + shareImagePath);
        }
        if (!saveBitmapToFile(bitmap, shareImagePath)) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(LOG_TAG, "saveNewsShareImage() save bitmap fail");
            }
            // Null tells getImagePath callers the save failed, instead of pointing them at a
            // partial file.
            shareImagePath = null;
        }
        else {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(LOG_TAG, "saveNewsShareImage() save bitmap success");
            }
        }
    }
    
    /**
     * 保存新闻分享的缩略图到指定路径
     */
    public void saveShareThumbnail(Bitmap bitmap) {
        // Same folder preparation as saveShareImage, since either save may run first.
        File iconDir = new File(tempDirectory);
        if (!iconDir.exists()) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(LOG_TAG, "saveNewsShareImage() icon path is not exist");
            }
            
            if (iconDir.mkdirs()) {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(LOG_TAG, "saveNewsShareImage() icon path create success");
                }
            }
            else {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(LOG_TAG, "saveNewsShareImage() icon path create fail");
                }
            }
        }
        
        // The "thumb" suffix keeps a thumbnail saved in the same millisecond apart from the image:
        // "1234thumb.png" beside "1234.png".
        thumbnailPath = tempDirectory + System.currentTimeMillis() + "thumb.png";
        if (SdkLog.isEnabled()) {
            SdkLog.debug(LOG_TAG, "saveNewsShareImageThumbnail() path = " + thumbnailPath);
        }
        if (!saveBitmapToFile(bitmap, thumbnailPath)) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(LOG_TAG, "saveNewsShareImageThumbnail() save bitmap fail");
            }
            // getThumbnailPath then returns null, which QQShareAdapter passes on as the image
            // location.
            thumbnailPath = null;
        }
        else {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(LOG_TAG, "saveNewsShareImageThumbnail() save bitmap success");
            }
        }
    }
    
    /**
     * 获取缩略图保存的路径
     */
    public String getThumbnailPath() {
        // Null until a thumbnail save succeeds, and null again after a failed save or clear().
        return thumbnailPath;
    }
    
    /**
     * 获取图片保存的路径
     */
    public String getImagePath() {
        return shareImagePath;
    }
    
    /**
     * 清除保存的分享图标
     */
    public void clear() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(LOG_TAG, "clear()");
        }
        shareImagePath = null;
        thumbnailPath = null;
        // Deletes the whole share_temp folder, including files from earlier saves; the path is
        // rebuilt so later saves recreate the folder through mkdirs.
        FileUtils.deleteFileFromPath(tempDirectory);
        tempDirectory = FileUtils.getCacheDirectory(context, true).getAbsolutePath() + File.separator + "share_temp" + File.separator;
    }
}
