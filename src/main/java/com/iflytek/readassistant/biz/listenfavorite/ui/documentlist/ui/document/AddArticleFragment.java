/*
 * Builds the add-article page from its layout sections: user guide, copy-read, text edit, photo,
 * web input and a guide-site grid. bindContentView binds the views and attaches one shared click
 * listener, then creates the site adapter and fills it from GuideSiteInfoManager; each step uses
 * what the one before it created. Methods such as playEditedText, openOcrCamera and hideUserGuide
 * are package-visible rather than private, so helpers built with this fragment can call them.
 * Guide-site change events refresh the grid. A picked album image comes back through
 * onActivityResult and its path is passed to the OCR modify screen.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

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
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.ui.add.GuideSiteAdapter;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.EditPlaceholder;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.AddArticleUserGuideHelper;
import com.iflytek.readassistant.biz.novel.ui.view.GridViewForScrollView;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRPicModifyActivity;
import com.iflytek.readassistant.biz.subscribe.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.dialog.CommonNewsDialog;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 添加文章内容
 */
public class AddArticleFragment extends VisibleHintFragment {
	private static final String TAG = "AddArticleFragment";

	/**
	 * Request code that onActivityResult checks to recognise an album pick; results with any other
	 * code are ignored there.
	 */
	private static final int REQUEST_PICK_IMAGE = 100;

	private View userGuidePart;
	private View userGuideCloseBtn;

	private LinearLayout copyReadPart;
	private View copyReadSetBtn;
	private View copyReadMoreBtn;

	private LinearLayout editPart;
	TextView editContent;
	private View editPlayBtn;

	private View photoPart;
	private View photoBtn;
	private View albumBtn;

	private View webInputPart;
	private GridViewForScrollView webGridView;

	/**
	 * 网站收录适配器
	 */
	private GuideSiteAdapter siteAdapter;

	/**
	 * One listener instance, built with this fragment, handles clicks for every button and section
	 * bound below.
	 */
	private View.OnClickListener clickListener = new AddArticleClickListener(this);

	@Override
	public int getLayoutId() {
		return R.layout.ra_fragment_add_article;
	}

	@Override
	public void bindContentView(View view) {
		bindViews(view);
		// setupAdapter needs webGridView from bindViews, and refreshGuideSites needs the adapter
		// that setupAdapter creates, so these three calls must stay in this order.
		setupAdapter(getContext());
		refreshGuideSites();
	}

	private void bindViews(View view) {
		userGuidePart = view.findViewById(R.id.add_article_user_guide_part);
		userGuideCloseBtn = view.findViewById(R.id.add_article_user_guide_close_btn);

		copyReadPart = (LinearLayout) view.findViewById(R.id.add_article_copy_read_part);
		copyReadSetBtn = view.findViewById(R.id.add_article_copy_read_set_btn);
		copyReadMoreBtn = view.findViewById(R.id.add_article_copy_read_more_btn);

		editPart = (LinearLayout) view.findViewById(R.id.add_article_edit_part);
		editContent = (TextView) view.findViewById(R.id.add_article_edit_content);
		editPlayBtn = view.findViewById(R.id.add_article_edit_play_btn);

		photoPart = view.findViewById(R.id.add_article_photo_part);
		photoBtn = view.findViewById(R.id.add_article_photo_btn);
		albumBtn = view.findViewById(R.id.add_article_album_btn);

		webInputPart = view.findViewById(R.id.add_article_web_input_part);
		webGridView = (GridViewForScrollView) view.findViewById(R.id.add_article_web_grid_view);

		userGuidePart.setOnClickListener(clickListener);
		userGuideCloseBtn.setOnClickListener(clickListener);

		// The edit box starts out holding the placeholder text, not empty.
		editContent.setText(EditPlaceholder.getInputPlaceholder());
		copyReadSetBtn.setOnClickListener(clickListener);
		copyReadMoreBtn.setOnClickListener(clickListener);
		editContent.setOnClickListener(clickListener);
		editPlayBtn.setOnClickListener(clickListener);

		photoBtn.setOnClickListener(clickListener);
		albumBtn.setOnClickListener(clickListener);

		webInputPart.setOnClickListener(clickListener);

		// shouldShowUserGuide returns false, so the guide section is bound but always hidden here.
		userGuidePart.setVisibility(shouldShowUserGuide() ? View.VISIBLE : View.GONE);

		SkinManagerFactory.getSkinManager().registerView(view, true);
	}

