/*
 * Shows a text editor where the user enters article text or a web address and has it saved and
 * played as a document. onCreate builds the views, then handleIntent fills the editor either from
 * a DocumentItem being edited or from raw content; only a missing intent makes it fail, which
 * shows an error and finishes. analysisInput trims the text and sends address-like input without
 * Chinese characters through web analysis into handleWebAnalysis, and any other text straight to
 * startPlay. startPlay runs a voice permission check unless playback is already under way, and
 * doPlay saves through DocumentHandler with a DocumentSelectListener that adds the result to the
 * edit history. The static playing flag and isEditingDocument decide the play mode and whether the
 * save is deferred.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceModel;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.contentgenerate.model.ArticleEditHistoryAdapter;
import com.iflytek.readassistant.biz.contentgenerate.model.ArticleEditHistoryManager;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.biz.vip.manager.VipRouteC;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.dependency.base.ui.dialog.CommonDialog;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleEditActivity extends BaseActivity {
	private static final String LOG_TAG = "ArticleEditActivity";

	private PageTitleView titleView;
	View contentPart;
	EditText contentEditText;
	CommonListView historyListView;

	// 加入历史按钮
	private View addButton;
	// 试听按钮
	View playButton;

	private View bottomDivider;
	private View dividerLine;

	/**
	 * 是否在编辑已有文章
	 */
	private boolean isEditingDocument = false;
	
	private String documentSetId;

	private SmallLoadingView loadingView;
	// 提示条目
	LinearLayout hintItemPart;
	// 提示条目关闭按钮
	private ImageView hintCloseButton;
	//  输入框剩余可输入字数提示
	TextView wordCountHint;

	// 传入的输入提示语句
	private String inputHint;

	private ArticleEditHistoryAdapter historyAdapter;
	ArticleEditHistoryManager historyManager;

	private ClipboardHelper clipboardHelper;

	private WebAnalysisWrapper webParser;
	/**
	 * Static, so it is shared with DocumentSelectListener and read at call time; when true,
	 * startPlay skips the voice permission check, doPlay saves with PlayMode.noPlay, and a failed
	 * URL save does not open the browser.
	 */
	static boolean playing;
	// 播放控制器
	DocumentHandler playController;
	// 底部不可用提示布局
	LinearLayout bottomTabLayout;
	private VipCenterDialog vipDialog2;
	// 最大输入字数
	public static int MAX_INPUT_LENGTH = 500000;
	/**
	 * Latest user record from VipInfoManager, reloaded by finishDialog; refreshVipInfo does
	 * nothing while it is null.
	 */
	VipInfo vipInfo;

	CommonDialog confirmDialog;
	CommonDialog sessionDialog;

	private View.OnClickListener onClickListener = new EditToolbarClickListener(
			this);
	// 历史条目点击事件回调
	private ArticleEditHistoryAdapter.ArticleEditHistoryListener modelListener = new EditHistoryCallback(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_article_edit);

		// initViews must run before handleIntent, because handleIntent writes text, selection and
		// hint into contentEditText.
		initViews(this);

		// The helpers are created only after handleIntent succeeds; on failure the activity
		// finishes inside onCreate instead.
		if (handleIntent(getIntent())) {
			webParser = new WebAnalysisWrapper();
			playController = DocumentHandler.getInstance();
			trackEvent("textInput_onCreate");
			historyManager = ArticleEditHistoryManager.getInstance();
			clipboardHelper = ClipboardHelper.getInstance(this);
		} else {
			showError2("参数错误");
			finish();
			return;
		}

		// While the edit guide flag is set, the guide dialog is prepared here, handleIntent keeps
		// the keyboard closed and onKeyUp swallows Back.
		if (EditGuideState.getInstance().getShowEditGuide()) {
			showGuideDialog();
		}

	}

	/**
	 * Builds an upsell dialog from the user's VIP level: type "2" states the word limit of right
	 * "2" with a single confirm button, "1" offers the SVIP level with that same right's limit,
	 * and "0" or "-1" offers the VIP level with right "1"'s limit. When the matching RightInfo is
	 * missing the title stays empty, and any other type keeps the empty title and default labels
	 * with both buttons.
	 */
	final void refreshVipInfo() {
		// 弹出会员提示弹窗
		if (vipInfo != null) {

			String title = "";
			String right = "";
			String type = "VIP";
			boolean showLeft = true;

			if ("2".equals(vipInfo.vipType)) {
				RightInfo right2 = VipInfoManager.getInstance()
						.findRightInfo("2");
				if (right2 != null) {
					title = String.format(
							getResources().getString(R.string.vip_edit_content2),
							right2.editWordNum);
				}
				right = getResources().getString(R.string.vip_ok);
				type = "VIP";
				showLeft = false;
			} else if ("1".equals(vipInfo.vipType)) {
				RightInfo right2 = VipInfoManager.getInstance()
						.findRightInfo("2");
				if (right2 != null) {
					title = String.format(
							getResources().getString(R.string.vip_edit_content),
							getResources().getString(R.string.svip_title),
							right2.editWordNum);
				}
				type = "SVIP";
				right = getResources().getString(R.string.confirm_open_vip);
				showLeft = true;
			} else if ("0".equals(vipInfo.vipType) || "-1".equals(vipInfo.vipType)) {
				// 普遍vip开通

				RightInfo right2 = VipInfoManager.getInstance()
						.findRightInfo("1");
				if (right2 != null) {
					title = String.format(
							getResources().getString(R.string.vip_edit_content),
							getResources().getString(R.string.vip_title),
							right2.editWordNum);
				}

				right = getResources().getString(R.string.confirm_open_vip);
				showLeft = true;
			}

			String left = getResources().getString(R.string.cancel_open_vip);

			vipDialog2 = new VipCenterDialog(this, title, right, left, showLeft,
					showLeft, type);
			vipDialog2.setListener(new VipLimitCallback(this));
			// The dialog is built for any level but shown only when vipType is non-empty.
			if (vipInfo != null && !TextUtils.isEmpty(vipInfo.vipType)) {
				vipDialog2.show();
			}
		}
	}

	@Override
	protected EventBusType[] getEventBusTypes() {
		// Subscribes to VIP and SYNTHESIZE events, which onEventMainThread handles as VipRouteC
		// and VoiceModel.
		return new EventBusType[] { EventBusType.VIP,
				EventBusType.SYNTHESIZE };
	}

	@Override
	public void onEventMainThread(EventBaseParam param) {
		// A VIP event only reloads the user info and length filter; a synthesis event is passed on
		// to showVipDialogForRoute.
		if (param instanceof VipRouteC) {
			finishDialog();
		} else if (param instanceof VoiceModel) {
			showVipDialogForRoute(param, this);
		}

	}

	/**
	 * Reloads vipInfo and replaces every input filter on the editor with a single
	 * ContentLengthFilter capped at MAX_INPUT_LENGTH; it runs once from initViews and again on
	 * each VIP event.
	 */
	private void finishDialog() {
		vipInfo = VipInfoManager.getInstance().getUserInfo();
		contentEditText.setFilters(new InputFilter[] { new ContentLengthFilter(
				ArticleEditActivity.this, MAX_INPUT_LENGTH) });
	}

	private void initViews(Context context) {
		// The left action closes through CloseClickListener and the right text opens reading
		// settings through ReadSettingClickListener.
		titleView = (PageTitleView) findView(R.id.page_title_view_article_edit);
		titleView.setTitleText("").setTitleSize(17).setRightTextVisible(true).setTitleVisible(true)
				.setLeftClickListener(new CloseClickListener(this))
				.setLeftPadding(DisplayUtils.dpToPx(context, 15),
						DisplayUtils.dpToPx(context, 15))
				.setRightTextVisible(true)
				.setRightTextSize(14)
				.setRightText("设置与帮助")
				.setRightTextClickListener(new ReadSettingClickListener(this))
				.setRightPadding(DisplayUtils.dpToPx(context, 15),
						DisplayUtils.dpToPx(context, 15));
		contentPart = findView(R.id.article_edit_content_part);
		contentEditText = findView(R.id.edttext_edit_article_content);
		historyListView = findView(R.id.edit_history_list_view);
		addButton = findView(R.id.edttext_edit_add_btn);
		playButton = findView(R.id.edttext_edit_play_btn);
		bottomTabLayout = findView(R.id.ll_article_bottom_unable_tab);
		wordCountHint = findView(R.id.tv_edit_word_count_hint);
		// Installs the length filter before handleIntent sets any text, so that text already
		// passes through the limit.
		finishDialog();
		contentEditText.setOnClickListener(onClickListener);
		addButton.setOnClickListener(onClickListener);
		playButton.setOnClickListener(onClickListener);

		loadingView = (SmallLoadingView) findViewById(R.id.edttext_edit_loading_view);
		loadingView.setLoadingText("正在合成内容");
		hintItemPart = (LinearLayout) findViewById(R.id.edttext_edit_hint_item_part);
		hintCloseButton = (ImageView) findViewById(R.id.edttext_edit_hint_item_close_btn);

		bottomDivider = findViewById(R.id.fl_article_edit_bottom);
		dividerLine = findViewById(R.id.divider_line);

		hintItemPart.setOnClickListener(onClickListener);
		hintCloseButton.setOnClickListener(onClickListener);

		contentEditText.addTextChangedListener(inputTextWatcher);
		contentPart.addOnLayoutChangeListener(new KeyboardLayoutListener(this));

		historyAdapter = new ArticleEditHistoryAdapter(context);
		historyAdapter.setListener(modelListener);
		historyListView.setPullEnabled(false, false);
		historyListView.setAdapter(historyAdapter);

		// The hint bar is hidden by default; it shows when there is no intent, or for the "ocr"
		// entry until the OCR hint setting has been stored as true.
		boolean hintShown = true;
		Intent intent = getIntent();
		if (intent != null) {
			if ("ocr".equals(getIntent().getStringExtra("entry"))) {
				hintShown = FlySettings.getSettings().getBoolean(
						"com.iflytek.readassistant.KEY_OCR_HINT_SHOWN", false);

				String ocrContent = getIntent().getStringExtra("content");
				if (!StringUtils2.isEmpty(ocrContent)) {
					// OCR text is cut to its first 256 characters before being recorded as
					// statistic FT23010; a 1000-character scan, for example, sends characters 0 to
					// 255.
					if (ocrContent.length() > 256) {
						ocrContent = ocrContent.substring(0, 256);
					}

					DataStatisticsHelper.recordOpEventWithBuilder("FT23010",
							EventExtraBuilder.create().setExtra("d_content", ocrContent));
				}
			}
		} else {
			hintShown = false;
		}

		hintItemPart.setVisibility(hintShown ? View.GONE : View.VISIBLE);

	}

	/**
	 * A field initializer, so the watcher already exists when initViews attaches it during
	 * onCreate.
	 */
	private TextWatcher inputTextWatcher = new ContentTextWatcher(this);

	/**
	 * Sizes the editor to fill what remains between top and bottom after the bottom bar, the
	 * divider, a 30 dp margin, the word count line and, when visible, the hint bar and history
	 * list. For example top 0, bottom 1600, bar 120, divider 2, 30 dp as 90 px at density 3 and
	 * word count 40 leave 1348 px, minus any visible hint or history height.
	 */
	void refreshHeight(int top, int bottom) {
		int refreshHeight = bottom - top - bottomDivider.getHeight()
				- dividerLine.getHeight() - DisplayUtils.dpToPxStatic(30)
				- wordCountHint.getHeight();
		if (hintItemPart.getVisibility() == View.VISIBLE) {
			refreshHeight -= hintItemPart.getHeight();
		}
		if (historyListView.getVisibility() == View.VISIBLE) {
			refreshHeight -= historyListView.getHeight();
		}
		ViewGroup.LayoutParams params = contentEditText.getLayoutParams();
		params.height = refreshHeight;
		SdkLog.info(LOG_TAG, "refreshHeight top=" + top + " bottom=" + bottom
				+ " mEdtTextContent.height=" + refreshHeight);
		contentEditText.setLayoutParams(params);
	}

	DocumentItem articleItem;

	/**
	 * Returns false only for a null intent. An EXTRA_ARTICLE_EDIT_ITEM switches to edit mode and
	 * loads that item's content with page tags stripped; otherwise the "content" extra is loaded,
	 * or the editor gets focus when there is none.
	 */
	private boolean handleIntent(Intent intent) {
		if (intent == null) {
			return false;
		}
		// 修改文章
		articleItem = (DocumentItem) intent
				.getSerializableExtra("EXTRA_ARTICLE_EDIT_ITEM");

		if (articleItem == null) {
			String content = intent.getStringExtra("content");
			if (!StringUtils2.isEmpty(content)) {
				content = SubscribeUtils.stripPageTags(content);
				contentEditText.setText(content);
				// Places the caret after the last character so typing continues at the end.
				contentEditText.setSelection(contentEditText.getText()
						.toString().length());
			} else {
				contentEditText.requestFocus();
				// The soft keyboard is opened only when no edit guide is pending.
				if (!EditGuideState.getInstance().getShowEditGuide()) {
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				}

			}
		} else {
			documentSetId = intent
					.getStringExtra("EXTRA_DOCUMENT_SET_ID");
			// Edit mode makes doPlay record a content update and defer the save when playback is
			// running.
			isEditingDocument = true;
			contentEditText.setText(SubscribeUtils.stripPageTags(MetaDataUtils
					.getContentUrl(articleItem)));
		}

		// An empty or missing hint extra falls back to EditPlaceholder's text; analysisInput uses
		// the same fallback when the editor is empty.
		inputHint = intent.getStringExtra("EXTRA_ARTICLE_EDIT_HINT");
		contentEditText
				.setHint(StringUtils2.isEmpty(inputHint) ? EditPlaceholder
						.getInputPlaceholder() : inputHint);

		return true;

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is consumed while the guide is pending, and when the editor has text and
		// shouldConfirmExit has shown the exit sheet; otherwise handling falls through to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (EditGuideState.getInstance().getShowEditGuide()) {
				return true;
			}
			if (shouldConfirmExit()) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Reloaded on every resume so the clipboard header and history reflect changes made while
		// the screen was in the background.
		refreshHistoryList();
		if (sessionDialog != null) {
			sessionDialog.refresh();
		}
	}

	/**
	 * Uses the trimmed clipboard text as the header only when it is non-blank; a blank clipboard
	 * leaves the header as it was. The stored history is then reloaded and the adapter redrawn.
	 */
	final void refreshHistoryList() {

		CharSequence text = clipboardHelper.getText();
		if (!StringUtils2.isEmpty(text)
				&& !StringUtils2.isEmpty(text.toString().trim())) {
			String headerText = text.toString().trim();
			historyAdapter.setHeaderText(headerText);
		}
		List<DocumentItem> items = historyManager.getEditHistory();
		historyAdapter.setHistoryItems(items);
		historyAdapter.notifyDataSetChanged();

	}

	/**
	 * Builds a full-window guide dialog that intercepts all touches over a translucent black
	 * background; EditTipShowCallback and EditGuideCallback receive its show and cancel events.
	 */
	private void showGuideDialog() {

		confirmDialog = new CommonDialog(this);
		confirmDialog.setCancelable(false);
		confirmDialog.setWindowFull();
		confirmDialog.setInterceptMode(CommonDialog.InterceptMode.intercept_all);
		confirmDialog.setOutsideCancelable(true);
		confirmDialog.setShowListener(new EditTipShowCallback(this));
		confirmDialog.setCancelListener(new EditGuideCallback(this));
		confirmDialog.setBackgroundColor(getResources().getColor(
				R.color.translucent_black_b3));

	}

	/**
	 * 分析输入的内容
	 */
	final void analysisInput() {
		// An empty editor falls back to the hint, or to the placeholder when there is no hint, so
		// that text is what gets read; only input that is blank after trimming is rejected.
		String input = contentEditText.getText().toString();

		if (StringUtils2.isEmpty(input)) {
			if (StringUtils2.isEmpty(inputHint))
				input = EditPlaceholder.getInputPlaceholder();
			else
				input = inputHint;
		}
		input = input.trim();
		if (StringUtils2.isEmpty(input)) {
			showError2("请输入文章内容");
			return;
		}

		HashMap<String, String> hashMapPlay = new HashMap<>();
		hashMapPlay.put("textInput_read_click", input);
		UMengStatsHelper.getInstance().recordEventValue(
				getApplicationContext(), "textInput_read_click", hashMapPlay);

		// Any character in U+4E00 to U+9FBF counts as Chinese and forces the text path even if the
		// rest looks like an address.
		Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]");
		Matcher matcher = pattern.matcher(input);
		boolean isHasChinese = matcher.find();

		if (StringUtils2.isMatch("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?",
				input) && !isHasChinese) {
			SdkLog.debug(LOG_TAG, "analysisInputContent() | webanalysis");
			if (!input.startsWith("http://") && !input.startsWith("https://")) {
				input = "http://" + input;
			}
			startWebAnalysis(input);
		} else {
			SdkLog.debug(LOG_TAG, "analysisInputContent() | is not URL");
			// Plain text becomes a local document whose title IflyHelper extracts from the input.
			MetaData metaData = MetaDataUtils.createLocalMetaData(
					IflyHelper.extractTitle(input), input, 0, false);
			startPlay(metaData, ArticleSource.user_edit);
		}
	}

	private void startWebAnalysis(String url) {
		// The loading view is hidden again by handleWebAnalysis or showUnsupportedPage.
		setLoadingVisible(true);
		webParser.getWebAnalysisResult(url, new ArticleResultCallback(this));
	}

	void startPlay(MetaData metaData, ArticleSource type) {
		// The voice permission check is skipped when playback is already running, or when this
		// article is the one currently playing and DocumentManager reports it playable; otherwise
		// the check runs with VoiceMakeCallback holding the document and its source.
		if (playing
				|| (metaData != null
						&& DocumentUtil.isPlayingArticleId(metaData
								.getOriginId()) && DocumentManager
						.getInstance().isPlayable())) {
			doPlay(metaData, type);
		} else {
			// 先检查音色使用权限
			UserVoiceLockChecker.create(ArticleEditActivity.this).setDialog(
					new VoiceMakeCallback(this, metaData, type))
					.checkCurrentUser();
		}
	}

	void doPlay(MetaData metaData, ArticleSource type) {
		// If playback is already running, the document is saved without starting playback
		// (noPlay); otherwise a parsed web page plays in the background and edited text plays in
		// the foreground.
		PlayMode mode = playing ? PlayMode.noPlay
				: (ArticleSource.url_parse == type ? PlayMode.playBackground
						: PlayMode.playForeground);

		DocumentSelectListener listener = new DocumentSelectListener(this, type);
		// Editing a document while playing records a content update and defers the save by 200 ms
		// on the main thread through DocumentSaveRunnable; all other cases save at once.
		if (isEditingDocument && playing) {
			// 保存文章，修改文章时状态是正在播放
			RecommendStatisticsHelper.getInstance()
					.recordDocumentContentUpdateEvent(articleItem);
			final DocumentManager documentManager = DocumentManager
					.getInstance();
			TaskRunner.getMainHandler().postDelayed(new DocumentSaveRunnable(this, metaData, type, listener, documentManager), 200L);

		} else {
			playController.saveArticleDocument(metaData, mode, type,
					true, playing, true, listener);
		}

	}

	void handleWebAnalysis(WebAnalysisInfo model) {
		SdkLog.debug(LOG_TAG, "handleWebAnalysis() = " + model);
		setLoadingVisible(false);
		// A null result, or one without article info, only hides loading and shows an error.
		if (model == null || model.getArticleInfo() == null) {
			showError2("返回值为空");
			return;
		}

		ArticleInfo articleInfo = model.getArticleInfo();

		// A non-empty content URL gets URL_PARSE metadata and the url_parse source, which plays in
		// the background and opens the browser if the save fails; otherwise the parsed title and
		// body become a local user_edit document.
		boolean isUrlParse = !StringUtils2.isEmpty(articleInfo.getContentUrl());

		MetaData metaData;
		if (isUrlParse) {
			metaData = MetaDataUtils.buildMetaData(articleInfo,
					IdPrefixType.URL_PARSE);
		} else {
			metaData = MetaDataUtils.createLocalMetaData(articleInfo.getTitle(),
					articleInfo.getContent(), 0, false);
		}

		startPlay(metaData, isUrlParse ? ArticleSource.url_parse
				: ArticleSource.user_edit);
	}

	/**
	 * 打开浏览器
	 */
	void startBrowserActivity(DocumentItem documentInfo) {
		SdkLog.debug(LOG_TAG, "startBrowserActivity() | documentInfo = "
				+ documentInfo);
		if (documentInfo == null) {
			return;
		}
		// The current item and play list are copied to PlayListHelper before the item's content
		// URL is opened in the browser without a title.
		PlayListHelper.getInstance().setCurrentItem(
				DocumentManager.getInstance().getCurrentItem());
		PlayListHelper.getInstance().setPlayList(
				DocumentManager.getInstance().getPlayList());
		AndroidUtil.openBrowser(this,
				BrowserData.create().setShowTitle(false)
						.setUrl(documentInfo.getMetaData().getContentUrl()));
	}

	final void showUnsupportedPage(String url) {
		setLoadingVisible(false);
		showError2("暂不支持该网页的朗读");
	}

	private void setLoadingVisible(boolean visible) {
		if (loadingView == null) {
			return;
		}
		if (visible) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}


	final boolean shouldConfirmExit() {
		// Returns true only when the editor has text, after showing an exit confirmation whose
		// answer goes to ActivityFinishCallback; onKeyUp uses true to consume Back.
		boolean shouldShow = !StringUtils2.isEmpty(contentEditText.getText()
				.toString());
		if (shouldShow) {
			ActionSheetBuilder.create().setTitle("当前有内容正在编辑，确定退出么？\n如需保存，请点击加入收藏").setCancelText("取消")
					.setConfirmText("确定").setCancelable(false)
					.setCallback(new ActivityFinishCallback(this)).show(this);
		}
		return shouldShow;
	}

	/**
	 * Asks for confirmation before the input history is cleared; the answer goes to
	 * EditorExitCallback.
	 */
	final void showClearHistoryDialog() {
		ActionSheetBuilder.create().setTitle("确定清空输入历史？").setCancelText("取消")
				.setConfirmText("确定").setCancelable(false)
				.setCallback(new EditorExitCallback(this)).show(this);
	}

}
