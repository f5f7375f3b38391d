/*
 * Packs and unpacks whole byte arrays in the gzip format, all in memory. gzip pushes the input
 * through a GZIPOutputStream over a byte buffer. ungzip reads the inflated stream in 4096-byte
 * chunks until end of stream and gathers them into one array.
 */
package com.iflytek.statssdk.util.gzip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Each method returns null for null input or when the data cannot be (un)packed.
 */
public class GzipUtils {

    public static byte[] gzip(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // Closing first is needed, because close finishes the deflater and writes the gzip
            // trailer; without it the returned bytes would be cut short.
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] ungzip(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            gzip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
