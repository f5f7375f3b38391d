/*
 * Converts article records between the in-memory MetaArticleInfo/ArticleInfo pair and the
 * MetaArticleDbInfo database row. toDbData and parseFromDbData mirror each other: each ArticleInfo
 * field is written to one column and read back from that same column. Nested objects and image
 * lists are stored as JSON text, and the pass-through parameters are kept as a separate JSON
 * string in the extra column. buildArticleInfos and generateMetaArticleInfo wrap fresh ArticleInfo
 * objects with a source-based id and build that extra JSON; extractMetaInfos unwraps them again.
 */
package com.iflytek.readassistant.biz.news.stats;

import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.LinkType;
import com.iflytek.readassistant.route.common.entities.MetaArticleInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用于对MetaArticleInfo 进行一些处理的工具类
 */
public class MetaArticleInfoUtils {
    /**
     * Keys inside the meta JSON, written by generateMetaArticleInfo and read by parseFromDbData,
     * so renaming one makes rows already stored read back with defaults.
     */
    public static final String SOURCE_PAGE = "source_page";
    public static final String RESULT_FROM = "result_from";
    public static final String URL_POLICY = "url_policy";
    private static final String TAG = "MetaArticleInfoUtils";

    /**
     * 将数据库的MetaArticleDbInfo 转化成MetaArticleInfo
     *
     * @param dbData，dataBase
     */
    public static MetaArticleInfo parseFromDbData(MetaArticleDbInfo dbData) {
        if (dbData == null) {
            return null;
        }
        MetaArticleInfo metaArticleInfo = new MetaArticleInfo();
        // The wrapper's article id and the id inside ArticleInfo are separate values kept in
        // separate columns.
        metaArticleInfo.setArticleId(dbData.getArticleId());

        ArticleInfo articleInfo = new ArticleInfo();
        metaArticleInfo.setArticleInfo(articleInfo);

        // Column names do not describe what they hold here. Each setter reads the column that
        // toDbData fills from the same field; for example, the article's own id sits in the title
        // column and its title in the author column. Any change must be made on both sides.
        articleInfo.setArticleId(dbData.getTitle());
        articleInfo.setTitle(dbData.getAuthor());
        articleInfo.setContentUrl(dbData.getSource());
        // Author, subscription and media objects and both image lists come back from the JSON text
        // that toJsonStringOpt wrote in toDbData.
        articleInfo.setAuthorInfo(JsonUtils.parseModelOpt(dbData.getDigest(),
                UserInfo.class));
        articleInfo.setUpdateTime(dbData.getPublishTime());
        articleInfo.setMiddleImageDataList(JsonUtils.parseModelArrayOpt(dbData.getCoverUrl(),
                ImageData.class));
        articleInfo.setShareUrl(dbData.getTags());
        // The category column holds the NewsSourceType code, and toDbData leaves it unset when the
        // type is null.
        articleInfo.setType(NewsSourceType.fromCode(dbData.getCategory()));
        articleInfo.setTemplate(dbData.getSubtitle());
        articleInfo.setStatus(dbData.getReadCount());
        articleInfo.setContent(dbData.getShareUrl());
        articleInfo.setSourceUrl(dbData.getCommentUrl());
        articleInfo.setSubscribeInfo(JsonUtils.parseModelOpt(dbData.getEditor(),
                SubscribeInfo.class));
        articleInfo.setMediaInfo(JsonUtils.parseModelOpt(dbData.getRegion(),
                MediaInfo.class));
        articleInfo.setSourceName(dbData.getChannel());
        articleInfo.setLargeImageDataList(JsonUtils.parseModelArrayOpt(dbData.getThumbnail(),
                ImageData.class));
        articleInfo.setSynthetic(dbData.getTop());
        articleInfo.setDuration(dbData.getUpdateTime());
        articleInfo.setBroadcastCount(dbData.getSortOrder());
        articleInfo.setSort(dbData.getExpireTime());

        String extra = dbData.getExtra();
        // 以下穿透参数从extra字段中获取
        if (!StringUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // Missing keys fall back to the JSON opt defaults of an empty string, 0 or false.
                // The exception is hasServerContent, which defaults to true, so rows saved without
                // that key count as having server content.
                articleInfo.setSourcePage(jsonObject.optString(SOURCE_PAGE));
                articleInfo.setResultFrom(jsonObject.optInt(RESULT_FROM));
                articleInfo.setUrlPolicy(LinkType.fromValue(jsonObject.optInt(URL_POLICY)));
                articleInfo.setHasServerContent(jsonObject.optBoolean("hasServerContent", true));
                articleInfo.setBusinessData(jsonObject.optString("businessData"));
                articleInfo.setItemType(jsonObject.optString("itemType"));
                articleInfo.setRecoid(jsonObject.optString("recoId"));
                articleInfo.setReadTitle(jsonObject.optBoolean("isReadTitle"));
                articleInfo.setStick(jsonObject.optBoolean("stick"));
                articleInfo.setTagList(JsonUtils.parseStringArrayOpt(jsonObject, "tags"));
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
            }
        }

