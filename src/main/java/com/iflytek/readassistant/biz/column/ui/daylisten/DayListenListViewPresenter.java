/*
 * Presents DayListenInfo items in a list keyed by ColumnPosition. Both overrides only call the
 * base ContentListViewPresenter, so all list handling is the base class's.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

import java.util.List;

/**
 * 随时听的数据处理之后传递到listview
 */
public class DayListenListViewPresenter
        extends ContentListViewPresenter<ColumnPosition, DayListenInfo> {

    private static final String TAG = "DayListenListViewPresenter";

    @Override
    public void init() {
        super.init();
    }

    /**
     * Added items and the refresh flag pass to the base class unchanged.
     */
    @Override
    protected void afterModifyCardInfoList(List<ContentListData<DayListenInfo>> addedDataList, boolean isRefresh) {
        super.afterModifyCardInfoList(addedDataList, isRefresh);
    }
}
