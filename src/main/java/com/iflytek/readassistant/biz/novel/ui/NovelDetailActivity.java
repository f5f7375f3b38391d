/*
 * Shows the details of one novel passed in the intent and lets the user add it to the shelf or
 * start reading it. onCreate reads the NovelItem from the intent and swaps in the shelf's cached
 * copy when the controller already holds one with the same id. It then fills the views and
 * registers for NOVEL events, so a SwitchState event refreshes the shelf button. Both buttons
 * share one DetailClickListener. startLoadChapters adds the novel to the shelf and runs chapter
 * analysis with a wait dialog and a ChapterResolveCallback. The event registration is undone in
 * onDestroy.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.selection.SwitchState;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.thread.BackgroundHandler;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 小说详情界面
 * 
 */
public class NovelDetailActivity extends BaseActivity {
    private static final String TAG = "NovelDetailActivity";
    
    /** ------------------------ UI标准控件 ----------------------- */
    /** 小说图标 */
    private ImageView coverImage;
    /** 小说标题 */
    private TextView titleView;
    /** 作者 */
    private TextView authorView;
    /** 描述 */
    private TextView descView;
    /** 加入书架按钮 */
    private TextView shelfButton;
    /** 立即收听按钮 */
    private View readButton;
    /** 封面图旁边的书的名字的显示部分 */
    TextView coverPicTitle;
    
    /** ------------------------ 数据域 ----------------------- */
    NovelItem novel;
    /** 是否加载章节 */
    boolean loadingChapters = false;
    
    /** ------------------------ 监听器等函数接口 ----------------------- */
    private View.OnClickListener clickListener = new DetailClickListener(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_novel_detail);
        // 初始化非UI数据
        if (!loadNovelFromIntent(getIntent())) {
            finish();
            showError2("小说信息为空");
            return;
        }

        // 如果本地缓存中已经有，使用全量信息替换基本信息
        NovelItem cacheBook = NovelListController.getInstance().getNovel(novel.getNovelId());
        if (cacheBook != null) {
            novel = cacheBook;
        }

        // 初始化布局数据
        initViews();
        showNovelInfo();
        
        // 注册事件
        EventBusManager.registerIfNotRegistered(this, EventBusType.NOVEL);

        // The detail-view event is only recorded when the novel converts to a ServerNovelInfo,
        // whose id is sent as bookid.
        ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(novel);
        if (serverNovelInfo != null) {
            DataStatisticsHelper.recordOpEventWithBuilder("FT14012", EventExtraBuilder.create()
                    .setExtra("d_title", novel.getTitle())
                    .setExtra("bookid", serverNovelInfo.getNovelId()));
        }
    }
    
    /**
     * 展示小说信息
     */
    private void showNovelInfo() {
        // The same default drawable serves as both placeholder and error image; CoverLoadListener
        // receives the load result.
        ImageLoader.with(this).load(novel.getCoverUrl())
        .placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
        .error(R.drawable.ra_ic_state_mainpage_novel_default)
        .listener(new CoverLoadListener(this)).into(coverImage);
        titleView.setText(novel.getTitle());
        String author = novel.getAuthor();
        // A null or empty author is shown as "佚名".
        author = TextUtils.isEmpty(author) ? "佚名" : author;
        authorView.setText(author);
        descView.setText(novel.getDesc());
        refreshShelfState();
    }
    
    /**
     * 初始化非UI数据
     */
    private boolean loadNovelFromIntent(Intent intent) {
        if (null == intent) {
            return false;
        }
        novel = (NovelItem)intent.getSerializableExtra("EXTRA_NOVEL_ITEM");
        if (novel == null) {
            return false;
        }
        // The click is recorded with UserActionManager only when the novel converts to a
        // ServerNovelInfo; otherwise the intent still counts as valid.
        ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(novel);
        if (serverNovelInfo != null) {
            UserActionManager.getInstance().recordClickNovelAction(serverNovelInfo.getNovelId(), null);
        }
        return true;
    }
    
    /**
     * 加载界面布局，初始化UI数据
     */
    private void initViews() {
        PageTitleView pageTitleView = findView(R.id.page_title_view);
        // The left padding of 15 dp is converted to pixels for both arguments.
        pageTitleView.setMiddleSize(17.0F).setMiddleText("详情").setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0));
        
        coverImage = findView(R.id.imgview_novel_cover);
        titleView = findView(R.id.txtview_novel_title);
        authorView = findView(R.id.txtview_novel_author);
        descView = findView(R.id.txtview_novel_desc);
        shelfButton = findView(R.id.btn_add_to_shelf);
        readButton = findView(R.id.btn_read_immediately);
        coverPicTitle = findView(R.id.novel_search_item_cover_pic_title);

        shelfButton.setOnClickListener(clickListener);
        readButton.setOnClickListener(clickListener);
    }
    
    /**
     * 加入书架
     */
    final void addToShelf() {
        NovelListController.getInstance().addNovel(novel);
        // The shelf add runs on the calling thread; only the DetailRecordRunnable is posted to the
        // background handler.
        BackgroundHandler.getBackgroundHandler().post(new DetailRecordRunnable(this));
    }
    
    /**
     * 开始加载章节
     */
    final void startLoadChapters() {
        // Starting to read also adds the novel to the shelf before the chapters are analyzed.
        NovelListController.getInstance().addNovel(novel);

        loadingChapters = false;

        final ArticleEditWaitDialog dialog = new ArticleEditWaitDialog(NovelDetailActivity.this);
        dialog.setMainHint("正在获取文章章节");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new CancelListener(this));

        final DocumentChapterHandler chapterHandler = DocumentChapterHandler.create(novel);
        // The wait dialog and the chapter handler are both handed to ChapterResolveCallback, along
        // with this activity.
        chapterHandler.analyze(new ChapterResolveCallback(this, dialog, chapterHandler));
    }
    
    public void onEventMainThread(SwitchState event) {
        // 书架状态变化时刷新加入书架按钮
        refreshShelfState();
    }
    
    private void refreshShelfState() {
        // Membership is checked by id against the controller: when the novel is on the shelf the
        // button reads "已在书架" and is disabled, otherwise it reads "加入书架" and is enabled.
        boolean isInList = NovelListController.getInstance().getNovel(novel.getNovelId()) != null;
        String buttonText = isInList ? "已在书架" : "加入书架";
        shelfButton.setText(buttonText);
        shelfButton.setEnabled(!isInList);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregisterIfRegistered(this, EventBusType.NOVEL);
    }
    
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
    
}
