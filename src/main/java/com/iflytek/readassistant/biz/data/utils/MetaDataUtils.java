/*
 * Converts between ArticleInfo and the stored MetaData record, and finds an item's body text.
 * generateMetaData copies an article's text fields into MetaData's own fields, stamps reading
 * state and the current speaker, and writes originData without those text fields. parseArticleInfo
 * reverses this: it returns the cached originDataObj when present, otherwise it rebuilds the
 * article from originData and restores the text fields from MetaData. The getContent overloads
 * fall back to MetaDataUpdateHelper by origin id when the stored text is empty.
 */
package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 阅读基础数据|元数据 相关的工具类
 */
public class MetaDataUtils {
    private static final String TAG = "MetaDataUtils";

    /**
     * Converts each entry with parseArticleInfo. A null or empty input gives null, not an empty
     * list. Entries that fail to convert are dropped, so the result can be shorter than the input
     * or even empty.
     */
    public static List<ArticleInfo> parseArticleInfoList(List<MetaData> metaDataList) {
        if (ArrayUtils.isEmpty(metaDataList)) {
            return null;
        }
        List<ArticleInfo> returnList = new ArrayList<ArticleInfo>();
        ArticleInfo tmpArticleInfo;
        for (MetaData metaData : metaDataList) {
            tmpArticleInfo = parseArticleInfo(metaData);
            if (tmpArticleInfo == null) {
                continue;
            }
            returnList.add(tmpArticleInfo);
        }
        return returnList;
    }

