/*
 * Shows the day-listen page of a column: a titled list of day-listen entries that a presenter
 * fills from a network request. onCreate reads the ColumnInfo from the intent, binds the views and
 * adapter, then builds the presenter, which starts loading at once. The presenter drives the page
 * through the callbacks below, which switch between the result area and the error view for the
 * loading, content, retry and no-network states.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnConfig;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.StringUtils2;

public class DayListenActivity extends BaseActivity implements DayListenPresenter.DayListenPresenterView {

    private static final String TAG = "DayListenActivity";

    private PageTitleView titleView;

    //标题名称
    private ColumnInfo columnInfo;

    //刷新列表
    private ContentListView<ColumnPageType, DayListenInfo> listView;

    private LinearLayout resultPart;

    private ErrorView errorView;

    private DayListenAdapter adapter;

    //监听器 当网络未连接或未返回数据时，可以让用户重试
    private View.OnClickListener retryListener = new DayListenRetryListener(this);

    /**
     * Package-private so DayListenRetryListener can call loadData; it stays null when onCreate
     * finishes early.
     */
    DayListenPresenter presenter;

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 生命周期创建
     *
     * @param savedInstanceState 生命周期传出的参数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_day_listen);
        // Parsing must come first, since initViews reads the column title; a failed parse shows an
        // error and closes the page without building the views or the presenter.
        if (!parseIntent(getIntent())) {
            //解析数据报错
            showError2("栏目为空");
            finish();//直接退出
            return;
        }
        // Views come before the presenter because setController hands getListView to the list
        // presenter, and that list view must already be bound.
        initViews();
        initPresenter();
    }

    private void initViews() {
        titleView = findViewById(R.id.page_title_view);
        //设置标题
        titleView.setMiddleSize(17.0F).setMiddleText(columnInfo.getTitle()).setLeftPadding(
                DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0));
        listView = findViewById(R.id.listen_anytime_content_listview);
        resultPart = findViewById(R.id.listen_anytime_result_part);
        errorView = findViewById(R.id.listen_anytime_error_view);
        adapter = new DayListenAdapter(this);
        listView.setContentAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new DayListenPresenter();
        presenter.setController(this);
        //加载数据
        presenter.loadData();
    }

    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        ColumnInfo serializableExtra = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
        // A null intent, a missing extra or an empty column id rejects the page.
        if (serializableExtra == null
                || StringUtils2.isEmpty(serializableExtra.getColumnId())) {
            return false;
        }

        columnInfo = serializableExtra;

        // A blank title or description is filled from ColumnConfig by column id; an info that
        // carries only an id gets both defaults.
        if (StringUtils2.isEmpty(columnInfo.getTitle())) {
            columnInfo.setTitle(ColumnConfig.getTypeName(serializableExtra.getColumnId()));
        }
        if (StringUtils2.isEmpty(serializableExtra.getDesc())) {
            columnInfo.setDesc(ColumnConfig.getTypeDescription(serializableExtra.getColumnId()));
        }
        return true;
    }

    /**
     * @description 生命周期销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is still null when onCreate returned before initViews, hence the check.
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }

    @Override
    public void showLoadingHint(String subtitle) {
        // Loading shows the error view in its loading state with the given subtitle and hides the
        // list area.
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(subtitle).showLoading();
    }

    @Override
    public void hideLoadingHint() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showRetry(boolean needSettings, String error) {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The retry listener is attached only when needSettings is true; otherwise null is passed.
        errorView.setErrorText(error)
                .showError(needSettings ? retryListener : null /*点击事件*/);
    }

    @Override
    public void showNoNetwork() {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // No network always attaches the retry listener, so a tap reruns loadData and its network
        // check.
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
    }

    @Override
    public ContentListView<ColumnPageType, DayListenInfo> getListView() {
        return listView;
    }
}
