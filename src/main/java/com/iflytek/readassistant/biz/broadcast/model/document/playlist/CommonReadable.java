/*
 * Adapts an article held in a `PlayListItem` into a playlist entry. Its text comes from the item's
 * `MetaData`, and so does its audio URL unless the article is synthetic. Read progress and the
 * "read" mark are written both to the in-memory metadata and to `MetaDataUpdateHelper`, keyed by
 * the metadata's origin id. Most methods assume the item and its metadata are non-null; only
 * `isReadTitle` and `getReadUrl` check.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.subentities.MediaInfo;

/**
 * 普通文章的抽象数据
 */
public class CommonReadable extends AbsReadable {

    private PlayListItem mPlayListItem;

    public CommonReadable(PlayListItem playListItem) {
        mPlayListItem = playListItem;
    }

    public PlayListItem getPlayListItem() {
        return mPlayListItem;
    }

    public void setPlayListItem(PlayListItem playListItem) {
        mPlayListItem = playListItem;
    }

    @Override
    public String getTitle() {
        return mPlayListItem.getMetaData().getTitle();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getReadContent() {
        return MetaDataUtils.getContent(mPlayListItem.getMetaData());
    }

    @Override
    public boolean isReadTitle() {
        // The checks run in this order. A missing item means read the title, and a user-edited
        // article never reads it. Missing metadata means read it, and otherwise `ArticleUtils`
        // decides from the metadata.
        if (mPlayListItem == null) {
            return true;
        }
        if (DocumentSourceUtils.isUserEditArticle(mPlayListItem.getSource())) {
            return false;
        }
        MetaData metaData = mPlayListItem.getMetaData();
        if (metaData == null) {
            return true;
        } else {
            return ArticleUtils.isReadTitle(metaData);
        }
    }

    @Override
    public String getReadUrl() {
        MetaData metaData = mPlayListItem.getMetaData();
        if (metaData == null) {
            return null;
        }
        MediaInfo mediaInfo = metaData.getMediaInfo();

        // 合成的文章不返回音频地址
        if (mediaInfo != null && !ArticleUtils.isSynthetic(metaData)) {
            return mediaInfo.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public double getReadPercent() {
        // Read from the helper by origin id rather than from the metadata's own broadcast percent.
        return MetaDataUpdateHelper.getInstance().getReadPercent(mPlayListItem.getMetaData()
                .getOriginId());
    }

    @Override
    public void onReadProgressUpdate(int offsetInPage, int pageLength) {
        // For example, offset 300 of length 1200 gives 0.25. The value is written to both the
        // metadata object and the helper so that later reads through either path see it.
        double progress = 1.0 * offsetInPage / pageLength;
        // 更新MetaData，记录阅读进度
        mPlayListItem.getMetaData().setBroadcastPercent(progress);
        MetaDataUpdateHelper.getInstance().setReadPercent(mPlayListItem.getMetaData()
                .getOriginId(), progress);
    }

    @Override
    public void onResolved() {
        // 标记为已读
        MetaDataUpdateHelper.getInstance().setReaded(mPlayListItem.getMetaData()
                .getOriginId(), true);
    }

    @Override
    public boolean isReadContentPrepared() {
        // Ready means the content is non-empty; both null and "" count as not ready.
        return !TextUtils.isEmpty(getReadContent());
    }

    @Override
    public PlayListItem asHistory() {
        // The wrapped item itself is returned as the history entry.
        return mPlayListItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonReadable that = (CommonReadable) o;

        // Equality is delegated entirely to the wrapped item.
        return mPlayListItem != null ? mPlayListItem.equals(that.mPlayListItem) : that
                .mPlayListItem == null;

    }

    @Override
    public int hashCode() {
        return mPlayListItem != null ? mPlayListItem.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CommonReadable{" +
                "mPlayListItem=" + mPlayListItem +
                '}';
    }
}