        // The raw extra string is kept as the meta JSON even when it did not parse, so a later
        // toDbData writes it back unchanged.
        metaArticleInfo.setMetaJson(extra);
        return metaArticleInfo;
    }

    /**
     * 将MetaArticleInfo 转化成数据库的MetaArticleDbInfo，以便后续的持久化处理
     */
    public static MetaArticleDbInfo toDbData(MetaArticleInfo metaArticleInfo) {
        if (metaArticleInfo == null) {
            return null;
        }
        MetaArticleDbInfo dbInfo = new MetaArticleDbInfo();
        dbInfo.setArticleId(metaArticleInfo.getArticleId());
        // The extra column comes from the stored meta JSON, not from ArticleInfo. Pass-through
        // fields changed on ArticleInfo after generateMetaArticleInfo are therefore not persisted.
        dbInfo.setExtra(metaArticleInfo.getMetaJson());

        ArticleInfo articleInfo = metaArticleInfo.getArticleInfo();
        // Without an ArticleInfo, only the id and extra columns are filled.
        if (articleInfo != null) {
            dbInfo.setTitle(articleInfo.getArticleId());
            dbInfo.setAuthor(articleInfo.getTitle());
            dbInfo.setSource(articleInfo.getContentUrl());
            dbInfo.setDigest(JsonUtils.toJsonStringOpt(articleInfo.getAuthorInfo()));
            dbInfo.setPublishTime(articleInfo.getUpdateTime());
            dbInfo.setCoverUrl(JsonUtils.toJsonStringOpt(articleInfo.getMiddleImageDataList()));
            dbInfo.setTags(articleInfo.getShareUrl());
            NewsSourceType articleType = articleInfo.getType();
            if (articleType != null) {
                dbInfo.setCategory(articleType.getCode());
            }
            dbInfo.setSubtitle(articleInfo.getTemplate());
            dbInfo.setReadCount(articleInfo.getStatus());
            dbInfo.setShareUrl(articleInfo.getContent());
            dbInfo.setCommentUrl(articleInfo.getSourceUrl());
            dbInfo.setEditor(JsonUtils.toJsonStringOpt(articleInfo.getSubscribeInfo()));
            dbInfo.setRegion(JsonUtils.toJsonStringOpt(articleInfo.getMediaInfo()));
            dbInfo.setChannel(articleInfo.getSourceName());
            dbInfo.setThumbnail(JsonUtils.toJsonStringOpt(articleInfo.getLargeImageDataList()));
            dbInfo.setTop(articleInfo.isSynthetic());
            dbInfo.setUpdateTime(articleInfo.getDuration());
            dbInfo.setSortOrder(articleInfo.getBroadcastCount());
            dbInfo.setExpireTime(articleInfo.getSort());
        }

        return dbInfo;
    }


    /**
     * 根据MetaArticleInfo 获取ArticleInfo
     *
     * @param metaArticleInfosList，MetaArticleInfo 集合
     */
    public static List<ArticleInfo> extractMetaInfos(List<MetaArticleInfo> metaArticleInfosList) {
        // A null or empty input returns null, not an empty list. Entries whose ArticleInfo is null
        // are dropped, so the result can be shorter than the input.
        if(CollectionUtils.isEmpty(metaArticleInfosList)) {
            return null;
        }

        List<ArticleInfo> metaInfoList = new ArrayList<>();
        for(MetaArticleInfo metaArticleInfo: metaArticleInfosList) {
            ArticleInfo metaInfo = getMetaInfo(metaArticleInfo);
            if (metaInfo != null ){
                metaInfoList.add(metaInfo);
            }
        }
        return metaInfoList;
    }

    /**
     * 根据MetaArticleInfo 获取ArticleInfo
     */
    public static ArticleInfo getMetaInfo(MetaArticleInfo metaArticleInfo) {
        if (metaArticleInfo == null) {
            return null;
        }
        return metaArticleInfo.getArticleInfo();
    }

    /**
     * 构造Article字段描述信息的对象
     */
    public static List<MetaArticleInfo> buildArticleInfos(List<ArticleInfo> articleInfos,
                                                          IdPrefixType idPrefixType) {
        // Same contract as extractMetaInfos: null for a null or empty input, and null articles
        // skipped.
        if (CollectionUtils.isEmpty(articleInfos)) {
            return null;
        }

        List<MetaArticleInfo> metaArticleInfosList = new ArrayList<>();
        for (ArticleInfo articleInfo : articleInfos) {
            MetaArticleInfo metaArticleInfo = generateMetaArticleInfo(articleInfo, idPrefixType);
            if (metaArticleInfo != null) {
                metaArticleInfosList.add(metaArticleInfo);
            }
        }

        return metaArticleInfosList;
    }

    /**
     * 解析穿透参数和articleId生成MetaArticleInfo实例
     */
    public static MetaArticleInfo generateMetaArticleInfo(ArticleInfo articleInfo, IdPrefixType idPrefixType) {

        if (articleInfo == null) {
            return null;
        }

        MetaArticleInfo metaArticleInfo = new MetaArticleInfo();
        // SourceIdUtils builds the wrapper id from the article and the prefix type; the
        // ArticleInfo's own id is left as it is.
        String sourceId = SourceIdUtils.buildSourceId(articleInfo, idPrefixType);
        metaArticleInfo.setArticleId(sourceId);
        metaArticleInfo.setArticleInfo(articleInfo);

        // putOpt skips null values, so a null source page or item type is left out and reads back
        // as an empty string. If any put throws, the keys added before it are still saved, because
        // the JSON is serialized after the catch.
        JSONObject metaJsonObject = new JSONObject();
        try {
            metaJsonObject.putOpt(SOURCE_PAGE, articleInfo.getSourcePage());
            metaJsonObject.putOpt(RESULT_FROM, articleInfo.getResultFrom());
            metaJsonObject.putOpt(URL_POLICY, articleInfo.getUrlPolicy().getValue());
            metaJsonObject.putOpt("itemType", articleInfo.getItemType());
            metaJsonObject.putOpt("recoId", articleInfo.getRecoid());
            metaJsonObject.putOpt("hasServerContent", articleInfo.isHasServerContent());
            metaJsonObject.putOpt("businessData", articleInfo.getBusinessData());
            metaJsonObject.putOpt("isReadTitle", articleInfo.isReadTitle());
            metaJsonObject.putOpt("stick", articleInfo.isStick());
            JsonUtils.putStringArrayOpt(metaJsonObject, "tags", articleInfo.getTagList());
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "generateMetaArticleInfo()| error happened", e);
        }
        metaArticleInfo.setMetaJson(metaJsonObject.toString());
        return metaArticleInfo;
    }
}
