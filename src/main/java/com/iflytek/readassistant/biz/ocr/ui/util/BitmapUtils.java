/*
 * Static image helpers for decoding and orientation. calculateInSampleSize picks a power-of-two
 * decode step from the size in BitmapFactory.Options. readPictureDegree maps a file's EXIF
 * orientation to a clockwise angle through exifToDegrees. Read failures give an angle of 0.
 */
package com.iflytek.readassistant.biz.ocr.ui.util;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.iflytek.ys.core.log.SdkLog;

import java.io.IOException;

/**
 * 拍照识字用到的图片工具：采样率计算与EXIF旋转角度
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Largest power of two that keeps both sides at or above the requested size. For example, a
     * 4000x3000 image asked for 1080x1920 gives 2 (2000x1500).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image within the requested size in both directions is decoded at full size, with a
        // step of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles while halving again would still leave both sides at least the requested
            // size. For 4000x3000 asked for 1000x750: halves are 2000 and 1500, and the step goes
            // 1, then 2, then 4 (2000/4 = 500 < 1000 stops it), giving 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 读取图片文件EXIF中记录的旋转角度，读不到时为0
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag counts as normal orientation, which maps to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            return exifToDegrees(orientation);
        } catch (IOException e) {
            SdkLog.debugWithThrowable(TAG, "readPictureDegree()| error happened", e);
        }
        return 0;
    }

    /**
     * EXIF方向值转为顺时针角度
     */
    public static int exifToDegrees(int exifOrientation) {
        // Any value other than the three rotations, including flips and undefined, gives 0.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
