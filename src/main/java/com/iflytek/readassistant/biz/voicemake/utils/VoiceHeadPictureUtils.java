/*
 * Image helpers for voice head pictures: they keep one process-wide head Bitmap scaled to 400 by
 * 400, convert between files, Bitmaps and Base64 text, estimate an image's size from its Base64
 * form, and downsample a Bitmap. Callers store the head with setVoiceHeadBitmap, read it with
 * getVoiceHeadBitmap and release it with voiceHeadBitmapRecycle, after which the getter returns
 * null until it is set again.
 */
package com.iflytek.readassistant.biz.voicemake.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.Base64;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class VoiceHeadPictureUtils {

    private static final String TAG = "VoiceHeadPictureUtils";

    /**
     * Side length in pixels of the square thumbnail kept as the head picture.
     */
    private static final int HEAD_PIC_WIDTH_HEIGHT = 400;

    /**
     * Shared by all callers; null before the first set and after voiceHeadBitmapRecycle.
     */
    private static Bitmap sVoiceHeadBitmap;

    public static String getCameraCacheFilePath() {
        String path = FileUtils.getCacheDirectory(ReadAssistantApp.getAppContext(), true);
        // The file name is fixed, so every call returns the same path inside the cache directory.
        return path + "/voice_head_cache.jpg";
    }

    public static Bitmap getVoiceHeadBitmap() {
        return sVoiceHeadBitmap;
    }

    public static void setVoiceHeadBitmap(Bitmap head) {
        // A null head is ignored, so the previously stored bitmap stays.
        if(head == null)
            return;
        Logging.d(TAG, "setVoiceHeadBitmap bitmap byteCount = " + head.getByteCount());
        // extractThumbnail scales and centre-crops to exactly 400 by 400, so a 1200 by 800 input
        // ends up as a 400 by 400 square.
        sVoiceHeadBitmap = ThumbnailUtils.extractThumbnail(head, HEAD_PIC_WIDTH_HEIGHT, HEAD_PIC_WIDTH_HEIGHT);
        // The source is recycled only when the thumbnail is a different object, because recycling
        // the returned bitmap itself would destroy the stored head; callers must not use the
        // passed bitmap afterwards.
        if (sVoiceHeadBitmap != head) {
            head.recycle();
        }
        Logging.d(TAG, "setVoiceHeadBitmap decode bitmap byteCount = " + sVoiceHeadBitmap.getByteCount());
    }


    public static void voiceHeadBitmapRecycle() {
        if(sVoiceHeadBitmap != null) {
            sVoiceHeadBitmap.recycle();
            sVoiceHeadBitmap = null;
        }
    }


    public static Bitmap getLocalBitmap(String strFilePath) {
        // An empty path returns null without touching the file system.
        if(StringUtils.isEmpty(strFilePath))
            return null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(strFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(fis);
    }

    public static String bitmapTobase64(Bitmap bitmap)
    {

        if(bitmap == null){
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 40 has no effect on the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);

        byte[] bitmapBytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, and base64ToBitmap decodes with the
        // same flag.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }


    public static Bitmap base64ToBitmap(String imagebase64) {
        byte[] decode = Base64.decode(imagebase64, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }


    /**
     * 获取图片大小
     * @param base64Str
     * @return
     */
    public static Integer imageSize(String base64Str){
        // Drops as many leading characters as "data:image/jpeg;base64" has, which is 22.
        String str = base64Str.substring("data:image/jpeg;base64".length());

        Integer equalIndex= str.indexOf("=");
        // Padding and everything after it are cut only when '=' appears after the first character.
        if(str.indexOf("=")>0) {
            str=str.substring(0, equalIndex);
        }
        Integer strLength=str.length();
        // Estimates bytes as roughly three quarters of the character count, e.g. 80 characters
        // give 80 - (80 / 8) * 2 = 60.
        Integer size=strLength-(strLength/8)*2;
        return size;
    }

    /**
     * 压缩裁剪图片
     * @param bitmap
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeBitmapFromResource(Bitmap bitmap,int reqWidth,
                                                         int reqHeight) {
        if(bitmap == null)
            return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Both decode passes read this one buffer, so the bounds pass and the final decode see the
        // same image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);
        byte[] buf = baos.toByteArray();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(buf, 0, buf.length, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值解析图片
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(buf,0,buf.length,options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 源图片的宽度
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // Images already within the requested size keep a sample size of 1 and decode at full
        // size.
        if (height > reqHeight || width > reqHeight) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 取满足宽高都不小于目标值的最大2的幂
            while ((halfWidth / inSampleSize) >= reqHeight && (halfHeight / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
