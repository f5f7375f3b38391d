/*
 * Converts server novel records into client NovelItem entities. toEntities maps a list through
 * toEntity, which copies the display fields, derives the id through EntityIdUtils.serverId, and
 * stores a JSON snapshot from buildOriginData. That snapshot holds the server fields the item does
 * not already carry: title, author, summary and image are cleared on the value returned by copy()
 * before it is serialized.
 */
package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 小说相关实体类工具类
 */

public class NovelEntityUtils {
    private static final String TAG = "NovelEntityUtils";
    /**
     * 将服务器返回的小说实体列表转为客户端能用的小说实体列表
     */
    public static List<NovelItem> toEntities(List<ServerNovelInfo> serverNovels) {
        // A null or empty list returns null, not an empty list. Null elements are skipped, so the
        // result can be shorter than the input.
        if (CollectionUtils.isEmpty(serverNovels)) {
            return null;
        }

        List<NovelItem> entities = new ArrayList<>();
        for (ServerNovelInfo serverNovel : serverNovels) {
            NovelItem entity = toEntity(serverNovel);
            if (entity != null) {
                entities.add(entity);
            }
        }

        return entities;
    }

    public static NovelItem toEntity(ServerNovelInfo serverNovel) {
        if (serverNovel == null) {
            return null;
        }

        NovelItem novelItem = new NovelItem();
        // The id is the server novel id with the SERVER origin prefix; it is null when the server
        // id is empty.
        novelItem.setNovelId(EntityIdUtils.serverId(serverNovel));
        novelItem.setTitle(serverNovel.getTitle());
        novelItem.setAuthor(serverNovel.getAuthor());
        novelItem.setDesc(serverNovel.getSummary());
        // A missing image object leaves the cover URL null.
        novelItem.setCoverUrl(serverNovel.getImageData() != null ? serverNovel.getImageData().getImageUrl() : null);
        novelItem.setSource(StorageType.online_public);
        // The update time is the moment of conversion, not a server timestamp.
        novelItem.setUpdateTime(System.currentTimeMillis());

        // 服务器返回的原始JSON数据
        novelItem.setOriginData(buildOriginData(serverNovel));
        // The server object itself is kept as the tag alongside the JSON snapshot.
        novelItem.setTag(serverNovel);

        novelItem.setOriginTitle(serverNovel.getOriginTitle());
        novelItem.setOriginAuthor(serverNovel.getOriginAuthor());

        return novelItem;
    }


    public static String buildOriginData(ServerNovelInfo serverNovel) {
        if (serverNovel == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The result has the shape {"type":"novel","data":{...}}, where data lacks the four
            // fields cleared below.
            jsonObject.put("type", "novel");

            // 不包含novelItem的字段
            ServerNovelInfo copyNovel = serverNovel.copy();
            copyNovel.setTitle(null);
            copyNovel.setAuthor(null);
            copyNovel.setSummary(null);
            copyNovel.setImageData((ImageData) null);

            // 剩余字段作为data
            jsonObject.put("data", copyNovel.toJsonObject());

            return jsonObject.toString();
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "generateOriginData()| error happened", e);
        }
        return null;
    }
}
