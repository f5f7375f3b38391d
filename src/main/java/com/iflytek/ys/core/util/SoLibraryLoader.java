/*
 * Loads a native library by trying up to three sources in order, returning true at the first load
 * that succeeds. The first is the system library path. The second is a private copy in the app's
 * "lib" directory, extracted from the APK's lib/armeabi entry. The third is the lib folder under
 * the app's data directory. The private copy is re-extracted when it is missing, has the wrong
 * length, or when the given checksum is empty or differs from its MD5 hex, compared ignoring case.
 * Extraction first deletes every file in that directory whose name contains the library's base
 * name.
 */
package com.iflytek.ys.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.core.device.DeviceInfo;
import com.iflytek.ys.core.util.crypto.FileDigest;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * so库文件加载工具
 */
public class SoLibraryLoader {
    /**
     * 版本号分割符
     */
    private static final String VERSION_SEPARATOR = "-v";
    /**
     * 版本号后缀正则表达式
     */
    private static final String REGEX_VERSION_SUFFIX = ".*" + VERSION_SEPARATOR + "[0-9]+" + "$";
    /**
     * lib文件夹
     */
    private static final String LIB_DIR = "lib";
    /**
     * so库文件所对应的abi文件夹
     */
    private static final String ABI_DIR = "armeabi";
    /**
     * 字节数组缓存容量
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * 最大尝试次数
     */
    private static final int MAX_RETRIES = 5;

    private SoLibraryLoader() {
    }

    /**
     * 加载so库文件
     *
     * @param context    上下文信息（使用ApplicationContext）
     * @param soLibName     so库文件名。自动映射为"lib***.so"格式基本名
     * @param soLength   so库文件长度
     * @param soChecksum so库文件校验码
     * @return 加载是否成功
     */
    public static boolean loadLibrary(Context context, String soLibName, long soLength,
                                      String soChecksum) {
        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(soLibName)) {
            return false;
        }

        // System.loadLibrary takes the bare name; when it links, nothing is extracted or checked.
        try {
            // 优先使用System的加载机制
            System.loadLibrary(soLibName);
            return true;
        } catch (UnsatisfiedLinkError e) {
        }

        // 自动处理so库文件
        File soFile = getLibFile(context, soLibName);

        // 若不存在、长度不一致、未提供checksum或checksum不一致，则覆盖安装
        if (!soFile.exists()
                || (soLength > 0 && soLength != soFile.length())
                || TextUtils.isEmpty(soChecksum)
                || !soChecksum.equalsIgnoreCase(FileDigest.md5FileHex(soFile))) {
            // 向指定目录复制so库文件
            extractLibrary(context, soLibName);
        }

        // 加载复制后的so库文件
        if (soFile.exists()) {
            try {
                // If this load fails, control falls through to the data-directory attempt rather
                // than returning.
                System.load(soFile.getAbsolutePath());
                return true;
            } catch (UnsatisfiedLinkError e) {
            }
        }

