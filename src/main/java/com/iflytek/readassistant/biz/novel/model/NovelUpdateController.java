/*
 * Flags online novels whose chapter count on the server differs from the count stored locally,
 * checking at most once every six hours. checkOnlineNovelUpdate posts the work to the background
 * handler. The internal method returns early if the period has not passed, there is no network, or
 * a request is already running. Otherwise it builds one ReqBook per eligible novel, plus two maps
 * keyed by server novel id that the response callback reads. The callback clears mIsUpdating on
 * result, error or cancel, but only a result records a new last-update time.
 */
package com.iflytek.readassistant.biz.novel.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.BookSiteInfo;
import com.iflytek.readassistant.biz.data.utils.NovelUtils;
import com.iflytek.readassistant.biz.novel.model.chapter.entities.ReqBook;
import com.iflytek.readassistant.biz.novel.model.request.QueryBookUpdateRequestHelper;
import com.iflytek.readassistant.biz.novel.model.utils.NovelFileUtils;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSource;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSourceSite;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A controller that checks online novels for chapter updates.
 */
public class NovelUpdateController {
    private static final String TAG = "NovelUpdateController";

    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms, which still fits in an int.
     */
    private static final int UPDATE_PERIOD_MILLISECONDS = 6 * 60 * 60 * 1000;

    private static volatile NovelUpdateController sInstance;

