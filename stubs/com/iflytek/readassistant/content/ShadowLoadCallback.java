/*
 * Robolectric shadow standing in for the device's native loader behind LoadCallback: the unzipped
 * PDF plugin (libmupdf.so) is a native library that cannot load in a JVM (MuPDF itself is the
 * plain-Java PDFBox stand-in com.artifex.mupdfdemo.MuPDFCore). onSuccess does what the class does,
 * without System.load: the plugin file must be there (else the load's UnsatisfiedLinkError is
 * logged and nothing is marked), then it is marked loaded.
 */
package com.iflytek.readassistant.content;

import com.iflytek.ys.core.log.SdkLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;

@Implements(LoadCallback.class)
public class ShadowLoadCallback {
    private static final String TAG = "NovelLibraryDownloadManager";

    @RealObject
    private LoadCallback realCallback;

    @Implementation
    public void onSuccess(Object result) {
        String path = realCallback.owner.soDir + realCallback.owner.libraries.get(realCallback.libName).getSoName();
        if (!new File(path).isFile()) {
            SdkLog.debug(TAG, "loadNovelLibrary for " + realCallback.libName + " error. Can't load library: " + path);
            return;
        }
        realCallback.owner.markLoaded(realCallback.task.getUrl(), true);
        SdkLog.debug(TAG, "loadNovelLibrary for " + realCallback.libName + " success. ");
    }
}
