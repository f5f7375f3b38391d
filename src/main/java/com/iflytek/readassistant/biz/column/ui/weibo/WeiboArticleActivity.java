/*
 * Shows a column's article list and acts as the view for DayListenArticlePresenter. onCreate reads
 * the ColumnInfo from the launch intent and finishes the activity if it is missing. Otherwise it
 * builds the views and creates the presenter, which sends the first article request for that
 * column id. The presenter's callbacks switch between the loading or error view and the result
 * area, restyling the title bar and background for each state. A draggable floating panel holds
 * jump and close buttons. showOpenWeiboDialog and openWeibo open the app named by weiboPackage, or
 * its market page when that app is not installed.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog.CommonNewsDialogBuilder;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.font.util.FontLog;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class WeiboArticleActivity extends BaseActivity implements
        DayListenArticlePresenter.DayListenArticleView {

    private static final String TAG = "WeiboArticleActivity";

    /**
     * 页面标题
     */
    private PageTitleView titleView;

    private FrameLayout rootLayout;

    /**
     * 每日听文章列表
     */
    private ContentListView<ColumnPageType, CardsInfo> listView;
    /**
     * Created in initPresenter. It stays null when onCreate ends early, which makes loadArticle do
     * nothing.
     */
    DayListenArticlePresenter presenter;

    /**
     * 每日听文章信息
     */
    ColumnInfo columnInfo;

    private LinearLayout resultPart;

    /**
     * 错误view
     */
    private ErrorView errorView;

    /**
     * 重新加载listener
     */
    private View.OnClickListener retryListener = new PlayClickListener(this);

    private WeiboArticleAdapter listAdapter;

    private int screenWidth;
    private int contentHeight;

    DragView floatingButton;

    /**
     * Package name checked by isPackageInstalled, and used to build the market link when the app
     * is absent.
     */
    private final String weiboPackage = "com.sina.weibo";
    private ImageView jumpButton;
    private ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_weibo_news);

        // Without a ColumnInfo extra there is nothing to request. The activity shows a message and
        // finishes, and the return keeps initViews and initPresenter from running.
        if (!parseArticleIntent(getIntent())) {
            showError2("暂无文章");
            finish();
            return;
        }

        initViews();

        initPresenter();
    }

    /**
     * 获取控件
     */
    private void initViews() {

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        contentHeight = metrics.heightPixels;

        contentHeight -= 50;

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // The right text acts as a refresh action whose clicks go to NetworkCheckClickListener. It
        // is hidden in error states and shown again by showContent.
        titleView.setMiddleSize(17).setMiddleText("听微博")
                .setLeftPadding(DisplayUtils.dpToPx(this, 15), DisplayUtils.dpToPx(this, 15))
                .setRightText("刷新").setRightTextSize(16).setRightTextColor(R.color.color_white_text)
                .setRightTextClickListener(new NetworkCheckClickListener(this));

        rootLayout = (FrameLayout) findViewById(R.id.day_listen_article_root);

        listView = (ContentListView) findViewById(R.id.day_listen_article_content_listview);
        resultPart = (LinearLayout) findViewById(R.id.day_listen_article_result_part);

        // 错误view
        errorView = (ErrorView) findViewById(R.id.day_listen_article_error_view);
        errorView.setLoadingBackground(R.drawable.ra_layout_bg_loading_day_listen);

        floatingButton = (DragView) findViewById(R.id.layout_weibo_floating_button);
        jumpButton = (ImageView) findViewById(R.id.iv_weibo_jump_open);
        closeButton = (ImageView) findViewById(R.id.iv_weibo_close);
        jumpButton.setOnClickListener(new ColumnActionClickListener(this));
        closeButton.setOnClickListener(new HideGuideClickListener(this));

        // The adapter is attached once the list view is found. onDestroy clears it and sets it to
        // null.
        listAdapter = new WeiboArticleAdapter(this);
        listView.setContentAdapter(listAdapter);


    }

    /**
     * 弹出打开微博的确认框
     */
    final void showOpenWeiboDialog() {
        // Each button listener receives the builder as well as this activity.
        CommonNewsDialogBuilder builder = new CommonNewsDialogBuilder();

        builder.setContent("即将离开讯飞有声，打开“微博”")
                .setGravity(Gravity.CENTER)
                .setCancelButton("取消", new ArticleCallbackClickListener(this, builder))
                .setConfirmButton("允许", new ArticleActionClickListener(this, builder))
                .setConfirmTextColor(R.color.ra_color_main).build(this).show();

    }


    /**
     * 打开微博
     */
    void openWeibo(Context context) {
        // If the app is installed, its custom-scheme URI is opened in a new task through
        // startActivitySafely; otherwise the market page is opened.
        if (isPackageInstalled(context, weiboPackage)) {
            //跳转
            Uri uri = Uri.parse("sinaweibo://cardlist?containerid=102803&extparam=from_push_-_mid_5798147299_-_category_1760&need_head_cards=1&luicode=10000629&lfid=sansiline_shouting_023&launchid=10000629-sansiline_shouting_085");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AndroidUtil.startActivitySafely(this, intent);
        } else {
            //去下载
            openMarket(context, weiboPackage);
        }
    }

    private void openMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goMarket);
        } catch (Exception e) {
            showError2("未安裝微博");
        }

    }

    /**
     * 包名判断是否安装应用
     **/
    private boolean isPackageInstalled(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws PackageManager.NameNotFoundException for a package that is not
            // installed, which maps to false. Any other exception also counts as not installed.
            pm.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * 初始化presenter，并加载文章
     */
    private void initPresenter() {
        presenter = new DayListenArticlePresenter();
        presenter.setController(this);

        loadArticle();
    }

    /**
     * 开始加载方案文章
     *
     */
    final void loadArticle() {
        // 开始加载每日听文章
        if (presenter == null || columnInfo == null) {
            // Before initPresenter has run, or without column info, no request is sent.
            return;
        }

        presenter.sendDayListenArticleRequest(columnInfo.getColumnId());
    }


    /**
     * 解析文章intent
     */
    private boolean parseArticleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        // An absent extra yields null, so the method returns false.
        columnInfo = (ColumnInfo) intent.getSerializableExtra("EXTRA_WEIBO_NEWS_INFO");
        return columnInfo != null ;
    }

    /**
     * 将时间长度（s）转为分钟，如果大于120分钟则转为小时
     */
    private int toDisplayMinutes(long duration) {
        if (duration <= 0) {
            return 0;
        }

        // Whole minutes come from integer division: 90 s gives 1, 30 s gives 0 which is raised to
        // 1, and 7199 s gives 119. From 120 minutes on, the value becomes whole hours: 7200 s
        // gives 120, then 2. A quotient beyond int range makes parseInt throw
        // NumberFormatException.
        int minute = Integer.parseInt(String.valueOf(duration / 60));
        if (minute >= 120) {
            minute = minute / 60;
            minute = Integer.parseInt(String.valueOf(minute));
        } else if (minute < 1) {
            minute = 1;
        }

        return minute;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping the adapter also makes showContent skip auto-play if it is called after
        // destruction.
        if (listAdapter != null) {
            listAdapter.clear();
            listAdapter = null;
        }
    }

    @Override
    public ContentListView<ColumnPageType, CardsInfo> getListView() {
        return listView;
    }

    @Override
    public void showLoadingHint(String errorMessage) {
        // The loading hint reuses the error view; the result area's visibility is left as it was.
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(errorMessage).showLoading();
    }

    /**
     * 显示结果区域，隐藏错误提示
     */
    @Override
    public void hideLoadingHint() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /*
     * 显示文章列表
     */
    @Override
    public void showContent(boolean checkPlayer) {
        // 设置标题栏样式
        titleView.setMiddleColor(R.color.color_white_text).setRootBackground(R.color.blue_b452bcfd)
                .setLeftIcon(R.drawable.ra_ic_state_back_white)
                .setRightTextVisible(true);

        // 设置状态栏颜色
        setStatusBarDark(SkinManagerFactory.getSkinManager().getResources()
                        .getColor(R.color.blue_b452bcfd), false);

        // The content state paints the status bar, title and root blue, while the error states
        // switch the root back to white.
        SkinManagerFactory.createSkinAttrBuilder(rootLayout)
                .addAttr("background", R.color.blue_b452bcfd).apply(false);

        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // The first card plays automatically only when the caller asks for it and the adapter
        // still exists.
        if (listAdapter != null && checkPlayer) {
            FontLog.debug(TAG, "playFirstArticle()");
            listAdapter.playFirstCardArticle();

        }
    }

    /**
     * 显示错误提示
     *
     * @param showRetry    是否显示重新加载提示
     * @param errorMessage 提示内容
     */
    @Override
    public void showErrorTip(boolean showRetry, String errorMessage) {
        // Same styling as showNoNetwork: dark title text and back icon, refresh text hidden, white
        // root background.
        titleView.setMiddleColor(R.color.ra_color_content).setLeftIcon(R.drawable.ra_ic_state_back_dark)
                .setRightTextVisible(false);

        // 设置背景为白色
        SkinManagerFactory.createSkinAttrBuilder(rootLayout)
                .addAttr("background", R.color.color_white_bg).apply(false);

        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The retry listener is attached only when showRetry is true; otherwise null is passed.
        errorView.setErrorText(errorMessage).showError(
                showRetry ? this.retryListener : null);
    }

    /**
     * 显示网络未连接提示
     */
    @Override
    public void showNoNetwork() {
        titleView.setMiddleColor(R.color.ra_color_content).setLeftIcon(R.drawable.ra_ic_state_back_dark)
                .setRightTextVisible(false);

        // 设置背景为白色
        SkinManagerFactory.createSkinAttrBuilder(rootLayout)
                .addAttr("background", R.color.color_white_bg).apply(false);

        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Unlike showErrorTip, the no-network state always gets the retry listener, through the
        // settings variant of the error view.
        errorView.setErrorText("网络未连接").showErrorWithSettings(this.retryListener);
    }



}
