/*
 * Keeps a ranking-article list with a header item and an article-summary item at its top, ahead of
 * the loaded cards. On each content change, both fixed items are taken out of the model and put
 * back at positions 0 and 1. The first card that carries a ColumnInfo is then copied into the
 * header item. RankArticleLoadCallback also writes the column info and update time straight into
 * these two items before it appends cards.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 排行榜文章列表展示适配类
 *
 */
public class ColumnHistoryListViewPresenter extends ContentPresenter<ColumnPageType, CardsInfo> {

    private static final String TAG = "ColumnHistoryListViewPresenter";

    /**
     * Both fixed items live as long as the presenter does. Only their CardsInfo contents change,
     * and they are tagged with the header and content item types.
     */
    private IndexedValue<CardsInfo> headerGroup;
    private IndexedValue<CardsInfo> articleGroup;

    public ColumnHistoryListViewPresenter() {
        super();

        headerGroup = new IndexedValue<CardsInfo>(RankArticleItemTypes.ITEM_TYPE_HEADER, new CardsInfo());
        articleGroup = new IndexedValue<CardsInfo>(RankArticleItemTypes.ITEM_TYPE_CONTENT, new CardsInfo());
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> list, boolean requestMore) {
        super.onContentChanged(list,requestMore);

        // Removing before inserting keeps exactly one copy of each fixed item, even after repeated
        // content changes.
        model.remove(headerGroup);
        model.insertArray(0,headerGroup);

        model.remove(articleGroup);
        model.insertArray(1,articleGroup);


        if (list != null) {
            for (IndexedValue<CardsInfo> indexedData : list) {
                if (indexedData.content.getColumnInfo() != null) {
                    setColumnInfo(indexedData.content.getColumnInfo());
                    break;
                }
            }
        }
    }


    /**
     * 设置排行榜信息
     */
    public void setColumnInfo(final ColumnInfo columnInfo) {
        if (columnInfo == null) {
            SdkLog.debug(TAG, "setColumnInfo() | columnInfo is null");
            return;
        }

        headerGroup.content.setColumnInfo(columnInfo);
    }

    /**
     * 设置时间
     * @param time
     */
    public void setColumnId(long time) {
        // Stores the value as the article item's update time, not as an id.
        articleGroup.content.setUpdateTime(time);
    }


}
