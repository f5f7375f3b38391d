/*
 * Builds storage paths for background-music files and copies a file into that storage. The
 * directory comes from the app data path, and each track file is named after its music id.
 * saveBgMusicFile creates the target's parent directory before it streams the copy.
 */
package com.iflytek.readassistant.biz.bgmusic.util;

import com.iflytek.readassistant.route.common.entities.BgMusicInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 *
 * 背景音乐文件工具类
 *
 */
public class BgMusicFileUtils {
    private static final String TAG = "BgMusicFileUtils";

    /**
     * 获取背景音乐文件路径
     */
    public static String getBgMusicResourceFilePath(BgMusicInfo bgMusicInfo) {
        if (bgMusicInfo == null) {
            return null;
        }
        // For music id "abc" this gives <dir>bgm_res/abc.mp3; a null info gives null, not a path.
        return getBgMusicResourceDirPath() + bgMusicInfo.getMusicId() + ".mp3";
    }

    /**
     * 获取背景音乐文件存放目录
     */
    public static String getBgMusicResourceDirPath() {
        String dir = IflyEnviroment.getDataPath();
        // A separator is added only when it is missing, so a data path of "/x" or "/x/" both give
        // "/x/bgm_res/".
        if (!dir.endsWith("/")) {
            dir = dir + "/";
        }
        dir = dir + "bgm_res/";
        return dir;
    }

    public static boolean saveBgMusicFile(final String path,
                                          final String data) {
        if (StringUtils.isEmpty(path)
                || StringUtils.isEmpty(data)) {
            return false;
        }

        if(!createParentDir(path)){
            return false;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // The data argument is opened as a source file path, not written as content; its bytes
            // are copied to path in 128-byte chunks.
            fis = new FileInputStream(data);
            fos = new FileOutputStream(path);
            byte[] buf = new byte[128];
            int len = 0;

            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            // A failure to open, read or write is logged and falls through to return false, and
            // both streams are closed in finally.
            Logging.d(TAG, "saveNovelChapter()| error happened", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    Logging.d(TAG, "saveNovelChapter()| error happened", ex);
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                    Logging.d(TAG, "saveNovelChapter()| error happened", ex);
                }
            }
        }

        return false;
    }

    private static boolean createParentDir(String destPath) {
        if (StringUtils.isEmpty(destPath)) {
            return false;
        }
        File file = new File(destPath);
        // True when the parent directory already exists or mkdirs creates it.
        return file.getParentFile().exists() || file.getParentFile().mkdirs();
    }
}