	/**
	 * 设置适配器
	 */
	private void setupAdapter(Context context) {
		siteAdapter = new GuideSiteAdapter(context);
		webGridView.setAdapter(siteAdapter);
	}

	private void refreshGuideSites() {
		List<GuideSiteInfo> guideSiteInfoList = GuideSiteInfoManager.getInstance()
				.getGuideSiteInfoList();
		// An empty list leaves the adapter's current sites in place instead of clearing the grid.
		if (CollectionUtils.isEmpty(guideSiteInfoList)) {
			SdkLog.debug(TAG, "refreshData()| guideSiteInfoList is null");
			return;
		}

		siteAdapter.replaceAll(guideSiteInfoList);
	}

	final void playEditedText() {
		String text = editContent.getText().toString();
		// Blank text, for example only spaces, plays nothing.
		if (StringUtils2.isBlank(text)) {
			return;
		}

		// The title is extracted from the same text that is passed in full as the content of a
		// local item.
		MetaData metaData = MetaDataUtils.createLocalMetaData(IflyHelper.extractTitle(text)
				, text, 0.0, false);

		// Saved as a user-edited article and played in background mode; the other flags are fixed
		// values.
		DocumentHandler.getInstance()
				.saveArticleDocument(metaData, PlayMode.playBackground, ArticleSource.user_edit
						, true, false, true, null);
	}

	final void showOcrLimitDialog() {
		CommonNewsDialog.CommonNewsDialogBuilder ocrLimitCountDialog =
				new CommonNewsDialog.CommonNewsDialogBuilder();

		// The builder is handed to its own cancel listener, so a click can dismiss the dialog
		// built from it.
		ocrLimitCountDialog.setContent(getResources().getString(R.string.ocr_limit_count_dialog_hint))
				.setCancelButton(getResources().getString(R.string.ocr_limit_count_dialog_cancel)
						, new OcrLimitDialogListener(this, ocrLimitCountDialog))
				.build(getContext()).show();
	}

	final void openOcrCamera() {
		Bundle bundle = new Bundle();
		// The camera gets a fixed ocr_cache.jpg path under the app storage directory and the
		// content type "general".
		String destFolder = FileUtils.getStorageDir(ReadAssistantApp.getAppContext(), true);
		bundle.putString("filePath", destFolder + "/ocr_cache.jpg");
		bundle.putString("contentType", "general");
		AndroidUtil.gotoActivity(getContext(), OCRCameraActivity.class, bundle);
	}

	private void openOcrModify(String filePath) {
		Bundle bundle = new Bundle();
		bundle.putString("filePath", filePath);
		AndroidUtil.gotoActivity(getContext(), OCRPicModifyActivity.class, bundle);
	}

	@Override
	protected EventBusType[] getEventBusTypes() {
		return new EventBusType[]{
				EventBusType.DOCUMENT
		};
	}

	public void onEventMainThread(EventBaseParam event) {
		SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
		// Null events are dropped before the type check; any event other than a guide-site change
		// is only logged.
		if (event == null) {
			return;
		}

		if (event instanceof GuideSiteInfoManager.GuideSiteInfoChangedEvent) {
			refreshGuideSites();
		}
	}

	final void hideUserGuide() {
		// Hides the section at once and stores false through the helper as the show flag.
		userGuidePart.setVisibility(View.GONE);
		AddArticleUserGuideHelper.setShowUserGuide(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with data for this request code goes on; cancelled picks and other
		// request codes do nothing here.
		if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
			String filePath = null;
			try {
				Uri uri = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				// Asks the content resolver for the file-system path column of the picked image.
				Cursor cursor = getContext().getContentResolver().
						query(uri, filePathColumn
								, null, null, null);
				if (cursor != null) {
					// The path is read from the first row, and the cursor is closed once it has
					// been read.
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					filePath = cursor.getString(columnIndex);
					cursor.close();
				}
				// When the resolver gives no cursor or no path value, the URI's own path is used
				// instead, as for a file URI.
				if (filePath == null) {
					filePath = uri.getPath();
				}
			} catch (Exception e) {
				// Any exception during the lookup shows the failure toast and stops before the OCR
				// screen opens.
				SdkLog.debugWithThrowable(TAG, "onActivityResult()| error happened", e);
				showToast("图片选择失败");
				return;
			}
			// A blank resolved path also counts as a failed pick.
			if (StringUtils2.isBlank(filePath)) {
				showToast("图片选择失败");
				return;
			}
			openOcrModify(filePath);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 是否显示引导说明
	 */
	private boolean shouldShowUserGuide() {
		return false;
	}
}
