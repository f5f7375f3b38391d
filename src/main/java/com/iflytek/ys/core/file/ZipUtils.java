package com.iflytek.ys.core.file;

import java.util.List;
import java.util.zip.ZipEntry;

/**
 * Zip helpers in the form the offline-resource code uses; the work is done by
 * {@link com.iflytek.ys.core.util.file.ZipUtils}.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /** Unpacks zipFile into folderPath (created if needed); false on any failure. */
    public static boolean unzip(String zipFile, String folderPath) {
        if (zipFile == null || folderPath == null) {
            return false;
        }
        return com.iflytek.ys.core.util.file.ZipUtils.unZip(zipFile, folderPath);
    }

    /** All entries of the zip file; empty (never null) when it cannot be read. */
    public static List<ZipEntry> getEntries(String zipFile) {
        return com.iflytek.ys.core.util.file.ZipUtils.getEntries(zipFile);
    }

    public static List<ZipEntry> getZipEntries(String zipFile) {
        return getEntries(zipFile);
    }
}
