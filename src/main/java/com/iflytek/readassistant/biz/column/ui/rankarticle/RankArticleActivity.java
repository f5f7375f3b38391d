/*
 * Shows a column's ranked article page. It reads a ColumnInfo from the launching intent, builds
 * the list, header and error views, then starts a RankArticlePresenter that loads articles and
 * drives this activity through the RankArticleView callbacks. The content list and the error
 * layout take turns: loading and error states hide the list and show the error layout, while
 * hideLoadingHint and setColumnInfo do the reverse. The scroll listener recolors the status bar
 * from the title view's scroll ratio, and the retry listener reloads through the presenter.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.ui.ColumnConfig;
import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 热文推荐页面
 */
public class RankArticleActivity extends BaseActivity implements RankArticlePresenter.RankArticleView {

    private static final String TAG = "RankArticleActivity";

    private ContentListView<ColumnPageType, CardsInfo> contentListView;
    private RankArticleAdapter adapter;
    private LinearLayout errorLayout;
    private ColumnInfoView columnInfoView;
    private ErrorView errorView;
    /**
     * The listener is built at field time with a reference to this activity and is shared by both
     * error states.
     */
    private View.OnClickListener retryListener = new RankArticleRetryListener(this);
    /**
     * Package-private so the scroll listener can read the scroll ratio from it.
     */
    SimpleImmerseTitleView titleView;

    /**
     * Package-private so the retry listener can call loadArticles on it.
     */
    RankArticlePresenter presenter;

    private ColumnInfo columnInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_rank_article);

        // 解析、获取intent参数
        boolean parseSuccess = parseIntent(getIntent());
        // The activity finishes before any views or the presenter exist, which is why onDestroy
        // null-checks columnInfoView and adapter.
        if (!parseSuccess) {
            showToast("栏目为空");
            finish();
            return;
        }

        // Views must be created before initPresenter, which calls columnInfoView.setColumn and
        // would otherwise hit a null field.
        initViews();

        initPresenter();
    }

    private void initViews() {
        contentListView = (ContentListView<ColumnPageType, CardsInfo>) findViewById(R.id.content_list_view);
        errorLayout = (LinearLayout) findView(R.id.layout_error_part);
        columnInfoView = (ColumnInfoView) findView(R.id.column_info_view);
        errorView = (ErrorView) findView(R.id.rank_article_error_view);
        adapter = new RankArticleAdapter(this);
        contentListView.setContentAdapter(adapter);
        titleView = (SimpleImmerseTitleView)findView(R.id.immerse_title_view);
        contentListView.getCommonListView().setOnScrollListener(new RankArticleScrollListener(this));
    }

    private void initPresenter() {
        presenter = new RankArticlePresenter();
        presenter.setController(this);
        presenter.setColumnInfo(columnInfo);
        presenter.loadArticles();
        columnInfoView.setColumn(columnInfo);
    }

    /**
     * 解析intent参数。如果成功获取到使用该页面所需的参数，则更新内部变量
     */
    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        ColumnInfo column = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
        // Only a missing extra or an empty column id fails. An empty title or description is
        // filled with a default instead.
        if (column == null || StringUtils2.isEmpty(column.getColumnId())) {// 没有栏目或者栏目为空
            return false;
        }

        columnInfo = column;

        // 如果栏目标题为空，使用默认栏目标题
        if (StringUtils2.isEmpty(columnInfo.getTitle())) {
            // column and columnInfo are the same object here, so the default title and description
            // lookups by column id change that object.
            columnInfo.setTitle(ColumnConfig.getTypeName(column.getColumnId()));
        }
        // 如果栏目描述为空，使用默认栏目描述
        if (StringUtils2.isEmpty(column.getDesc())) {
            columnInfo.setDesc(ColumnConfig.getTypeDescription(column.getColumnId()));
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // The column info view is locked before super.onDestroy. The adapter is cleared after it,
        // which drops the adapter's context and detaches its state presenter.
        if (columnInfoView != null) {
            columnInfoView.lock();
        }
        super.onDestroy();
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }

    @Override
    public void showLoadingHint(String subtitle) {
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The subtitle is shown as the error view's text, alongside its loading display.
        errorView.setErrorText(subtitle).showLoading();
    }

    @Override
    public void hideLoadingHint() {
        contentListView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void setColumnInfo(ColumnInfo column) {
        contentListView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // A null column still switches the list back into view but leaves the header and the title
        // unchanged.
        if (column != null) {
            columnInfoView.setColumn(column);
            titleView.setTitle(column.getTitle());
        }
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        // Transparent and disabled at start; RankArticleScrollListener sets the actual color as
        // the list scrolls.
        return ReadConfig.newBuilder()
                .setLevel(Color.TRANSPARENT)
                .setEnabled(false)
                .setDebug(false)
                .build();
    }

    @Override
    protected boolean isContentOverStatusBar() {
        return true; // 内容充满至状态栏
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void showErrorState(boolean hasListener, String errorMsg) {
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // Retry is offered only when hasListener is true; otherwise the error view gets a null
        // listener.
        errorView.setErrorText(errorMsg).showError(hasListener ? retryListener : null);
    }

    @Override
    public void showNoNetwork() {
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The no-network state always passes the retry listener.
        errorView.setErrorText("网络未连接").showErrorWithSettings(retryListener);
    }

    @Override
    public ContentListView<ColumnPageType, CardsInfo> getListView() {
        return contentListView;
    }
}
