/*
 * Presents a cached list of article cards and keeps date headers in it. After each list change,
 * the presenter removes every type-5 header and walks the type-0 article cards in order, inserting
 * a new header wherever the update day changes. isContentListEmpty decides whether that pass runs,
 * and subclasses can turn headers off through isShowArticleClassifyItem.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ViewTemplateHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.datacache.ICacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用文章列表页面元素（下拉刷新、上拉加载更多）实现presenter
 * 
 */
public class ArticleListViewPresenter extends ContentListViewPresenter<ArticlePosition, CardsInfo> {
    private static final String TAG = "HomeArticleListViewPresenter";
    public ArticleListViewPresenter() {
        super();
    }

    /**
     * The list counts as empty if the cache is empty or if the query finds no cached item whose
     * view template is a content template. Header-only lists therefore still count as empty.
     */
    @Override
    public boolean isContentListEmpty() {
        if (mDataManager.isCacheEmpty()) {
            return true;
        }

        // The query data is null because the match callback uses only the item.
        ContentListData<CardsInfo> firstDisplayedData = mDataManager.queryCache(null,
                new ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Object>() {
                    @Override
                    public boolean isMatch(ContentListData<CardsInfo> item, Object data) {
                        if (item == null) {
                            return false;
                        }
                        int viewTemplateType = ViewTemplateHelper.getViewTemplate(item);
                        return ViewTemplateHelper.isContentTemplate(viewTemplateType);
                    }
                });

        return firstDisplayedData == null;
    }

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> dataList,
            boolean addBelow) {
        // The parent runs first so the headers are rebuilt from the cache after the add or
        // replace.
        super.afterModifyCardInfoList(dataList, addBelow);
        // 如果存在文章，添加分类项
        if (!isContentListEmpty() && isShowArticleClassifyItem()) {
            addArticleClassifyItem();
        }
    }

    /** 按更新日期添加文章分类项 */
    private void addArticleClassifyItem() {
        if (mDataManager.getAllCache() == null) {
            Logging.d(TAG, "addArticleClassifyItem()| contentDataList is null");
            return;
        }

        // 删除旧的分类项（类型5）
        mDataManager.deleteCache(Integer.valueOf(5),
                new ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Integer>() {
                    @Override
                    public boolean isMatch(ContentListData<CardsInfo> item, Integer data) {
                        return item.type == data.intValue();
                    }
                });

        List<ContentListData<CardsInfo>> contentDataList = mDataManager.getAllCache();
        if (contentDataList == null) {
            Logging.d(TAG, "addArticleClassifyItem()| contentDataList is null");
            return;
        }

        int addItemNum = 0;
        // lastUpdateTime holds the update time of the current day group, and the first eligible
        // article is compared against this sentinel.
        long lastUpdateTime = Long.MAX_VALUE;
        CardsInfo cardInfo;
        for (int i = 0; i < contentDataList.size(); i++) {
            ContentListData<CardsInfo> data = contentDataList.get(i);
            // 只处理文章类型（类型0）
            if (data == null || data.type != 0
                    || (cardInfo = data.content) == null) {
                continue;
            }
            ArticleInfo article = cardInfo.getFirstArticle();
            if (article == null) {
                continue;
            }

            // 如果不是一天内的，说明进入新的文章分类
            if (!DateTimeUtils.isOneDay(lastUpdateTime, article.getUpdateTime())) {
                lastUpdateTime = article.getUpdateTime();
                CardsInfo classifyData = new CardsInfo();
                ArticleInfo classifyArticle = new ArticleInfo();
                List<ArticleInfo> articleList = new ArrayList<ArticleInfo>();
                classifyArticle.setUpdateTime(lastUpdateTime);
                articleList.add(classifyArticle);
                classifyData.setArticleList(articleList);

                ContentListData<CardsInfo> archiveItem = new ContentListData<CardsInfo>(
                        5, classifyData);
                // addItemNum counts the headers already inserted. For articles at indexes 0, 1 and
                // 2 with days A, A and B, headers go to 0 and then to 2+1=3, so each sits just
                // above its article.
                mDataManager.addCache(i + addItemNum++, archiveItem);
            }
        }
    }

    /** 是否显示按日期划分的文章分类项 */
    protected boolean isShowArticleClassifyItem() {
        // Subclasses can return false to suppress the date headers.
        return true;
    }

}
