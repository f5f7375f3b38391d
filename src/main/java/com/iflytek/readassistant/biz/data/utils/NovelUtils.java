/*
 * Converts novel data between the stored NovelItem and server-side novel and chapter types, and
 * builds helper values for playback and source-site storage. parseServerNovelInfo mirrors the
 * article path in MetaDataUtils: it uses a cached object first, otherwise it parses originData
 * JSON typed "novel", overlays the item's own fields, and caches the result on the item.
 * generateSite serializes a site list with a current id. The chapter methods copy BookChapter
 * fields one by one into ChapterInfo.
 */
package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.biz.broadcast.model.document.playlist.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.helper.DocumentUtil;
import com.iflytek.readassistant.biz.novel.model.chapter.DocumentChapterHandler;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSourceSite;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NovelUtils {
    private static final String TAG = "NovelUtils";

    /**
     * Bundles the playable chapter list and the last-read index that DocumentInfoConvertHelper
     * derives from the novel and the chapter handler. novelItem is passed on without a null check.
     */
    public static DocumentUtil.DocumentReadableItem parseBroadcastList(NovelItem novelItem,
                                                                       DocumentChapterHandler chapterHandler) {
        DocumentUtil.DocumentReadableItem broadcastReadableItem =
                new DocumentUtil.DocumentReadableItem();

        broadcastReadableItem.list =
                DocumentInfoConvertHelper.parseFile(novelItem, chapterHandler);

        broadcastReadableItem.index =
                DocumentInfoConvertHelper.getFileLastReadIndex(novelItem, chapterHandler);
        return broadcastReadableItem;
    }

    /**
     * A null or empty input gives null. Novels that fail to parse are skipped, so the result may
     * be empty.
     */
    public static List<ServerNovelInfo> parseServerNovelInfoList(List<NovelItem> novelItemList) {
        if (ArrayUtils.isEmpty(novelItemList)) {
            return null;
        }
        List<ServerNovelInfo> returnList = new ArrayList<ServerNovelInfo>();
        ServerNovelInfo tmpNovelInfo;
        for (NovelItem novelItem : novelItemList) {
            tmpNovelInfo = parseServerNovelInfo(novelItem);
            if (tmpNovelInfo == null) {
                continue;
            }
            returnList.add(tmpNovelInfo);
        }
        return returnList;
    }

    /**
     * The cached originDataObj is returned unchanged when it is a ServerNovelInfo. Otherwise
     * originData must be JSON with type "novel" and a data object, or the result is null.
     */
    public static ServerNovelInfo parseServerNovelInfo(NovelItem novelItem) {
        if (novelItem == null) {
            return null;
        }
        // novelItem的OriginDataObj存储了ServerNovelInfo的对象，可以直接使用
        Object originDataObj = novelItem.getOriginDataObj();
        if (originDataObj instanceof ServerNovelInfo) {
            return (ServerNovelInfo) originDataObj;
        }
        String originData = novelItem.getOriginData();
        if (StringUtils.isEmpty(originData)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(originData);
            String type = jsonObject.optString("type");
            if (!StringUtils.isEqual(type, "novel")) {
                return null;
            }
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson == null) {
                return null;
            }
            ServerNovelInfo novelInfo = new ServerNovelInfo();
            // Title, author, summary (from desc) and cover then overwrite whatever parseJson read,
            // so NovelItem stays the source for display fields.
            novelInfo.parseJson(dataJson);

            // 对于单篇文章内部字段自有数据：novelItem里的数据优先
            novelInfo.setTitle(novelItem.getTitle());
            novelInfo.setAuthor(novelItem.getAuthor());
            novelInfo.setSummary(novelItem.getDesc());
            // A fresh ImageData holding only the cover URL replaces any image data parsed from
            // JSON.
            ImageData imageData = new ImageData();
            imageData.setImageUrl(novelItem.getCoverUrl());
            novelInfo.setImageData(imageData);

            //转换后缓存到novelItem里
            novelItem.setOriginDataObj(novelInfo);

            return novelInfo;
        } catch (Exception e) {
            // Any parse failure is logged and becomes null rather than being thrown.
            Logging.d(TAG, "extractServerNovelInfo()| error happened", e);
            return null;
        }
    }

    /**
     * Builds {"curr_id":…, "list":[…]}. A null or empty site list gives null, and a JSON failure
     * also gives null.
     */
    public static String generateSite(String currId, List<NovelSourceSite> sites) {
        if (ArrayUtils.isEmpty(sites)) {
            return null;
        }
        // With no current id, the first site is taken. For example, sites [A, B] with currId ""
        // gives curr_id = A's site id.
        if (StringUtils.isEmpty(currId)) {
            currId = sites.get(0).getSiteId();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_id", currId);
            JsonUtils.putArray(jsonObject, "list", sites);
        } catch (Exception e) {
            Logging.d(TAG, "generateOriginData()| error happened", e);
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * A plain field copy: chapterId becomes id, name becomes chapterName, contentUrl becomes
     * resUrl, and sort and words carry over.
     */
    public static ChapterInfo parseChapterInfo(BookChapter bookChapter) {
        if (bookChapter == null) {
            return null;
        }
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setId(bookChapter.getChapterId());
        chapterInfo.setChapterName(bookChapter.getName());
        chapterInfo.setResUrl(bookChapter.getContentUrl());
        chapterInfo.setSort(bookChapter.getSort());
        chapterInfo.setWords(bookChapter.getWords());
        return chapterInfo;
    }

    /**
     * A null or empty input gives null. Null chapters become null and are skipped.
     */
    public static List<ChapterInfo> parseChapterInfoList(List<BookChapter> bookChapterList) {
        if (ArrayUtils.isEmpty(bookChapterList)) {
            return null;
        }
        List<ChapterInfo> returnList = new ArrayList<ChapterInfo>();
        ChapterInfo tmpChapterInfo;
        for (BookChapter bookChapter : bookChapterList) {
            tmpChapterInfo = parseChapterInfo(bookChapter);
            if (tmpChapterInfo == null) {
                continue;
            }
            returnList.add(tmpChapterInfo);
        }
        return returnList;
    }

    /**
     * Each call builds a new site whose only set field is the id "default".
     */
    public static NovelSourceSite getDefaultNovelSourceSite() {
        NovelSourceSite defaultSite = new NovelSourceSite();
        defaultSite.setSiteId("default");
        return defaultSite;
    }
}
