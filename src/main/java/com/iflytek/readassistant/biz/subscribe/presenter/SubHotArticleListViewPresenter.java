package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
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
     * Shared placeholder item of type 1. The same instance is added several times to fill an empty
     * list.
     */
    private static ContentListData<CardsInfo> mEmptyData = new ContentListData<CardsInfo>(1, null);
    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setCategory(ArticlePosition category) {
        super.setCategory(category);
        // Runs the add path with no data only when no type-0 item is cached.
        if (isContentListEmpty()) {
            super.addContentList(null, true);
        }
    }


    /**
     * Empty means no cached item has type 0. Type-1 placeholders do not count, so a list holding
     * only placeholders still reports empty.
     */
    @Override
    public boolean isContentListEmpty() {
        if(mDataManager.isCacheEmpty()) {
            return true;
        }
        ContentListData<CardsInfo> data = mDataManager.queryCache(null, new SubHotArticleListViewPresenter$1(this));

        return data == null;
    }

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> contentList, boolean replace) {
        super.afterModifyCardInfoList(contentList, replace);
        // With real items present, every type-1 placeholder is deleted. Otherwise the cache is
        // rebuilt as exactly EMPTY_TYPE_COUNT placeholders, so repeated calls never stack them.
        if (!isContentListEmpty()) {
            // 删除空数据卡片
            mDataManager.deleteCache(1, new SubHotArticleListViewPresenter$2(this));
        } else {
            Logging.d(TAG, "addNewsList()| not need add divider data");
            //列表为空，补充空数据
            mDataManager.clearCache();
            for (int i = 0; i < EMPTY_TYPE_COUNT; ++i) {
                mDataManager.addCache(mEmptyData);
            }
        }
    }
}
