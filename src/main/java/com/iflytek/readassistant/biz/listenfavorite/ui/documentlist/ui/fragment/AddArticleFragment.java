/*
 * Builds the add-article page and routes the user to each way of adding content: copy-read
 * settings and help, editing or playing a sample text, OCR by camera or album photo, and web
 * search. Inflation runs initView, initData and refreshData in that order, so the guide-site grid
 * is filled from GuideSiteInfoManager only after its adapter exists. Every clickable view shares
 * one listener that switches on view id, records an operation event and then opens the target
 * activity. An album pick returns through onActivityResult, which turns the chosen image into a
 * file path and hands it to the OCR picture-modify screen. A guide-site change event from the
 * event bus reloads the grid.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.contentgenerate.ui.add.GuideSiteAdapter;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditDefaultTextHelper;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.AddArticleUserGuideHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.UserGuideActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.ui.view.GridViewForScrollView;
import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRPicModifyActivity;
import com.iflytek.readassistant.biz.subscribe.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.permission.entry.PermissionEntry;
import com.iflytek.readassistant.dependency.permission.entity.PermissionEntity;
import com.iflytek.readassistant.dependency.permission.request.AbsPermissionRequest;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class AddArticleFragment extends BaseFragment {

    /**
     * Request code for the album picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    private static final String TAG = "AddArticleFragment";
    private View mUserGuidePart;
    private View mUserGuideCloseBtn;
    private LinearLayout mCopyReadPart;//复制朗读容器
    private View mCopyReadSetBtn;
    private View mCopyReadMoreBtn;
    private LinearLayout mEditPart;//自定义文档容器
    private View mEditPlayBtn;
    private View mPhotoPart;//拍照容器
    private View mPhotoBtn;
    private View mAlbumBtn;
    private View mWebInputBtn;//网页输入按钮
    /**
     * Holds the sample text, which is both played by playExampleArticle and passed as the hint to
     * the edit screen.
     */
    TextView mEditContenTextView;
    private GridViewForScrollView mWebGridView;
    private GuideSiteAdapter mAdapter;

    @Override
    public void onContentViewInflated(View contentView) {
        // initView must come first because initData sets the adapter on mWebGridView, and
        // refreshData writes into mAdapter, which initData creates.
        initView(contentView);
        initData(getContext());
        refreshData();
    }

    private void initView(View contentView) {
        mUserGuidePart = contentView.findViewById(R.id.add_article_user_guide_part);
        mUserGuideCloseBtn = contentView.findViewById(R.id.add_article_user_guide_close_btn);

        mCopyReadPart = contentView.findViewById(R.id.add_article_copy_read_part);/*粘贴朗读部分*/
        mCopyReadSetBtn = contentView.findViewById(R.id.add_article_copy_read_set_btn);
        mCopyReadMoreBtn = contentView.findViewById(R.id.add_article_copy_read_more_btn);

        mEditPart = contentView.findViewById(R.id.add_article_edit_part);
        mEditContenTextView = contentView.findViewById(R.id.add_article_edit_content);/*默认编辑内容*/
        mEditPlayBtn = contentView.findViewById(R.id.add_article_edit_play_btn);

        mPhotoPart = contentView.findViewById(R.id.add_article_photo_part);
        mPhotoBtn = contentView.findViewById(R.id.add_article_photo_btn);
        mAlbumBtn = contentView.findViewById(R.id.add_article_album_btn);
        mWebInputBtn = contentView.findViewById(R.id.add_article_web_input_part);
        mWebGridView = contentView.findViewById(R.id.add_article_web_grid_view);

        // All clickable views share mClickListener, which decides what to do from the view id.
        mUserGuidePart.setOnClickListener(mClickListener);
        mUserGuideCloseBtn.setOnClickListener(mClickListener);
        // The default text is placed here so the edit hint and the played article both read it
        // back from this view.
        mEditContenTextView.setText(ArticleEditDefaultTextHelper.getDefaultText());
        //设置点击监听
        mCopyReadSetBtn.setOnClickListener(mClickListener);
        mCopyReadMoreBtn.setOnClickListener(mClickListener);
        mEditContenTextView.setOnClickListener(mClickListener);
        mEditPlayBtn.setOnClickListener(mClickListener);
        mPhotoBtn.setOnClickListener(mClickListener);
        mAlbumBtn.setOnClickListener(mClickListener);
        mWebInputBtn.setOnClickListener(mClickListener);

        // isShowUserGuidePart returns false, so the guide part starts hidden.
        mUserGuidePart.setVisibility(isShowUserGuidePart() ? View.VISIBLE : View.GONE);

        // Skin is applied after every view is bound so the whole tree gets it.
        SkinManager.getInstance().applySkin(contentView, true);

    }

    private boolean isShowUserGuidePart() {
        return false;
    }

    private void initData(Context context) {
        mAdapter = new GuideSiteAdapter(context);
        mWebGridView.setAdapter(mAdapter);
    }

    /**
     * A null or empty list returns early and leaves the adapter's current data as it is, so a grid
     * shown earlier stays on screen.
     */
    private void refreshData() {
        List<GuideSiteInfo> guideSiteInfoList = GuideSiteInfoManager.getInstance().getGuideSiteInfoList();
        if (ArrayUtils.isEmpty(guideSiteInfoList)) {
            Logging.d(TAG, "refreshData()| guideSiteInfoList is null");
            return;
        }
        mAdapter.setData(guideSiteInfoList);
    }


    /**
     * Reads whatever text the view holds now; an empty text does nothing.
     */
    final void playExampleArticle() {
        String text = mEditContenTextView.getText().toString();
        if (StringUtils.isEmpty(text)) {//无输入文本，忽略此操作
            return;
        }

        //生成元数据、自动播放
        MetaData metaData = MetaDataUtils.generateUserEditMetaData(IflyHelper.extractTitle(text), text, 0, false);
        DocumentHandler.getInstance().saveArticleDocument(metaData, PlayMode.playBackground,
                DocumentSource.user_edit, true, false, true, null);
    }

    /**
     * Shows a dialog with only a cancel button, which just dismisses it.
     */
    final void showOcrLimitCountDialog() {
        CommonNewsDialog.Builder builder = new CommonNewsDialog.Builder();
        builder.setContent(getResources().getString(R.string.ocr_limit_count_dialog_hint))
                .setCancelListener(getResources().getString(R.string.ocr_limit_count_dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                }).build(getContext()).show();
    }

    final void startOcrActivity() {
        Bundle data = new Bundle();
        // Every capture uses the same cache file, ocr_cache.jpg in the app cache directory, so a
        // new photo overwrites the previous one; content type is set to general.
        data.putString("filePath", FileUtils.getCacheDirectory(ReadAssistantApp.getAppContext(), true) + "/ocr_cache.jpg");
        data.putString("contentType", "general");
        ActivityUtil.gotoActivity(getContext(), OCRCameraActivity.class, data);
    }

    private void startModifyActivity(String path) {
        Bundle data = new Bundle();
        // The path comes from the album result resolved in onActivityResult.
        data.putString("filePath", path);
        ActivityUtil.gotoActivity(getContext(), OCRPicModifyActivity.class, data);
    }

    @Override
    protected EventBusType[] getEventModules() {
        // DOCUMENT is the only event module this fragment listens on.
        return new EventBusType[]{
                EventBusType.DOCUMENT
        };
    }

    public void onEventMainThread(EventBase event) {
        Logging.d(TAG, "onEventMainThread()| event = " + event);
        // A null event is ignored.
        if (event == null) {
            return;
        }
        // Only a guide-site change acts; every other event is just logged.
        if (event instanceof GuideSiteInfoManager.EventGuideSiteInfoChanged) {
            refreshData();
        }
    }

    /**
     * 关闭引导部分
     */
    final void hideUserGuidePart() {
        // Hides the view and also tells AddArticleUserGuideHelper that the guide no longer needs
        // to show.
        mUserGuidePart.setVisibility(View.GONE);
        AddArticleUserGuideHelper.setNeedShowGuide(false);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each handled case records its operation event before it acts.
            switch (v.getId()) {
                case R.id.add_article_user_guide_part:
                    DataStatisticsHelper.recordOpEvent("FT01073");
                    // Tapping the guide opens the guide screen and then hides the guide part, the
                    // same as the close button.
                    ActivityUtil.gotoActivity(getContext(), UserGuideActivity.class, null);
                    hideUserGuidePart();
                    break;
                case R.id.add_article_user_guide_close_btn:
                    DataStatisticsHelper.recordOpEvent("FT01074");
                    hideUserGuidePart();
                    break;
                case R.id.add_article_copy_read_set_btn:
                    DataStatisticsHelper.recordOpEvent("FT10012");
                    ActivityUtil.gotoActivity(getContext(), CopyReadSettingActivity.class, null);
                    break;
                case R.id.add_article_copy_read_more_btn:
                    DataStatisticsHelper.recordOpEvent("FT10013");
                    // The help address is read from global config by group and key, with a
                    // fallback used when the config has no such entry.
                    String url = GlobalConfigHelper.getInstance().getConfig(
                            "copy_read_explain",
                            "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL",
                            "http://help.example/CPLDHelp/index.html");
                    ActivityUtil.gotoBrowserActivity(getContext(), BrowserData.create()
                            .setTitle("复制朗读").setShowTitle(false).setUrl(url));
                    break;
                case R.id.add_article_edit_content:
                    DataStatisticsHelper.recordOpEvent("FT01071");
                    Bundle data = new Bundle();
                    // The current sample text goes to the edit screen as its hint extra.
                    data.putString("EXTRA_ARTICLE_EDIT_HINT", mEditContenTextView.getText().toString());
                    ActivityUtil.gotoActivity(getContext(), ArticleEditActivity.class, data);
                    break;
                case R.id.add_article_edit_play_btn:
                    DataStatisticsHelper.recordOpEvent("FT01070");
                    playExampleArticle();
                    break;

                case R.id.add_article_photo_btn:
                    DataStatisticsHelper.recordOpEvent("FT01066");
                    //检查OCR次数
                    if (!OcrLimitCountHelper.getInstance().canUsedOcr()) {
                        showOcrLimitCountDialog();
                        break;
                    }
                    // The camera screen opens only when permission is granted; a denial, including
                    // a permanent one, only shows a toast.
                    PermissionEntry.getCameraRequest()
                            .request(getContext(), new AbsPermissionRequest.PermissionResultListener() {
                                @Override
                                public void onGranted(List<PermissionEntity> grantedList) {
                                    startOcrActivity();
                                }

                                @Override
                                public void onDenied(List<PermissionEntity> deniedList, List<PermissionEntity> deniedPermanentlyList) {
                                    ToastUtils.toast(getContext(), "未获取到拍照权限");
                                }
                            });
                    break;
                case R.id.add_article_album_btn:
                    DataStatisticsHelper.recordOpEvent("FT18004");
                    // Storage permission is requested before the picker opens; the picked image
                    // comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
                    PermissionEntry.getStorageRequest().request(getContext(), new AbsPermissionRequest.PermissionResultListener() {
                        @Override
                        public void onGranted(List<PermissionEntity> grantedList) {
                            // ACTION_PICK on external image content, restricted to image types.
                            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            photoPickerIntent.setType("image/*");
                            startActivityForResult(photoPickerIntent, REQUEST_CODE_PICK_IMAGE);
                        }

                        @Override
                        public void onDenied(List<PermissionEntity> deniedList, List<PermissionEntity> deniedPermanentlyList) {
                            showToast("未获取到打开系统相册权限");
                        }

                    });
                    break;

                case R.id.add_article_web_input_part:
                    DataStatisticsHelper.recordOpEvent("FT01072");
                    // Opens web search with no extra data.
                    ModuleFactory.getModule(ISearchModule.class).startSearchWebActivity(getContext(), null);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null result intent is ignored.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            String imgPath = null;
            try {
                Uri selectedImage = data.getData();
                // The DATA column of the media store gives the file path for the chosen URI.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor c = getContext().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                if (c != null) {
                    // Only the first row is read, and the cursor is closed after reading.
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumn[0]);
                    imgPath = c.getString(columnIndex);
                    c.close();
                }
                // If the cursor was null or gave no path, the URI's own path is used instead.
                if (imgPath == null) {
                    imgPath = selectedImage.getPath();
                }
            } catch (Exception e) {
                // Any exception while resolving the path shows the failure toast and stops before
                // the modify screen.
                Logging.d(TAG, "onActivityResult()| error happened", e);
                showToast("图片选择失败");
                return;
            }
            // An empty path is rejected with the same toast.
            if (StringUtils.isEmpty(imgPath)) {
                showToast("图片选择失败");
                return;
            }
            startModifyActivity(imgPath);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_add_article;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