    /**
     * The cached originDataObj is used first. Otherwise originData must be JSON in the shape
     * written by generateOriginData, with type "article" and a data object, or the result is null.
     */
    public static ArticleInfo parseArticleInfo(MetaData metaData) {
        if (metaData == null) {
            return null;
        }
        // metaData的OriginDataObj存储了ArticleInfo的对象，可以直接使用
        Object originDataObj = metaData.getOriginDataObj();
        if (originDataObj instanceof ArticleInfo) {
            ArticleInfo articleInfo = (ArticleInfo) originDataObj;
            // The cached object itself is returned and changed in place. Its content is filled
            // from metaData only when it has none.
            if (StringUtils.isEmpty(articleInfo.getContent())) {
                articleInfo.setContent(metaData.getContent());
            }
            return articleInfo;
        }
        String originData = metaData.getOriginData();
        if (StringUtils.isEmpty(originData)) {
            return null;
        }
        // Any JSON or parsing failure is logged and becomes null, so callers never see the
        // exception.
        try {
            JSONObject jsonObject = new JSONObject(originData);
            String type = jsonObject.optString("type");
            if (!StringUtils.isEqual(type, "article")) {
                return null;
            }
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson == null) {
                return null;
            }
            ArticleInfo articleInfo = new ArticleInfo();
            // generateOriginData nulls title, content, content URL and media before serializing,
            // so those four fields must be put back from metaData below to get a complete article
            // from the round trip.
            articleInfo.parseJson(dataJson);

            // 对于单篇文章内部字段自有数据：metaData里的数据优先
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setMediaInfo(metaData.getMediaInfo());
            articleInfo.setContentUrl(metaData.getContentUrl());
            //转换后缓存到metaData里
            metaData.setOriginDataObj(articleInfo);

            return articleInfo;
        } catch (Exception e) {
            Logging.d(TAG, "extractArticleInfo()| error happened", e);
            return null;
        }
    }

    /**
     * Same null and skip rules as parseArticleInfoList. Every article gets the same dataModule,
     * which decides the id scheme.
     */
    public static List<MetaData> generateMetaDataList(
            List<ArticleInfo> articleInfoList, DataModule dataModule) {
        if (ArrayUtils.isEmpty(articleInfoList)) {
            return null;
        }
        List<MetaData> returnList = new ArrayList<MetaData>();
        MetaData tmpMetaData;
        for (ArticleInfo articleInfo : articleInfoList) {
            tmpMetaData = generateMetaData(articleInfo, dataModule);
            if (tmpMetaData == null) {
                continue;
            }
            returnList.add(tmpMetaData);
        }
        return returnList;
    }

    /**
     * The origin id depends on dataModule, so the same article under two modules gets two
     * different ids. Reading state always starts at 0% and unread, with the current time as the
     * creation time.
     */
    public static MetaData generateMetaData(ArticleInfo articleInfo, DataModule dataModule) {
        if (articleInfo == null) {
            return null;
        }
        MetaData metaData = new MetaData();

        metaData.setOriginId(OriginIdGenerator.generateOriginId(articleInfo, dataModule));

        // 对于单篇文章内部字段自有数据：都是直接取来继承下来
        metaData.setTitle(articleInfo.getTitle());
        metaData.setContent(articleInfo.getContent());
        metaData.setContentUrl(articleInfo.getContentUrl());
        try {
            metaData.setMediaInfo(articleInfo.getMediaInfo());
        } catch (Exception e) {
            Logging.e(TAG, "generateMetaData()| error happened", e);
        }

        // 对于单篇文章内部字段生成数据：自己生成
        metaData.setBroadcastPercent(0.0);
        // 增加时间戳
        metaData.setCreateTime(System.currentTimeMillis());
        // 当前发音人存储
        SpeakerInfo currentSpeaker =
                CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        // With no current speaker the field is left unset. A failure while storing it is logged
        // and ignored, so MetaData is still returned.
        if (currentSpeaker != null) {
            try {
                metaData.setSpeaker(currentSpeaker);
            } catch (Exception e) {
                Logging.d(TAG, "transferMetaData()| error happened", e);
            }
        }
        // 未读
        metaData.setReaded(false);

        // 对于单篇文章内部字段，生成&转换的数据：原始数据origindata
        metaData.setOriginData(generateOriginData(articleInfo));

        // 对于单篇文章内部字段，特殊地方理会使用：原始数据对象，用来保存工具类转化后的ArticleInfo对象
        metaData.setOriginDataObj(articleInfo);
        metaData.setExtra(null);

        return metaData;
    }

    /**
     * 根据 是否合成 生成真正的dataModule
     */
    public static MetaData generateMetaData(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        // Synthetic articles map to SERVER_TTS and all others to SERVER_AUDIO. Both build the id
        // from the article id.
        DataModule dataModule = DataModule.SERVER_TTS;
        if (!articleInfo.isSynthetic()) {
            dataModule = DataModule.SERVER_AUDIO;
        }
        return generateMetaData(articleInfo, dataModule);
    }

    /**
     * Produces {"type":"article","data":{...}}. A clone is stripped so the caller's ArticleInfo
     * keeps its text. Returns null if cloning or JSON building throws.
     */
    public static String generateOriginData(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            // 一级属性
            jsonObject.put("type", "article");
            // 二级数据对象
            ArticleInfo articleInfoClone = articleInfo.clone();
            // 不存储具体文本内容
            articleInfoClone.setTitle(null);
            articleInfoClone.setContent(null);
            articleInfoClone.setContentUrl(null);
            articleInfoClone.setMediaInfo(null);

            jsonObject.put("data", articleInfoClone.toJsonObject());
        } catch (Exception e) {
            Logging.d(TAG, "extractArticleInfo()| error happened", e);
            return null;
        }

        return jsonObject.toString();
    }

    /**
     * The id is the USER_EDIT form of the content's hash, so null content gives a null id. Unlike
     * generateMetaData, originData is left null and originDataObj is not set here.
     */
    public static MetaData generateUserEditMetaData(String title, String content,
                                                    double broadcastPercent, boolean isReaded) {
        MetaData metaData = new MetaData();

        metaData.setOriginId(OriginIdGenerator.generateUserEditOriginId(content));

        // 对于单篇文章内部字段自有数据：都是直接取来继承下来
        metaData.setTitle(title);
        metaData.setContent(content);
        metaData.setContentUrl(null);
        metaData.setMediaInfo(null);

        // 对于单篇文章内部字段生成数据：自己生成
        metaData.setBroadcastPercent(broadcastPercent);
        // 增加时间戳
        metaData.setCreateTime(System.currentTimeMillis());
        // 当前发音人存储
        SpeakerInfo currentSpeaker =
                CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        if (currentSpeaker != null) {
            try {
                metaData.setSpeaker(currentSpeaker);
            } catch (Exception e) {
                Logging.d(TAG, "transferMetaData()| error happened", e);
            }
        }
        // 是否已读
        metaData.setReaded(isReaded);

        // 对于单篇文章内部字段，生成&转换的数据：原始数据origindata
        metaData.setOriginData(null);

        metaData.setExtra(null);
        return metaData;
    }

    ////////////////////////////////正文合并////////////////////////////////

    public static String getContent(DocumentItem documentItem) {
        if (documentItem == null) {
            return null;
        }
        // Stored content wins. When it is empty, the text is looked up by the item's origin id.
        String content = documentItem.getMetaData().getContent();
        if (StringUtils.isEmpty(content)) {
            content = MetaDataUpdateHelper.getInstance().getContent(
                    documentItem.getOriginId());
        }
        return content;
    }

    public static String getContent(MetaData metaData) {
        if (metaData == null) {
            return null;
        }
        String content = metaData.getContent();
        if (StringUtils.isEmpty(content)) {
            content = MetaDataUpdateHelper.getInstance().getContent(metaData.getOriginId());
        }
        return content;
    }

    public static String getContent(ArticleInfo articleInfo, DataModule dataModule) {
        if (articleInfo == null) {
            return null;
        }
        String content = articleInfo.getContent();
        if (!StringUtils.isEmpty(content)) {
            return content;
        }
        // The id is rebuilt exactly as generateMetaData builds it. The lookup only matches content
        // saved for this article under the same dataModule.
        String originId = OriginIdGenerator.generateOriginId(articleInfo, dataModule);
        content = MetaDataUpdateHelper.getInstance().getContent(originId);
        return content;
    }
}
