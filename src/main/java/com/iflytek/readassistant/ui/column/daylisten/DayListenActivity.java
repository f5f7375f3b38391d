/*
 * Shows the day-listen entries of one column. onCreate first validates the column passed in the
 * intent; only on success does it set up the title bar and list, then create a presenter, attach
 * this activity and start loading. The presenter then drives the screen through the DayListenUi
 * methods, which switch between the content layout and the error view. If parsing fails the
 * activity finishes and every view field stays null, and onDestroy releases the adapter only when
 * one was created.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.common.lib.utils.CharSequenceUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.column.data.ColumnInfo;
import com.iflytek.readassistant.business.column.data.DayListenInfo;
import com.iflytek.readassistant.ui.column.ColumnAdapter;
import com.iflytek.readassistant.ui.column.ColumnUtils;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

public class DayListenActivity extends BaseActivity implements DayListenUi {
    /**
     * Package-private, and assigned only after parseIntent succeeds.
     */
    DayListenPresenter presenter;

    private PageTitleView titleView;
    private ContentListView<ColumnAdapter, DayListenInfo> listView;
    private LinearLayout contentLayout;
    private ErrorView errorView;
    private DayListenAdapter adapter;

    /**
     * Set only by parseIntent, which fills in a default name and icon URL when the received ones
     * are empty.
     */
    private ColumnInfo columnInfo;

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_listen);

        // On failure parseIntent has already called finish, so no views are looked up and no
        // presenter is created.
        if (parseIntent()) {
            titleView = (PageTitleView) findViewById(R.id.day_listen_title);
            titleView.setDetailTextSize(17).setDetailText(columnInfo.getName())
                    .setRootBackgroundColor(getResources().getColor(R.color.co_f7f7f7))
                    .setLeftIconPadding(DensityUtils.dipToPx(this, 15), DensityUtils.dipToPx(
                            this, 15));

            listView = (ContentListView<ColumnAdapter, DayListenInfo>) findViewById(
                    R.id.day_listen_content_list);
            contentLayout = (LinearLayout) findViewById(R.id.day_listen_content_layout);
            errorView = (ErrorView) findViewById(R.id.day_listen_error_view);

            adapter = new DayListenAdapter(this);
            listView.setAdapter(adapter);

            // attach must come before load so the presenter can call back into this activity when
            // data arrives.
            presenter = new DayListenPresenter();
            presenter.attach(this);
            presenter.load();
        }
    }

    /**
     * Returns true only when the "EXTRA_COLUMN_INFO" extra holds a ColumnInfo with a non-empty id.
     * The received object is changed in place: with an id present and an empty name, the name
     * becomes ColumnUtils.getDefaultName(id).
     */
    private boolean parseIntent() {
        boolean parseSucceed = false;
        Intent intent = getIntent();
        if (intent != null) {
            ColumnInfo oColumnInfo = (ColumnInfo) intent
                    .getSerializableExtra("EXTRA_COLUMN_INFO");

            if (oColumnInfo != null && !CharSequenceUtils.isEmpty(oColumnInfo.getId())) {
                columnInfo = oColumnInfo;
                // 栏目名称为空，使用默认名称
                if (StringUtils.isEmpty(columnInfo.getName())) {
                    columnInfo.setName(ColumnUtils.getDefaultName(oColumnInfo.getId()));
                }
                // 栏目icon地址为空，使用默认icon地址
                if (StringUtils.isEmpty(oColumnInfo.getIconUrl())) {
                    columnInfo.setIconUrl(ColumnUtils.getDefaultIconUrl(oColumnInfo.getId()));
                }

                parseSucceed = true;
            }
        }
        // A null intent, a missing extra and an empty id all end here with a tip and finish.
        if (!parseSucceed) {
            showTip("栏目为空");
            finish();
        }
        return parseSucceed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null when parseIntent failed, so this check keeps that path from failing on
        // destroy.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    public final void showErrorMessage(String errMsg) {
        contentLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Hides the content and puts the error view into its loading state with the given message.
        errorView.setMessage(errMsg).showLoading();
    }

    @Override
    public final void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showListContent() {
        // Does exactly what showContent does.
        contentLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showRetryError(boolean retriable, String errMsg) {
        // Passing a null listener when the error is not retriable leaves the error view without a
        // retry action.
        contentLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // 可以重试，显示retry响应点击
        errorView.setMessage(errMsg).showError(retriable ? retryClickListener : null);
    }

    @Override
    public final ContentListView<ColumnAdapter, DayListenInfo> getListView() {
        return listView;
    }

    /**
     * Field initializers run before onCreate, so this listener already exists when the presenter
     * first reports an error.
     */
    private View.OnClickListener retryClickListener = new DayListenClickListener(this);
}
