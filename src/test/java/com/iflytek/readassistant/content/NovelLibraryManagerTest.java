/*
 * Builds a plugin archive whose only entry is named "../libmupdf.so" and runs UnzipRunnable on it
 * by calling run() directly. Whichever AsyncCallback method fires is recorded in a StringBuilder.
 * The test expects the error path with code -2, and no file one level above manager.soDir, so an
 * entry name that climbs out of the so folder must stop the unpack before its bytes are copied.
 */
package com.iflytek.readassistant.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.iflytek.ys.core.callback.AsyncCallback;
import com.iflytek.ys.core.device.EnvironmentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The downloaded PDF plugin archive is unpacked and its first entry copied into the so folder.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelLibraryManagerTest {

    @Test
    public void pluginWhoseEntryLeavesTheSoFolderIsRefused() throws IOException {
        EnvironmentInfo.init(RuntimeEnvironment.getApplication());
        NovelLibraryManager manager = NovelLibraryManager.getInstance();
        File zip = new File(EnvironmentInfo.getFilesDir(), "download/plugin.zip");
        // FileOutputStream does not create missing folders, so without mkdirs the archive write
        // below would throw.
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("../libmupdf.so"));
            out.write("so".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        final StringBuilder result = new StringBuilder();
        new UnzipRunnable(manager, zip.getPath(), new AsyncCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                result.append("success");
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                result.append("error ").append(errorCode);
            }
        }).run();

        assertEquals("error -2", result.toString());
        // new File(soDir, "../libmupdf.so") points at the parent of soDir, which is where the
        // entry would land if its name were joined to the folder as it stands.
        assertFalse(new File(manager.soDir, "../libmupdf.so").exists());
    }
}
