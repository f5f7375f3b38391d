/*
 * Coordinates opening local file documents, as a lazily created singleton. saveFileDocuments
 * stores each path through the model, extracts descriptions and calls loadDocument for the first
 * path. loadDocument shows a wait dialog on the top activity and starts chapter analysis. When
 * analysis ends, ResolveCallback dismisses the dialog and, unless the user canceled, plays the
 * document and notifies the DocumentCallback. The dialog reference and the canceled flag are
 * single fields shared by every call, so each loadDocument call resets the flag and replaces the
 * dialog.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.book.ActionListener;
import com.iflytek.readassistant.biz.novel.book.TaskFactory;
import com.iflytek.readassistant.biz.novel.filedesc.FileDescriptionHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理本地文档的用户交互逻辑
 */
public class FileDocumentHandler {
    private static final String TAG = "FileDocumentHandler";

    /**
     * Persistence used by saveFileDocuments to turn a file path into a NovelItem, taken from the
     * DocumentOperationHelper singleton.
     */
    private TaskFactory model;

    private FileDocumentHandler() {
        model = DocumentOperationHelper.getInstance();
    }

    /**
     * Set to null after each dismiss, so ResolveCallback and onError never dismiss the same dialog
     * twice.
     */
    private ArticleEditWaitDialog loadingDialog;

