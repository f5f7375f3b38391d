/*
 * Presents the rank article list with two synthetic header rows, column info and a guide, kept
 * inside the cached card list so they scroll with the articles. After the base presenter modifies
 * the list, both rows are put back at positions 0 and 1, and the column info from the first card
 * that has one is copied into the header row.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class RankArticleListViewPresenter extends
        ContentListViewPresenter<ColumnPosition, CardsInfo> {
    private static final String TAG = "ColumnHistoryListViewPresenter";

    /**
     * 需要将栏目信息和提示信息插入到数据列表中，跟随列表滑动而滑动，所以通过此方式处理
     */
    private ContentListData<CardsInfo> mColumnInfoView = new ContentListData<>
            (RankArticleItemType.TYPE_COLUMN_INFO, new CardsInfo());
    private ContentListData<CardsInfo> mGuideView = new ContentListData<>
            (RankArticleItemType.TYPE_GUIDE, new CardsInfo());

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> cardInfoList, boolean isRefresh) {
        super.afterModifyCardInfoList(cardInfoList, isRefresh);
        // Each row is deleted before it is added, so repeated refreshes do not insert it again
        // beside an older copy. Doing column info first keeps the guide at index 1.
        mDataManager.deleteCache(mColumnInfoView);
        mDataManager.addCache(0, mColumnInfoView);
        mDataManager.deleteCache(mGuideView);
        mDataManager.addCache(1, mGuideView);
        // Only the first card with non-null column info is used. A null list leaves the header's
        // info unchanged.
        if (cardInfoList != null) {
            for (ContentListData<CardsInfo> contentListData : cardInfoList) {
                if (contentListData.content.getColumnInfo() != null) {
                    setColumnInfo(contentListData.content.getColumnInfo());
                    break;
                }
            }
        }
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        // A null value is logged and ignored, so the header keeps its previous column info.
        if (columnInfo == null) {
            Logging.d(TAG, "setColumnInfo() | columnInfo is null");
            return;
        }
        mColumnInfoView.content.setColumnInfo(columnInfo);
    }

    public void setUpdateTime(long updateTime) {
        // Writes into the guide row's content, the same object that is reinserted on every
        // refresh.
        mGuideView.content.setUpdateTime(updateTime);
    }
}
