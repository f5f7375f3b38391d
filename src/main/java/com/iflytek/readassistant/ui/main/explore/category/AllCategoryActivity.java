/*
 * Shows every subscription category in a grid, read only from the local list cache under
 * SUBSCRIBE_CATEGORY_CACHE_KEY with no network request, and hands that list to CategoryAdapter.
 */
package com.iflytek.readassistant.ui.main.explore.category;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.subscribe.SubCategory;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.explore.cache.ListCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅分类
 */
public class AllCategoryActivity extends BaseActivity {
    private RecyclerView categoryView;
    private PageTitleView titleView;

    private List<SubCategory> categories = new ArrayList<SubCategory>();
    private CategoryAdapter adapter;
    private CategoryItemDecoration itemDecoration;

    @Override
    protected boolean isSupportSlideFinish() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);

        categoryView = (RecyclerView) findView(R.id.all_classifies);
        titleView = (PageTitleView) findView(R.id.title);
        titleView.setTitle("全部分类");

        GridLayoutManager layoutManager = new CategoryGridLayoutManager(this, this);
        // Auto-measure lets the RecyclerView size itself to its grid content instead of needing a
        // fixed size.
        layoutManager.setAutoMeasureEnabled(true);
        categoryView.setLayoutManager(layoutManager);
        itemDecoration = new CategoryItemDecoration();

        // 获取全部分类信息
        ListCacheManager hotInfoCacheManager = ListCacheManager.getInstance(ReadAssistantApp.getAppContext());
        // The empty list set at declaration is replaced by the cache result before the adapter is
        // built.
        categories = hotInfoCacheManager.getCachedList("SUBSCRIBE_CATEGORY_CACHE_KEY", SubCategory.class);

        adapter = new CategoryAdapter(categories);
        categoryView.setAdapter(adapter);
    }
}
