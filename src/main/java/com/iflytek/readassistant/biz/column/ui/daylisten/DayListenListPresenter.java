/*
 * List presenter for day-listen entries keyed by ColumnPageType. Both overrides call only their
 * superclass versions, so loading and content updates work exactly as in ContentPresenter.
 * DayListenPresenter attaches it to the activity's list view and turns pull-down and pull-up off.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;

import java.util.List;

/**
 * 每日听列表的内容展示
 */
public class DayListenListPresenter extends ContentPresenter<ColumnPageType, DayListenInfo> {

    private static final String TAG = "DayListenListViewPresenter";

    /**
     * @description 加载数据
     */
    @Override
    public void load() {
        super.load();
    }

    /**
     * 列表数据更改
     *
     * @param newContent 每天听的数据
     * @param isFullList true：全部 false：加载更多
     * @description 列表发生了变化
     */
    @Override
    protected void onContentChanged(List<IndexedValue<DayListenInfo>> newContent,
                                    boolean isFullList) {
        super.onContentChanged(newContent, isFullList);
    }
}
