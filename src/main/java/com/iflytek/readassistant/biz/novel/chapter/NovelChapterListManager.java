/*
 * Keeps each novel's chapter catalogue, fetching it from a server page by page and storing it as a
 * line-based file written through EncryptingOutputStream and read back through
 * DecryptingInputStream. requestChapterList reads the saved list to pick the next sort value.
 * downloadChapterFile then marks the novel in downloadingNovels and sends a request whose
 * ChapterListCallback clears the mark and calls saveChapters, notifyChaptersLoaded or notifyError.
 * saveChapters rewrites the whole file with the old chapters plus the new page. getChapterList
 * serves a cached list first and otherwise parses the file. One shared instance comes from
 * getInstance.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.bookupdate.BookChapterRequestHelper;
import com.iflytek.readassistant.biz.novel.crypto.DecryptingInputStream;
import com.iflytek.readassistant.biz.novel.crypto.EncryptingOutputStream;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NovelChapterListManager {

    public interface ChapterListListener {
        void onChaptersLoaded(NovelItem novelItem, List<ChapterInfo> list);

        void onError(NovelItem novelItem, String errorCode, String message);
    }

    private static final String TAG = "NovelChapterListManager";

    /**
     * A copy-on-write list lets listeners be added or removed while a notify loop is running
     * without a ConcurrentModificationException.
     */
    private List<ChapterListListener> listeners = new CopyOnWriteArrayList();

    /**
     * Ids of novels with a chapter request in flight; key and value are the same id. Every access
     * synchronizes on the map itself, both here and in ChapterListCallback.
     */
    final Map<String, String> downloadingNovels = new HashMap();

    private static NovelChapterListManager instance;

    /**
     * Separates the five fields of one stored chapter line. readChapters splits on it with
     * String.split, which reads it as a regular expression; this text has no special characters,
     * so it matches literally.
     */
    private static final String DIVIDER = "@divider@";

    private static final String DEFAULT_SORT_KEY = "1";

    /**
     * Number of chapters asked for in each request.
     */
    private static final int PAGE_SIZE = 50;

    private static final int STATUS_NONE = 0;
    private static final int STATUS_PENDING = 1;
    private static final int STATUS_RUNNING = 2;
    private static final int STATUS_SUCCESS = 3;
    private static final int STATUS_ERROR = 4;
    private static final int STATUS_CANCELED = 5;

    /**
     * Creates the instance on first call; the class lock and the second null check stop two
     * threads that both saw null from each building one.
     */
    public static NovelChapterListManager getInstance() {
        if (instance == null) {
            synchronized (NovelChapterListManager.class) {
                if (instance == null) {
                    instance = new NovelChapterListManager();
                }
            }
        }
        return instance;
    }

    private NovelChapterListManager() {
    }

    /**
     * Returns the cached list for the novel id when there is one. Otherwise it parses the stored
     * file for the novel's current source site, or for the default site when none is set. Returns
     * null for a null novel, a missing file or an unreadable file, and an empty list when a file
     * exists but holds no valid line.
     */
    public List<ChapterInfo> getChapterList(NovelItem novelItem) {
        List<ChapterInfo> chapterInfos;

        if (null == novelItem) {
            return null;
        }

        chapterInfos = ChapterListCache.getCachedChapterList(novelItem.getNovelId());
        if (chapterInfos != null) {
            return chapterInfos;
        }

        NovelSourceSite novelSourceSite = novelItem.getCurrentSourceSite();
        if (novelSourceSite == null) {
            novelSourceSite = NovelUtils.createDefaultType();
        }
        if (NovelChapterStorage.hasChapterFile(novelItem, novelSourceSite)) {
            return readChapters(novelItem, novelSourceSite);
        }
        return null;
    }

    /**
     * Only logs for a null novel. The request itself is asynchronous, and its outcome reaches
     * callers through the listeners, not through a return value.
     */
    public void requestChapterList(NovelItem novelItem) {
        if (novelItem == null) {
            SdkLog.debug(TAG, "requestNovelChapterList()| novelItem= " + novelItem);
            return;
        }

        // 获取当前章节列表数据
        List<ChapterInfo> curSavedChapterList = getChapterList(novelItem);

        // 二次下载的时候，sort继续累加
        long sort = 1;
        if (!CollectionUtils.isEmpty(curSavedChapterList)) {
            // Example: with chapters stored up to sort 50, the next request starts at sort 51 and
            // asks for PAGE_SIZE more; with nothing stored it starts at 1.
            sort = curSavedChapterList.get(curSavedChapterList.size() - 1).getSort() + 1;
        }

        downloadChapterFile(novelItem, sort);
    }

    /**
     * True only when chapters are stored and their count is below the server's chapter count. For
     * example, 100 stored of 120 gives true, and 120 of 120 gives false. A null novel, no stored
     * chapters or missing server info each give false.
     */
    public boolean hasMoreChapters(NovelItem novelItem) {
        if (novelItem == null) {
            return false;
        }


        List<ChapterInfo> catalogItems = getChapterList(novelItem);
        if (CollectionUtils.isEmpty(catalogItems)) {
            return false;
        }

        ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(novelItem);
        if (serverNovelInfo == null) {
            return false;
        } else {
            return catalogItems.size() < serverNovelInfo.getChapterNum();
        }
    }

    /**
     * Ignores null and an already registered listener, so each listener is called once per
     * notification.
     */
    public void addListener(ChapterListListener aIChapterListener) {
        if (aIChapterListener == null) {
            return;
        }
        if (this.listeners.contains(aIChapterListener)) {
            return;
        }
        this.listeners.add(aIChapterListener);
    }

    public void removeListener(ChapterListListener aIChapterListener) {
        if (aIChapterListener == null) {
            return;
        }
        this.listeners.remove(aIChapterListener);
    }

    private void downloadChapterFile(NovelItem novelItem, long sort) {
        SdkLog.debug(TAG, "downloadChapterFile()| novelItem= " + novelItem + ", sort = " + sort);
        if (novelItem == null) {
            notifyError(novelItem, "300006", "PARAM is null");
            return;
        }
        ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(novelItem);
        if (serverNovelInfo == null) {
            notifyError(novelItem, "300006", "serverNovelInfo is null");
            return;
        }

        // The check and the mark happen under one lock, so two calls for the same novel send a
        // single request. The second call returns silently, and its caller hears the first
        // request's outcome through the listeners.
        synchronized (downloadingNovels) {
            if (downloadingNovels.get(novelItem.getNovelId()) != null) {
                return;
            }
            downloadingNovels.put(novelItem.getNovelId(), novelItem.getNovelId());
        }

        // The callback clears the mark in every outcome it handles, which lets the next request
        // for this novel through.
        new BookChapterRequestHelper().sendRequest(serverNovelInfo.getNovelId(),
                serverNovelInfo.getBookSource().getSourceId(), sort, PAGE_SIZE,
                new ChapterListCallback(this, novelItem));
    }

    /**
     * Called from ChapterListCallback with one converted page. Appends the page to the stored
     * list, resets the novel to a single default source site, and rewrites the whole file rather
     * than appending to it. On a write failure the error is only logged and no listener is
     * notified.
     */
    void saveChapters(NovelItem novelItem, List<ChapterInfo> catalogItems) {
        if (novelItem == null || CollectionUtils.isEmpty(catalogItems)) {
            return;
        }

        List<ChapterInfo> curSavedChapterList = getChapterList(novelItem);
        if (curSavedChapterList == null) {
            curSavedChapterList = new ArrayList<>();
        }
        curSavedChapterList.addAll(catalogItems);

        // The site is replaced before the path is built, so the file lands under the default site,
        // which getChapterList also falls back to.
        NovelSourceSite novelSourceSite = NovelUtils.createDefaultType();
        novelItem.setCurrentSourceSite(novelSourceSite);
        novelItem.setNovelSourceSiteList(Arrays.asList(novelSourceSite));

        NovelChapterStorage.hasNovelSiteDir(novelItem, novelSourceSite);
        String path = NovelChapterStorage.getChapterFilePath(novelItem, novelSourceSite);
        EncryptingOutputStream encryptingOutputStream = null;
        try {
            encryptingOutputStream = new EncryptingOutputStream(novelItem, path);
            for (ChapterInfo chapterInfo : curSavedChapterList) {
                if (chapterInfo == null) {
                    continue;
                }

                // Field order is sort, id, name, resUrl, words, joined by DIVIDER, e.g.
                // "51@divider@id@divider@name@divider@url@divider@3000"; readChapters reads fields
                // by this exact position.
                String chapterText = chapterInfo.getSort() + DIVIDER + chapterInfo.getId() +
                        DIVIDER + chapterInfo.getChapterName() + DIVIDER +
                        chapterInfo.getResUrl() + DIVIDER + chapterInfo.getWords();
                SdkLog.debug(TAG, "saveNovelChapter() chapterText = " + chapterText);
                // getBytes with no charset uses the platform default, and readChapterLines decodes
                // with InputStreamReader's default too, so both sides depend on the same default
                // charset.
                encryptingOutputStream.write(chapterText.getBytes());
                // BufferedReader.readLine on the read side treats this CRLF as one line break.
                encryptingOutputStream.write("\r\n".getBytes());
            }
            encryptingOutputStream.flush();
            // Listeners get only the new page, not the merged list that was written.
            notifyChaptersLoaded(novelItem, catalogItems);
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.error(TAG, "saveNovelChapter() exception = " + e);
            }
        } finally {
            if (encryptingOutputStream != null) {
                try {
                    encryptingOutputStream.close();
                } catch (Exception e) {
                    if (SdkLog.isEnabled()) {
                        SdkLog.error(TAG, "saveNovelChapter() e = " + e);
                    }
                }
            }
        }
    }

    /**
     * Turns each decrypted line back into a ChapterInfo, or returns null when the file can't be
     * read. Lines with fewer than five fields are logged and skipped, and fields past the fifth
     * are ignored.
     */
    private List<ChapterInfo> readChapters(NovelItem novelItem, NovelSourceSite novelSourceSite) {
        if (novelItem == null) {
            return null;
        }

        String path = NovelChapterStorage.getChapterFilePath(novelItem, novelSourceSite);
        List<ChapterInfo> chapterInfoList = new ArrayList<>();
        List<String> chapterLines = readChapterLines(novelItem, path);
        if (chapterLines == null) {
            return null;
        }
        for (String chapterText : chapterLines) {
            if (chapterText == null) {
                continue;
            }

            String[] chapterAtters = chapterText.split(DIVIDER);
            if (chapterAtters.length < 5) {
                SdkLog.error(TAG, "readNovelChapterFile() | chapter key word error");
                continue;
            }

            String sort = chapterAtters[0];
            String id = chapterAtters[1];
            String name = chapterAtters[2];
            String resUrl = chapterAtters[3];
            String words = chapterAtters[4];
            ChapterInfo chapter = new ChapterInfo();
            chapter.setSort(Long.parseLong(sort));
            chapter.setId(id);
            chapter.setChapterName(name);
            chapter.setResUrl(resUrl);
            chapter.setWords(Long.parseLong(words));
            chapterInfoList.add(chapter);
        }
        return chapterInfoList;
    }

    /**
     * Reads the whole decrypted file into memory, one string per line. Any exception while opening
     * or reading yields null rather than a partial list, and getChapterList passes that null on.
     */
    private List<String> readChapterLines(NovelItem novelItem, String path) {
        if (novelItem == null || StringUtils.isEmpty(path)) {
            return null;
        }

        List<String> chapterLines = new ArrayList<>();
        DecryptingInputStream decryptingInputStream = null;
        try {
            decryptingInputStream = new DecryptingInputStream(novelItem, path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(decryptingInputStream));

            String chapterText = null;
            while ((chapterText = reader.readLine()) != null) {
                chapterLines.add(chapterText);
            }
            // Closing the reader also closes the stream beneath it; the finally block closes the
            // decrypting stream as well, which covers a read that failed before this line.
            reader.close();
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.error(TAG, "unGZipFile() exception = " + e);
            }
            chapterLines = null;
        } finally {
            if (decryptingInputStream != null) {
                try {
                    decryptingInputStream.close();
                } catch (Exception e) {
                    if (SdkLog.isEnabled()) {
                        SdkLog.error(TAG, "unGZipFile() e = " + e);
                    }
                }
            }
        }

        return chapterLines;
    }

    /**
     * Runs on whatever thread delivered the result. Because the loop walks a snapshot of the list,
     * listeners added or removed during it don't change the current pass.
     */
    final void notifyChaptersLoaded(NovelItem novelItem, List<ChapterInfo> catalogItems) {
        for (ChapterListListener listener : listeners) {
            if (listener != null) {
                listener.onChaptersLoaded(novelItem, catalogItems);
            }
        }
    }

    final void notifyError(NovelItem novelItem, String errorCode, String message) {
        for (ChapterListListener listener : listeners) {
            if (listener != null) {
                listener.onError(novelItem, errorCode, message);
            }
        }
    }

}
