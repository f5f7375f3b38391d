/*
 * Builds a Uri for a local file: a FileProvider content Uri on Android N and later, and a plain
 * file Uri before that.
 */
package com.iflytek.readassistant.biz;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件Uri获取工具
 **/

public class FileUriUtil {

    public static Uri getFileUri(Context context, File file) {
        if (null == context || null == file) {
            throw new NullPointerException();
        }
        Uri ret = Uri.fromFile(file);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus ".fileProvider"; if this call throws, the
                // file Uri set above is returned.
                ret = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileProvider", file);
            } else {
                ret = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
