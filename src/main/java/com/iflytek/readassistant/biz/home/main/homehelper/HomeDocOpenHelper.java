/*
 * Opens a document handed to the home activity through the filePath and fileUri extras, on
 * creation and on each new intent. handleIntent chooses one of two routes. When the path is absent
 * or cannot be opened and a URI is present, DocOpenTask copies the URI content into the cache on a
 * background handler and opens the copy. Otherwise a storage-permission request with
 * DocPermissionCallback opens the path itself. Cached copies go under getNovelCacheDir, in a
 * subfolder named by a digest of the URI.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

/**
 * 处理外部传入的文档，打开文档阅读页面
 */
public class HomeDocOpenHelper extends HomeHelper {
    private static final String TAG = "HomeDocOpenHelper";

    HomeDocOpenHelper(ContextHolder contextHolder) {
        super(contextHolder);
    }

    @Override
    protected void onInit() {
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void onRelease() {
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String filePath = bundle.getString("filePath");
        String uri = bundle.getString("fileUri");
        // Returns only when both extras are empty; either one alone is enough to continue.
        if (StringUtils2.isEmpty(filePath) && StringUtils2.isEmpty(uri)) {
            SdkLog.info(TAG, "filePath && fileUri is empty return");
            return;
        }


        SdkLog.info(TAG, "filePath=" + filePath + "\n" + "fileUri=" + uri);
        SdkLog.info(TAG, "file exists=" + (filePath != null && new File(filePath).exists()));
        // For example, a null filePath with a content URI takes the copy route, while a readable
        // filePath takes the permission route even when a URI is also given.
        if (needsUriRead(filePath) && uri != null) {
            TaskRunner.getBackgroundHandler().post(new DocOpenTask(this, uri));
        } else {
            PermissionHandlers.getStorageRequest().requestWithTip(getActivityContext(), new DocPermissionCallback(this, filePath));
        }
    }

    /**
     * 将Uri指向的内容缓存到本地文件，返回缓存文件路径
     */
    String cacheUri(String fileUri) {
        if (fileUri == null) {
            return null;
        }
        // The name taken from the URI is URL-decoded and then cut to its last path segment by
        // getName, so any directory parts in it are dropped.
        String fileName = new File(URLDecoder.decode(FileUtils.getFileNameFromUri(fileUri))).getName();
        // Keying the subfolder by the URI's digest keeps files with the same name but different
        // URIs apart.
        String uriMd5 = FileDigest.digest(fileUri);
        String dir = getNovelCacheDir() + uriMd5 + File.separator;
        String newPath = dir + fileName;
        // A name such as ".." survives getName and would resolve to the parent of the cache
        // folder; the canonical check rejects it and the method returns null.
        if (!isInsideDir(dir, newPath)) {
            SdkLog.error(TAG, "cache file path is outside cache dir, fileName=" + fileName);
            return null;
        }
        FileUtils.createNewFile(dir, fileName);
        SdkLog.info(TAG, "start cache file newFilePath=" + newPath);
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = getAppContext().getContentResolver().openInputStream(Uri.parse(fileUri));
            fos = new FileOutputStream(newPath);
            byte[] bytes = new byte[2048];
            int size = 0;
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
            while (-1 != (size = inputStream.read(bytes))) {
                fos.write(bytes, 0, size);
            }
        } catch (Exception e) {
            SdkLog.error(TAG, " cache file openInputStream  Exception=" + e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return newPath;
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. Appending the separator to
     * the base keeps a sibling folder whose name merely starts with dir from matching, and the
     * folder itself is not counted as inside it. Any IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 判断文件是否需要Uri读取
     */
    private boolean needsUriRead(String filePath) {
        // A null path always needs the URI. Otherwise the result is true only when opening throws
        // FileNotFoundException, which covers a missing file, a directory, or a file without read
        // access.
        if (filePath == null) {
            return true;
        }
        boolean result = false;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            SdkLog.info(TAG, "FileInputStream  FileNotFoundException and NeedReadContentByUri");
            result = true;
            e.printStackTrace();
        }

        // The stream is opened only as a probe and is closed right away.
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    public static String getNovelCacheDir() {
        String dir = EnvironmentInfo.getFilesDir();
        // Example: a files directory without a trailing slash gets one, so "files" becomes
        // "files/novel/".
        if (!dir.endsWith("/")) {
            dir = dir + "/";
        }
        dir = dir + "novel/";
        return dir;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent reruns the same routing, so a document sent while the activity is alive is
        // opened too.
        handleIntent(intent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void selectTab(int index) {

    }


}
