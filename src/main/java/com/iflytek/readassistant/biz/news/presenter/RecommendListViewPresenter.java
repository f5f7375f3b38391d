/*
 * List presenter for the recommend channel. Before the base content handling, it inserts or
 * removes a recommend-subscription row. When nothing readable is left, it fills the list with
 * divider placeholders instead.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.newsrecsub.NewsRecSubsPage;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class RecommendListViewPresenter extends NewsListViewPresenter {
	private  static final String TAG = "RecommendListViewPresenter";
    //前10条数据间显示推荐
    private static final int MAX_TOP_INDEX = 9;
    /**
     * Shared row of item type 33 for the subscription entry. The same instance is used for
     * contains and remove checks.
     */
    private static IndexedValue<CardsInfo> recommendDivider = new IndexedValue<CardsInfo>(33, null);

    @Override
    protected void resetToDividers() {
    }

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> list, boolean addAtTop) {
        SdkLog.debug(TAG, "afterModifyCardInfoList list==null " + (list == null) + "  addAtTop=" + addAtTop);
        if (!isContentEmpty()) {
            //添加推荐订阅入口
            if (NewsRecSubsPage.getInstance().shouldShowView()) {
                if (!model.contains(recommendDivider)) {
                    // The entry goes at index 9 at most, or at the end of a shorter list. Example:
                    // with 5 items it is inserted at 5, with 20 items at 9.
                    int index = model.size() < MAX_TOP_INDEX ? model.size() : MAX_TOP_INDEX;
                    model.insertArray(index, recommendDivider);
                }
            } else {
                model.remove(recommendDivider);
            }
        } else {
            SdkLog.debug(TAG, "addNewsList()| not need add divider data");
            model.clear();
            for (int i = 0; i < DIVIDER_COUNT; i++) {
                model.addItems(DIVIDER);
            }
        }

        super.onContentChanged(list, addAtTop);
    }
   
}
