/*
 * Lists the articles of one day-listen item passed in the launching intent, and shows load state,
 * errors and content for a presenter that drives it through the display interface. onCreate parses
 * the intent, builds the views, then creates the presenter and loads. That order matters because
 * the title needs the parsed info and display callbacks touch the views. Success switches the page
 * to a blue theme and starts the first article, while the error and no-network states switch to a
 * white theme with the list hidden. The retry and "换一批" listeners reload through the same
 * presenter.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 精选内容文章列表页
 */

public class DayListenArticleActivity extends BaseActivity implements DayListenArticlePresenter.DayListenArticleDisplay{

    private static final String TAG = "DayListenArticleActivity";

    /** 自定义标题 */
    private PageTitleView titleView;

    /** 根布局 */
    private FrameLayout rootLayout;

    /** 列表 */
    private ContentListView<ColumnPageType, CardsInfo> listView;

    /** 主体显示区域 */
    private LinearLayout resultPart;

    /** 错误组件 */
    private ErrorView errorView;

    /** callback */
    private View.OnClickListener retryListener = new ErrorRetryClickListener(this);

    /** 数据presenter */
    DayListenArticlePresenter presenter;

    /** 列表适配器 */
    private DayListenArticleAdapter listAdapter;

    /** 精选内容对象 */
    DayListenInfo dayListenInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_day_listen_article);

        // Without the info the activity finishes before initViews, so none of the views and no
        // presenter are ever created.
        if(!parseIntent(getIntent())){
            showError2("暂无文章");
            finish();
            return;
        }

        initViews();

        initPresenter();
    }

    /**
     * 初始化视图
     */
    private void initViews(){
        // 标题
        String duration = calcDisplayDuration(dayListenInfo.getDuration()) + (dayListenInfo.getDuration() >= 2 * 3600 ? "小时" : "分钟");
        // The title suffix uses the same two-hour threshold as calcDisplayDuration: 5400 seconds
        // reads "90分钟内容" and 7200 seconds reads "2小时内容".
        String center = duration + "内容";
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // The right-hand "换一批" text is hidden again by both error states and made visible by
        // setHasContent.
        titleView.setMiddleSize(17f)
                 .setMiddleText(center)
                 .setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
                 .setRightText("换一批")
                 .setRightTextSize(16f)
                 .setRightTextColor(R.color.color_white_text)
                .setRightTextClickListener(new ChangeBatchClickListener(this));

        // 主体根布局
        rootLayout = (FrameLayout) findViewById(R.id.day_listen_article_root);

        // 列表
        listView = (ContentListView<ColumnPageType, CardsInfo>) findViewById(R.id.day_listen_article_content_listview);

        // 主体显示区域
        resultPart = (LinearLayout) findViewById(R.id.day_listen_article_result_part);

        // 错误组件
        errorView = (ErrorView) findViewById(R.id.day_listen_article_error_view);
        errorView.setLoadingBackground(R.drawable.ra_layout_bg_loading_day_listen);

        // onDestroy clears and drops this adapter, and setHasContent checks it for null before
        // starting playback.
        listAdapter = new DayListenArticleAdapter(this);

        listView.setContentAdapter(listAdapter);
    }


    /**
     * 初始化数据presenter
     */
    private void initPresenter() {
        presenter = new DayListenArticlePresenter();
        // The controller is set before loadData so that any display callbacks for this first load
        // reach this activity.
        presenter.setController(this);
        loadData();
    }

    /**
     * 加载文章列表
     */
    final void loadData() {
        // Guards against a call before initPresenter or without parsed info;
        // ChangeBatchClickListener calls this directly.
        if (presenter == null || dayListenInfo == null) {
            return;
        }
        presenter.loadArticles(dayListenInfo.getDayListenId());
    }

    /**
     * Succeeds only when the intent carries a serialized DayListenInfo under
     * "EXTRA_DAY_LISTEN_INFO"; the value is kept in dayListenInfo for the title and for every
     * reload.
     */
    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        dayListenInfo = (DayListenInfo) intent.getSerializableExtra("EXTRA_DAY_LISTEN_INFO");

        return dayListenInfo != null;
    }

    /**
     * 显示的时间(min)
     *  > < 1min 显示1min
     *  > 1min < 120min 显示根据时间
     *  > > 120min 显示小时数
     * @param duration 时间
     * @return 显示的时长数值
     */
    private int calcDisplayDuration(long duration){
        // Zero or negative durations show 0.
        if(duration <= 0){
            return 0;
        }
        // The seconds are truncated to whole minutes, and at 120 minutes or more they are
        // truncated to hours. For example, 30 gives 0 minutes and so 1, 5400 gives 90, and 9000
        // gives 150 minutes and so 2.
        String min = String.valueOf(duration/60);
        int minute = Integer.parseInt(min);
        int result ;
        if(minute >= 120){
            result = Integer.parseInt(String.valueOf(minute/60));
        }else if(minute < 1){
            result = 1;
        }else{
            result = minute;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is cleared and nulled, so a later setHasContent skips playback.
        if(listAdapter != null){
            listAdapter.clear();
            listAdapter = null;
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * The error view is shown in loading mode with the given subtitle, and resultPart is left as
     * it is.
     */
    @Override
    public void showLoadingHint(String subtitle) {
        // 显示不同的提示文字
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(subtitle).showLoading();
    }

    @Override
    public void hideLoadingHint() {
        // 隐藏错误提示
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void setHasContent(boolean hasContent) {
        // Applies the blue content theme to the title, status bar and root background, undoing the
        // white theme that the error states set.
        titleView.setMiddleColor(R.color.color_white_text)
                .setRootBackground(R.color.blue_b452bcfd)
                .setLeftIcon(R.drawable.ra_ic_state_back_white)
                .setRightTextVisible(true);
        int statusColor = SkinManagerFactory.getSkinManager().getResourceManager().getColor(R.color.blue_b452bcfd);
        setStatusBarDark(statusColor, false);
        SkinManagerFactory.createSkinAttrBuilder(rootLayout).addAttr("background", R.color.blue_b452bcfd).apply(false);
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // 开始播放第一篇文章
        if(listAdapter != null && hasContent){
            listAdapter.playFirstArticle();
        }
    }

    @Override
    public void showErrorMessage(boolean showRetry, String msg) {
        titleView.setMiddleColor(R.color.ra_color_content)
                .setLeftIcon(R.drawable.ra_ic_state_back_dark)
                .setRightTextVisible(false);
        SkinManagerFactory.createSkinAttrBuilder(rootLayout)
                .addAttr("background",  R.color.color_white_bg)
                .apply(false);
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        // The retry button appears only when showRetry is true; retryListener reloads through
        // ErrorRetryClickListener.
        errorView.setErrorText(msg)
                .showError(showRetry ?retryListener : null);
    }

    @Override
    public void showNoNetwork() {
        titleView.setMiddleColor(R.color.ra_color_content)
                .setLeftIcon(R.drawable.ra_ic_state_back_dark)
                .setRightTextVisible(false);
        SkinManagerFactory.createSkinAttrBuilder(rootLayout)
                .addAttr("background",  R.color.color_white_bg)
                .apply(false);
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        // Unlike showErrorMessage, the no-network state always passes retryListener, here through
        // showErrorWithSettings.
        errorView.setErrorText("网络未连接")
                .showErrorWithSettings(retryListener);
    }

    /**
     * 返回列表
     * @return 列表
     */
    @Override
    public ContentListView<ColumnPageType, CardsInfo> getListView() {
        return listView;
    }

}
