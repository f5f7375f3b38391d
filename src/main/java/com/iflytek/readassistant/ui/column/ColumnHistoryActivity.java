/*
 * A screen for one column's history, showing a header with the column's info above a list of its
 * past articles, and an error area that can replace the list. onCreate checks the ColumnInfo
 * passed in the intent and fills a missing name or description with ColumnUtils defaults by id. It
 * then sets a ColumnHistoryLoader as the list adapter and attaches a ColumnHistoryPresenter that
 * drives the screen through the show methods here. Each show method toggles the list and the error
 * layout so only one is visible. The presenter is detached and the loader released in onDestroy.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.core.base.utils.CharSequenceUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.column.model.ColumnInfo;
import com.iflytek.readassistant.business.data.model.ArticleItem;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;

/**
 * 栏目历史页面，展示栏目信息和栏目历史文章列表
 */
public class ColumnHistoryActivity extends BaseActivity implements ColumnHistoryView {

    private ContentListView<ColumnAdapter, ArticleItem> contentList;
    private ColumnHistoryLoader loader;

    private LinearLayout errorLayout;
    private ErrorView errorView;
    SimpleImmerseTitleView titleView;
    private ColumnInfoView infoView;

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    private ColumnInfo columnInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_history);

        {
            // The input is valid only when the intent carries a ColumnInfo with a non-empty id.
            // Otherwise a tip is shown and the activity finishes before any view is looked up.
            boolean valid = false;
            Intent intent = this.getIntent();
            if (intent != null) {
                ColumnInfo columnInfo = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
                if (columnInfo != null) {
                    if (!CharSequenceUtils.isEmpty(columnInfo.getId())) {
                        this.columnInfo = columnInfo;
                        valid = true;
                        if (StringUtils.isEmpty(this.columnInfo.getName())) {
                            // Missing text is filled with defaults keyed by the column id, so the
                            // header never relies on an empty name or description from the intent.
                            this.columnInfo.setName(ColumnUtils.getDefaultName(columnInfo.getId()));
                        }

                        if (StringUtils.isEmpty(columnInfo.getDescription())) {
                            this.columnInfo.setDescription(ColumnUtils.getDefaultDescription(columnInfo.getId()));
                        }
                    }
                }
            }

            if (!valid) {
                this.showTip("\u680f\u76ee\u4e3a\u7a7a");
                this.finish();
                // finish() does not end onCreate, so this return keeps the setup below from
                // running without a column.
                return;
            }
        }

        this.contentList = (ContentListView) this.findViewById(R.id.column_list_view);
        this.loader = new ColumnHistoryLoader(this);
        // The loader is initialized before it becomes the list adapter.
        this.loader.init();
        this.contentList.setAdapter(this.loader);
        this.errorLayout = (LinearLayout) this.findViewById(R.id.view_column_error);
        this.infoView = (ColumnInfoView) this.findViewById(R.id.view_column_info);
        this.errorView = (ErrorView) this.findViewById(R.id.column_history_error_view);
        // The header shows the intent's data immediately; the presenter can rebind it later
        // through showColumnInfo.
        this.infoView.bind(this.columnInfo);
        this.titleView = (SimpleImmerseTitleView) this.findViewById(R.id.simple_immerse_title_v);
        this.contentList.getCommonListView().setContentListener(new ColumnContentListener(this));
        // The presenter is attached and given the column before loadData, so its callbacks can
        // reach this view.
        this.presenter = new ColumnHistoryPresenter();
        this.presenter.attachView(this);
        this.presenter.setColumnInfo(this.columnInfo);
        this.presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These null checks cover an onCreate that finished early before creating the presenter
        // and loader.
        if (this.presenter != null) {
            this.presenter.detachView();
            this.presenter = null;
        }

        if (this.loader != null) {
            this.loader.release();
            this.loader = null;
        }
    }

    @Override
    public final void showColumnInfo(ColumnInfo info) {
        contentList.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        infoView.bind(info);
        titleView.setTitle(info.getName());
    }

    @Override
    public final void showError(boolean retry, String message) {
        contentList.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // setMessage returns the ErrorView for chaining. Passing retryListener only when retry is
        // true shows the retry action, and null is passed otherwise.
        errorView.setMessage(message).showError(retry?retryListener:null);

    }

    @Override
    public final ContentListView<ColumnAdapter, ArticleItem> getContentList() {
        return contentList;
    }

    /**
     * The presenter is set in onCreate and cleared in onDestroy.
     */
    ColumnHistoryPresenter presenter;

    @Override
    public final void showEmptyError(String message) {
        contentList.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorView.setMessage(message).showLoading();
    }

    @Override
    public final void showContent() {
        contentList.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private View.OnClickListener retryListener = new ColumnRetryListener(this);

}
