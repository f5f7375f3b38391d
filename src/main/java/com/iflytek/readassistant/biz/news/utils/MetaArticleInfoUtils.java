/*
 * Converts article records between the in-memory MetaArticleInfo wrapper and the MetaArticleDbInfo
 * row used for storage, and unwraps lists of wrappers into bare ArticleInfo objects. Nested
 * objects such as author, images, subscription and audio are stored in the row as JSON strings.
 * The extra fields (source page, result origin, URL policy, recommendation id, tags and several
 * flags) are packed into one JSON "extra" string by generateMetaArticleInfo and unpacked by
 * parseFromDBData. transferToDbData copies the wrapper's existing extra string instead of
 * rebuilding it. Each method returns null for null input, and the list methods also return null
 * for an empty list.
 */
package com.iflytek.readassistant.biz.news.utils;

import com.iflytek.readassistant.biz.data.utils.OriginIdGenerator;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.LinkType;
import com.iflytek.readassistant.route.common.entities.MetaArticleInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MetaArticleInfoUtils {

    private static final String TAG = "MetaArticleInfoUtils";

    /**
     * These keys are shared by the writer of the extra JSON (generateMetaArticleInfo) and its
     * reader (parseFromDBData). The other extra keys are literals repeated in both methods, so
     * renaming any key means changing both places.
     */
    public static final String KEY_SOURCE_PAGE = "source_page";

    public static final String KEY_RESULT_FROM = "result_from";

    public static final String KEY_URL_POLICY = "url_policy";

    /**
     * Builds a new wrapper and ArticleInfo from the row's columns. JSON-text columns go through
     * the opt parsers, and extra fields come from the row's extra string.
     */
    public static MetaArticleInfo parseFromDBData(MetaArticleDbInfo dbInfo) {
        if (dbInfo == null) {
            return null;
        }

        MetaArticleInfo metaArticleInfo = new MetaArticleInfo();
        metaArticleInfo.setOriginId(dbInfo.getOriginId());

        ArticleInfo articleInfo = new ArticleInfo();
        metaArticleInfo.setArticleInfo(articleInfo);
        articleInfo.setArticleId(dbInfo.getServerArticleId());
        articleInfo.setTitle(dbInfo.getTitle());
        articleInfo.setContentUrl(dbInfo.getContentUrl());
        articleInfo.setAuthorInfo(JsonUtils.parseModelOpt(dbInfo.getAuthor(), UserInfo.class));
        articleInfo.setUpdateTime(dbInfo.getDate());
        articleInfo.setMiddleImageDataList(JsonUtils.parseModelArrayOpt(dbInfo.getMiddleImgs(),
                ImageData.class));
        articleInfo.setShareUrl(dbInfo.getShareUrl());
        // The row stores the type as a code, written by transferToDbData, and fromCode maps it
        // back to the enum.
        articleInfo.setType(NewsSourceType.fromCode(dbInfo.getCtype()));
        articleInfo.setTemplate(dbInfo.getDtype());
        articleInfo.setStatus(dbInfo.getStatus());
        articleInfo.setContent(dbInfo.getContent());
        articleInfo.setSourceUrl(dbInfo.getSourceUrl());
        articleInfo.setSubscribeInfo(JsonUtils.parseModelOpt(dbInfo.getSubscribeInfo(),
                SubscribeInfo.class));
        articleInfo.setMediaInfo(JsonUtils.parseModelOpt(dbInfo.getAudio(), MediaInfo.class));
        articleInfo.setSourceName(dbInfo.getSourceName());
        articleInfo.setLargeImageDataList(JsonUtils.parseModelArrayOpt(dbInfo.getLargeImgs(),
                ImageData.class));
        articleInfo.setSynthetic(dbInfo.getIsSynthetic());
        articleInfo.setDuration(dbInfo.getDuration());
        articleInfo.setBroadcastCount(dbInfo.getBroadCount());
        articleInfo.setSort(dbInfo.getSort());

        //extra
        String extraStr = dbInfo.getExtra();
        // If the string is not valid JSON, the JSONObject constructor throws, the catch below logs
        // it and none of these fields are set. The raw string is still kept on the wrapper
        // afterwards.
        if (!StringUtils.isEmpty(extraStr)) {
            try {
                JSONObject extraObj = new JSONObject(extraStr);
                articleInfo.setSourcePage(extraObj.optString(KEY_SOURCE_PAGE));
                // Missing keys fall back to the org.json opt defaults: result_from becomes 0 and
                // url_policy becomes LinkType.fromValue(0).
                articleInfo.setResultFrom(extraObj.optInt(KEY_RESULT_FROM));
                articleInfo.setUrlPolicy(LinkType.fromValue(extraObj.optInt(KEY_URL_POLICY)));
                // hasServerContent defaults to true when the key is absent, unlike the other
                // booleans here, which default to false. Rows written without this key are
                // therefore treated as having server content.
                articleInfo.setHasServerContent(extraObj.optBoolean("hasServerContent", true));
                articleInfo.setBusinessData(extraObj.optString("businessData"));
                articleInfo.setItemType(extraObj.optString("itemType"));
                articleInfo.setRecoid(extraObj.optString("recoId"));
                articleInfo.setReadTitle(extraObj.optBoolean("isReadTitle"));
                articleInfo.setStick(extraObj.optBoolean("stick"));
                articleInfo.setTagList(JsonUtils.parseStringArrayOpt(extraObj, "tags"));
            } catch (Exception e) {
                Logging.d(TAG, "parseFromDBData()| error happened", e);
            }
        }
        // The original extra text is kept so that transferToDbData can write it back unchanged.
        metaArticleInfo.setExtra(extraStr);
        return metaArticleInfo;
    }

    /**
     * The row takes the wrapper's origin id and its existing extra string as is. Extra-backed
     * fields such as tags or stick, if changed on the ArticleInfo after generateMetaArticleInfo,
     * are not reflected in the row.
     */
    public static MetaArticleDbInfo transferToDbData(MetaArticleInfo metaArticleInfo) {
        if (metaArticleInfo == null) {
            return null;
        }
        MetaArticleDbInfo dbInfo = new MetaArticleDbInfo();
        dbInfo.setOriginId(metaArticleInfo.getOriginId());
        dbInfo.setExtra(metaArticleInfo.getExtra());

        ArticleInfo articleInfo = metaArticleInfo.getArticleInfo();
        // When the wrapper holds no ArticleInfo, only the origin id and extra columns are filled.
        if (articleInfo != null) {
            dbInfo.setServerArticleId(articleInfo.getArticleId());
            dbInfo.setTitle(articleInfo.getTitle());
            dbInfo.setContentUrl(articleInfo.getContentUrl());
            dbInfo.setAuthor(JsonUtils.toJsonStringOpt(articleInfo.getAuthorInfo()));
            dbInfo.setDate(articleInfo.getUpdateTime());
            dbInfo.setMiddleImgs(JsonUtils.toJsonStringOpt(articleInfo.getMiddleImageDataList()));
            dbInfo.setShareUrl(articleInfo.getShareUrl());
            NewsSourceType articleType = articleInfo.getType();
            // A null type leaves the ctype column unset instead of writing a code.
            if (articleType != null) {
                dbInfo.setCtype(articleType.getCode());
            }
            dbInfo.setDtype(articleInfo.getTemplate());
            dbInfo.setStatus(articleInfo.getStatus());
            dbInfo.setContent(articleInfo.getContent());
            dbInfo.setSourceUrl(articleInfo.getSourceUrl());
            dbInfo.setSubscribeInfo(JsonUtils.toJsonStringOpt(articleInfo.getSubscribeInfo()));
            dbInfo.setAudio(JsonUtils.toJsonStringOpt(articleInfo.getMediaInfo()));
            dbInfo.setSourceName(articleInfo.getSourceName());
            dbInfo.setLargeImgs(JsonUtils.toJsonStringOpt(articleInfo.getLargeImageDataList()));
            dbInfo.setIsSynthetic(articleInfo.isSynthetic());
            dbInfo.setDuration(articleInfo.getDuration());
            dbInfo.setBroadCount(articleInfo.getBroadcastCount());
            dbInfo.setSort(articleInfo.getSort());
        }
        return dbInfo;
    }

    /**
     * 转换MetaArticle列表成Article列表
     *
     * @param metaArticleInfoList
     * @return
     */
    public static List<ArticleInfo> parseArticleInfoList(List<MetaArticleInfo> metaArticleInfoList) {
        // Empty input gives null, not an empty list. A wrapper that is null or holds no
        // ArticleInfo is skipped, so three wrappers with one null give a list of two.
        if (ArrayUtils.isEmpty(metaArticleInfoList)) {
            return null;
        }

        List<ArticleInfo> articleInfoList = new ArrayList<ArticleInfo>();
        for (MetaArticleInfo metaArticleInfo : metaArticleInfoList) {
            ArticleInfo articleInfo = parseArticleInfo(metaArticleInfo);
            if (articleInfo != null) {
                articleInfoList.add(articleInfo);
            }
        }
        return articleInfoList;
    }

    /**
     * 转换MetaArticle成Article
     *
     * @param metaArticleInfo
     * @return
     */
    public static ArticleInfo parseArticleInfo(MetaArticleInfo metaArticleInfo) {
        if (metaArticleInfo == null) {
            return null;
        }
        // A wrapper without an ArticleInfo also yields null here, which the list method then
        // skips.
        return metaArticleInfo.getArticleInfo();
    }

    /**
     * 生成MetaArticle列表
     *
     * @param articleInfoList
     * @param dataModule
     * @return
     */
    public static List<MetaArticleInfo> generateMetaArticleInfoList(List<ArticleInfo> articleInfoList,
                                                                    DataModule dataModule) {
        // Empty input gives null. Null articles in the list are skipped because
        // generateMetaArticleInfo returns null for them.
        if (ArrayUtils.isEmpty(articleInfoList)) {
            return null;
        }

        List<MetaArticleInfo> metaArticleInfoList = new ArrayList<MetaArticleInfo>();
        for (ArticleInfo articleInfo : articleInfoList) {
            MetaArticleInfo metaArticleInfo = generateMetaArticleInfo(articleInfo, dataModule);
            if (metaArticleInfo != null) {
                metaArticleInfoList.add(metaArticleInfo);
            }
        }
        return metaArticleInfoList;
    }

    /**
     * 生成MetaArticle
     *
     * @param articleInfo
     * @param dataModule
     * @return
     */
    public static MetaArticleInfo generateMetaArticleInfo(ArticleInfo articleInfo,
                                                          DataModule dataModule) {
        if (articleInfo == null) {
            return null;
        }
        MetaArticleInfo metaArticleInfo = new MetaArticleInfo();
        // The origin id is derived from the article together with the data module, so the same
        // article under two modules can produce different ids.
        metaArticleInfo.setOriginId(OriginIdGenerator.generateOriginId(articleInfo, dataModule));
        metaArticleInfo.setArticleInfo(articleInfo);

        // putOpt skips null values. A null source page, item type or recommendation id is
        // therefore absent from the JSON and reads back as an empty string in parseFromDBData.
        JSONObject extraObj = new JSONObject();

        try {
            extraObj.putOpt(KEY_SOURCE_PAGE, articleInfo.getSourcePage());
            extraObj.putOpt(KEY_RESULT_FROM, articleInfo.getResultFrom());
            // If the URL policy is null, this call throws and the catch logs it. This key and
            // every key after it are then missing from the extra JSON, while the keys already
            // added stay.
            extraObj.putOpt(KEY_URL_POLICY, articleInfo.getUrlPolicy().getValue());
            extraObj.putOpt("itemType", articleInfo.getItemType());
            extraObj.putOpt("recoId", articleInfo.getRecoid());
            extraObj.putOpt("hasServerContent", articleInfo.isHasServerContent());
            extraObj.putOpt("businessData", articleInfo.getBusinessData());
            extraObj.putOpt("isReadTitle", articleInfo.isReadTitle());
            extraObj.putOpt("stick", articleInfo.isStick());
            JsonUtils.putStringArrayOpt(extraObj, "tags", articleInfo.getTagList());
        } catch (Exception e) {
            Logging.d(TAG, "generateMetaArticleInfo()| error happened", e);
        }

        // Extra is always set, even after a failure, to whatever keys were added before it; with
        // none added it is "{}".
        metaArticleInfo.setExtra(extraObj.toString());
        return metaArticleInfo;
    }

}
