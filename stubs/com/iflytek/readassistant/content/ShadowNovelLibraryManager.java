/*
 * Robolectric shadow standing in for the device's native loader behind NovelLibraryManager: the
 * downloaded PDF plugin (libmupdf.so) is a native library that cannot load in a JVM (MuPDF itself
 * is the plain-Java PDFBox stand-in com.artifex.mupdfdemo.MuPDFCore). loadNative does what the
 * class does, without System.load: a plugin file present in the so folder is marked loaded.
 */
package com.iflytek.readassistant.content;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(NovelLibraryManager.class)
public class ShadowNovelLibraryManager {
    private static final String TAG = "NovelLibraryDownloadManager";

    @RealObject
    private NovelLibraryManager realManager;

    @Implementation
    public boolean loadNative(String name) {
        try {
            LibraryEntry entry = realManager.libraries.get(name);
            if (entry != null) {
                String path = realManager.soDir + entry.getSoName();
                if (FileUtils.exists(path)) {
                    realManager.libraries.get(name).setLoaded(true);
                    SdkLog.debug(TAG, "loadNovelLibrary for " + name + " success. ");
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "loadNovelLibrary error ", e);
            return false;
        }
        return true;
    }
}
