/*
 * Rebuilds the derived rows after every content change. The base class applies the change first.
 * Then all old date rows are removed and rebuilt from a fresh snapshot. Last, the header row is
 * moved back to index 0. The header is a single reused object whose content setThemeInfo replaces,
 * so a theme change takes effect without creating a new row.
 */
package com.iflytek.readassistant.biz.hotexpress.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressItemType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail list presenter. It keeps one theme header row at the top and, once the list holds content,
 * inserts date group rows before each day's articles.
 */
public class HotExpressDetailListPresenter extends
        ContentPresenter<ColumnPageType, CardsInfo> {

    private static final String TAG = "HotExpressDetailListViewPresenter";

    // 类型1：主题信息头部
    private IndexedValue<CardsInfo> headerItem = new IndexedValue<>(
            HotExpressItemType.TYPE_COLUMN_INFO, new CardsInfo());

    @Override
    public void load() {
        super.load();
    }

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> citeNewsInfo,
                                    boolean append) {
        // The base class applies the change first, so the date rows below are built from the
        // updated list.
        super.onContentChanged(citeNewsInfo, append);

        // 插入时间分组标识
        if (!isContentEmpty()) {
            // Date rows are built only when the list holds content, so grouping runs over the whole
            // list.
            addArticleClassifyItem();
        }

        // 主题信息头部固定在列表首位
        model.remove(headerItem);
        // Removing before inserting keeps exactly one header, and doing this after the date rows
        // are inserted keeps the header ahead of any date row placed at index 0.
        model.insertArray(0, headerItem);
    }

    /**
     * Replaces the header's theme list with a one-element list; a null theme is ignored and the
     * previous one stays.
     */
    public void setThemeInfo(ThemeInfo themeInfo) {
        if (themeInfo == null) {
            SdkLog.debug(TAG, "setThemeInfo() | themeInfo is null");
            return;
        }
        List<ThemeInfo> items = new ArrayList<ThemeInfo>();
        items.add(themeInfo);
        headerItem.content.setThemeInfoList(items);
    }

    /**
     * 按天插入一条日期分组标签
     */
    private void addArticleClassifyItem() {
        // Old date rows are removed before rebuilding so they never pile up, and the snapshot is
        // then taken again so the loop sees the list without them.
        if (model.snapshot() == null) {
            SdkLog.debug(TAG, "addArticleClassifyItem()| contentDataList is null");
            return;
        }

        // 移除已有的日期分组项（类型2）
        model.removeMatching(HotExpressItemType.TYPE_ARTICLE_CLASSIFY,
                new ItemTypeFilter(this));

        List<IndexedValue<CardsInfo>> contentDataList = model.snapshot();
        if (contentDataList == null) {
            SdkLog.debug(TAG, "addArticleClassifyItem()| contentDataList is null");
            return;
        }

        // ============== 按发布时间，插入分组信息 ============
        long lastDivideTime = Long.MAX_VALUE;
        // Counts the date rows inserted so far. The snapshot index i plus this count gives the
        // matching position in the model, because each insertion shifts every later row down by
        // one.
        int dateGroupTemIndex = 0;

        for (int i = 0; i < contentDataList.size(); i++) {
            IndexedValue<CardsInfo> item = contentDataList.get(i);
            // 忽略无效数据
            if (item == null) {
                continue;
            }
            // 忽略非文章信息
            if (item.index != HotExpressItemType.TYPE_CONTENT) {
                continue;
            }
            CardsInfo cardsInfo = item.content;
            if (cardsInfo == null) {
                continue;
            }
            final ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            // 忽略无效文章
            if (articleInfo == null) {
                continue;
            }

            long curTimeStamp = articleInfo.getUpdateTime();
            // lastDivideTime starts as a sentinel far from real times, so the first article opens
            // a group. Each article is compared with the time that opened the current group, so
            // consecutive same-day articles share one row, and a later return to an earlier day
            // opens another row.
            if (!DateTimeUtils.isSameDay(lastDivideTime, curTimeStamp)) {
                lastDivideTime = curTimeStamp;
                // 新增分组
                CardsInfo dateGroupTitle = new CardsInfo();
                ArticleInfo dateGroupInfo = new ArticleInfo();
                List<ArticleInfo> groupInfoList = new ArrayList<>();
                dateGroupInfo.setUpdateTime(curTimeStamp);
                groupInfoList.add(dateGroupInfo);

                dateGroupTitle.setArticleList(groupInfoList);
                IndexedValue<CardsInfo> dateGroupTemp = new IndexedValue<>(
                        HotExpressItemType.TYPE_ARTICLE_CLASSIFY, dateGroupTitle);
                // Example: snapshot [A day1, B day1, C day2]. At i=0 a row goes to 0 and the count
                // becomes 1. B adds nothing. At i=2 a row goes to 1+2=3, giving [D1, A, B, D2, C].
                model.insertArray(dateGroupTemIndex + i, dateGroupTemp);

                // 每次插入分组信息，后移索引位
                dateGroupTemIndex++;
            }
        }
    }
}
