/*
 * Builds resource descriptor strings of the form fo|path|offset|length for offline synthesis files
 * on disk and for a file inside the app package. buildCombinedInfo joins the offline default
 * resource and one resolved resource file with a semicolon. It does not read its context argument.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.offline.download2.OfflineCommonResUtils;
import com.iflytek.readassistant.biz.offline.install.XttsResourcePaths;

import java.io.File;

public class ResourceFileUtils {
    public static String buildCombinedInfo(Context context, String filePath) {
        StringBuffer sb = new StringBuffer();
        // The default resource comes first. StringBuffer.append writes the text null for a null
        // part, so a missing file still yields two fields, e.g. null;fo|/x|0|42.
        sb.append(buildOfflineDefaultInfo()).append(";").append(buildFileInfo(filePath));

        return sb.toString();
    }

    //组装asset包文件信息参数
    private static String buildAssetInfo(Context context, String assetPath) {
        AssetFileDescriptor afd = null;
        String asset = null;
        if (!TextUtils.isEmpty(assetPath)) {
            String resPath = context.getPackageResourcePath();
            try {
                afd = context.getAssets().openFd(assetPath);
                // Offset and length locate the asset inside the package file, e.g.
                // fo|<apk>|1024|2048.
                asset = "fo|" + resPath + "|" + afd.getStartOffset() + "|" + afd.getLength();
            } catch (Exception e) {
                // Any failure to open the asset, including a missing or compressed one, yields
                // null.
                asset = null;
            }finally {
                if (afd!=null){
                    try {
                        afd.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        return asset;
    }

    private static String buildFileInfo(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        String filePathName = XttsResourcePaths.getXttsFilePath(filePath);

        String info = null;
        File file = new File(filePathName);
        if (file.exists() && file.isFile()) {
            // Only an existing regular file counts; the offset is 0 and the length is the whole
            // file size.
            info = "fo|" + filePathName + "|0|" + file.length();
        }

        return info;
    }

    private static String buildOfflineDefaultInfo() {
        String offlineDefaultPath = OfflineCommonResUtils.getResourcePath();
        String info = null;
        File file = new File(offlineDefaultPath);
        if (file.exists() && file.isFile()) {
            info = "fo|" + offlineDefaultPath + "|0|" + file.length();
        }
        return info;
    }
}
