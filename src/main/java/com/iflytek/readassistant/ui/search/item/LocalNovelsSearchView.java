/*
 * Shows at most three local-novel results in a grid, plus a "more" view that appears only when
 * more than three entries are given. The grid's LocalNovelAdapter gets a click listener built with
 * this view, and the more view gets its own listener. Both listeners receive this view, which also
 * holds the keyword passed to setKeyword.
 */
package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.business.data.entity.NovelItem;
import com.iflytek.readassistant.ui.search.result.novel.LocalNovelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示本地小说搜索结果的视图
 */
public class LocalNovelsSearchView extends LinearLayout {

    private LocalNovelAdapter adapter;
    private GridView gridView;
    private LinearLayout moreView;
    /**
     * Package-private and null until setKeyword runs.
     */
    String keyword;

    private OnClickListener moreClickListener = new MoreClickListener(this);

    public LocalNovelsSearchView(Context context) {
        this(context, null);
    }

    public LocalNovelsSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalNovelsSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Context viewContext = getContext();
        LayoutInflater.from(viewContext).inflate(R.layout.layout_local_novel_multi_search_result,
                this);
        gridView = (GridView) super.findViewById(R.id.grid_view);

        moreView = (LinearLayout) findViewById(R.id.view_more);
        moreView.setOnClickListener(moreClickListener);

        adapter = new LocalNovelAdapter(viewContext);
        adapter.setListener(new LocalNovelClickListener(this));
        gridView.setAdapter(adapter);
    }

    public final void setNovels(List<NovelItem> novels) {
        // An empty list returns early, so the grid and more view keep their previous state.
        if (StringUtils.isEmpty(novels)) {
            return;
        }
        // This counts raw entries, nulls included; for example, four entries with one null show
        // the more view although only three novels appear.
        if (novels.size() > 3) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        List<NovelItem> showList = new ArrayList<>();
        // Nulls are skipped and the loop stops at three; for example, [a, null, b, c, d] shows a,
        // b, c.
        for (int i = 0; i < novels.size(); i++) {
            NovelItem article = novels.get(i);
            if ((article == null)) {
                continue;
            }
            if (showList.size() >= 3) {
                break;
            }

            showList.add(article);
        }
        adapter.setItems(showList);
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;

    }
}
