/*
 * Maps a novel mall view-type code to a newly built row view, with nothing cached between calls.
 * The three title-hint codes share one title hint view. The recommendation placeholder is inflated
 * from a layout, and recommended content gets a recommendation view. The book-list placeholder
 * reuses the hot article helper's empty view, and any other code falls back to a novel item view.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.ui.hot.HotArticleViewTemplateHelper;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.ListTitleHintView;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.RecommendBookView;
import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;

public class NovelMallTemplateHelper {

    /**
     * 创建ItemView
     *
     * @param context  上下文
     * @param viewType 布局类型
     * @return View
     */
    public static View createView(final Context context, int viewType) {
        View view;
        switch (viewType) {
            case NovelMallItemType.RECOMMEND_BOOK_TITLE_HINT:
            case NovelMallItemType.BOOK_LIST_TITLE_HINT:
            case NovelMallItemType.REFRESH_NOVEL_HINT:
                view = createTitleHintView(context);
                break;

            case NovelMallItemType.RECOMMEND_PLACEHOLDER:
                view = createRecommendPlaceholderView(context);
                break;

            case NovelMallItemType.RECOMMEND_CONTENT:
                view = new RecommendBookView(context);
                break;

            case NovelMallItemType.BOOK_LIST_PLACEHOLDER:
                view = HotArticleViewTemplateHelper.createEmptyView(context);
                break;

            // Any code outside 1 to 6, including 0 and ITEM_TYPE_COUNT, lands here and yields a
            // novel item view.
            default:
                view = new NovelItemView(context);
                break;
        }

        return view;
    }

    /**
     * 创建标题提示View
     */
    private static View createTitleHintView(Context context) {
        return new ListTitleHintView(context);
    }

    /**
     * 创建推荐占位View
     */
    private static View createRecommendPlaceholderView(Context context) {
        // Inflating with a null parent means the layout params of the XML root are not applied
        // until the caller attaches the view to its list.
        View placehoderView = LayoutInflater.from(context).inflate(
                R.layout.ra_view_recommend_book_placeholder, null);
        return placehoderView;
    }
}
