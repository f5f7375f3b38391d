/*
 * Turns an incoming document URI into a file path and then opens one or more document files.
 * getRealFilePath tries the URI path or the content resolver's data column first, and falls back
 * to getFilePathFromSpecialPath for provider URIs. Both reject decoded paths that contain a ".."
 * segment. openDocs records statistics, makes sure the PDF library is downloaded and loaded when
 * any path ends in .pdf, and then calls saveFileDocument. When saving succeeds, that method posts
 * a home page switch event and closes the calling activity unless it is Home.
 */
package com.iflytek.readassistant.biz.novel.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.biz.listenfavorite.ui.helper.PlayMode;
import com.iflytek.readassistant.biz.novel.model.chapter.entities.ContentExtractorException;
import com.iflytek.readassistant.biz.novel.ui.FileDocumentHandler;
import com.iflytek.readassistant.business.novel.NovelLibraryDownloadManager;
import com.iflytek.readassistant.business.novel.interfaces.INovelLibraryDownloadListener;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.ui.download.DownloadingDialog;
import com.iflytek.ys.common.download.entities.DownloadInfo;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocOpenHelper {

    private static final String TAG = "DocOpenHelper";

    /**
     * 根据 uri 获取真实的文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        Logging.i(TAG, "getRealFilePath() uri:" + uri);
        // A null URI returns null before any parsing, so getFilePathFromSpecialPath is never
        // reached with null from here.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        // With no scheme or a file scheme, the URI's path part is taken as the file path as it
        // stands.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content URIs, only the data column is requested, and its value is used when the
            // cursor has a first row and exposes that column. A null cursor leaves data null.
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }

        // An empty or null result from the steps above falls back to the provider-specific
        // parsing, which may itself return null.
        if (StringUtils.isEmpty(data)) {
            data = getFilePathFromSpecialPath(uri);
        } else {
            Logging.i(TAG, "getRealFilePath() :" + data);
            return data;
        }

        return data;
    }

    /**
     * 从特殊格式的 uri 中解析文件路径
     */
    public static String getFilePathFromSpecialPath(Uri uri) {
        Logging.i(TAG, "getFilePathFromSpecialPath() ");
        // The prefix checks run on a lowercase copy, but the substrings are cut from the original
        // string, so the case of the file name is kept.
        String path = uri.toString();
        if (path.toLowerCase().startsWith("content://com.huawei.hidisk.fileprovider/root/storage/emulated/")) {
            // path 形如：content://com.huawei.hidisk.fileprovider/root/storage/emulated/0/xxx
            // xxx 经过 urlencode 编码
            String fileRelativePath = URLDecoder.decode(path.substring("content://com.huawei.hidisk.fileprovider/root".length()));
            // The check runs after URL decoding, so an encoded ".." is caught in its decoded form.
            if (hasParentSegment(fileRelativePath)) {
                Logging.i(TAG, "getFilePathFromSpecialPath() path leaves its folder");
                return null;
            }
            return fileRelativePath;

        } else if (path.toLowerCase().startsWith("content://com.tencent.mm.external.fileprovider/external/")) {
            // path 形如：content://com.tencent.mm.external.fileprovider/external/xxx
            // xxx 为相对外置存储根目录的路径，经过 urlencode 编码
            String relativePath = URLDecoder.decode(path.substring("content://com.tencent.mm.external.fileprovider/external/".length()));
            // This rejects paths that would climb out of external storage once appended to its
            // root.
            if (hasParentSegment(relativePath)) {
                Logging.i(TAG, "getFilePathFromSpecialPath() path leaves its folder");
                return null;
            }

            File sdCardDir = Environment.getExternalStorageDirectory();
            String externalFileRootPath = sdCardDir.getAbsolutePath();
            Logging.i(TAG, "externalFileRootPath :" + externalFileRootPath);
            // The root and relative path are joined with exactly one slash. For example, root
            // /storage/emulated/0 and Download/x.txt give /storage/emulated/0/Download/x.txt.
            if (externalFileRootPath.endsWith("/")) {
                externalFileRootPath = externalFileRootPath + relativePath;
            } else {
                externalFileRootPath = externalFileRootPath + "/" + relativePath;
            }
            return externalFileRootPath;
        } else {
            // 查找 /storage/ 开头的部分作为真实路径
            int startPosi = path.toLowerCase().indexOf("/storage/");
            if (startPosi >= 0) {
                String fileRelativePath = URLDecoder.decode(path.substring(startPosi));
                if (hasParentSegment(fileRelativePath)) {
                    Logging.i(TAG, "getFilePathFromSpecialPath() path leaves its folder");
                    return null;
                }
                return fileRelativePath;
            }
        }

        // A URI with none of the recognised shapes yields null.
        return null;
    }

    /**
     * 判断路径中是否包含上级目录（..）片段
     */
    private static boolean hasParentSegment(String path) {
        // Splits on both forward and back slashes, and only a segment exactly equal to ".."
        // counts. For example, "/storage/0/../x" is rejected but "a..b.txt" is not.
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据 filePath 保存文档（如果是pdf等需要加载外部库，会先下载库）
     * @param activity
     * @param filePath 文档路径
     * @param playMode 保存后的播放方式
     */
    public static void openDocs(final android.app.Activity activity, final String filePath, final PlayMode playMode) {
        // Wraps the single path in a list so both overloads share one flow.
        List<String> pathList = new ArrayList<String>();
        pathList.add(filePath);
        openDocs(activity, pathList, playMode);
    }

    /**
     * 根据 pathList 保存文档（如果是pdf等需要加载外部库，会先下载库）
     * @param activity
     * @param pathList 多个文档路径
     * @param playMode 保存后的播放方式
     */
    public static void openDocs(final android.app.Activity activity, final List<String> pathList, final PlayMode playMode) {
        try {
            // Builds a display name from the file names joined by " + ". For example, ["/a/b.txt",
            // "/c/d.pdf"] gives "b.txt + d.pdf", and it is sent to both statistics calls below.
            String tempName = "";
            for (int i = 0; i < pathList.size(); i++) {
                tempName += pathList.get(i).substring(pathList.get(i).lastIndexOf("/") + 1);
                if (i != pathList.size() - 1) {
                    tempName += " + ";
                }
            }
            HashMap<String, String> eventValue = new HashMap<>();
            eventValue.put("importFile_read_onclick", tempName);
            UMengStatsHelper.getInstance().recordEventValue(activity, "importFile_read_onclick", eventValue);
            EventExtraBuilder eventExtraBuilder = EventExtraBuilder.newBuilder().
                    setExtra("d_scene", "1").
                    setExtra("d_name", tempName);
            DataStatisticsHelper.recordOpEvent("FT01003", eventExtraBuilder);

            /* PDF文档，需要额外的下载插件的 */
            boolean flagPdf = false;
            // A path counts as PDF when the text after its last dot equals "pdf" in any case. One
            // matching path is enough, and with no dot the whole path is compared.
            for (int i = 0; i < pathList.size(); i++) {
                String path = pathList.get(i);
                if (!StringUtils.isEmpty(path) && path.substring(path.lastIndexOf(".")+1).equalsIgnoreCase("pdf")) {
                    flagPdf = true;
                    break;
                }
            }

            if (flagPdf) {
                /* 根据是否需要下载和是否需要加载执行不同操作 */
                final boolean isLibrarayNeedDownload = NovelLibraryDownloadManager.getInstance().isLibrarayNeedDownload("pdf");
                boolean isNeedLoad = NovelLibraryDownloadManager.getInstance().isLibrarayNeedLoad("pdf");
                // There are three outcomes: download and then load via a confirmation dialog, load
                // only, or neither. Needing a download without needing a load goes straight to
                // saving.
                if (isLibrarayNeedDownload && isNeedLoad) {
                    CommonDialogHelper.newInstance().
                            setTipText("支持PDF格式需要下载9.2MB的插件,\n确定下载吗？").
                            setCancelText("取消").
                            setConfirmText("下载").
                            setOutTouchCancelable(false).
                            setActionListener(new CommonDialogHelper.ActionListener() {
                                @Override
                                public boolean onCanceled() {
                                    return super.onCanceled();
                                }

                                @Override
                                public boolean onConfirmed() {
                                    // Without network access it only shows a toast and starts no
                                    // download.
                                    if (!IflyEnviroment.isNetworkAvailable()) {
                                        ToastUtils.toast(activity, "下载失败 当前网络不可用");
                                        return true;
                                    }

                                    // This dialog shows download progress. Its confirm action is
                                    // the only place in this flow that saves the documents after a
                                    // download.
                                    final DownloadingDialog downloadingDialog = new DownloadingDialog(activity);
                                    downloadingDialog.setListener(new DownloadingDialog.ActionListener() {
                                        @Override
                                        public void onCancel() {
                                            // Cancelling the progress dialog cancels the PDF
                                            // library download.
                                            NovelLibraryDownloadManager.getInstance().cacelDownloadNovelLibrary("pdf");
                                        }

                                        @Override
                                        public void onConfirm() {
                                            saveFileDocument(activity, pathList, playMode);
                                        }
                                    });
                                    // Start, running, success and error states are forwarded to
                                    // the progress dialog. Saving waits for the user to confirm in
                                    // that dialog.
                                    NovelLibraryDownloadManager.getInstance().startDownloadNovelLibrary("pdf", new INovelLibraryDownloadListener() {

                                        @Override
                                        public void onStart(DownloadInfo downloadInfo) {
                                            if (downloadingDialog != null) {
                                                downloadingDialog.show();
                                            }
                                        }

                                        @Override
                                        public void onSuccess(DownloadInfo downloadInfo) {
                                            if (downloadingDialog != null) {
                                                downloadingDialog.showSuccess(downloadInfo);
                                            }
                                        }

                                        @Override
                                        public void onRunning(DownloadInfo downloadInfo) {
                                            if (downloadingDialog != null) {
                                                downloadingDialog.showRunning(downloadInfo);
                                            }
                                        }

                                        // Stop and removal events leave the progress dialog
                                        // unchanged.
                                        @Override
                                        public void onStop(DownloadInfo downloadInfo) {
                                        }

                                        @Override
                                        public void onRemoved(DownloadInfo downloadInfo) {
                                        }

                                        @Override
                                        public void onError(DownloadInfo downloadInfo, String errorInfo) {
                                            if (downloadingDialog != null) {
                                                downloadingDialog.showError(downloadInfo, errorInfo);
                                            }
                                        }
                                    });
                                    return super.onConfirmed();
                                }
                            }).
                            show(activity);
                } else if (isNeedLoad) {
                    // The library is already present but not loaded, so it is loaded here before
                    // saving. Documents are saved only if loading succeeds.
                    boolean isSuccess = NovelLibraryDownloadManager.getInstance().loadNovelLibrary("pdf");
                    if (isSuccess) {
                        saveFileDocument(activity, pathList, playMode);
                    } else{
                        ToastUtils.toast(activity, "PDF解析插件加载失败");
                    }
                } else {
                    // The library is already usable, so the documents are saved at once.
                    saveFileDocument(activity, pathList, playMode);
                }
            } else {
                saveFileDocument(activity, pathList, playMode);
            }
        } catch (ContentExtractorException cee) {
            Logging.d(TAG, cee.getMessage(), cee);
            // Only exceptions thrown while this method runs reach these handlers. The document
            // handler is told of content extraction failures, and then a non-Home activity is
            // finished, while Home shows the message with the failing file.
            FileDocumentHandler.getInstance().onException(cee);
            // 非首页时直接finish，否则提示错误
            if (null != activity && !(activity instanceof Home)) {
                activity.finish();
            } else {
                ToastUtils.toast(activity, cee.getMessage()+ "：" + cee.getContentFile());
            }
        } catch (Exception e) {
            // Any other failure is logged and handled the same way, but without the file name and
            // without notifying the document handler.
            Logging.d(TAG, e.getMessage(), e);
            // 非首页时直接finish，否则提示错误
            if (null != activity && !(activity instanceof Home)) {
                activity.finish();
            } else {
                ToastUtils.toast(activity, e.getMessage());
            }
        }
    }

    /**
     * Hands the paths and play mode to the document handler. The result listener holds the
     * activity so it can close it once saving completes.
     */
    static void saveFileDocument(final android.app.Activity activity, List<String> pathList, PlayMode playMode) {
        FileDocumentHandler.getInstance().saveFileDocument(pathList, playMode, new FileDocumentHandler.ISaveResultListener() {
            @Override
            public void onSaved(NovelItem article) {
                // 切换首页当前页面
                if (null != activity) {
                    // The event goes out on the external event bus whenever the activity is
                    // non-null, and only then is a non-Home activity finished, so Home stays open
                    // and just switches pages.
                    EventBusManager.getEventBus(EventModuleType.EXTERNAL).post(
                            new EventHomeCurrentPage(3));
                    if (! (activity instanceof Home)) {
                        activity.finish();
                    }
                }
            }
        });
    }

}
