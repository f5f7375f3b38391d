/*
 * Lists the accounts in one subscription category, chosen by the SubCategory passed in the
 * EXTRA_SUB_CATEGORY intent extra; its name becomes the title and its id goes to
 * CategoryListPresenter. The presenter reports back through the CategoryListView callbacks, which
 * swap between the load-more list and the error view. Without that extra the activity finishes at
 * once and sets up nothing.
 */
package com.iflytek.readassistant.ui.main.explore.category;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.subscribe.SubCategory;
import com.iflytek.readassistant.business.subscribe.SubscribedAccount;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.ptr.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class CategoryListActivity extends BaseActivity implements CategoryListView {
    private CommonListView listView;
    private PageTitleView titleView;
    private ErrorView errorView;

    CategoryListPresenter presenter;
    private CategoryListAdapter adapter;

    /**
     * Filled only by showCategoryList, which replaces its content on every call.
     */
    List<SubscribedAccount> categoryItems = new ArrayList<SubscribedAccount>();

    @Override
    protected boolean isSupportSlideFinish() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        SubCategory subCategory = (SubCategory) getIntent().getSerializableExtra("EXTRA_SUB_CATEGORY");
        // On a missing extra, views, adapter and presenter stay null and no load starts.
        if (subCategory == null) {
            finish();
        } else {
            // 初始化控件
            titleView = (PageTitleView) findView(R.id.title);
            listView = (CommonListView) findView(R.id.common_list_view);
            listView.initView();
            listView.setPullRefreshEnabled(false);
            errorView = (ErrorView) findView(R.id.error_view);

            titleView.setTitle(subCategory.getCategoryName());
            // Pull-to-refresh is off; load-more stays on until disableLoadMore sets hasMore to
            // false.
            listView.setLoadMoreEnabled(true);

            adapter = new CategoryListAdapter(this);
            listView.setAdapter(adapter);
            listView.setListener(new CategoryItemClickListener(this));

            presenter = new CategoryListPresenter(this, subCategory.getCategoryId());
            presenter.loadData();
        }
    }

    /**
     * The list is shown and the error view hidden before the data swap, so a screen that earlier
     * showed an error recovers on the next successful result.
     */
    @Override
    public final void showCategoryList(List<SubscribedAccount> infoList) {
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        categoryItems.clear();
        categoryItems.addAll(infoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void finishRefresh() {
        listView.finishLoading();
    }

    /**
     * Shows the error view's error state and sets no retry listener, unlike showErrorWithRetry.
     */
    @Override
    public final void showEmptyError() {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showError();
    }

    @Override
    public final void disableLoadMore() {
        listView.setHasMore(false);
    }

    @Override
    public final void showErrorWithRetry() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setRetryListener(new RetryClickListener(this));
        listView.setVisibility(View.GONE);
    }
}
