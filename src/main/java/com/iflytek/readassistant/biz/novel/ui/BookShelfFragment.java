/*
 * Shows the user's imported documents as a three-column grid, with an import tile, a search entry
 * and one native ad area. bindContentView builds the views and the adapter. It then creates the
 * FileDocPresenter, which fills the grid through showData, and the NovelAdsPresenter, which
 * answers through showAds and adsClosed. It also registers on the NOVEL bus so that a SwitchState
 * event reloads the list. Tapping a document may first pass a voice-lock check; openEntry then
 * checks that the file exists and that native PDF support is loaded before chapter analysis starts
 * with a cancellable wait dialog. Ads are requested when the page becomes visible, and the
 * ad_push_setting config decides how often.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.FileGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentActionEntryView;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.novel.selection.SwitchState;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.entity.NovelException;
import com.iflytek.readassistant.biz.novel.presenter.FileDocPresenter;
import com.iflytek.readassistant.biz.novel.presenter.NovelAdsPresenter;
import com.iflytek.readassistant.biz.novel.ui.view.FileDocItemView;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.readassistant.dependency.base.ui.search.SearchEntryView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.readassistant.route.search.model.SearchType;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.lormeno.priory.conn.NativeDataRef;

import java.util.ArrayList;
import java.util.List;

public class BookShelfFragment extends VisibleHintFragment implements FileDocPresenter.IFileDocView, NovelAdsPresenter.INovelAdsView
{
    private static final String TAG = "BookShelfFragment";
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;

    /**
     * Shared import tile, built once in bindContentView. The view-type 0 delegate hands back this
     * same instance for every row it creates. Its click starts the storage permission request.
     */
    DocumentActionEntryView actionEntryView;
    private FileGuideLineView guideLineView;
    private SearchEntryView searchEntryView;
    /**
     * Created in bindContentView. refreshAds and both close paths skip it while it is still null.
     */
    NovelAdsPresenter adsManager;
    /**
     * Last ad passed to showAds with a non-null value. Clicks on the ad area are forwarded to it.
     */
    NativeDataRef adData;
    FileDocPresenter novelPresenter;
    View adsArea;
    private TextView adTitle;
    ImageView adImage;
    private ImageView adLogo;
    private View closeAdButton;
    private TextView adHint;
    /**
     * Only adsClosed sets this. Once it is true, showAds(null) leaves the ad area hidden.
     */
    boolean adClosed = false;
    boolean adsRequested = false;//每个界面初始界面页获取次广告
    /**
     * Reset to false at the start of each loadDocument and set to true when the wait dialog is
     * cancelled. It is package-visible, and the fragment itself is handed to ChapterLoadCallback.
     */
    boolean userCancelled;

    @Override
    public void bindContentView( View rootView ) {
        recyclerView = (RecyclerView) rootView.findViewById( R.id.recycler_view );
        // Three columns. The lookup below gives every position a span of 1, so the import tile and
        // each document each take one cell.
        GridLayoutManager layoutManager = new GridLayoutManager( getContext(), 3 );
        layoutManager.setSpanSizeLookup( new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize( int position ) {
                return 1;
            }
        } );
        recyclerView.setLayoutManager( layoutManager );

        // Created here rather than by the adapter, so the tile keeps its click listener no matter
        // how often rows are rebound.
        actionEntryView = new DocumentActionEntryView( getContext() );
        actionEntryView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                requestStoragePermission(getContext());//访问权限
                UmengEventHelper.recordEvent("homeFile_import_click");
                DataStatisticsHelper.recordOpEvent( "FT14013" );
            }
        } );

        guideLineView = new FileGuideLineView(getContext());

        searchEntryView = (SearchEntryView) rootView.findViewById(R.id.search_entry_view);

        searchEntryView.setEntryType(SearchType.novel);

        // The search entry is removed from layout entirely when the feature config hides the
        // SEARCH module.
        searchEntryView.setVisibility(FeatureConfig.getInstance().isHidden(
                FeatureModule.SEARCH) ? View.GONE : View.VISIBLE);

        // The ad title, image, logo, close button and hint are all looked up inside adsArea, so
        // the layout must nest them there.
        adsArea = rootView.findViewById(R.id.ads_area);
        adTitle =  adsArea.findViewById(R.id.ad_title);
        adImage =  adsArea.findViewById(R.id.ads_img);
        adLogo = adsArea.findViewById(R.id.iv_ads_logo);
        closeAdButton = adsArea.findViewById(R.id.close_ad_btn);
        adHint = adsArea.findViewById(R.id.ad_hint);
        adsArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are passed to the ad only after showAds has stored one; before that,
                // tapping does nothing.
                if(adData != null) {
                    adData.onClick(v);
                }
            }
        });
        closeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not set adClosed. Only adsClosed does, and showAds(null) checks
                // that flag before showing the area again.
                adsArea.setVisibility(View.GONE);
                if(adsManager != null) {
                    adsManager.markAdsClosed();
                }
            }
        });
        // The adapter starts empty. Rows appear only after showData supplies items.
        adapter = new MultiTypeAdapter();

        recyclerView.setAdapter( adapter );
        // View type 0 always returns the single actionEntryView, so every row of this type shares
        // one View.
        adapter.registerDelegate( 0, new ItemDelegate()
        {
            @Override
            protected View createView( Context context, ViewGroup parent ) {
                return createActionEntryView( context, parent );
            }

            protected DocumentActionEntryView createActionEntryView( Context context, ViewGroup parent ) {
                return actionEntryView;
            }
        } );

        // View type 2 shows one NovelItem per row. Each bind attaches fresh long-click and click
        // listeners that capture that row's entry.
        adapter.registerDelegate( 2, new ItemDelegate<FileDocItemView, NovelItem>()
        {
            @Override
            protected FileDocItemView createView( Context context, ViewGroup parent ) {
                return createFileDocItemView( context, parent );
            }

            protected FileDocItemView createFileDocItemView( Context context, ViewGroup parent ) {
                return new FileDocItemView( context );
            }

            @Override
            protected void bindView(FileDocItemView view, final NovelItem entry, ItemData itemData, int position) {
                super.bindView(view, entry, itemData, position);
                view.setOnLongClickListener( new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View v) {
                        // 初始化底部弹出框
                        List<CommonDialogItem> dialogItems = new ArrayList<>();
                        // A one-item menu, so position 0 in onItemClick is this removal entry.
                        dialogItems.add(new CommonDialogItem("移除", R.drawable.ra_ic_state_mainpage_list_delete));
                        List<View> views = DialogItemViewFactory.createItemViews(getContext(), dialogItems);
                        CommonMoreDialog<NovelItem> dialog = new CommonMoreDialog<>(getContext(), views);
                        dialog.setData(entry);
                        dialog.setListener(new CommonMoreDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view, Object data) {
                                // This checks the captured row entry, not the data argument the
                                // dialog passes back.
                                if (entry == null) {
                                    SdkLog.debug(TAG, "onClickItem()| cardinfo is null");
                                    return;
                                }
                                if(position == 0){
                                    // Removal needs a second, non-cancelable confirmation. Only
                                    // the positive button calls deleteDocument on the presenter.
                                    ActionSheetBuilder.create()
                                            .setTitle("确定删除所选的内容吗？")
                                            .setCancelText("取消")
                                            .setConfirmText("确定")
                                            .setCancelable(false)
                                            .setCallback(new ActionSheetBuilder.ClickPolicy() {
                                                @Override
                                                public boolean onPositiveClick() {
                                                    novelPresenter.deleteDocument(entry);
                                                    return super.onPositiveClick();
                                                }
                                            })
                                            .show((Activity) view.getContext());
                                    UmengEventHelper.recordEvent("homeFile_list_more_remove_click");//文件列表页更多remove
                                }
                            }
                        });
                        dialog.show();
                        // Returning false marks the long press as not consumed by this listener.
                        return false;
                    }
                } );

                view.setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v ) {
                        // For local files, the voice-lock check runs unless this entry is the
                        // current item and playback is running. For example, a local file that is
                        // current but paused still goes through the check. Entries from other
                        // sources open directly.
                        if(StorageType.file_system == entry.getSource() &&
                                (!DocumentUtil.isCurrentPlayingItem(entry) ||
                                        !DocumentManager.getInstance().isPlaying()) ){
                            // 先执行个人声音锁校验
                            UserVoiceLockChecker.create(getContext())
                                    .setDialog(new UserVoiceLockChecker.VoiceLockCallback() {
                                        @Override
                                        public void onVerifySuccess() {
                                            super.onVerifySuccess();
                                            // Only a successful verification continues to
                                            // openEntry.
                                            openEntry(entry);
                                        }
                                    })
                                    .checkCurrentUser();
                        }else{
                            openEntry(entry);
                        }
                    }
                } );
            }
        } );

        // Created after the adapter and its delegates are ready, because showData writes straight
        // into the adapter.
        novelPresenter = new FileDocPresenter();
        novelPresenter.setView(this);
        novelPresenter.handleCreate();

        adsManager = new NovelAdsPresenter();
        adsManager.setView(this);

        EventBusManager.register( this, EventBusType.NOVEL );

        // The skin is applied to the whole root after every view above has been set up.
        SkinManagerFactory.getSkinManager().applySkin( rootView, true );
    }

    /**
     * Both known config values request ads into adsArea in the same way and differ only in whether
     * the source logo shows. youlianghui is passed as the default. Any other value is logged and
     * no ad is requested.
     */
    private void refreshAds() {
        SdkLog.debug(TAG,"refreshAds()");
        if (this.adsArea == null){
            SdkLog.debug(TAG,"refreshAds() mAdsArea is null, return");
            return;
        }
        if (adsManager != null) {
            String configValue = GlobalConfigHelper.getInstance().
                    getConfig("ad_push_setting", "youlianghui");
            if (configValue.equals("iflytekCloud")) {
                adsManager.handleRequestAds(getActivity(), adsArea);
                adLogo.setVisibility(View.VISIBLE);
            } else if (configValue.equals("youlianghui")) {
                adsManager.handleRequestAds(getActivity(), adsArea);
                adLogo.setVisibility(View.GONE);
            } else {
                SdkLog.debug(TAG," request ads type:" + configValue + "is not exist");
            }
        }
    }

    /**
     * Statistics are recorded whenever loadDocument returns, including its early returns for a
     * missing file or a failed PDF plugin load. A NovelException shows its message and detail,
     * then goes to FileDocumentHandler. Any other exception is only logged.
     */
    private void openEntry(NovelItem entry){
        try {
            loadDocument(entry);
            UmengEventHelper.recordEvent("homeFile_list_click");//文档清单item点击
            DataStatisticsHelper.recordOpEvent( "FT14007" );
        } catch (NovelException e) {
            showToast( e.getMessage() + "：" + e.getDetail() );
            FileDocumentHandler.getInstance().onError( e );
            SdkLog.debugWithThrowable( TAG, e.getMessage(), e );
        } catch ( Exception e2 ) {
            SdkLog.debugWithThrowable( TAG, e2.getMessage(), e2 );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while the page is visible to the user does resuming post HomeDefaultRoute on the
        // external bus. notifyChildrenVisible posts the same event.
        if(isUserVisible()) {
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
        }
    }

    private void loadDocument(final NovelItem entry){
        Context context = getContext();
        // A local entry whose file no longer exists is removed from the list by its novel id
        // instead of being opened.
        if(StorageType.file_system == entry.getSource() && !FileUtils.exists(entry.getFilePath())){
            //文件不存在
            ToastUtils.showToast(context, "文件已被删除");
            NovelItem delItem = entry;
            NovelListController.getInstance().deleteNovel(delItem.getNovelId());
            return;
        }
        String mFilePath = entry.getFilePath();
        if(!StringUtils2.isEmpty(mFilePath)) {
            // The suffix is the text after the last dot. For example, /sd/a.b.PDF gives PDF, which
            // the check matches case-insensitively. With no dot, lastIndexOf returns -1 and the
            // whole path becomes the suffix.
            String suffix = mFilePath.substring(mFilePath.lastIndexOf(".") + 1);
            if(suffix.equalsIgnoreCase("pdf")
                    && NovelLibraryManager.getInstance().needsLoad("pdf")) {
                // The PDF native library is loaded only when needsLoad reports it is required. If
                // loading fails, a toast is shown and analysis never starts.
                if(!NovelLibraryManager.getInstance().loadNative("pdf")){
                    ToastUtils.showToast(context, "PDF解析插件加载失败");
                    return;
                }
            }
        }
        // Cleared before each load so that a cancel from an earlier dialog does not carry over.
        userCancelled= false;
        // The dialog is only created and configured here; this method does not show it. It is
        // handed to ChapterLoadCallback together with the entry and the handler.
        final ArticleEditWaitDialog dialog =
                new ArticleEditWaitDialog(context);
        dialog.setMainHint("正在获取文章章节");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                userCancelled = true;
            }
        });
        // The handler is built for this entry, and its analysis result goes to
        // ChapterLoadCallback.
        final DocumentChapterHandler chapterHandler = DocumentChapterHandler.create(entry);
        chapterHandler.analyze(new ChapterLoadCallback(this, dialog, entry, chapterHandler));
    }

    @Override
    public void showToast( String errorMsg ) {
        ToastUtils.showToast( getContext(), errorMsg );
    }

    @Override
    public void showToast( int textRes ) {
        // Resolves the string resource, then uses the String overload.
        showToast( getString( textRes ) );
    }

    @Override
    public void showData( List<ItemData> docItemViews ) {
        // Replaces the whole list and redraws every row. No per-item change notifications are
        // used.
        adapter.setItems( docItemViews );
        adapter.notifyDataSetChanged();
    }

    /**
     * Registered for the NOVEL bus in bindContentView and unregistered in onDestroy. Only
     * SwitchState, the list change NovelListController posts, refreshes the list.
     */
    public void onEventMainThread( EventBaseParam event ) {
        SdkLog.debug( TAG, "onEventMainThread()| event= " + event );

        // 更新列表信息
        if ( event instanceof SwitchState ) {
            novelPresenter.loadDocumentList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_file_doc_list;
    }

    @Override
    public void showAds( NativeDataRef adInfo) {
        SdkLog.debug(TAG,"showAds() dripAdInfo = " + adInfo);
        // A non-null ad is stored for area clicks even when it has no image. The area, title and
        // image are updated only when an image URL is present.
        if(adInfo != null){
            String imgUrl = adInfo.getImgUrl();
            adData = adInfo;
            if (!TextUtils.isEmpty(imgUrl)) {
                if(adsArea.getVisibility() != View.VISIBLE) {
                    adsArea.setVisibility(View.VISIBLE);
                }
                String desc =adInfo.getTitle();
                if(TextUtils.isEmpty(desc)){
                    // Falls back to a fixed label when the ad has no title.
                    desc = "广告";
                }
                adTitle.setText(desc);
                ImageLoader.with(getContext())
                        .load(imgUrl)
                        .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                        .error(R.drawable.ra_btn_fg_rectangle_default).into(adImage);
                // The exposure report runs 500 ms later through ExposureRunnable, on the looper of
                // the thread that created this Handler.
                new Handler().postDelayed(new ExposureRunnable(this, adInfo), 500);
            }
        } else {
            // With no ad, the area is made visible unless adsClosed has run, but its close button
            // and hint are hidden.
            if(adsArea.getVisibility() != View.VISIBLE && !adClosed ) {
                adsArea.setVisibility(View.VISIBLE);
            }
            closeAdButton.setVisibility(View.GONE);
            adHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and leaves the NOVEL bus, undoing the setup done in
        // bindContentView.
        super.onDestroy();
        if (novelPresenter != null) {
            novelPresenter.handleDestroy();
        }
        EventBusManager.unregister( this, EventBusType.NOVEL );
    }

    @Override
    public void adsClosed() {
        // Keeps a later showAds(null) from making the area visible again.
        adClosed = true;
        this.adsArea.setVisibility(View.GONE);
        if(adsManager != null) {
            adsManager.markAdsClosed();
        }
    }

    /**
     * 页面可见时调用，按广告配置请求广告
     */
    @Override
    protected void notifyChildrenVisible() {
        // "iflytekCloud" requests ads every time the page becomes visible. "youlianghui" requests
        // only once per fragment instance. adsRequested is set even if refreshAds returned early
        // because adsArea was null.
        super.notifyChildrenVisible();
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());

        String configValue = GlobalConfigHelper.getInstance().
                getConfig("ad_push_setting", "youlianghui");
        if (configValue.equals("iflytekCloud")) {
            refreshAds();
        } else if (configValue.equals("youlianghui")) {
            if(adsRequested == false) {
                refreshAds();
                adsRequested = true;
            }
        } else {
            SdkLog.debug(TAG," request ads type:" + configValue + "is not exist");
        }
    }

    public void onSubtitleChanged(String subTitle) {

    }

    public void onRefresh() {

    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Only a granted storage permission opens AddLocalFileActivity. A denial shows a toast and
     * stays on this page.
     */
    private void requestStoragePermission(final Context context) {
        // 申请文件读写权限
        PermissionHandlers.getStorageRequest().requestWithTip(context,
                new PermissionRequest2.PermissionCallback() {
                    @Override
                    public void onGranted(List<PermissionState> granted) {
                        AndroidUtil.gotoActivity(context, AddLocalFileActivity.class, null);
                    }

                    @Override
                    public void onDenied(List<PermissionState> granted,
                                            List<PermissionState> denied) {
                        ToastUtils.showToast(context, "未获取到存储访问权限");
                    }
                });
    }

}
