/*
 * Keeps each novel's chapter list in a chapter file and extends it one page at a time from a
 * server, telling registered listeners how each fetch ended. readNovelChapter first asks
 * NovelChapterInfoCache and otherwise parses the file for the item's source site.
 * requestNovelChapterList works out the next sort number from the last local chapter and hands it
 * to queryNovelChapterList. That method allows one request in flight per novel ID, using
 * mRequestStateMap. On a non-empty page, saveNovelChapter appends the page to the stored list,
 * rewrites the whole file and sends onSuccess; errors and cancels send onError.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.data.utils.NovelUtils;
import com.iflytek.readassistant.biz.novel.model.io.NovelInputStream;
import com.iflytek.readassistant.biz.novel.model.io.NovelOutputStream;
import com.iflytek.readassistant.biz.novel.model.request.GetBookChapterRequestHelper;
import com.iflytek.readassistant.biz.novel.model.utils.NovelFileUtils;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSourceSite;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 小说章节数据工具类<br>
 * 主要用于进行小说的章节列表请求，缺失章节保存等
 */
public class NovelChapterListManager {
    private static final String TAG = "NovelChapterListManager";

    /**
     * A copy-on-write list lets sendSuccess and sendError loop over a snapshot, so a listener may
     * add or remove listeners while being notified without a ConcurrentModificationException.
     */
    private List<INovelChapterRequestListener> listenerList = new CopyOnWriteArrayList<INovelChapterRequestListener>();
    
    /**
     * 请求章节数量
     */
    private static final int REQUEST_COUNT = 50;

    /**
     * 章节sort索引
     */
    private static final int SORT_INDEX = 0;

    /**
     * 章节ID索引
     */
    private static final int ID_INDEX = 1;

    /**
     * 章节名称索引
     */
    private static final int NAME_INDEX = 2;

    /**
     * 章节内容URL索引
     */
    private static final int CONTENT_URL_INDEX = 3;

    /**
     * 章节字数索引
     */
    private static final int WORDS_INDEX = 4;

    /**
     * Joins the five fields of one chapter line. String.split reads it as a regex, but it has no
     * regex metacharacters, so it matches literally.
     */
    private static final String SPLIT_CHAR = "@divider@";

    /**
     * 关键字数量
     */
    private static final int KEY_WORD_NUMBER = 5;

    /**
     * 类型字符串: 服务源
     */
    private static final String SOURCE_SERVER = "1";

    /**
     * Holds the novel IDs with a request in flight; the value repeats the key and only its
     * presence is checked. All access synchronizes on the map itself.
     */
    final Map<String, String> mRequestStateMap = new HashMap<String, String>();

    // unique instance
    private static NovelChapterListManager mInstance;

    /**
     * 获得 NovelChapterListManager 实例
     *
     * @return Instance，不可能为null
     */
    public static NovelChapterListManager getInstance() {
        // Lazy creation; the second null check inside the lock stops two threads that both saw
        // null from each building an instance.
        if (mInstance == null) {
            synchronized (NovelChapterListManager.class) {
                if (mInstance == null)
                    mInstance = new NovelChapterListManager();
            }
        }
        return mInstance;
    }

    private NovelChapterListManager() {
    }

    /**
     * 读取小说章节列表文件
     *
     * @param novelItem 小说信息
     * @return 非null时为章节信息
     */
    public List<ChapterInfo> readNovelChapter(NovelItem novelItem) {
        if (novelItem == null) {
            return null;
        }
        // A cache hit is returned as is, without touching the file.
        List<ChapterInfo> cache = NovelChapterInfoCache.getCache(novelItem.getNovelId());
        if (cache != null) {
            return cache;
        }
        // An item with no current site falls back to the default site for locating the file.
        NovelSourceSite novelSourceSie = novelItem.getCurrentSourceSite();
        if(novelSourceSie == null){
            novelSourceSie = NovelUtils.getDefaultNovelSourceSite();
        }
        // Null means no chapter file, or a read failure; an existing file with no usable lines
        // gives an empty list instead.
        if (NovelFileUtils.hasNovelChapterFile(novelItem, novelSourceSie)) {
            return readNovelChapterFile(novelItem, novelSourceSie);
        } else {
            return null;
        }
    }
    
