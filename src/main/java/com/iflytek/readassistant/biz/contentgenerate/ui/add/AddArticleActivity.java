/*
 * Builds the add-article screen, which offers copy-read help, manual editing, OCR capture and a
 * grid of guide sites. onCreate binds the views, attaches a GuideSiteAdapter and fills it from the
 * shared GuideSiteInfoManager, then asks that manager to refresh. Registering on the DOCUMENT bus
 * lets a later GuideSiteInfoChangedEvent reload the grid. Clicks go to AddArticleClickListener,
 * which calls back into the package-visible openOcrCamera or showOcrLimitDialog.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.novel.ui.view.GridViewForScrollView;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.biz.subscribe.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class AddArticleActivity extends BaseActivity {

    private static final String TAG = "AddArticleActivity";

    private LinearLayout webPart;
    private LinearLayout copyReadPart;
    private LinearLayout editPart;
    private View photoPart;
    private View photoButton;
    private GridViewForScrollView webGrid;
    private TextView copyReadHint;
    private PageTitleView titleView;
    private GuideSiteAdapter adapter;
    private GuideSiteInfoManager subscribeManager;

    /**
     * Built during field initialization, before onCreate runs, and shared by all three clickable
     * areas; it keeps this activity so it can call back into it.
     */
    private View.OnClickListener clickListener = new AddArticleClickListener(AddArticleActivity.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_fragment_add_article);
        // Order matters: views must be bound before initAdapter sets the adapter on webGrid, and
        // initAdapter must assign subscribeManager before refreshData and refresh() use it, or
        // they throw NullPointerException.
        initViews();
        initAdapter(AddArticleActivity.this);
        refreshData();
        subscribeManager.refresh();
        // onDestroy removes this same DOCUMENT registration.
        EventBusManager.register(AddArticleActivity.this, new EventBusType[]{EventBusType.DOCUMENT});
    }

    /**
     * 绑定用户界面各元素，初始化点击监听器，点击逻辑
     */
    private void initViews() {
        webPart = findViewById(R.id.add_article_web_part);
        copyReadPart = findViewById(R.id.add_article_copy_read_part);
        editPart = findViewById(R.id.add_article_edit_part);
        photoPart = findViewById(R.id.add_article_photo_part);
        photoButton = findViewById(R.id.add_article_photo_btn);
        webGrid = findViewById(R.id.add_article_web_grid_view);
        copyReadHint = findViewById(R.id.add_article_copy_read_hint_textview);
        // The web grid is not wired here; its item clicks go through GuideSiteAdapter.
        copyReadPart.setOnClickListener(clickListener);
        editPart.setOnClickListener(clickListener);
        photoButton.setOnClickListener(clickListener);
    }

    /**
     * 绑定网站列表适配器，订阅管理类
     *
     * @param context
     */
    private void initAdapter(Context context) {
        adapter = new GuideSiteAdapter(context);
        webGrid.setAdapter(adapter);
        subscribeManager = GuideSiteInfoManager.getInstance();
    }

    /**
     * 解析订阅管理类数据，若非空，将其传递给适配器
     */
    private void refreshData() {
        List<GuideSiteInfo> guideSiteInfoList = subscribeManager.getGuideSiteInfoList();
        // A null or empty list returns without touching the adapter, so the grid keeps what it
        // already shows, for example an earlier list when a later event finds nothing.
        if (CollectionUtils.isEmpty(guideSiteInfoList)) {
            SdkLog.debug(TAG, "refreshData()| guideSiteInfoList is null");
            return;
        }
        adapter.replaceAll(guideSiteInfoList);
    }


    /**
     * 引导站点信息变化时刷新列表
     */
    @Override
    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            return;
        }
        // Other event types are ignored; only a guide-site change reloads the grid.
        if (event instanceof GuideSiteInfoManager.GuideSiteInfoChangedEvent) {
            refreshData();
        }
    }

    /**
     * Reached from PermissionCallback.onGranted after camera permission is granted; passes the
     * capture file path and a content type to OCRCameraActivity in a Bundle.
     */
    final void openOcrCamera() {
        Bundle bundle = new Bundle();
        // The path is built the same way on every call, so each launch names the same
        // ocr_cache.jpg file under the external directory.
        bundle.putString("filePath",
                FileUtils.getExternalDir(ReadAssistantApp.getAppContext(), true) + "/ocr_cache.jpg");

        bundle.putString("contentType", "general");
        AndroidUtil.gotoActivity(AddArticleActivity.this, OCRCameraActivity.class, bundle);
    }

    /**
     * Used instead of the camera when OcrLimitCountHelper reports that OCR cannot be used; the
     * dialog has only a cancel button.
     */
    final void showOcrLimitDialog() {
        CommonNewsDialog.CommonNewsDialogBuilder mDialogBuilder = new CommonNewsDialog.CommonNewsDialogBuilder();
        // The builder is handed to DialogCancelListener because dismissal goes through the
        // builder, not the built dialog.
        mDialogBuilder.setContent(getResources().getString(R.string.ocr_limit_count_dialog_hint))
                .setCancelButton(getResources().getString(R.string.ocr_limit_count_dialog_cancel), new DialogCancelListener(AddArticleActivity.this, mDialogBuilder))
                .build(AddArticleActivity.this).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(AddArticleActivity.this, EventBusType.DOCUMENT);
    }

    /**
     * 使当前界面支持左滑返回
     **/
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
