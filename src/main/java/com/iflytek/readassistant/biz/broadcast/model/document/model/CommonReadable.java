/*
 * Wraps a PlayListItem so it can be broadcast as a Readable, taking the title, content and audio
 * URL from the item's MetaData. Reading progress is written both to the metadata's broadcast
 * percent and to MetaDataUpdateHelper under the item's origin id, and it is read back from
 * MetaDataUpdateHelper. Availability and readability are decided from the item's source and
 * metadata.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;

/**
 * 此类（CommonReadable）作为Readable概念的实现类，
 * 它扮演着PlayListItem的适配器,同时提供获得阅读状态的接口
 *
 */
public class CommonReadable extends Readable {
    /**
     * 封装Readable的统一item
     */
    private PlayListItem playListItem;

    public CommonReadable(PlayListItem item) {
        playListItem = item;
    }

    public PlayListItem getItem() {
        return playListItem;
    }

    public void setItem(PlayListItem item) {
        playListItem = item;
    }

    @Override
    public String getTitle() {
        return playListItem.getMetaData().getTitle();
    }

    @Override
    public String getContent() {
        // The content handed to the reader is the URL derived from the metadata, and isReadable
        // only checks that this URL is non-empty.
        return MetaDataUtils.getMetaDataUrl(playListItem.getMetaData());
    }

    @Override
    public String getReadUrl() {
        MetaData meta = playListItem.getMetaData();
        if (meta == null) {
            return null;
        }
        MediaInfo mediaInfo = meta.getMediaInfo();
        // A media URL is returned only when the metadata also passes the isMetaEmpty check;
        // otherwise the result is null, as it is when there is no metadata.
        if (mediaInfo != null && !ArticleEntityConverter.isMetaEmpty(
                playListItem.getMetaData())) {
            return mediaInfo.getUrl();
        }
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public double getReadPercent() {
        // Progress is read from MetaDataUpdateHelper by origin id, not from the metadata's
        // broadcast percent, so it reflects what updateProgress stored there.
        return MetaDataUpdateHelper.getInstance()
                .getScore(playListItem.getMetaData().getOriginId());
    }

    @Override
    public void updateProgress(int currPos, int max) {
        // Example: 30 of 120 gives 0.25, which is saved in both places; a zero max gives Infinity,
        // or NaN.
        double readPercent = currPos * 1.0 / max;
        playListItem.getMetaData().setBroadcastPercent(readPercent);
        MetaDataUpdateHelper.getInstance().setScore(
                playListItem.getMetaData().getOriginId(), readPercent);
    }

    @Override
    public void markAsRead() {
        MetaDataUpdateHelper.getInstance().setFavorite(
                playListItem.getMetaData().getOriginId(), true);
    }

    @Override
    public boolean isReadable() {
        String content = getContent();
        return !TextUtils.isEmpty(content);
    }

    @Override
    public PlayListItem getPlayListItem() {
        return playListItem;
    }

    @Override
    public boolean isReadTitle() {
        // 文章信息决定是否朗读标题，没有元数据时朗读
        MetaData meta = playListItem == null ? null : playListItem.getMetaData();
        return meta == null || ArticleUtils.isReadTitle(meta);
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isUnavailable() {
        // The checks run in order: no item means unavailable, an embed-like source is available
        // whatever its metadata, no metadata means unavailable, and otherwise the metadata flag
        // check decides.
        if (playListItem == null) {
            return true;
        }

        if (ContentTypeUtils.isEmbedLike(playListItem.getSource())) {
            return false;
        }

        MetaData meta = playListItem.getMetaData();
        if (meta == null) {
            return true;
        }

        return ArticleEntityConverter.isMetaFlagged(meta);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CommonReadable that = (CommonReadable) o;

        // Equality and the hash follow the wrapped item alone.
        return playListItem != null ? playListItem.equals(that.playListItem)
                : that.playListItem == null;
    }

    @Override
    public int hashCode() {
        return playListItem != null ? playListItem.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CommonReadable{" +
                "mPlayListItem=" + playListItem +
                '}';
    }
}
