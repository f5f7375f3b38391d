/*
 * Shows the article list of one ranking column. onCreate reads a ColumnInfo from the launching
 * Intent and fills in a default title and icon URL from the column id when they are empty. If the
 * column or its id is missing, it shows a tip and finishes. Otherwise it attaches a
 * RankArticlePresenter and a scroll listener to the content list, then starts a RankArticleLoader
 * with this activity as its view. The RankArticleView callbacks below then switch the screen
 * between the content list and the error layout.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.lib.base.util.CharSequenceUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.column.model.ColumnInfo;
import com.iflytek.readassistant.business.data.model.ArticleItem;
import com.iflytek.readassistant.ui.column.ColumnAdapter;
import com.iflytek.readassistant.ui.column.ColumnInfoView;
import com.iflytek.readassistant.ui.column.ColumnUtils;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;

/**
 * 榜单展示Activity
 */
public class RankArticleActivity extends BaseActivity implements RankArticleView {

    /**
     * 榜单数据加载管理器
     */
    RankArticleLoader loader;

    /**
     * 榜单文章Presenter
     */
    private RankArticlePresenter presenter;

    /**
     * 内容列表
     */
    private ContentListView<ColumnAdapter, ArticleItem> contentList;

    /**
     * 错误提示布局
     */
    private LinearLayout errorLayout;

    /**
     * 栏目信息布局
     */
    private ColumnInfoView columnInfoView;

    /**
     * 错误提示界面
     */
    private ErrorView errorView;

    /**
     * 标题栏
     */
    SimpleImmerseTitleView titleView;

    /**
     * 重试监听器
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);

    /**
     * 栏目信息
     */
    private ColumnInfo columnInfo;

    /**
     * Returning true makes BaseActivity pass every touch event through its GestureDetector before
     * normal dispatch.
     */
    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through BaseActivity.setContentView(int), so the layout is inflated into the
        // base class's content container rather than replacing the window content.
        setContentView(R.layout.activity_rank_article_layout);
        // 处理参数
        boolean handleResult = true;
        Intent intent = getIntent();
        if (intent != null) {
            // The column arrives as a Serializable under the key EXTRA_COLUMN_INFO. A missing
            // extra gives null, which is handled the same way as an empty column id.
            ColumnInfo info = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
            if (info != null && !CharSequenceUtils.isEmpty(info.getColumnId())) {
                columnInfo = info;
                // The defaults are written into the object read from the intent, since columnInfo
                // and info are the same instance at this point.
                if (StringUtils.isEmpty(columnInfo.getTitle())) {
                    // 根据栏目id获取默认标题
                    columnInfo.setTitle(ColumnUtils.getDefaultTitle(info.getColumnId()));
                }

                if (StringUtils.isEmpty(info.getIconUrl())) {
                    // 根据栏目id获取默认icon地址
                    columnInfo.setIconUrl(ColumnUtils.getDefaultIconUrl(info.getColumnId()));
                }
            } else {
                handleResult = false;
            }
        } else {
            handleResult = false;
        }
        // The method returns before any view lookup, so the view fields stay null on this path.
        // showTip is called before finish.
        if (!handleResult) {
            showTip("栏目为空");
            finish();
            return;
        }

        // 初始化界面layout
        contentList = (ContentListView<ColumnAdapter, ArticleItem>) findViewById(R.id.content_list);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view);
        errorView = (ErrorView) findViewById(R.id.rank_error_view);
        // The presenter is created and set on the list before loadData is called further down.
        presenter = new RankArticlePresenter(this);
        contentList.setPresenter(presenter);
        titleView = (SimpleImmerseTitleView) findViewById(R.id.rank_title_list_item);
        // 监听contentList的滚动状态
        contentList.getListView().setScrollListener(new RankArticleScrollListener(this));

        // The loader gets this activity as its view before it is asked to load. The callbacks
        // below use contentList, errorLayout, errorView and titleView without null checks, so all
        // of them must be looked up first.
        loader = new RankArticleLoader();
        loader.setView(this);
        loader.loadData();
        // 更新栏目信息
        columnInfoView.bind(columnInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early-finish path in onCreate, where no presenter is ever
        // created.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public final void showError(String errorText) {
        // Hides the list and shows the error layout, and the error view gets the message through
        // its loading state.
        contentList.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorView.setMessage(errorText).showLoading();
    }

    @Override
    public final void showContent() {
        contentList.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showColumnInfo(ColumnInfo info) {
        // Besides rebinding the column view, this switches back to the content and copies the
        // title into the title bar. info must not be null because its title is read directly.
        contentList.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        columnInfoView.bind(info);
        // 更新title数据
        titleView.setTitle(info.getTitle());
    }

    @Override
    public final void showErrorWithRetry(boolean retryEnable, String errorText) {
        contentList.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // When retry is disabled, a null listener is passed so the error view has no retry action.
        // Otherwise the shared RetryClickListener is used.
        errorView.setMessage(errorText).showError(retryEnable ? retryListener : null);
    }

    @Override
    public final ContentListView<ColumnAdapter, ArticleItem> getContentList() {
        return contentList;
    }

}
