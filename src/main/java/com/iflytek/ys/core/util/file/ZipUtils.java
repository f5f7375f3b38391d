/*
 * Packs a file or directory into a zip archive on disk, extracts an archive into a folder, lists
 * archive entries, and gzips or gunzips byte arrays in memory. `zip` opens the output stream chain
 * and hands each source file to the recursive private `zipFile`, which turns the directory
 * structure into slash-separated entry names. `unZip` walks the entries in archive order and
 * copies each one to disk. Failures are reported through return values: `false`, a partial list,
 * or `null`. Exceptions are logged rather than thrown.
 */
package com.iflytek.ys.core.util.file;

import android.os.Build;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static final String TAG = "ZipUtils";
    /**
     * Chunk size of 8192 bytes, used for copying in `zip`, `unZip` and `gZip`; `unGZip` uses its
     * own 1000-byte buffer.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 8;

    /**
     * 压缩文件
     *
     * @param path String 压缩文件的源路径
     * @param zipPath String zipFile为压缩文件的存放路径（包含压缩文件名）
     * @return boolean compress结果true/false
     */
    public static boolean zip(String path, String zipPath) {
        File temp = new File(path);
        // Checking the source before any stream is opened means a missing source never creates or
        // truncates the archive file.
        if (!temp.exists()) {
            Logging.e(TAG, "zip sourceFile not exists");
            return false;
        }

        boolean success = false;
        File zipFile = null;
        FileOutputStream out = null;
        BufferedOutputStream bufOut = null;
        ZipOutputStream zouOut = null;

        try {
            zipFile = new File(zipPath);
            // Missing parent directories are created so that the `FileOutputStream` below can open
            // the path; opening it truncates any existing archive there.
            if (!zipFile.getParentFile().exists()) {
                zipFile.getParentFile().mkdirs();
            }
            out = new FileOutputStream(zipPath);
            bufOut = new BufferedOutputStream(out);
            zouOut = new ZipOutputStream(bufOut);

            // A single file is stored at the archive root under its own name. For a directory,
            // each child is added with an empty prefix, so the directory itself is not a top-level
            // folder. For example, zipping `logs` containing `a.txt` and `sub/b.txt` yields the
            // entries `a.txt` and `sub/b.txt`.
            if (temp.isFile()) {
                success = ZipUtils.zipFile(temp, "", zouOut);
            } else {
                File[] f = temp.listFiles();
                // For an empty directory this loop never runs, so `success` stays `false`, the
                // archive is deleted below, and `false` is returned.
                for (int i = 0; i < f.length; i++) {
                    success = ZipUtils.zipFile(f[i], "", zouOut);
                    // The first child that fails stops the loop; the `finally` block then removes
                    // the partly written archive.
                    if (!success) {
                        break;
                    }
                }
            }
        } catch (IOException e) {
            success = false;
            Logging.e(TAG, "zip IOException : " + e);
        } finally {
            if (zouOut != null) {
                try {
                    // Closing the `ZipOutputStream` first finishes the archive by writing its
                    // central directory through the buffered stream. The later closes of the
                    // wrapped streams then find them already closed.
                    zouOut.close();
                } catch (IOException iOException) {
                }
            }
            if (bufOut != null) {
                try {
                    bufOut.close();
                } catch (IOException iOException) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException iOException) {
                }
            }
            // Whenever the result is `false`, whether from a failed entry or an `IOException`, the
            // archive path is deleted so that no incomplete zip is left behind.
            if (!success) {
                File tmp = new File(zipPath);
                if (tmp.exists()) {
                    tmp.delete();
                }
            }
        }
        return success;
    }

    /**
     * 解压缩功能. 将zipFile文件解压到folderPath目录下.
     *
     * @param zipFile String
     * @param folderPath String
     * @return boolean
     */
    public static boolean unZip(String zipFile, String folderPath) {
        long startTime = System.currentTimeMillis();
        // 确保目录路径以分隔符结尾
        if (!folderPath.endsWith(File.separator)) {
            // With the separator added, entry names can be appended directly. For example,
            // `/sdcard/out` plus `a/b.txt` gives `/sdcard/out/a/b.txt`.
            folderPath = folderPath + File.separator;
        }
        // 定义对ZIP文件进行操作的对象
        ZipFile zfile = null;
        // 读入一个压缩文件的8k数据块
        byte[] buf1 = new byte[DEFAULT_BUFFER_SIZE];
        try {
            int len;
            // 打开ZIP压缩文件
            zfile = new ZipFile(new File(zipFile));

            // 返回ZIP文件中所有文件的列表
            Enumeration<?> zList = zfile.entries();
            // ZipEntry类是用于表示ZIP文件条目的
            ZipEntry ze = null;

            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                String targetFilepath = folderPath + ze.getName();
                Logging.d(TAG, "targetFilepath :  " + targetFilepath);
                File f = new File(targetFilepath);
                // 条目路径不得跳出目标目录
                if (!f.getCanonicalPath().startsWith(new File(folderPath).getCanonicalPath() + File.separator)) {
                    Logging.e(TAG, "unZip entry outside target dir : " + ze.getName());
                    // Returning here leaves any entries already extracted on disk; the outer
                    // `finally` still closes the archive.
                    return false;
                }
                // 判断是否是目录
                if (ze.isDirectory()) {
                    // 在目标目录中创建
                    f.mkdirs();
                } else {
                    // 判断是否存在，如果在就不需要创建了
                    if (!f.getParentFile().exists()) {
                        // Parents are created for each file because a file entry can appear
                        // without a preceding directory entry.
                        f.getParentFile().mkdirs();
                    }
                    // 根据文件的全路径创建一个文件输出流，用于写入解压的文件
                    OutputStream os = null;
                    BufferedOutputStream bos = null;
                    InputStream is = null;
                    try {
                        // An existing file at the target path is overwritten.
                        os = new FileOutputStream(f);
                        bos = new BufferedOutputStream(os);
                        // 通过ZipFile的getInputStream方法返回指定ZipEntry的输入流
                        is = zfile.getInputStream(ze);
                        // 将压缩文件内容写入到这个文件中
                        while ((len = is.read(buf1)) > 0) {
                            bos.write(buf1, 0, len);
                        }
                        bos.flush();
                    } catch (IOException e) {
                        Logging.e(TAG, "unZip 1  IOException : " + e);
                        // A write failure on one entry aborts the whole extraction, and the files
                        // written so far remain.
                        return false;
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException iOException) {
                            }
                        }
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException iOException) {
                            }
                        }
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException iOException) {
                            }
                        }
                    }
                }
            }
            Logging.d(TAG, "解压完成，耗时：" + (System.currentTimeMillis() - startTime) + " ms");
            // `true` is returned only after every entry has passed the path check and been copied.
            return true;
        } catch (IOException e) {
            Logging.e(TAG, "unZip 2 IOException : " + e);
            return false;
        } finally {
            if (zfile != null) {
                try {
                    zfile.close();
                } catch (IOException iOException) {
                }
            }
        }
    }

    /**
     * Recursive worker for `zip`. A regular file becomes one entry named `targetPath` plus its
     * name. A directory recurses into its children with the prefix extended by its name and a
     * forward slash. For example, directory `sub` under prefix "" gives child prefix `sub/`, so
     * `b.txt` inside it becomes `sub/b.txt`. Empty directories produce no entry.
     */
    private static boolean zipFile(File sourceFile, String targetPath, ZipOutputStream ZouOut) {
        if (!sourceFile.isDirectory()) {
            byte[] b = new byte[DEFAULT_BUFFER_SIZE];
            FileInputStream in = null;
            try {
                in = new FileInputStream(sourceFile);
                // The input file is opened before the entry is started, so an unreadable file
                // fails without leaving an open entry in the archive.
                ZouOut.putNextEntry(new ZipEntry(targetPath + sourceFile.getName()));

                int resultLen;
                while ((resultLen = in.read(b)) != -1) {
                    ZouOut.write(b, 0, resultLen);
                }
                // Each entry must be closed before the next `putNextEntry` call on the shared
                // stream.
                ZouOut.closeEntry();
            } catch (IOException e) {
                Logging.e(TAG, "zip IOException : " + e);
                return false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // A failure while closing the input is only logged; the method still
                        // returns `true`.
                        Logging.e(TAG, "zip inputStram  close IOException : " + e);
                    }
                }
            }
            return true;
        }

        File[] fileList = sourceFile.listFiles();
        // A `false` from any descendant propagates straight up the recursion and stops the walk;
        // an empty directory returns `true`.
        for (int i = 0; i < fileList.length; i++) {
            if (!zipFile(fileList[i], targetPath + sourceFile.getName() + "/", ZouOut)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取zip文件中的所有条目.
     *
     * @param zipFile String
     * @return 条目列表，出错时返回已读取的部分
     */
    public static List<ZipEntry> getEntries(String zipFile) {
        // The list is filled in place, so an error partway through returns the entries read so
        // far; an archive that cannot be opened yields an empty list.
        List<ZipEntry> list = new ArrayList<ZipEntry>();
        ZipFile zfile = null;
        try {
            zfile = new ZipFile(new File(zipFile));
            Enumeration<?> zList = zfile.entries();
            while (zList.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) zList.nextElement();
                list.add(entry);
            }
            return list;
        } catch (IOException e) {
            Logging.e(TAG, "getEntries  IOException : " + e);
            return list;
        } finally {
            if (null != zfile) {
                try {
                    zfile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 用Gzip压缩数据
     *
     * @param data 原始数据
     * @return 压缩后的数据
     */
    public static byte[] gZip(byte[] data) {
        ByteArrayInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        byte[] bytes_gzip_buff = null;
        // This stays `null` if an `IOException` occurs, and that `null` is what the method
        // returns.
        byte[] bytes_gzip = null;
        try {
            inputStream = new ByteArrayInputStream(data);
            outputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(outputStream);
            bytes_gzip_buff = new byte[DEFAULT_BUFFER_SIZE];
            int len = 0;
            while ((len = inputStream.read(bytes_gzip_buff)) != -1) {
                gzipOutputStream.write(bytes_gzip_buff, 0, len);
            }
            // `finish` writes the remaining compressed data and the gzip trailer into the byte
            // array; without it the output would be truncated.
            gzipOutputStream.finish();
            // The extra `flush` is skipped when the platform's SDK string parses to 19; on other
            // levels it runs after the data is already complete.
            if (StringUtils.parseInt(Build.VERSION.SDK) != 19) {
                gzipOutputStream.flush();
            }
            bytes_gzip = outputStream.toByteArray();
        } catch (IOException e) {
            Logging.e(TAG, "gZip() error!", e);
        } finally {
            try {
                if (gzipOutputStream != null) {
                    try {
                        gzipOutputStream.close();
                    } catch (IOException e) {
                    }
                }
                // Flushing and closing a `ByteArrayOutputStream` have no effect; the result was
                // already copied out by `toByteArray`.
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e1) {
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e1) {
            }
        }
        return bytes_gzip;
    }

    /**
     * 解压压缩的数据
     *
     * @param data gzip压缩的数据
     * @return 解压后的数据，出错时为null
     */
    public static byte[] unGZip(byte[] data) {
        GZIPInputStream gunzip = null;
        ByteArrayInputStream bais = null;
        // This 1000-byte array is first used as the read buffer and is then reassigned to hold the
        // full decompressed output.
        byte[] result = new byte[1000];
        ByteArrayOutputStream bos = null;
        try {
            bais = new ByteArrayInputStream(data);
            gunzip = new GZIPInputStream(bais);
            int length = -1;
            bos = new ByteArrayOutputStream();
            while ((length = gunzip.read(result)) != -1) {
                bos.write(result, 0, length);
            }
            bos.flush();
            result = bos.toByteArray();
            return result;
        } catch (Exception e) {
            if (Logging.isDebugLogging()) Logging.e(TAG, "unGzip2() exception = " + e);
            return null;
        } finally {
            if (gunzip != null) try {
                gunzip.close();
            } catch (Exception e) {
                if (Logging.isDebugLogging()) Logging.e(TAG, "unGzip2() e = " + e);
            }
            if (bos != null) try {
                bos.close();
            } catch (Exception e) {
                if (Logging.isDebugLogging()) Logging.e(TAG, "unGzip2() e = " + e);
            }
        }
    }


    /** Same as {@link #getEntries(String)}. */
    public static List<ZipEntry> getZipEntries(String zipFile) {
        // Delegates directly, so the partial-list-on-error behaviour of `getEntries` applies here
        // too.
        return getEntries(zipFile);
    }

    /** Same as {@link #unZip(String, String)}. */
    public static boolean unzip(String zipFile, String folderPath) {
        // Delegates directly to `unZip`, including its path check and its separator handling.
        return unZip(zipFile, folderPath);
    }
}
