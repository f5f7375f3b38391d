/*
 * Creates the row view for each novel mall list type, using the same int that the adapter uses as
 * its view type.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.ui.hot.EmptyViewFactory;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.ListTitleHintView;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.RecommendBookView;
import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;

public class NovelMallViewFactory {

    /**
     * 按类型创建列表项视图
     */
    public static View create(Context context, int type) {
        // Types 1 to 3 share the title-hint row, 4 is a placeholder inflated from a layout, 5 is
        // the recommended-book grid and 6 is the empty view. Any other value, 0 included, falls
        // through to a single novel row.
        switch (type) {
            case 1:
            case 2:
            case 3:
                return createListTitleHintView(context);
            case 4:
                return createRecommendPlaceholderView(context);
            case 5:
                return new RecommendBookView(context);
            case 6:
                return EmptyViewFactory.inflateEmptyView(context);
        }
        return new NovelItemView(context);
    }

    private static View createListTitleHintView(Context context) {
        return new ListTitleHintView(context);
    }

    private static View createRecommendPlaceholderView(Context context) {
        // Inflating with a null parent returns the layout's root unattached, so the root's layout_
        // attributes from the XML are not applied.
        return LayoutInflater.from(context).inflate(R.layout.ra_view_recommend_book_placeholder, null);
    }
}
