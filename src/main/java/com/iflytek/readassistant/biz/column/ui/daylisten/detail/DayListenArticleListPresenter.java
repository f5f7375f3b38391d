/*
 * Keeps one guide placeholder at the top of the day-listen list, and lets the caller set that
 * placeholder's title to the picked-article count.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;

import java.util.List;

public class DayListenArticleListPresenter extends ContentPresenter<ColumnPageType, CardsInfo> {
    private static final String TAG = "DayListenArticleListViewPresenter";

    /**
     * 占位项。当乐听精选的列表被赋值时，会首先将占位项加入到列表中
     */
    private IndexedValue<CardsInfo> placeholderItem = new IndexedValue<>(DayListenItemType.TYPE_GUIDE, new CardsInfo());

    @Override
    public void load() {
        super.load();
    }

    /**
     * 每当乐听精选的列表被赋值时，会首先将占位项加入到列表中
     */
    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> newContent, boolean refresh) {
        super.onContentChanged(newContent, refresh);
        // Removing before inserting keeps exactly one placeholder at position 0 after repeated
        // content changes.
        model.remove(placeholderItem);
        model.insertArray(0, new IndexedValue[]{placeholderItem});
    }

    /**
     * 设置占位项文本
     */
    public void showPickedCount(int pickedArticleCount) {
        // For example, 5 gives "已为您精选了5篇文章"; the title is changed in place on the shared
        // placeholder card.
        String guideText = String.format("已为您精选了%s篇文章", "" + pickedArticleCount);
        placeholderItem.content.setTitle(guideText);
    }
}
