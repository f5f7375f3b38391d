/*
 * Places section header rows around the article search results held in mDataManager, the list
 * cache inherited from the content-list presenter. Callers set the listen-article count, the
 * keyword, the listen-page mode and the category flag before the list changes.
 * afterModifyCardInfoList then removes and reinserts fixed marker rows by index and hands over to
 * the parent, which appends the recommend-URL row. The marker rows are static, so every instance
 * inserts and edits the same objects. isContentListEmpty reports the list as empty unless some row
 * has a content template or template 6.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ViewTemplateHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.datacache.ICacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.List;

/**
 * 搜索主页面列表界面驱动器
 *
 * @param <CATEGORY>
 */
public class SearchArticleContentListViewPresenter<CATEGORY> extends SearchContentListViewPresenter<CATEGORY> {

    /**
     * 只显示三条相关听单
     */
    public static final int SHOW_LISTEN_ARTICLE_COUNT = 3;
    /**
     * Number of related listen articles. It decides where the header, the show-more row and the
     * result header are placed, so it must be set through setListenArticleCount before the list is
     * modified.
     */
    private int mListenArticleCount;
    // 相关收藏分类
    private static ContentListData<CardsInfo> mSearchResultListenView = new ContentListData<>(
            7, null);
    // 相关收藏分类是否显示更多
    private static ContentListData<CardsInfo> mSearchResultListenMoreView = new ContentListData<>(
            9, new CardsInfo());

    // 新闻等默认分类
    private static ContentListData<CardsInfo> mSearchResultDefaultView = new ContentListData<>(
            8, null);

    // 分割线
    private static ContentListData<CardsInfo> mDivideView = new ContentListData<>(
            10, null);

    private boolean mIsSearchListenPage = false;

    private boolean mNeedCategoryFlag = true;

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> contentListDatas, boolean onTop) {

        // 文听搜索主页只显示相关收藏分类
        if (mIsSearchListenPage) {
            // Here and below, each marker is deleted before any insert, so repeated calls never
            // leave a second copy.
            mDataManager.deleteCache(mSearchResultListenView);
            // On the listen page the header depends only on the cache holding rows, not on the
            // listen count.
            if(mDataManager.getCacheSize()>0 && mNeedCategoryFlag) {
                mDataManager.addCache(0, mSearchResultListenView);
            }
        } else {
            // 相关收藏分类
            mDataManager.deleteCache(mSearchResultListenView);
            if (mListenArticleCount > 0 && mNeedCategoryFlag) {
                mDataManager.addCache(0, mSearchResultListenView);
            }

            // 相关收藏更多分类
            mDataManager.deleteCache(mSearchResultListenMoreView);
            // With the header at 0 and three listen rows at 1 to 3, index 4 puts the show-more row
            // right after the third. A count of 5 inserts it; a count of 3 does not.
            if (mListenArticleCount > SHOW_LISTEN_ARTICLE_COUNT) {
                // 在壹听分类后面加上【显示更多相关听单】分割条
                int index = 4;
                mDataManager.addCache(index, mSearchResultListenMoreView);
            }

            // 搜索结果
            mDataManager.deleteCache(mSearchResultDefaultView);

            // 分割线
            mDataManager.deleteCache(mDivideView);

            // 是否有搜索结果
            if (!ArrayUtils.isEmpty(contentListDatas)) {
                int index = 0;
                // 是否有壹听，有的话，搜索结果默认加在壹听后面
                if (mListenArticleCount > 0) {
                    // Skips the header and the listen rows, so a count of 2 gives index 3.
                    index = mListenArticleCount + 1;
                }
                // 壹听超过三条时只显示三条，搜索结果加在三条听单的后面
                if (mListenArticleCount > SHOW_LISTEN_ARTICLE_COUNT) {
                    // The header, three shown rows and the show-more row take indices 0 to 4, so a
                    // count of 5 gives index 5.
                    index = SHOW_LISTEN_ARTICLE_COUNT + 2;
                }

                // Inserting only below the cache size keeps the header from landing at the end
                // when no rows follow that index.
                if (index < mDataManager.getCacheSize() && mNeedCategoryFlag) {
                    mDataManager.addCache(index, mSearchResultDefaultView);
                    if(mListenArticleCount >0 ) {
                        // Inserted at the same index after the result header, so the divider ends
                        // up just above it.
                        mDataManager.addCache(index, mDivideView);
                    }
                }
            }
        }
        // The parent runs last, so the recommend-URL row is appended after all headers.
        super.afterModifyCardInfoList(contentListDatas, onTop);
    }

    @Override
    public boolean isContentListEmpty() {
        if (mDataManager.isCacheEmpty()) {
            return true;
        }

        // The list counts as non-empty only when some non-null row has a content template or
        // template 6.
        ContentListData<CardsInfo>  articleMainView = mDataManager.queryCache(null, new ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Object>() {
            @Override
            public boolean isMatch(ContentListData<CardsInfo> item, Object key) {
                if (item == null) {
                    return false;
                }
                int viewTemplate = ViewTemplateHelper.getViewTemplate(item);
                return ViewTemplateHelper.isContentTemplate(viewTemplate) || 6 == viewTemplate;
            }
        });

        return articleMainView == null;
    }

    // 设置相关听单个数
    public void setListenArticleCount(int listenArticleCount){
        mListenArticleCount = listenArticleCount;
    }

    public void setKeyWord(String keyWords){
        // The show-more card is static, so this keyword becomes its title for every instance.
        mSearchResultListenMoreView.content.setTitle(keyWords);
    }

    public void setIsSearchListenPage(boolean isSearchListenPage){
        mIsSearchListenPage = isSearchListenPage;
    }

    public void setNeedCategoryFlag(boolean needCategoryFlag){
        mNeedCategoryFlag = needCategoryFlag;
    }

}