        // 再尝试从应用数据目录下的lib文件夹加载
        String dataDirPath = "/data/user/0/" + context.getPackageName();
        // From N onward the reported data directory replaces the fixed "/data/user/0/" path; below
        // N that path is used as built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataDirPath = context.getDataDir().getAbsolutePath();
        }

        File soLibAffixFile =
                new File(dataDirPath + File.separator
                        + "lib" + File.separator + System.mapLibraryName(soLibName));
        if (soLibAffixFile.exists()) {
            // This load is not inside a try, so an UnsatisfiedLinkError here reaches the caller
            // instead of producing false.
            System.load(soLibAffixFile.getAbsolutePath());
            return true;
        }

        return false;
    }

    /**
     * 加载so库文件
     */
    public static void loadLibrary(Context context, String soLibName) {
        // A length of -1 skips the length check, but the empty checksum always triggers extraction
        // whenever System.loadLibrary has failed.
        loadLibrary(context, soLibName, -1, "");
    }

    /**
     * 获得运行so库文件的设备安装目录
     */
    private static File getLibDir(Context context) {
        // getDir creates the directory if absent; Android names it with an "app_" prefix under the
        // data directory.
        return context.getDir(LIB_DIR, Context.MODE_PRIVATE);
    }

    /**
     * 获得so库文件安装目录
     */
    private static File getLibFile(Context context, String soLibName) {
        // On Android, mapLibraryName("foo") gives "libfoo.so".
        String libName = System.mapLibraryName(soLibName);
        return new File(getLibDir(context), libName);
    }

    /**
     * 删除原版本so文件
     */
    private static void deleteOldVersions(Context context, String soLibName) {
        // 获得没有版本信息的库文件名称
        String libName = soLibName;
        // "foo-v12" matches the version suffix pattern and becomes "foo"; "foo" is left as is.
        if (libName.matches(REGEX_VERSION_SUFFIX)) {
            libName = libName.substring(0, libName.lastIndexOf(VERSION_SEPARATOR));
        }

        // 删除带该名称的so库文件
        File libDir = getLibDir(context);
        if (libDir.exists() && libDir.isDirectory()) {
            File[] files = libDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    // This is a substring match, so for "foo" it deletes libfoo.so itself and also
                    // names such as libfoobar.so.
                    if (fileName.contains(libName)) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 安装加载库
     */
    private static void extractLibrary(Context context, String soLibName) {
        ZipFile zip = null;
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            int tries = 0;
            // tries++ < MAX_RETRIES allows five attempts at opening the APK; an IOException just
            // moves to the next attempt.
            while (tries++ < MAX_RETRIES) {
                try {
                    // 加载整个apk包
                    zip = new ZipFile(new File(ai.sourceDir), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                    // 连续尝试
                }
            }

            // If all five attempts fail, nothing is copied and loadLibrary then relies on whether
            // soFile already exists.
            if (zip == null) {
                return;
            }

            // 查找so库文件，并从中将其拷贝到lib文件夹下
            tries = 0;
            while (tries++ < MAX_RETRIES) {
                try {
                    // Only the lib/armeabi/ entry is consulted; if it is absent the loop ends
                    // without copying.
                    ZipEntry so = zip.getEntry(LIB_DIR + "/" + ABI_DIR + "/"
                            + System.mapLibraryName(soLibName));
                    if (so == null) {
                        break;
                    }

                    // 打开so文件并向lib文件夹拷贝
                    File soFile = getLibFile(context, soLibName);

                    // 先删除老版本so
                    deleteOldVersions(context, soLibName);

                    // Old copies were just deleted, so creation normally succeeds; a false return
                    // spends one of the five tries.
                    if (!soFile.createNewFile()) {
                        continue;
                    }

                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = zip.getInputStream(so);
                        out = new FileOutputStream(soFile);
                        copyStream(in, out);
                    } catch (FileNotFoundException e) {
                        // A copy failure retries. On the next pass deleteOldVersions removes the
                        // partial file before createNewFile runs again.
                        continue;
                    } catch (IOException e) {
                        continue;
                    } finally {
                        closeQuietly(in);
                        closeQuietly(out);
                    }

                    // On Gingerbread and later the file becomes readable and executable by
                    // everyone and writable by its owner; older releases run chmod 777 instead.
                    if (DeviceInfo.getSdkInt() >= Build.VERSION_CODES.GINGERBREAD) {
                        soFile.setReadable(true, false);
                        soFile.setExecutable(true, false);
                        soFile.setWritable(true);
                    } else {
                        try {
                            Runtime.getRuntime().exec("chmod 777 " + soFile.getAbsolutePath());
                        } catch (IOException e) {
                        }
                    }
                    break;
                } catch (IOException e) {
                    // 连续尝试
                }
            }
        } finally {
            // The APK is closed on every exit path, including the early return after failed opens.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * IO流拷贝
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int c;
        // read returns -1 at end of stream; each pass writes only the c bytes actually read.
        while ((c = in.read(buffer)) != -1) {
            out.write(buffer, 0, c);
        }
    }

    /**
     * 关闭流资源，不抛出异常
     */
    private static void closeQuietly(Closeable is) {
        // A null is ignored, so streams that never opened can be passed straight from a finally
        // block.
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

}
