package com.iflytek.crashcollect.util.zip;

import com.iflytek.crashcollect.util.file.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Packs the file into "<path>.zip" beside it and returns the zip; the file itself stays.
     *
     * @throws IOException when the file is missing or cannot be packed
     */
    public static File zip(String path) throws IOException {
        File src = new File(path);
        if (!src.isFile()) {
            throw new IOException("no such file: " + path);
        }
        File zipFile = new File(path + ".zip");
        ZipOutputStream zos = null;
        InputStream is = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            zos.putNextEntry(new ZipEntry(src.getName()));
            is = new FileInputStream(src);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
            zos.closeEntry();
        } finally {
            FileUtil.closeQuietly(is);
            FileUtil.closeQuietly(zos);
        }
        return zipFile;
    }
}