    private static volatile FileDocumentHandler instance;

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads without locking on every call.
     */
    public static FileDocumentHandler getInstance() {
        if (instance == null) {
            synchronized (FileDocumentHandler.class) {
                if (instance == null) {
                    instance = new FileDocumentHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Set by CancelCallback when the user cancels the dialog; ResolveCallback reads it to drop a
     * result the caller has already been told about.
     */
    volatile boolean canceled;

    /**
     * 加载指定文档
     *
     * @param document              待播放的文档信息
     * @param playMode              播放模式
     * @param playImmediately       是否立即播放
     * @param launchBroadcastActivity 是否直接启动播报界面
     */
    public void loadDocument(final NovelItem document, final PlayMode playMode,
                             final boolean playImmediately, final boolean launchBroadcastActivity,
                             final DocumentCallback callback) {
        canceled = false;
        // When the document can't be loaded or no activity is on top, the callback gets the
        // unchanged document at once and no analysis runs.
        if (canPlay(document, playMode)) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                loadingDialog = new ArticleEditWaitDialog(activity);
                loadingDialog.setMainHint("正在获取文章章节");
                // Touches outside the dialog don't close it, but a cancel (for example the back
                // key) still reaches CancelCallback.
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnCancelListener(new CancelCallback(this, callback, document));
                loadingDialog.show();
            } else {
                notifyResult(callback, document);
                return;
            }
        } else {
            notifyResult(callback, document);
            return;
        }
        // Chapter resolution starts only once the wait dialog is shown. ResolveCallback then plays
        // and notifies the callback.
        DocumentChapterHandler.create(document).analyze(
                new ResolveCallback(document, playMode, playImmediately, launchBroadcastActivity, callback));
    }

    /**
     * Tolerates a null callback; document may be null when saveFileDocuments reports a failed
     * save.
     */
    void notifyResult(DocumentCallback callback, NovelItem document) {
        if (callback != null) {
            callback.onResult(document);
        }
    }

    /**
     * 保存文件文档
     *
     * @param filePathList 文件路径列表
     * @param playMode     播放模式：
     *                     playbackground 后台播报
     *                     playForeground 前台播报
     * @param callback     结果回调
     */
    public void saveFileDocuments(List<String> filePathList, PlayMode playMode, DocumentCallback callback) {
        SdkLog.debug(TAG, "saveFileDocument()| filePathList= " + filePathList + " playMode= " + playMode);

        // An empty list returns without saving anything or calling the callback.
        if (CollectionUtils.isEmpty(filePathList))
            return;

        // 获取发音人
        SpeakerInfo recentSinger = SpeakerManager.getInstance().getRecentSpeaker();

        List<NovelItem> documents = new ArrayList<NovelItem>();
        boolean hasError = false;
        // Walks the paths backwards, so for paths [a, b, c] documents ends up as [c, b, a] and a,
        // at index 0, is handled last.
        for (int i = filePathList.size() - 1; i >= 0; --i) {
            String filePath = filePathList.get(i);

            // A null result marks the batch as failed, but the remaining paths are still saved.
            NovelItem documentInfo = model.saveFileDocument(filePath, null, recentSinger, true);
            if (documentInfo == null) {
                hasError = true;
                SdkLog.debug(TAG, "saveFileDocument()| document info is null");
            } else {
                documents.add(documentInfo);
                // Only the document from index 0 is loaded, played at once without an explicit
                // BroadcastActivity launch; if that path fails to save, nothing is loaded.
                if (i == 0) {
                    // 播放列表中的第一个文档
                    loadDocument(documentInfo, playMode, true, false, callback);
                }
            }
        }

        // 提取文档摘要
        NovelItem[] itemArray = new NovelItem[documents.size()];
        itemArray = documents.toArray(itemArray);
        // Runs for every saved document, including the one that is still loading.
        FileDescriptionHelper.extractDescriptions(itemArray);

        // Any failed save sends null to the callback, in addition to whatever loadDocument reports
        // for the first document.
        if (hasError) {
            notifyResult(callback, null);
        }
    }

    /**
     * 使用指定方式播放文档
     *
     * @param document              待播放的文档信息
     * @param mode                  播放模式
     * @param playImmediately       是否立即播放
     * @param launchBroadcastActivity 是否直接启动播报界面
     */
    private void playDocument(NovelItem document, PlayMode mode, boolean playImmediately,
                              boolean launchBroadcastActivity) {
        SdkLog.debug(TAG, "playDocument()| documentInfo= " + document + " playMode= " + mode
                + " playImmediately= " + playImmediately);

        if (document == null || mode == null)
            return;

        // Modes other than the two handled cases do nothing.
        switch (mode) {
            case playForeground:
                // 前台播放：准备章节后进入播报界面
                if (prepareChapter(document, playImmediately)) {
                    // prepareChapter returns true in every case, so foreground mode always tries
                    // to open the broadcast screen.
                    launchActivity(launchBroadcastActivity);
                }
                break;
            case playBackground:
                // 后台播放：只准备章节
                prepareChapter(document, playImmediately);
                break;
        }
    }

    /**
     * 进入播报界面
     *
     */
    private void launchActivity(boolean launchBroadcastActivity) {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();

        if (topActivity == null) {
            SdkLog.debug(TAG, "launchActivity()| activity is null");
            return;
        }

        // false sends an implicit action intent limited to this app's package; true starts
        // BroadcastActivity explicitly.
        if (!launchBroadcastActivity) {
            Intent intent = new Intent("com.iflytek.readassistant.ENTER_BROADCAST_ACTIVITY");
            intent.setPackage(topActivity.getPackageName());
            AndroidUtil.startActivitySafely(topActivity, intent);
        } else {
            Intent intent = new Intent(topActivity, BroadcastActivity.class);
            AndroidUtil.startActivitySafely(topActivity, intent);
        }
    }

    /**
     * 播放文档
     */
    private boolean prepareChapter(NovelItem document, boolean playImmediately) {
        // Runs a second chapter analysis with a fresh handler, which PlayBackgroundCallback then
        // reads to build the play list; with playImmediately false nothing starts.
        if (playImmediately) {
            final DocumentChapterHandler resolver = new DocumentChapterHandler(document);
            resolver.analyze(new PlayBackgroundCallback(this, document, resolver));
        }
        return true;
    }

    /**
     * 该操作是否可以加载文档
     *
     * @param item 文档信息
     * @param mode 播放模式
     * @return true 可以播放；false 不可播放
     */
    private boolean canPlay(NovelItem item,
                            PlayMode mode) {
        // A document that already has a chapter list is rejected, so loadDocument only notifies
        // the callback.
        if (item.getChapterList() != null)
            return false;

        if (StringUtils.isEmpty(item.getFilePath())) {
            return false;
        }

        // Only foreground and background play are accepted; a null mode ends here with false.
        if (PlayMode.playForeground == mode || PlayMode.playBackground == mode) {
            return true;
        }

        return false;
    }

    /**
     * Only dismisses the dialog; it neither sets canceled nor notifies any callback.
     */
    public void onError(Exception e) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 文档加载结果回调
     */
    public interface DocumentCallback {
        /**
         * Receives the loaded document, or null when saveFileDocuments had a failed save.
         */
        void onResult(NovelItem document);
    }

    /**
     * Non-static inner class, so it shares the handler's loadingDialog and canceled fields.
     */
    private class ResolveCallback implements ActionListener {
        private NovelItem document;
        private PlayMode playMode;
        private boolean playImmediately;
        private boolean launchBroadcastActivity;
        private DocumentCallback callback;

        public ResolveCallback(NovelItem document,
                               PlayMode playMode,
                               boolean playImmediately,
                               boolean launchBroadcastActivity,
                               DocumentCallback callback) {
            this.document = document;
            this.playMode = playMode;
            this.playImmediately = playImmediately;
            this.launchBroadcastActivity = launchBroadcastActivity;
            this.callback = callback;
        }

        @Override
        public void onFinish() {
            // The dialog is dismissed before the cancel check, so it closes whether or not the
            // user canceled.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // CancelCallback has already notified the caller, so returning here prevents a second
            // notification.
            if (canceled) {
                SdkLog.debug(TAG, "onChapterResolved()| is canceled");
                return;
            }

            // 播放操作
            playDocument(document, playMode, playImmediately, launchBroadcastActivity);
            // Notifies after playback has only been started, since prepareChapter's analysis
            // finishes later.
            notifyResult(callback, document);
        }

        @Override
        public void onError(String failure, String description) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (canceled) {
                SdkLog.debug(TAG, "onChapterResolved()| is canceled");
                return;
            }
            // On a failed analysis the caller still gets the document, but nothing is played.
            notifyResult(callback, document);
        }

        @Override
        public void onStart() {
        }
    }
}
