/*
 * Shows the user's recharge records (RechargeError entries) in a pull-to-refresh, load-more list,
 * driven by OrderListPresenter through the OrderListView callbacks. The presenter is created and
 * given this view first, then the views, listener and adapter are bound, and only then is
 * loadData(false) called. Each callback swaps visibility between the list and the error view, and
 * the error states share one retry listener.
 */
package com.iflytek.readassistant.ui.main.voiceshop;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.UiUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.shop.entity.RechargeError;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.voiceshop.presenter.OrderListPresenter;
import com.iflytek.readassistant.ui.main.voiceshop.view.OrderListView;
import com.iflytek.readassistant.ui.ptr.CommonListView;

import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderListView {
    OrderListPresenter presenter;

    private PageTitleView titleView;
    private CommonListView listView;
    private ErrorView errorView;
    private OrderListAdapter adapter;

    @Override
    protected boolean isSupportSlideFinish() {
        return true;
    }

    /**
     * One listener instance is shared by every retryable case in showErrorCode.
     */
    private View.OnClickListener retryListener = new OrderRetryClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderListPresenter();
        presenter.setView(this);

        setContentView(R.layout.activity_order_list);
        listView = (CommonListView) findView(R.id.records);
        errorView = (ErrorView) findView(R.id.error_view);
        titleView = (PageTitleView) findView(R.id.title_view);

        listView.setLoadMoreEnabled(true);
        listView.initView();
        listView.setPullRefreshEnabled(true);
        // Divider height 0 removes the inner ListView's built-in row separators.
        listView.getListView().setDividerHeight(0);
        listView.setListener(new OrderListPullListener(this));

        adapter = new OrderListAdapter(this);
        listView.setAdapter(adapter);

        titleView.setTitle("充值记录").applyDefaultStyle().setTitleSize(18.0F).setTitleColor(getResources().getColor(R.color.text_black))
                .setHorizontalPadding(UiUtils.dip2px(this, 15.0), UiUtils.dip2px(this, 15.0)).setTitleBackgroundColor(getResources().getColor(R.color.page_background));

        // Loading starts last because the callbacks touch listView, adapter and errorView, which
        // are only non-null after the lines above.
        presenter.loadData(false);
    }

    /**
     * Hands the whole list to the adapter via setData and shows the list over the error view.
     */
    @Override
    public final void showRecords(List<RechargeError> errorList) {
        adapter.setData(errorList);
        listView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String loadMessage) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public final void finishRefresh() {
        listView.finishLoading();
    }

    /**
     * Clears any retry listener left by an earlier error so the empty state offers no retry.
     */
    @Override
    public final void showEmpty() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText("什么都没有，好空虚哟~");
        errorView.setRetryListener(null);
        listView.setVisibility(View.GONE);
    }

    @Override
    public final void showLoadingError() {
        errorView.setVisibility(View.VISIBLE);
        errorView.showError();
        listView.setVisibility(View.GONE);
    }

    @Override
    public final void disableLoadMore() {
        listView.setHasMore(false);
    }

    /**
     * Picks the message by code: -7, 800001 and 0 each have their own string, and 0 is the only
     * one without retry; any other code, such as 42, falls to the generic list-loading message
     * with retryListener attached.
     */
    @Override
    public final void showErrorCode(int errorCode) {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        switch (errorCode) {
            case -7:
                errorView.setErrorTextRes(R.string.shop_order_detail_error_message).setRetryListener(retryListener);
                break;
            case 800001:
                errorView.setErrorTextRes(R.string.shop_commit_error_message).setRetryListener(retryListener);
                break;
            case 0:
                errorView.setErrorTextRes(R.string.shop_empty_record_list).setRetryListener(null);
                break;
            default:
                errorView.setErrorTextRes(R.string.shop_loading_list_error_message).setRetryListener(retryListener);
        }
    }
}