    /**
     * 小说章节信息请求<br>
     * 从本地已有章节的下一章开始请求更新，同一个小说同时只会有一个请求
     *
     * @param novelItem 小说信息类
     */
    public void requestNovelChapterList(NovelItem novelItem) {
        if (novelItem == null) {
           Logging.d(TAG, "requestNovelChapterList()| novelItem= " + novelItem);
            return;
        }
        List<ChapterInfo> chapterInfoList = readNovelChapter(novelItem);
        // The next page starts after the last local chapter: if the last stored sort is 120, the
        // request asks from 121; with no local chapters it starts at 1.
        long sort = ArrayUtils.isEmpty(chapterInfoList) ? 1 : chapterInfoList.get(chapterInfoList.size() - 1).getSort() + 1;
        queryNovelChapterList(novelItem, sort);
    }


    /**
     * 判断小说是否还有章节信息可以获取
     *
     * @param novelItem 小说信息
     * @return 返回说明<br>
     * true:小说还有章节内容可以获取<br>
     * false:小说章节信息已全部获取<br>
     */
    public boolean hasMoreChapter(NovelItem novelItem) {
        if (novelItem == null) {
            return false;
        }
        List<ChapterInfo> chapterInfoList = readNovelChapter(novelItem);
        // A novel with no local chapters reports false here, so this cannot be used to decide on a
        // novel's first fetch.
        if (ArrayUtils.isEmpty(chapterInfoList)) {
            return false;
        }
        ServerNovelInfo serverNovelInfo = NovelUtils.parseServerNovelInfo(novelItem);
        if (serverNovelInfo == null) {
            return false;
        }
        // Compares the count of stored chapters, not the last sort, with the server's total: 50
        // stored of 120 gives true, 120 of 120 gives false.
        return chapterInfoList.size() < serverNovelInfo.getChapterNum();
    }


    /**
     * 注册监听章节信息消息
     *
     * @param listener 小说章节信息变化接口
     */
    public void addNovelChapterRequestListener(INovelChapterRequestListener listener) {
        if (listener == null) {
            return;
        }
        // A listener already registered is not added twice, so it is notified once per event.
        if (listenerList.contains(listener)) {
            return;
        }
        listenerList.add(listener);
    }

    /**
     * 去掉注册监听章节信息消息
     *
     * @param listener 小说章节信息变化接口
     */
    public void removeNovelChapterRequestListener(INovelChapterRequestListener listener) {
        if (listener == null) {
            return;
        }
        listenerList.remove(listener);
    }

    /**
     * 查询小说章节信息
     * @param novelItem 小说信息
     */
    private void queryNovelChapterList(final NovelItem novelItem, long start) {
        Logging.d(TAG, "downloadChapterFile()| novelItem= " + novelItem + ", sort = " + start);
        if (novelItem == null) {
            // Listeners are still told of the failure, with a null item.
            sendError(novelItem, "300006", "PARAM is null");
            return;
        }
        ServerNovelInfo serverNovelInfo = NovelUtils.parseServerNovelInfo(novelItem);
        if (serverNovelInfo == null) {
            sendError(novelItem, "300006", "serverNovelInfo is null");
            return;
        }

        // Check and insert happen under one lock, so of two concurrent callers for the same novel
        // only the first sends a request; the second returns silently, without notifying
        // listeners.
        synchronized (mRequestStateMap) {
            if (mRequestStateMap.get(novelItem.getNovelId()) != null) {
                // 请求正在进行
                return;
            }
            mRequestStateMap.put(novelItem.getNovelId(), novelItem.getNovelId());
        }
        // Asks for REQUEST_COUNT chapters from sort number start, using the IDs parsed into
        // ServerNovelInfo rather than the item's own ID.
        new GetBookChapterRequestHelper().sendRequest(serverNovelInfo.getNovelId(), serverNovelInfo.getBookSource().getSourceId(), start, REQUEST_COUNT, new IResultListener<ListResponseResult<BookChapter>>() {
            @Override
            public void onResult(ListResponseResult<BookChapter> listResponseResult, long l) {
                // Every callback clears the in-flight mark first, so a later request for this
                // novel is allowed again. Here that happens before the page is saved.
                synchronized (mRequestStateMap) {
                    mRequestStateMap.remove(novelItem.getNovelId());
                }
                if (listResponseResult == null) {
                    onError("801706", "chapter info is null", l);
                    return;
                }
                List<BookChapter> bookChapterList = listResponseResult.getDataList();
                // Three outcomes: an empty page while the server still reports more is an error; a
                // non-empty page is parsed and saved, and saving sends the success; an empty final
                // page sends success with an empty list, meaning nothing new.
                if (ArrayUtils.isEmpty(bookChapterList) && listResponseResult.isHasMore()) {
                    onError("801706", "chapter info is null", l);
                } else if (!ArrayUtils.isEmpty(bookChapterList)) {
                    List<ChapterInfo> chapterInfoList = NovelUtils.parseChapterInfoList(bookChapterList);
                    // If writing the file throws, the exception is only logged and no listener is
                    // notified.
                    saveNovelChapter(novelItem, chapterInfoList);
                } else {
                    sendSuccess(novelItem, new ArrayList<ChapterInfo>());
                }
            }

            @Override
            public void onError(String s, String s2, long l) {
                synchronized (mRequestStateMap) {
                    mRequestStateMap.remove(novelItem.getNovelId());
                }
                sendError(novelItem, s, "query link error");
            }

            @Override
            public void onCancel(long l) {
                synchronized (mRequestStateMap) {
                    mRequestStateMap.remove(novelItem.getNovelId());
                }
                sendError(novelItem, "800002", "cancel");
            }
        });
    }