    private NovelUpdateController() {

    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static NovelUpdateController getInstance() {
        if (null == sInstance) {
            synchronized (NovelUpdateController.class) {
                if (null == sInstance) {
                    sInstance = new NovelUpdateController();
                }
            }
        }

        return sInstance;
    }

    // whether is updating now
    volatile boolean mIsUpdating;

    /**
     * Defaults to -1 when nothing has been saved, so the first check always passes the period
     * test.
     */
    private long getLastUpdateTime() {
        return IflySetting.getInstance().getLong(
                "com.iflytek.readassistant.KEY_LAST_UPDATE_ONLINE_NOVEL_CHAPTER_TIME", -1L);
    }

    final void setLastUpdateTime(long time) {
        IflySetting.getInstance().setSetting(
                "com.iflytek.readassistant.KEY_LAST_UPDATE_ONLINE_NOVEL_CHAPTER_TIME", time);
    }

    /**
     * Check whether the online novel has been updated
     */
    public void checkOnlineNovelUpdate() {
        // The scan reads storage and chapter files, so it runs on the background handler instead
        // of the caller's thread.
        TaskRunner.getBackHandler().post(new Runnable() {
            @Override
            public void run() {
                checkOnlineNovelUpdateInternal();
            }
        });
    }

    final void checkOnlineNovelUpdateInternal() {
        Logging.d(TAG, "checkOnlineNovelUpdateInternal()");

        long lastUpdateTime = getLastUpdateTime();
        // Example: a check stored 3 hours ago gives 10,800,000 < 21,600,000, so the method returns
        // without scanning.
        if (System.currentTimeMillis() - lastUpdateTime
                < UPDATE_PERIOD_MILLISECONDS) {
            Logging.d(TAG, "checkOnlineNovelUpdateInternal() "
                    + "not reach upload period, return");
            return;
        }

        if (!IflyEnviroment.isNetworkAvailable()) {
            Logging.d(TAG, "checkOnlineNovelUpdateInternal() no network, return");
            return;
        }

        // The flag is only set just before the request is sent, so skipped scans never block a
        // later call.
        if (mIsUpdating) {
            Logging.d(TAG, "checkOnlineNovelUpdateInternal() mIsUpdating, return");
            return;
        }

        Logging.d(TAG, "checkOnlineNovelUpdateInternal() choose need update novels");
        // Both maps are keyed by server novel id; if two items share an id, the later one replaces
        // the earlier in both maps, while reqBooks keeps an entry for each.
        final HashMap<String, Integer> localChapterCountMap = new HashMap<String, Integer>();
        // novel book id --> local novel item
        final HashMap<String, NovelItem> localNovelItemMap = new HashMap<String, NovelItem>();
        final List<ReqBook> reqBooks = new ArrayList<ReqBook>();
        List<NovelItem> novelItems = NovelListController.getInstance()
                .queryAll();
        if (!ArrayUtils.isEmpty(novelItems)) {
            for (NovelItem novelItem : novelItems) {
                Logging.d(TAG, "checkOnlineNovelUpdateInternal() novelItem = " + novelItem);
                // Only items whose source is online are checked; null items and other sources are
                // skipped.
                if (null != novelItem && novelItem.getSource() == NovelSource.online) {
                    // online novel
                    ServerNovelInfo serverNovelInfo = NovelUtils.parseServerNovelInfo(novelItem);
                    if (serverNovelInfo == null) {
                        Logging.d(TAG, "checkOnlineNovelUpdateInternal() "
                                + "serverNovelInfo is null, ignore");
                        continue;
                    }
                    NovelSourceSite sourceSite = novelItem.getCurrentSourceSite();

                    if (TextUtils.isEmpty(serverNovelInfo.getNovelId())) {
                        // novel illegal
                        Logging.d(TAG, "checkOnlineNovelUpdateInternal() online novel is illegal, ignore");
                        continue;
                    }

                    // read chapter list of current site
                    List<ChapterInfo> chapterInfos = NovelFileUtils.readNovelChapterList(novelItem, sourceSite);
                    // The local count is the size of the chapter list saved for the current source
                    // site, so a novel with no saved chapters is never sent or flagged.
                    if (ArrayUtils.isEmpty(chapterInfos)) {
                        Logging.d(TAG, "checkOnlineNovelUpdateInternal() novel chapter" +
                                " is empty, ignore");
                        continue;
                    }

                    // novel is legal, set req book
                    ReqBook reqBook = new ReqBook();
                    reqBook.setBookId(serverNovelInfo.getNovelId());
                    reqBook.setSiteId(sourceSite.getSiteId());
                    reqBooks.add(reqBook);

                    Logging.d(TAG, "checkOnlineNovelUpdateInternal() novel:"
                            + serverNovelInfo.getNovelId() + ", localChapterCount = "
                            + chapterInfos.size());
                    localChapterCountMap.put(serverNovelInfo.getNovelId(), chapterInfos.size());
                    localNovelItemMap.put(serverNovelInfo.getNovelId(), novelItem);
                } else {
                    Logging.d(TAG, "checkOnlineNovelUpdateInternal() local novel, ignore");
                    continue;
                }
            }
        }

        // Returning here leaves the stored time unchanged, so the next call scans again.
        if (reqBooks.isEmpty()) {
            Logging.d(TAG, "checkOnlineNovelUpdateInternal() no novel need to update, return");
            return;
        }

        // Set before sending; each of the three callbacks below clears it, so later checks can run
        // again.
        mIsUpdating = true;
        new QueryBookUpdateRequestHelper().sendRequest(reqBooks, new IResultListener<List<BookSiteInfo>>() {
            @Override
            public void onResult(final List<BookSiteInfo> bookSiteInfos, long l) {
                Logging.d(TAG, "onResult() bookSiteInfos = " + bookSiteInfos);
                mIsUpdating = false;
                // The time is stored even when the response is empty, which starts a new six-hour
                // wait.
                setLastUpdateTime(System.currentTimeMillis());
                if (ArrayUtils.isEmpty(bookSiteInfos)) {
                    return;
                }

                boolean hasUpdate = false;
                for (BookSiteInfo bookSiteInfo : bookSiteInfos) {
                    if (null == bookSiteInfo || TextUtils.isEmpty(bookSiteInfo.getBookId())) {
                        continue;
                    }

                    int cloudCount = bookSiteInfo.getChapterCount();
                    NovelItem novelItem
                            = localNovelItemMap.get(bookSiteInfo.getBookId());
                    // Ids that were not requested, and non-positive server counts, are ignored.
                    if (novelItem == null || cloudCount <= 0) {
                        continue;
                    }

                    // there is different from cloud and local
                    int localCount = localChapterCountMap.get(bookSiteInfo.getBookId());
                    // Any difference counts, in either direction: local 120 with server 123 flags
                    // the novel, and so does server 118.
                    if (cloudCount != localCount) {
                        NovelListController.getInstance().setUpdate(novelItem, true);
                        hasUpdate = true;
                    }
                }

                // let the ui to judge whether there is need update
                if (hasUpdate) {
                    // One change event is sent after the loop, however many novels were flagged.
                    NovelListController.getInstance().sendEventNovelChange(false);
                }
            }

            @Override
            public void onError(String s, String s1, long l) {
                Logging.d(TAG, "onError() s = " + s + ", s1 = " + s1);
                // No time is stored on error or cancel, so the next call may retry at once if the
                // network is up.
                mIsUpdating = false;
            }

            @Override
            public void onCancel(long l) {
                Logging.d(TAG, "onCancel()");
                mIsUpdating = false;
            }
        });
    }
}
