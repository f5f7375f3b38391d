/*
 * Adds fixed header and placeholder rows around the book cards of a content list. After every list
 * change the base class calls afterModifyCardInfoList. That hook removes the previous header and
 * placeholder entries from mDataManager and inserts a fresh set, chosen from the data that an
 * attached PresenterExtraAbility reports. Until setPresenterExtraAbility is called, the list is
 * left exactly as the base class built it.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.datacache.ICacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.List;

public class NovelMallListViewPresenter
        extends ContentListViewPresenter<Object, CardsInfo> {
    /**
     * The number of blank rows that stand in for the book list while it has no data.
     */
    private static final int BOOK_LIST_PLACEHOLDER_COUNT = 4;
    /**
     * 能力交由Presentry对实例化
     */
    private PresenterExtraAbility mPresenterExtraAbility;
    /**
     * 热门推荐提示
     */
    private ContentListData<CardsInfo> mRecommendBookHintData = new ContentListData<>(1, null);
    /**
     * 热门推荐占位标题
     */
    private ContentListData<CardsInfo> mRecommendBookTitleData = new ContentListData<>(3, null);
    /**
     * 热门推荐占位内容
     */
    private ContentListData<CardsInfo> mRecommendBookContentData = new ContentListData<>(5, null);

    /**
     * 书籍目录提示
     */
    private ContentListData<CardsInfo> mBookListHintData = new ContentListData<>(2, null);
    /**
     * 热门推荐占位
     */
    private ContentListData<CardsInfo> mRecommendPlaceholderData = new ContentListData<>(4, null);
    /**
     * 书籍列表占位
     */
    private ContentListData<CardsInfo> mBookListPlaceholderData = new ContentListData<>(6, null);

    @Override
    protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> contentList, boolean isUpAdd) {
        super.afterModifyCardInfoList(contentList, isUpAdd);
        // Nothing is inserted until the ability is attached, so placeholders appear only if
        // addContentList is called after setPresenterExtraAbility.
        if (mPresenterExtraAbility == null) {
            return;
        }

        // 先清除旧数据
        mDataManager.deleteCache(mRecommendBookHintData);
        mDataManager.deleteCache(mRecommendBookTitleData);
        mDataManager.deleteCache(mRecommendBookContentData);
        mDataManager.deleteCache(mRecommendPlaceholderData);

        mDataManager.deleteCache(mBookListHintData);
        // The book-list placeholder object is added several times, so it is removed by matching
        // type 6, the type it was created with, rather than by object.
        mDataManager.deleteCache(6, new ICacheListManager.IMatchCallBack<ContentListData<CardsInfo>, Integer>() {
            @Override
            public boolean isMatch(ContentListData<CardsInfo> element, Integer state) {
                return element.type == state;
            }
        });


        // Rows 0 and 1 hold a hint and a placeholder when there are no recommendations, or a title
        // and a content row when there are. Row 2 is always the book-list hint. Example: with no
        // recommendations and no books, the first rows have types 1, 4 and 2, and four type-6 rows
        // are then added.
        if (ArrayUtils.isEmpty(mPresenterExtraAbility.getRecommendBookData())) {
            mDataManager.addCache(0, mRecommendBookHintData);
            mDataManager.addCache(1, mRecommendPlaceholderData);
        } else {
            mDataManager.addCache(0, mRecommendBookTitleData);
            mDataManager.addCache(1, mRecommendBookContentData);
        }
        mDataManager.addCache(2, mBookListHintData);

        // 书籍列表没有数据时添加空白占位
        if (ArrayUtils.isEmpty(mPresenterExtraAbility.getBookListData())) {
            for (int i = 0; i < BOOK_LIST_PLACEHOLDER_COUNT; i++) {
                mDataManager.addCache(mBookListPlaceholderData);
            }
        }
    }

    public void setPresenterExtraAbility(PresenterExtraAbility presenterExtraAbility) {
        mPresenterExtraAbility = presenterExtraAbility;
    }

    /**
     * 获取演讲者的额外能力接口，有View的活交给View去做
     */
    public interface PresenterExtraAbility {
        /**
         * 获取显示到热门推荐的数据
         *
         * @return {@link CardsInfo}数据
         */
        List<CardsInfo> getRecommendBookData();

        /**
         * 获取显示到书籍列表的数据
         *
         * @return {@link CardsInfo}数据
         */
        List<CardsInfo> getBookListData();
    }
}
