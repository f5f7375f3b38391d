/*
 * Keeps the cached rows of the hot-express detail list in a fixed layout. One header row of type 1
 * carries the theme info, day-separator rows of type 2 come before article rows of type 0. After
 * each change to the list by the superclass, afterModifyCardInfoList rebuilds the separators and
 * then moves the header back to index 0. setThemeInfo fills the header's content in place. Both
 * methods work through the superclass's mDataManager cache and share the single mColumnInfoView
 * instance.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.datacache.ICacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class HotExpressDetailListViewPresenter extends ContentListViewPresenter<ColumnPosition,CardsInfo> {
    private static final String TAG = "HotExpressDetailListViewPresenter";

    /**
     * The header row, type 1. The same instance is reused across refreshes, so setThemeInfo can
     * change it at any time and deleteCache can find it by identity.
     */
    private ContentListData<CardsInfo> mColumnInfoView
            = new ContentListData<CardsInfo>(1, new CardsInfo());

    @Override
    public void init() {
        super.init();
    }
    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> list, boolean isPullUp) {
        super.afterModifyCardInfoList(list, isPullUp);
        // Separators are only rebuilt when there is content to group. The header is placed either
        // way.
        if (!isContentListEmpty()) {
            addArticleClassifyItem();
        }
        // Deleted and re-added at index 0 on every call, so the header stays first even after
        // separators have been inserted ahead of it.
        mDataManager.deleteCache(mColumnInfoView);
        mDataManager.addCache(0, mColumnInfoView);
    }


    /**
     * A null theme is logged and ignored, which leaves the header's previous theme list unchanged.
     * A non-null theme replaces that list with a one-element list.
     */
    public void setThemeInfo(ThemeInfo themeInfo) {
        if (themeInfo == null) {
            Logging.d(TAG, "setThemeInfo() | themeInfo is null");
            return;
        }
        List<ThemeInfo> themeInfoList = new ArrayList<>();
        themeInfoList.add(themeInfo);
        mColumnInfoView.content.setThemeInfoList(themeInfoList);
    }

    /**
     * 在每天第一个新闻项前面添加分组标题
     */
    private void addArticleClassifyItem() {
        List<ContentListData<CardsInfo>> contentDataList = mDataManager.getAllCache();
        if (contentDataList == null) {
            Logging.d(TAG, "addArticleClassifyItem()| contentDataList is null");
            return;
        }

        // 先把之前的删除
        mDataManager.deleteCache(Integer.valueOf(2),
                new ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Integer>() {
                    @Override
                    public boolean isMatch(ContentListData<CardsInfo> data, Integer type) {
                        return data.type == type;
                    }
                });

        // 获得文章信息
        List<ContentListData<CardsInfo>> articleItemList = mDataManager.getAllCache();
        if (articleItemList == null) {
            Logging.d(TAG, "addArticleClassifyItem()| contentDataList is null");
            return;
        }

        int count = 0;
        // This starts as a sentinel, not a real day. After that it holds the update time of the
        // last article that got a separator. Each article is compared only with that time, so
        // articles that are out of time order can give one day more than one separator.
        long dayInfo = Long.MAX_VALUE;
        ContentListData<CardsInfo> articleClassifyItem;
        for (int i = 0; i < articleItemList.size(); i++) {
            ContentListData<CardsInfo> articleItem = articleItemList.get(i);
            if (articleItem == null) {
                continue;
            }
            // Only article rows (type 0) are grouped. The header and any other rows are skipped.
            if (articleItem.type != 0) {
                continue;
            }
            CardsInfo cardsInfo = articleItem.content;
            if (cardsInfo == null) {
                continue;
            }
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }
            // 同一天
            if (DateTimeUtils.isOneDay(dayInfo, articleInfo.getUpdateTime())) {
                continue;
            }
            dayInfo = articleInfo.getUpdateTime();
            CardsInfo classifyInfo = new CardsInfo();
            ArticleInfo classifyArticleInfo = new ArticleInfo();
            List<ArticleInfo> articleList = new ArrayList<ArticleInfo>();
            classifyArticleInfo.setUpdateTime(dayInfo);
            articleList.add(classifyArticleInfo);
            classifyInfo.setArticleList(articleList);
            articleClassifyItem = new ContentListData<CardsInfo>(
                    2, classifyInfo);
            // i indexes the list as it was read before any inserts. Each separator already
            // inserted shifts later rows down by one, so count is added. Example: articles at 0
            // and 1 are day A and the article at 2 is day B. Separators go in at 0 (count 0) and
            // at 2 + 1 = 3, just before the day-B article.
            mDataManager.addCache(i + count, articleClassifyItem);
            count++;
        }
    }
}
