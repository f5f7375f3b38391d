/*
 * Keeps a column-information header item as the first entry of the history card list, above the
 * loaded articles. After each change to the card list it removes that item from the cache and
 * inserts it again at position 0. setColumnInfo writes the column into the header's content.
 */
package com.iflytek.readassistant.biz.column.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * The type Column history list view presenter.
 */
public class ColumnHistoryListViewPresenter extends ContentListViewPresenter<ColumnPosition, CardsInfo> {
    private static final String TAG = "ColumnHistoryListViewPresenter";

    // 列表头部的栏目信息项
    private ContentListData<CardsInfo> mColumnInfoView = new ContentListData<CardsInfo>(
            2, new CardsInfo());

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> contentListData,
                                           boolean isByAdd) {
        super.afterModifyCardInfoList(contentListData, isByAdd);
        // Deleting before adding keeps exactly one header at index 0 however often the list
        // changes, whether by add or otherwise.
        mDataManager.deleteCache(mColumnInfoView);
        mDataManager.addCache(0, new ContentListData[]{mColumnInfoView});
    }


    /**
     * Sets column info.
     *
     * @param columnInfo the column info
     */
    public void setColumnInfo(ColumnInfo columnInfo) {
        if (null == columnInfo) {
            Logging.d(TAG, "setColumnInfo() | columnInfo is null");
            return;
        }
        // Updates the existing header's content in place rather than replacing the item, so the
        // next list change re-inserts the same object.
        mColumnInfoView.content.setColumnInfo(columnInfo);
    }
}
