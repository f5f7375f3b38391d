/*
 * Shows the accounts the user follows in a load-more list with an error view, fed by two
 * presenters: a per-screen SubscribedInfoPresenter started in onCreate and the shared HotPresenter
 * asked for TYPE_SUBSCRIBE data. Each presenter reports back through the SubscribedInfoView and
 * HotListView callbacks. These update the items and pendingItems lists, refresh the adapter and
 * switch between list and error view. The activity registers on HotPresenter before requesting and
 * unregisters in onDestroy.
 */
package com.iflytek.readassistant.ui.main.article;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.subscribe.SubscribedAccount;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.explore.hot.HotListView;
import com.iflytek.readassistant.ui.main.explore.hot.HotPresenter;
import com.iflytek.readassistant.ui.ptr.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class SubscribedInfoActivity extends BaseActivity implements SubscribedInfoView,
        HotListView {
    // view
    private PageTitleView titleView;
    private CommonListView listView;
    private ErrorView errorView;
    private SubscribedInfoAdapter adapter;

    /**
     * Appended to by showItems and never cleared here, so repeated calls accumulate entries.
     */
    List<SubscribedAccount> items = new ArrayList<SubscribedAccount>();
    /**
     * Replaced wholesale by showSubscribedItems; its size decides whether showLoadFailure reacts.
     */
    List<SubscribedAccount> pendingItems = new ArrayList<SubscribedAccount>();

    SubscribedInfoPresenter presenter;
    HotPresenter hotPresenter;

    @Override
    protected boolean isSupportSlideFinish() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribed_info);

        // 初始化控件
        titleView = (PageTitleView) findView(R.id.title);
        listView = (CommonListView) findView(R.id.common_list_view);
        listView.initView();
        listView.setPullRefreshEnabled(false);
        errorView = (ErrorView) findView(R.id.error_view);

        titleView.setTitle("关注的公众号");
        listView.setLoadMoreEnabled(true);
        // Load more is enabled but starts with no next page, so the footer stays idle until
        // showSubscribedItems passes hasNextPage.
        listView.setHasMore(false);
        listView.finishLoading();

        adapter = new SubscribedInfoAdapter(this);
        listView.setAdapter(adapter);
        listView.setListener(new SubscribedListListener(this));

        presenter = new SubscribedInfoPresenter(this);
        presenter.loadData();

        // HotPresenter comes from getInstance and outlives this screen; the listener is added
        // before requestData so the first result already reaches this activity.
        hotPresenter = HotPresenter.getInstance();
        hotPresenter.addListener(this);
        hotPresenter.requestData(HotPresenter.TYPE_SUBSCRIBE);
    }

    @Override
    protected void onDestroy() {
        // The null check covers onCreate failing before the shared presenter was fetched; removing
        // the listener stops it from calling into a destroyed activity.
        if (hotPresenter != null) {
            hotPresenter.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public final void showSubscribedItems(List<SubscribedAccount> subscribedAccountList, boolean hasNextPage) {
        pendingItems.clear();
        pendingItems.addAll(subscribedAccountList);
        adapter.notifyDataSetChanged();
        listView.setHasMore(hasNextPage);
        listView.finishLoading();
    }

    @Override
    public final void showItems(List<SubscribedAccount> items) {
        this.items.addAll(items);
        if (!items.isEmpty()) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setRetryListener(null);
            errorView.setErrorImage(R.drawable.st_common_empty);
        }

        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showError() {
        errorView.setVisibility(View.VISIBLE);
        errorView.showError();
        listView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmpty() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setRetryListener(new SubscribedRetryListener(this));
        listView.setVisibility(View.GONE);
    }

    @Override
    public final void showLoadFailure() {
        // A failed load only gets a toast when pendingItems already holds entries; otherwise
        // nothing changes.
        if (pendingItems.size() > 0) {
            listView.finishLoading();
            showToast("加载失败");
        }
    }
}