    /**
     * 保存小说章节分页的章节信息
     * @param novelItem 小说信息
     * @param chapterList 章节分页的章节信息
     */
    final void saveNovelChapter(final NovelItem novelItem, List<ChapterInfo> chapterList) {
        // An empty page leaves the file untouched and notifies no one.
        if (novelItem == null || ArrayUtils.isEmpty(chapterList)) {
            return;
        }
        // The existing list is reread and the new page appended. Entries are not checked for
        // duplicate sort numbers, and the whole file is then rewritten from this combined list.
        List<ChapterInfo> oldChapterList = readNovelChapter(novelItem);
        if (oldChapterList == null) {
            oldChapterList = new ArrayList<>();
        }
        oldChapterList.addAll(chapterList);
        // The item is pointed at the default source site, and its site list is replaced by that
        // single site, before the file path is derived.
        NovelSourceSite novelSourceSite = NovelUtils.getDefaultNovelSourceSite();
        novelItem.setCurrentSourceSite(novelSourceSite);
        novelItem.setNovelSourceSiteList(Arrays.asList(novelSourceSite));
        NovelFileUtils.createNovelSiteDir(novelItem, novelSourceSite);
        String filePath = NovelFileUtils.getChapterFilePath(novelItem, novelSourceSite);
        NovelOutputStream gzfs = null;
        try {
            gzfs = new NovelOutputStream(novelItem, filePath);
            for (ChapterInfo chapterInfo : oldChapterList) {
                if (chapterInfo == null) {
                    continue;
                }
                // One line per chapter, for example sort 3, ID a1, name Ch3, URL u, 2000 words
                // gives 3@divider@a1@divider@Ch3@divider@u@divider@2000, followed by CRLF, which
                // readLine strips when reading back.
                String chapterText = chapterInfo.getSort() + SPLIT_CHAR +
                        chapterInfo.getId() + SPLIT_CHAR +
                        chapterInfo.getChapterName() + SPLIT_CHAR +
                        chapterInfo.getResUrl() + SPLIT_CHAR +
                        chapterInfo.getWords();
                Logging.d(TAG, "saveNovelChapter() chapterText = " + chapterText);
                // Uses the platform default charset, the same one the InputStreamReader in the
                // reading method uses, so the text round-trips on one device.
                gzfs.write((chapterText).getBytes());
                gzfs.write("\r\n".getBytes());
            }
            gzfs.flush();
            // Listeners get only the newly fetched page, not the combined list written to the
            // file.
            sendSuccess(novelItem, chapterList);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "saveNovelChapter() exception = " + e);
            }
        } finally {
            if (gzfs != null) {
                try {
                    gzfs.close();
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        Logging.e(TAG, "saveNovelChapter() e = " + e);
                    }
                }
            }
        }
    }


    /**
     * 读取章节文件
     * @param novelItem 小说信息
     * @return 返回说明<br>
     * null：读取文件异常<br>
     * 非null：返回章节信息
     */
    private List<ChapterInfo> readNovelChapterFile(NovelItem novelItem, NovelSourceSite novelSourceSite) {
         // Parses the raw lines from the overload below into ChapterInfo objects; null from that
         // overload passes straight through.
         if (novelItem == null) {
            return null;
        }
        String filePath = NovelFileUtils.getChapterFilePath(novelItem, novelSourceSite);
        List<ChapterInfo> chapterInfoList = new ArrayList<>();
        List<String> chapterList = readNovelChapterFile(novelItem, filePath);
        if (chapterList == null) {
            return null;
        }
        for (String chapterStr : chapterList) {
            if (chapterStr == null) {
                continue;
            }
            // A line with fewer than five fields is logged and skipped; fields beyond the fifth
            // are ignored.
            String[] chapterStrArr = chapterStr.split(SPLIT_CHAR);
            if (chapterStrArr.length < KEY_WORD_NUMBER) {
                Logging.e(TAG, "readNovelChapterFile() | chapter key word error");
                continue;
            }
            String dispalySort = chapterStrArr[SORT_INDEX];
            String chapterId = chapterStrArr[ID_INDEX];
            String chapterName = chapterStrArr[NAME_INDEX];
            String chapterurl = chapterStrArr[CONTENT_URL_INDEX];
            String chaptwords = chapterStrArr[WORDS_INDEX];
            ChapterInfo chapterInfo = new ChapterInfo();
            // Sort and word count are parsed as longs, the types written by saveNovelChapter.
            chapterInfo.setSort(Long.parseLong(dispalySort));
            chapterInfo.setId(chapterId);
            chapterInfo.setChapterName(chapterName);
            chapterInfo.setResUrl(chapterurl);
            chapterInfo.setWords(Long.parseLong(chaptwords));
            chapterInfoList.add(chapterInfo);
        }
        return chapterInfoList;
    }

    /**
     * 读取压缩过的小说章节列表文件
     *
     * @param novelItem 小说信息类
     * @param infoFilePath  小说保存的目录
     * @return 返回说明<br>
     * null：读取文件异常<br>
     * 非null：返回章节列表
     */
    private List<String> readNovelChapterFile(NovelItem novelItem, String infoFilePath) {
        // Any exception while opening or reading discards lines already read and returns null, so
        // callers see the same result as for a missing file.
        if (novelItem == null || StringUtils.isEmpty(infoFilePath)) {
            return null;
        }
        List<String> chapterList = new ArrayList<String>();
        NovelInputStream fins = null;

        try {
            // 读取压缩章节列表文件
            fins = new NovelInputStream(novelItem, infoFilePath);
            // Each line read is one stored chapter, in file order, which saveNovelChapter writes
            // in ascending fetch order.
            BufferedReader reader = new BufferedReader(new InputStreamReader(fins));
            String line;
            while ((line = reader.readLine()) != null) {
                chapterList.add(line);
            }
            reader.close();
        } catch (Exception e){
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "unGZipFile() exception = " + e);
            }
            return null;
        } finally {
            if (fins != null) {
                try {
                    fins.close();
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        Logging.e(TAG, "unGZipFile() e = " + e);
                    }
                }
            }
        }
        return chapterList;
    }


    /**
     * Runs on whatever thread calls it, including the request callback; listeners registered
     * during the loop are not included.
     */
    final void sendSuccess(NovelItem novelItem, List<ChapterInfo> chapterList) {
        for (INovelChapterRequestListener listener : listenerList) {
            if (listener != null) {
                listener.onSuccess(novelItem, chapterList);
            }
        }
    }


    /**
     * Same delivery rules as sendSuccess; the code and description pass through unchanged.
     */
    final void sendError(NovelItem novelItem, String errorCode, String errorDesc) {
        for (INovelChapterRequestListener listener : listenerList) {
            if (listener != null) {
                listener.onError(novelItem, errorCode, errorDesc);
            }
        }
    }

    /**
     * 章节信息的变更监听器
     */
    public interface INovelChapterRequestListener {
        /**
         * 章节信息请求成功
         *
         * @param novelItem   小说信息类
         * @param chapterList 章节列表
         */
        void onSuccess(NovelItem novelItem, List<ChapterInfo> chapterList);

        /**
         * 更新失败
         *
         * @param novelItem 小说信息类
         * @param errorCode 错误码
         * @param errorDesc 错误描述
         */
        void onError(NovelItem novelItem, String errorCode, String errorDesc);
    }
}
