/*
 * Turns server novel records into NovelItem entities of the online public source.
 * generateNovelItemList maps each record through generateNovelItem, which fills the display
 * fields, sets a prefixed id from NovelIdGenerator and stores the rest of the record as an
 * originData JSON string built by generateOriginData.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 小说Entity工具类
 */
public class NovelEntityUtils {

    private static final String TAG = "NovelEntityUtils";

    public static List<NovelItem> generateNovelItemList(List<ServerNovelInfo> serverAlbumList) {

        // A null or empty input list gives null, not an empty list; null items are dropped in the
        // loop, so the result can be shorter than the input.
        if(ArrayUtils.isEmpty(serverAlbumList)) {
            return null;
        }

        List<NovelItem> albumList = new ArrayList<NovelItem>();
        for(ServerNovelInfo album : serverAlbumList) {
            NovelItem item = generateNovelItem(album);
            if(item != null) {
                albumList.add(item);
            }
        }

        return albumList;

    }

    public static NovelItem generateNovelItem(ServerNovelInfo serverAlbum) {
        if(serverAlbum == null) {
            return null;
        }

        NovelItem albumItem = new NovelItem();
        albumItem.setNovelId(NovelIdGenerator.generateServerOriginId(serverAlbum));
        albumItem.setTitle(serverAlbum.getTitle());
        albumItem.setAuthor(serverAlbum.getAuthor());
        albumItem.setDesc(serverAlbum.getSummary());
        // The cover URL is null when the record carries no image data.
        albumItem.setCoverUrl(serverAlbum.getImageData() != null ? serverAlbum.getImageData().getImageUrl() : null);
        albumItem.setSource(StorageType.online_public);
        // The update time is the moment of conversion, not a value from the server.
        albumItem.setUpdateTime(System.currentTimeMillis());
        // 设置原始存储信息到originData
        albumItem.setOriginData(generateOriginData(serverAlbum));

        // The tag keeps the source record itself, alongside its JSON form in originData.
        albumItem.setTag(serverAlbum);

        albumItem.setOriginTitle(serverAlbum.getOriginTitle());

        albumItem.setOriginAuthor(serverAlbum.getOriginAuthor());

        return albumItem;
    }

    public static String generateOriginData(ServerNovelInfo serverAlbum) {
        if(serverAlbum == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        try {
            // The output has the shape {"type":"novel","data":{...}}.
            json.put("type", "novel");
            // 复制一份并去掉已单独保存的字段
            ServerNovelInfo innerNovelInfo = serverAlbum.copy();
            innerNovelInfo.setTitle(null);
            innerNovelInfo.setAuthor(null);
            innerNovelInfo.setSummary(null);
            innerNovelInfo.setImageData(null);

            json.put("data", innerNovelInfo.toJsonObject());
            return json.toString();
        } catch (Exception e) {
            Logging.d(TAG, "generateOriginData()| error happened", e);
            return null;
        }
    }

}
