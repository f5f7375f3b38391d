/*
 * Turns a shared document Uri into a local file path and starts importing one or more documents.
 * getRealFilePath first takes the Uri path for file or scheme-less Uris, or queries the MediaStore
 * DATA column for content Uris. If that gives nothing, it tries prefix parsing in
 * getFilePathFromSpecialPath and then reflection into the support FileProvider's path strategy,
 * stopping at the first non-empty result. openFiles records statistics and makes sure the PDF
 * plugin is ready when any path ends in .pdf. It then hands the list to FileDocumentHandler
 * through openDocuments, whose ImportFinishCallback switches the home page and closes non-home
 * activities.
 */
package com.iflytek.readassistant.biz.novel.doc;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.entity.NovelException;
import com.iflytek.readassistant.biz.novel.ui.FileDocumentHandler;
import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DocOpenHelper {
    private static final String TAG = "DocOpenHelper";

    /**
     * Returns null for a null Uri and may return null when every strategy fails; a scheme other
     * than file or content skips straight to the fallbacks.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        SdkLog.info(TAG, "getRealFilePath() uri:" + uri);
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri without a scheme is treated as a bare file path.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The query may return a null cursor or no rows; only the first row is read. A provider
            // that rejects the DATA column or denies access throws; then the fallbacks below run.
            try {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "getRealFilePath() | query failed", e);
            }
        }

        // 从特殊路径取
        if(StringUtils2.isEmpty(data)){
            // Also runs for file Uris whose path is empty, not only after a failed query.
            data = getFilePathFromSpecialPath(uri);
        }

        //从FileProvider取
        if (StringUtils2.isEmpty(data)) {
            data = getFilePathFromFileProvider(context, uri);
        }

        SdkLog.info(TAG, "getRealFilePath() :" + data);
        return data;
    }

    // 针对部分版本手机特殊格式的uri解析
    public static String getFilePathFromSpecialPath(Uri uri) {
        SdkLog.info(TAG, "getFilePathFromSpecialPath() uri=" + uri);
        // Works on the whole Uri string and tries the known provider prefixes in turn, then any
        // '/storage/' segment; each candidate is URL-decoded and returned only if it stays under
        // its expected base directory, otherwise null.
        String path = uri.toString();

        final String huaweiPrefixFilePath = "content://com.huawei.hidisk.fileprovider/root";
        // Matched ignoring case, and only the part after '/root' is kept, e.g.
        // '.../root/storage/emulated/0/a%20b.txt' decodes to '/storage/emulated/0/a b.txt'.
        if (path.toLowerCase(Locale.getDefault()).startsWith("content://com.huawei.hidisk.fileprovider/root/storage/emulated/")) {
            String decoded = URLDecoder.decode(path.substring(huaweiPrefixFilePath.length()));
            return isUnderDirectory(decoded, "/storage/emulated") ? decoded : null;
        }

        final String tencentPrefixFilePath = "content://com.tencent.mm.external.fileprovider/external/";
        if (path.toLowerCase(Locale.getDefault()).startsWith(tencentPrefixFilePath.toLowerCase())) {
            // The remainder after this prefix is relative to external storage, e.g.
            // 'Download/x.pdf' becomes '<external root>/Download/x.pdf'.
            path = URLDecoder.decode(path.substring(tencentPrefixFilePath.length()));

            String externalFileRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            SdkLog.info(TAG, "externalFileRootPath :" + externalFileRootPath);

            String fullPath;
            // Avoids a doubled or missing separator when joining the root and the relative part.
            if (externalFileRootPath.endsWith("/")) {
                fullPath = externalFileRootPath + path;
            } else {
                fullPath = externalFileRootPath + "/" + path;
            }
            return isUnderDirectory(fullPath, externalFileRootPath) ? fullPath : null;
        }

        final String qqPrefixFilePath = "content://com.tencent.mtt.fileprovider/QQBrowser/";
        // Unlike the two prefixes above, this one is compared with exact case.
        if (path.startsWith(qqPrefixFilePath)) {
            path = URLDecoder.decode(path.substring(qqPrefixFilePath.length()));

            String externalFileRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

            SdkLog.info(TAG, "externalFileRootPath :" + externalFileRootPath);

            String fullPath;
            if (externalFileRootPath.endsWith("/")) {
                fullPath = externalFileRootPath + path;
            } else {
                fullPath = externalFileRootPath + "/" + path;
            }
            return isUnderDirectory(fullPath, externalFileRootPath) ? fullPath : null;
        }

        final String fileKeyword = "/storage/";
        int index = path.toLowerCase(Locale.getDefault()).indexOf(fileKeyword);
        if (index >= 0){
            String ret = URLDecoder.decode(path.substring(index));
            return isUnderDirectory(ret, "/storage") ? ret : null;
        }

        return null;
    }

    /**
     * Compares canonical forms, so '..' segments and symbolic links are resolved first and a
     * decoded path that climbs out of baseDir fails. The separator is appended to the base so a
     * sibling such as '/storage2' does not count as under '/storage'. Any IOException counts as
     * outside.
     */
    private static boolean isUnderDirectory(String path, String baseDir) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(basePrefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**获取通过FileProvider方式共享的文件真实路径。
     * @param context context
     * @param uri 类似"content://com.xxx.xxx.fileprovider/sample/document.pdf"
     * @return 成功获取文件路径则返回文件的真实路径，否则返回null
     */
    public static String getFilePathFromFileProvider(Context context, Uri uri) {
        // Scans installed packages for a provider whose authority equals the Uri's authority. Only
        // a provider declared with the support FileProvider class is resolved, through reflective
        // calls to its private getPathStrategy and PathStrategy.getFileForUri. A null authority or
        // any other runtime failure lands in the outer catch and yields null.
        String filePath = null;
        try {
            List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (packageInfoList == null) {
                SdkLog.info(TAG, "getBottomPath() filePath=" + filePath);
                return null;
            }
            String fileProviderClassName = FileProvider.class.getName();
            for (PackageInfo pack : packageInfoList) {
                ProviderInfo[] providers = pack.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        // The authority match is exact; after the first matching provider the
                        // inner loop stops whether or not resolution succeeded.
                        if (uri.getAuthority().equals(provider.authority)) {
                            // 通过反射调用FileProvider内部的PathStrategy解析出真实文件
                            try {
                                if (provider.name.equalsIgnoreCase(fileProviderClassName)) {
                                    Method getPathStrategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                    getPathStrategy.setAccessible(true);
                                    // getPathStrategy is static, so it is invoked with a null
                                    // receiver.
                                    Object invoke = getPathStrategy.invoke(null, context, uri.getAuthority());
                                    if (invoke != null) {
                                        String PathStrategyStringClass = FileProvider.class.getName() + "$PathStrategy";
                                        // PathStrategy is a nested interface of FileProvider, so
                                        // it is looked up by its binary name joined with '$'.
                                        Class<?> pathStrategy = Class.forName(PathStrategyStringClass);
                                        Method getFileForUri = pathStrategy.getDeclaredMethod("getFileForUri", Uri.class);
                                        getFileForUri.setAccessible(true);
                                        Object invoke1 = getFileForUri.invoke(invoke, uri);
                                        if (invoke1 instanceof File) {
                                            String absolutePath = ((File) invoke1).getAbsolutePath();
                                            filePath = absolutePath;
                                            //文件路径特殊字符转义
                                            filePath = escapeUriPath(filePath);
                                            break;
                                        }
                                    }
                                }
                            } catch (NoSuchMethodException e) {
                                // Reflection failures are printed and this provider is given up,
                                // leaving filePath null.
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.info(TAG, "getBottomPath() filePath=" + filePath);
        return filePath;
    }

    /**文件路径特殊字符转义
     * @param path 路径
     * @return 转义后的路径
     */
    public static String escapeUriPath(String path) {
        // '%' is escaped first so the '%' inside codes added later is not escaped again, e.g.
        // 'a#1%.txt' gives 'a%231%25.txt'. A null path throws NullPointerException.
        if (path.contains("%")) {
            path = path.replace("%", "%25");
        }
        if (path.contains("#")) {
            path = path.replace("#", "%23");
        }
        if (path.contains("&")) {
            path = path.replace("&", "%26");
        }
        if (path.contains("?")) {
            path = path.replace("?", "%3F");
        }
        return path;
    }

	/**
     * 打开文档
     */
    public static void openFile(Activity activity, String docPath, PlayMode playMode) {
        // Wraps the single path in a list so both entry points share the plugin check and error
        // handling of openFiles.
        List<String> docPaths = new ArrayList<>();
        docPaths.add(docPath);
        openFiles(activity, docPaths, playMode);
    }

    /**
     * 打开多个文档
     */
    public static void openFiles(Activity activity, List<String> docPaths, PlayMode playMode) {
        try {
            //获取所有的文件名
            String docNames = "";
            // Joins the text after each last '/' with ' + ', e.g. ['/a/x.txt', '/b/y.pdf'] gives
            // 'x.txt + y.pdf'; a null entry throws here and goes to the generic catch.
            for (int i = 0; i < docPaths.size(); i++) {
                docNames += docPaths.get(i).substring(docPaths.get(i).lastIndexOf("/") + 1);
                if (i != docPaths.size() - 1) {
                    docNames += " + ";
                }
            }

            //统计：【导入】导入文件按钮点击
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("importFile_read_onclick", docNames);
            UMengStatsHelper.getInstance().recordEventValue(activity, "importFile_read_onclick", map2);
            //埋点：
            DataStatisticsHelper.recordOpEventWithBuilder("FT01003",
                    EventExtraBuilder.create()
                            .setExtra("d_scene", "1")
                            .setExtra("d_name", docNames));

            //检验是否含有PDF文档
            boolean hasPDF = false;
            for (int i = 0; i < docPaths.size(); i++) {
                String path = docPaths.get(i);
                // The extension is whatever follows the last '.', compared ignoring case; a path
                // with no '.' is compared as a whole.
                if (!StringUtils2.isEmpty(path) && path.substring(path.lastIndexOf(".") + 1).equalsIgnoreCase("pdf")) {
                    hasPDF = true;
                    break;
                }
            }

            //如果含有PDF文档，需要检验PDF插件是否需要下载、是否已下载
            if (hasPDF) {
                boolean needDownload = NovelLibraryManager.getInstance().needsDownload("pdf");
                boolean needLoad = NovelLibraryManager.getInstance().needsLoad("pdf");
                // The user is asked only when both flags are set; the confirm listener carries the
                // paths and play mode so the documents can be opened once the download dialog is
                // confirmed.
                if (needDownload && needLoad) { //需下载
                    ActionSheetBuilder builder = ActionSheetBuilder.create();
                    builder.setTitle("支持PDF格式需要下载9.2MB的插件,\n确定下载吗？")
                            .setCancelText("取消")
                            .setConfirmText("下载")
                            .setCancelable(false)
                            .setCallback(new PdfPluginConfirmListener(activity, docPaths, playMode))
                            .show(activity);
                } else if (!needDownload && needLoad) {
                    //插件已下载但未加载
                    boolean ret2 = NovelLibraryManager.getInstance().loadNative("pdf");
                    if (ret2){
                        openDocuments(activity, docPaths, playMode);
                    } else {
                        ToastUtils.showToast(activity, "PDF解析插件加载失败");
                    }
                } else { //其他情况直接打开
                    // Covers a ready plugin (neither flag set) and the case where a download is
                    // reported as needed but no load is.
                    openDocuments(activity, docPaths, playMode);
                }
            } else {
                openDocuments(activity, docPaths, playMode);
            }
        } catch (NovelException e) {
            // NovelException is also reported to FileDocumentHandler; with no activity or on the
            // home screen the message and detail are toasted, and any other activity is closed
            // instead.
            SdkLog.debugWithThrowable(TAG, e.getMessage(), e);
            FileDocumentHandler.getInstance().onError(e);
            if (activity == null || activity instanceof Home) {
                ToastUtils.showToast(activity, e.getMessage() + "：" + e.getDetail());
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            // Other failures are not reported to the handler; only the message is shown, or the
            // activity closed, by the same rule.
            SdkLog.debugWithThrowable(TAG, e.getMessage(), e);
            if (activity == null || activity instanceof Home) {
                ToastUtils.showToast(activity, e.getMessage());
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Package-private so PdfDialogActionListener can resume the import after the plugin download;
     * the result comes back through ImportFinishCallback.
     */
    static void openDocuments(Activity activity, List<String> docPaths, PlayMode playMode) {
        FileDocumentHandler.getInstance().saveFileDocuments(docPaths, playMode, new ImportFinishCallback(activity));
    }
}
