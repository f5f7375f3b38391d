/*
 * Places a results header and a divider into a novel search list whose first rows may be local
 * novels. Before each list change it removes both static marker rows and checks the first two
 * cached rows for a local novel. It then decides whether online results exist and inserts the
 * markers by index, before the parent adds the recommend-URL row.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.List;

/**
 * 小说搜索列表界面驱动器
 *
 * @param <CATEGORY>
 */
public class SearchNovelContentListViewPresenter<CATEGORY> extends SearchContentListViewPresenter<CATEGORY> {

    // 搜索结果
    private static ContentListData<CardsInfo> mSearchResultDefaultView = new ContentListData<>(
            8, null);

    // 分割线
    private static ContentListData<CardsInfo> mDivideView = new ContentListData<>(
            10, null);

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> contentListDatas, boolean onTop) {
        // 分割线
        mDataManager.deleteCache(mDivideView);
        // 新闻等默认分类
        mDataManager.deleteCache(mSearchResultDefaultView);
        // Runs after the markers are deleted, so they cannot occupy the two rows being checked.
        boolean isHaveLocal = isHaveLocalNovel();
        boolean isHaveSearchResult = false;
        // An empty list never has results. With a local novel present, a single entry in the new
        // list also counts as no online results.
        if (ArrayUtils.isEmpty(contentListDatas) || (isHaveLocal && !ArrayUtils.isEmpty(contentListDatas) && contentListDatas.size() == 1)) {
            isHaveSearchResult = false;
        } else {
            isHaveSearchResult = true;
        }
        // 有本地小说时，在本地和在线小说之间加分割线
        if (isHaveLocal && isHaveSearchResult) {
            // Both inserts use index 1, so the divider ends at 1 and the header at 2, below the
            // first row.
            mDataManager.addCache(1, mSearchResultDefaultView);
            mDataManager.addCache(1, mDivideView);
        } else if (isHaveSearchResult) {
            // Without local novels the header goes at the top.
            mDataManager.addCache(0, mSearchResultDefaultView);
        }

        super.afterModifyCardInfoList(contentListDatas, onTop);
    }

    // 判断是否有本地小说
    private boolean isHaveLocalNovel(){
        List<ContentListData<CardsInfo>> cacheList = mDataManager.getAllCache();
        if(ArrayUtils.isEmpty(cacheList)){
            return false;
        }
        // Only indices 0 and 1 are examined; null rows are skipped.
        for (int i = 0; i < cacheList.size() && i <= 1; i++) {
            if (cacheList.get(i) == null) {
                continue;
            }
            CardsInfo cardsInfo = cacheList.get(i).content;
            if(cardsInfo != null && cardsInfo.getCardsType() == ContentType.local_novel){
                return true;
            }
        }
        return false;
    }
}
