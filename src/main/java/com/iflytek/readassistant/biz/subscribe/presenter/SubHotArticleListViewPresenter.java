/*
 * Keeps the hot-article list from showing nothing by refilling the cache with placeholder entries
 * of type 1 whenever it holds no real article entries of type 0, and deleting those placeholders
 * once real entries exist. isContentListEmpty is the shared test used by both setCategory and
 * afterModifyCardInfoList, and the two matcher classes supply the predicates passed to the cache
 * manager's query and delete calls.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.datacache.ICacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 热门文章列表 ListViewPresenter
 */

public class SubHotArticleListViewPresenter extends ContentListViewPresenter<ArticlePosition, CardsInfo> {
    private static final String TAG = "SubHotArticleListViewPresenter";
    public static final int EMPTY_TYPE_COUNT = 4;

    /**
     * One shared placeholder with type 1 and no payload; the same instance is added
     * EMPTY_TYPE_COUNT times rather than creating new objects.
     */
    private static ContentListData<CardsInfo> mEmptyData = new ContentListData<CardsInfo>(1, null);
    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setCategory(ArticlePosition category) {
        super.setCategory(category);
        // When the chosen category has no real entries cached, a null list is handed to the base
        // class with replace set to true.
        if (isContentListEmpty()) {
            super.addContentList(null, true);
        }
    }


    @Override
    public boolean isContentListEmpty() {
        // An empty cache counts as empty without running the matcher query.
        if(mDataManager.isCacheEmpty()) {
            return true;
        }
        // Only type 0 entries match, so a cache holding just the four type 1 placeholders still
        // reports empty.
        ContentListData<CardsInfo> data = mDataManager.queryCache(null, new ContentItemMatcher(this));

        return data == null;
    }

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> contentList, boolean replace) {
        super.afterModifyCardInfoList(contentList, replace);
        // Runs after every list change: real entries remove all type 1 placeholders, while an
        // empty result swaps in a fresh placeholder set.
        if (!isContentListEmpty()) {
            // 删除空数据卡片
            mDataManager.deleteCache(1, new ItemTypeMatcher(this));
        } else {
            Logging.d(TAG, "addNewsList()| not need add divider data");
            //列表为空，补充空数据
            mDataManager.clearCache();
            for (int i = 0; i < EMPTY_TYPE_COUNT; ++i) {
                mDataManager.addCache(mEmptyData);
            }
        }
    }

    /**
     * Matches real article entries (type 0); null entries never match, and the second argument is
     * ignored.
     */
    static class ContentItemMatcher implements ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Object> {
        final SubHotArticleListViewPresenter mPresenter;

        ContentItemMatcher(SubHotArticleListViewPresenter presenter) {
            this.mPresenter = presenter;
        }

        @Override
        public boolean isMatch(ContentListData<CardsInfo> cardsInfoContentListData, Object obj) {
            if (cardsInfoContentListData == null) {
                return false;
            }
            return cardsInfoContentListData.type == 0;
        }
    }

    /**
     * Matches entries whose type equals the given key; it is called with 1 to delete the
     * placeholders.
     */
    static class ItemTypeMatcher implements ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Integer> {
        final SubHotArticleListViewPresenter mPresenter;

        ItemTypeMatcher(SubHotArticleListViewPresenter presenter) {
            this.mPresenter = presenter;
        }

        @Override
        public boolean isMatch(ContentListData<CardsInfo> cardsInfo, Integer type) {
            return cardsInfo.type == type;
        }
    }
}
