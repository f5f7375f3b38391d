/*
 * Shows recommended books in a grid backed by a LocalNovelSearchAdapter switched to its
 * recommend-book mode. setBooks replaces the whole list of books shown.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.search.result.novel.LocalNovelSearchAdapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;

import java.util.List;

public class RecommendBookView extends FrameLayout {

    private GridView gridView;
    private LocalNovelSearchAdapter adapter;

    public RecommendBookView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ra_view_recommend_book_view, this);
        gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);
        // One adapter is created per view and kept, so later setBooks calls reuse it instead of
        // rebuilding the grid.
        adapter = new LocalNovelSearchAdapter(context);
        adapter.setSearchType(LocalNovelSearchAdapter.SearchResultType.RECOMMEND_BOOK_RESULT);
        gridView.setAdapter(adapter);
    }

    public void setBooks(List<NovelItem> books) {
        // Each call replaces the list rather than appending to it, so the grid shows only the
        // latest books.
        adapter.replaceAll(books);
    }
}
