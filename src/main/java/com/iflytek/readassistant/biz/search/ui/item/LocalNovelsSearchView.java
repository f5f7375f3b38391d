/*
 * Shows at most three local novels in a grid, with a more button that appears when the list is
 * longer. setNovels filters and trims the list and hands it to LocalNovelSearchAdapter. Grid
 * selections go to NovelItemListener, and taps on the more button go to SearchMoreClickListener.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.search.result.novel.LocalNovelSearchAdapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalNovelsSearchView extends LinearLayout {

    public static final String TAG = "LocalNovelsSearchView";

    /**
     * Set by NovelContentAdapter from the card title.
     */
    String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 构造
     */
    public LocalNovelsSearchView(Context context) {
        this(context, null);
    }

    /**
     * 构造
     */
    public LocalNovelsSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造
     */
    public LocalNovelsSearchView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(getContext());
    }

    private static final int MAX_PREVIEW_COUNT = 3;

    private GridView gridView;

    private LocalNovelSearchAdapter adapter;

    private LinearLayout moreButton;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_search_local_novel, this);

        gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);

        moreButton = (LinearLayout) findViewById(R.id.search_local_novel_more_btn);
        moreButton.setOnClickListener(moreClickListener);

        adapter = new LocalNovelSearchAdapter(context);
        adapter.setItemClickListener(new NovelItemListener(this));
        gridView.setAdapter(adapter);
    }

    public void setNovels(List<NovelItem> novelList) {
        // An empty list returns early and leaves the grid and the button as they were.
        if (CollectionUtils.isEmpty(novelList)) {
            return;
        }

        // The button follows the raw list size, nulls included. For example, [a, null, b, c] has
        // size 4, so the button shows while only a, b and c fill the grid.
        if (novelList.size() > MAX_PREVIEW_COUNT) {
            moreButton.setVisibility(VISIBLE);
        } else {
            moreButton.setVisibility(GONE);
        }

        List<NovelItem> innerList = new ArrayList<>();
        for (int i = 0; i < novelList.size(); i++) {
            NovelItem novelItem = novelList.get(i);
            if (novelItem == null) {
                continue;
            }

            // Null entries are skipped before the cap is checked, so the grid receives the first
            // three non-null novels.
            if (innerList.size() >= MAX_PREVIEW_COUNT) {
                break;
            }

            innerList.add(novelItem);
        }

        adapter.replaceAll(innerList);
    }


    /**
     * Field initializers run after the superclass constructor and before initView, so this
     * listener already exists when initView attaches it.
     */
    private View.OnClickListener moreClickListener = new SearchMoreClickListener(this);

}
