/*
 * List presenter for the Weibo column that keeps one guide placeholder row, with index 1, at the
 * top of the model. On each content change it removes the placeholder and puts it back at position
 * 0. setGuideText changes the placeholder's title in place.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;

import java.util.List;

/**
 * 微博列表Presenter类
 */
public class WeiboArticleListPresenter extends ContentPresenter<ColumnPageType, CardsInfo> {
    private static final String TAG = "WeiboArticleListViewPresenter";
    /**
     * One shared instance, so removing it before each insert keeps at most one copy even after
     * repeated appends.
     */
    private IndexedValue<CardsInfo> placeholderItem = new IndexedValue<CardsInfo>(
            1, new CardsInfo());

    @Override
    public void load() {
        super.load();
    }

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> changedValues, boolean append) {
        super.onContentChanged(changedValues, append);
        // 引导条目始终放在列表首位
        model.remove(placeholderItem);
        // For example, after a clear and an append of 3 cards, the model holds 4 rows: the guide
        // at 0 and the cards at 1 to 3.
        model.insertArray(0, new IndexedValue[]{placeholderItem});
    }

    public void setGuideText(String guideText) {
        placeholderItem.content.setTitle(guideText);
    }
}
