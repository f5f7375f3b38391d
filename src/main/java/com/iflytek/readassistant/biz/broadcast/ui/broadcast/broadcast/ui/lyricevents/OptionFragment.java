/*
 * Drives the main playback screen. bindContentView looks up the views, wires every control to
 * onClick, fills the speed, play mode, font and favorite displays, and then registers the fragment
 * with the shared DocumentManager as a DocumentView. From then on the manager pushes title,
 * duration, progress, buffering, state and play or pause changes into the widgets. Taps go back
 * into DocumentManager, into dialogs or into the browser, and event-bus events from three channels
 * refresh single displays. bindContentView must run before any other method, because they all read
 * the views it assigns; onDestroy unregisters the fragment and dismisses the speaker popup.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.event.IdleEvent;
import com.iflytek.readassistant.biz.broadcast.event.ProgressEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentState;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentView;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.ModeChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter.SingleFragmentPagerAdapter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ProgressSeekBarWrapper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeakerDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.CountDownSetDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist.ChapterListDialog;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentWithUrlParseRequestHelper;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.voicemake.util.VoiceMakeHelper;
import com.iflytek.readassistant.dependency.base.event.ReadErrorEvent;
import com.iflytek.readassistant.dependency.base.event.ReadyEvent;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.dependency.font.FontChangedEvent;
import com.iflytek.readassistant.dependency.font.FontMode;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.bgmusic.BgMusicRoute;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.LinkType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;

/**
 * 播放器主界面
 */
public class OptionFragment extends VisibleHintFragment
		implements View.OnClickListener, DocumentView {

	private static final String TAG = "BroadcastMainFragment";
	/**
	 * Shared playback singleton: the refresh methods, the source and share actions and the
	 * transport buttons all read the current readable and playlist from it.
	 */
	DocumentManager documentManager = DocumentManager.getInstance();

	private View backBtn;
	private View playOrPauseBtn;
	private View nextBtn, prevBtn, listBtn;

	/**
	 * 背景音乐按钮
	 */
	private View backgroundMusicBtn;

	/**
	 * Spinning indicator that setState shows for LOADING and hides for NO_NETWORK, LOAD_FAIL and
	 * HIDE.
	 */
	private ImageView bufferHintView;

	/**
	 * Held in a field while the content request started from handleItemClick runs; a new helper
	 * replaces it on each tap that needs a fetch.
	 */
	private GetListenItemContentWithUrlParseRequestHelper syncHelper;
	/**
	 * At most one loading dialog is referenced at a time, because showLoadingDialog dismisses the
	 * previous one before creating another.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Hosts a single child fragment through SingleFragmentPagerAdapter; page changes are reported
	 * to pageChangeListener.
	 */
	private ViewPager viewPager;

	private SeekBar progressSeekBar;

	private ProgressSeekBarWrapper progressBarArea;

	private View controlArea;

	private TextView totalDurationText;
	private TextView currentDurationText;
	private View forwardBtn;
	private View backwardBtn;

	private TextView articleTitleText;
	private TextView sourceText;
	private View fontBtn;
	private View speakerArea;
	private ImageView speakerImage;

	private TextView speakerNameText;
	private ImageView fontIcon;
	private TextView speakerStateText;
	private View sourceBtn;
	private View shareBtn;
	private View speakerAreaTop;
	private View speakerOnOffLayout;

	/**
	 * Hint popup pointing at the speaker area; stays null until first shown, and is checked for
	 * isShowing so a second call does not stack another popup.
	 */
	private PopupWindow popupWindow;

	private TextView speedValueText;
	private View speedChangeLayout;
	private ImageView listenFavoriteIcon;
	private TextView listenFavorieText;
	private ImageView playModeIcon;
	private TextView playModeText;

	private View timingBtn;
	/**
	 * Edit-guide bubble; showBubbleHint schedules its animation, and the back button clears its
	 * animation and hides it.
	 */
	View bubbleView;
	private View timeHelpView;

	/**
	 * The order matters: views are looked up first, then the listeners are attached, then the
	 * refresh calls read those views. Registering with DocumentManager comes last, so that manager
	 * callbacks never meet unassigned fields.
	 */
	@Override
	public void bindContentView(View contentView) {
		viewPager = (ViewPager) contentView.findViewById(R.id.content_view_pager);
		viewPager.setAdapter(new SingleFragmentPagerAdapter(getChildFragmentManager()));
		viewPager.addOnPageChangeListener(pageChangeListener);

		prevBtn = contentView.findViewById(R.id.prev_btn);
		listBtn = contentView.findViewById(R.id.list_btn);
		nextBtn = contentView.findViewById(R.id.next_btn);
		playOrPauseBtn = contentView.findViewById(R.id.play_or_pause_btn);
		backBtn = contentView.findViewById(R.id.back_btn);
		shareBtn = contentView.findViewById(R.id.share_btn);
		sourceBtn = contentView.findViewById(R.id.source_btn);
		backgroundMusicBtn = contentView.findViewById(R.id.background_music_btn);
		bufferHintView = (ImageView) contentView.findViewById(R.id.broadcast_buffer_hint);


		progressBarArea = (ProgressSeekBarWrapper) contentView.findViewById(R.id.progress_bar_area);
		progressSeekBar = (SeekBar) contentView.findViewById(R.id.progress_seek_bar);
		progressCurrentText = (TextView) contentView.findViewById(R.id.progress_bar_current_textview);
		controlArea = contentView.findViewById(R.id.control_area);
		totalDurationText = (TextView) contentView.findViewById(R.id.total_duration);
		currentDurationText = (TextView) contentView.findViewById(R.id.current_duration);
		backwardBtn = contentView.findViewById(R.id.backward_btn);
		forwardBtn = contentView.findViewById(R.id.forward_btn);

		articleTitleText = findViewIn(contentView, R.id.article_title);
		sourceText = findViewIn(contentView, R.id.source);
		fontBtn = findViewIn(contentView, R.id.font_btn);
		speakerImage = findViewIn(contentView, R.id.speaker_img);
		speakerNameText = findViewIn(contentView, R.id.tv_broadcast_speaker_name);
		speedChangeLayout = findViewIn(contentView, R.id.ll_broadcast_speed_change);
		speedValueText = findViewIn(contentView, R.id.tv_broadcast_speaker_value);
		speakerStateText = findViewIn(contentView, R.id.tv_broadcast_speaker_state);
		listenFavoriteIcon = findViewIn(contentView, R.id.iv_broadcast_add_btn);
		listenFavorieText = findViewIn(contentView, R.id.iv_broadcast_add_tv);
		speakerAreaTop = findViewIn(contentView, R.id.rl_broadcast_speaker_area_top);
		speakerOnOffLayout = findViewIn(contentView, R.id.ll_broadcast_speaker_onoff);
		fontIcon = findViewIn(contentView, R.id.font_img);
		speakerArea = findViewIn(contentView, R.id.speaker_area);

		playModeIcon = findViewIn(contentView, R.id.play_mode);
		playModeText = findViewIn(contentView, R.id.play_mode_tv);
		timingBtn = findViewIn(contentView, R.id.ll_broadcast_timing_btn);
		bubbleView = findViewIn(contentView, R.id.iv_broadcast_bubble);
		timeHelpView = findViewIn(contentView, R.id.iv_time_help);

		prevBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		listBtn.setOnClickListener(this);
		playOrPauseBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		sourceBtn.setOnClickListener(this);
		backgroundMusicBtn.setOnClickListener(this);
		backwardBtn.setOnClickListener(this);
		forwardBtn.setOnClickListener(this);
		fontBtn.setOnClickListener(this);
		speakerArea.setOnClickListener(this);
		speakerImage.setOnClickListener(this);
		speedChangeLayout.setOnClickListener(this);
		playModeIcon.setOnClickListener(this);
		playModeText.setOnClickListener(this);
		timingBtn.setOnClickListener(this);
		listenFavoriteIcon.setOnClickListener(this);
		speakerStateText.setOnClickListener(this);
		timeHelpView.setOnClickListener(this);

		// These initial refreshes read stored configuration, so the controls show correct values
		// before any manager callback or event arrives.
		initSeekBar(getContext());
		refreshPlayMode(false);
		refreshFontIcon();
		refreshSpeed();
		refreshFavoriteState();

		// From here on DocumentManager calls the DocumentView methods below; onDestroy undoes this
		// with removeView.
		documentManager.addView(this);
		showBubbleHint();
		SdkLog.info(TAG, "showNewSpeakerPopupWindow at onContentViewInflated");
		// The popup may return without showing, depending on the stored flag and on whether the
		// current readable plays from a read URL.
		showNewSpeakerPopupWindow();
		SkinManagerFactory.getInstance().applySkin(contentView, true);

		UserActionDataManager.getInstance().init();
	}

	/**
	 * Events from these three channels are delivered to onEventMainThread.
	 */
	@Override
	protected EventBusType[] getEventBusTypes() {
		return new EventBusType[] {EventBusType.READ, EventBusType.DOCUMENT, EventBusType.SETTING};
	}

	/**
	 * Maps each event type to a single display refresh. For ProgressEvent, a count of 0 schedules
	 * the speaker popup 400 ms later; any other count dismisses it without clearing the stored
	 * flag, so it can show again on a later zero count.
	 */
	@Override
	public void onEventMainThread(Object event) {
		if (event instanceof ReadyEvent) {
			Log.d("BroadcastFloatView", "EventCurrentSpeakerChanged: BroadcastMainFragment");
			refreshSpeakerArea();
		} else if (event instanceof ModeChangedEvent) {
			refreshPlayMode(true);
		} else if (event instanceof DocumentChangeEvent) {
			refreshFavoriteState();
		} else if (event instanceof FontChangedEvent) {
			refreshFontIcon();
		} else if (event instanceof ReadErrorEvent) {
			refreshSpeed();
		} else if (event instanceof IdleEvent) {
			showBubbleHint();
		} else if (event instanceof ProgressEvent) {
			ProgressEvent progressEvent = (ProgressEvent) event;
			if (progressEvent.getCount() == 0) {
				// SpeakerPopupRunnable receives the fragment, so the delayed work runs against
				// this instance on the main thread.
				TaskRunner.getMainHandler().postDelayed(new SpeakerPopupRunnable(this), 400);
			} else {
				hideNewSpeakerPopupWindow(false);
			}
		}
	}

	/**
	 * 延时显示编辑引导气泡
	 */
	public void showBubbleHint() {
		// The hint is scheduled only when the bubble view exists and EditGuideState reports
		// dismissed as true; HintShakeRunnable runs 1000 ms later on the main handler.
		if (bubbleView != null && EditGuideState.getInstance().getDismissed()) {
			TaskRunner.getMainHandler().postDelayed(new HintShakeRunnable(this), 1000);
		}
	}

	TextView progressCurrentText;
	/**
	 * Returns early in three cases: a popup is already showing, the stored flag is false, or the
	 * current readable has a non-empty read URL. The flag defaults to true and is only cleared by
	 * hideNewSpeakerPopupWindow(true).
	 */
	public void showNewSpeakerPopupWindow() {
		SdkLog.info(TAG, "showNewSpeakerPopupWindow mPopupWindow == null ? " + (popupWindow == null));
		if (popupWindow != null && popupWindow.isShowing()) {
			SdkLog.info(TAG, "showNewSpeakerPopupWindow mPopupWindow != null AND is showing ");
			return;
		}
		boolean showEntry = FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_SHOW_ENTRY_NEW_SPEAKER", true);
		boolean isPlayUrl = false;
		// Uses the same condition under which refreshSpeakerArea hides the top speaker area, so
		// the popup is skipped when its anchor area is not offered.
		if (documentManager.getCurrentReadable() != null && !TextUtils.isEmpty(documentManager.getCurrentReadable().getReadUrl())) {
			isPlayUrl = true;
		}

		if (!showEntry || isPlayUrl) {
			return;
		}
		TextView entryView = new TextView(getContext());
		SkinManagerFactory.with(entryView).addAttr("background", R.drawable.ra_ic_speaker_new).apply(false);
		// A new window is built on each call. The earlier check guarantees the window being
		// replaced is not showing.
		popupWindow = new PopupWindow(entryView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(false);
		// The negative offsets of 23 dp and 60 dp, converted to pixels, move the popup left and up
		// from the speaker area's drop-down position.
		popupWindow.showAsDropDown(speakerArea, -DisplayUtils.dpToPxStatic(23.0), -DisplayUtils.dpToPxStatic(60.0));
	}

	/**
	 * Dismisses only a showing popup. Passing true also persists the flag as false, which makes
	 * every later showNewSpeakerPopupWindow call return early.
	 */
	public void hideNewSpeakerPopupWindow(boolean isClearFlag) {
		SdkLog.info(TAG, "hideNewSpeakerPopupWindow isClearFlag = " + isClearFlag);
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (isClearFlag) {
			FlySettings.getSettings().setSetting("com.iflytek.readassistant.KEY_SHOW_ENTRY_NEW_SPEAKER", false);
		}
	}

	/**
	 * 刷新倍速显示
	 */
	private void refreshSpeed() {
		// The stored speed is first turned into a progress level, then formatted. The same text
		// serves both the label and its accessibility description.
		int level2 = BroadcastConfigHelper.speedToProgress(BroadcastConfigHelper.getSpeed());
		speedValueText.setText("语速x"+BroadcastConfigHelper.formatSpeedLevel(level2));
		speedValueText.setContentDescription("语速x"+BroadcastConfigHelper.formatSpeedLevel(level2)+"，点击调节语速");
	}

	/**
	 * 刷新播放模式显示
	 */
	private void refreshPlayMode(boolean showToast) {
		// Article readables only keep ORDER or SINGE_RECYCLE. Any other mode is forced to ORDER,
		// and the mode and its name are read again after setMode, so the icon, text and toast
		// match the mode actually in force.
		BroadcastMode playMode = BroadcastModeManager.getInstance().getMode();
		String playModeName = BroadcastModeManager.getInstance().getModeName();
		if (documentManager.getCurrentReadable() instanceof ArticleReadable
				&& BroadcastMode.ORDER != playMode && BroadcastMode.SINGE_RECYCLE != playMode) {
			BroadcastModeManager.getInstance().setMode(BroadcastMode.ORDER);
			playMode = BroadcastModeManager.getInstance().getMode();
			playModeName = BroadcastModeManager.getInstance().getModeName();
		}
		playModeText.setText(playModeName);
		playModeIcon.setContentDescription(playModeName);
		// The drawable level is the enum ordinal, so reordering BroadcastMode changes which icon
		// appears.
		playModeIcon.setImageLevel(playMode.ordinal());
		// Re-enabled on every refresh, so a mode change never leaves the control disabled.
		playModeIcon.setEnabled(true);

		// Only the ModeChangedEvent path passes true; the call at bind time refreshes silently.
		if (showToast) {
			showToast("播放模式改为"+playModeName);
		}
	}

	/**
	 * 刷新字体图标
	 */
	private void refreshFontIcon() {
		String mode = FontModeHelper.getInstance().getMode();
		// FontMode.indexOf gives the drawable level, and labelOf gives the spoken description for
		// the same mode.
		fontIcon.setImageLevel(FontMode.indexOf(mode));
		fontBtn.setContentDescription(FontMode.labelOf(mode));
	}

	/**
	 * 刷新发音人展示栏
	 */
	private void refreshSpeakerArea() {
		// The speaker area is shown when there is no readable or its read URL is empty, and hidden
		// otherwise. The portrait comes from the local resource id when it is non-zero, otherwise
		// from the image URL; the default portrait covers both loading and failure.
		if (documentManager.getCurrentReadable() == null || TextUtils.isEmpty(documentManager.getCurrentReadable().getReadUrl())) {
			speakerAreaTop.setVisibility(View.VISIBLE);
			speakerArea.setEnabled(true);
			SpeakerInfo recentSpeaker = SpeakerManager.getInstance().getRecentSpeaker();
			ImageLoader.with(getContext()).load(recentSpeaker.getSpeakerResId() != 0 ? Integer.valueOf(recentSpeaker.getSpeakerResId()) : recentSpeaker.getImgUrl())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.transform(new BitmapTransformation[]{new ImageLoader.ContextTransformation(getContext())})
					.dontAnimate()
					.placeholder(R.drawable.ra_ic_speaker_portrait_default)
					.error(R.drawable.ra_ic_speaker_portrait_default).into(speakerImage);
			{
				speakerNameText.setText(recentSpeaker.getNickName() + "正在读");
				speakerStateText.setVisibility(View.VISIBLE);
				// Speakers that VoiceMakeHelper reports as PTT hide the online/offline switch; for
				// the rest, OfflineDownloadHelper picks the label and the matching accessibility
				// text.
				if (VoiceMakeHelper.isPttSpeaker(recentSpeaker)) {
					speakerOnOffLayout.setVisibility(View.GONE);
				} else {
					speakerOnOffLayout.setVisibility(View.VISIBLE);
					speakerStateText.setText(OfflineDownloadHelper.isOfflineVoice(recentSpeaker) ? "离线流畅" : "在线高清");
					speakerStateText.setContentDescription(OfflineDownloadHelper.isOfflineVoice(recentSpeaker) ? "离线流畅，点击切换在线高清" : "在线高清，点击切换离线");
				}
			}
		} else {
			speakerAreaTop.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化SeekBar
	 */
	private void initSeekBar(Context context) {
		// ProgressSeekListener receives the fragment, so seek gestures are handled against this
		// instance.
		progressSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
	}


	/**
	 * Dispatches on view id. Most branches also record a statistics event, some before the action
	 * and some after it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.font_btn:
				FontModeHelper.getInstance().cycleMode();
				DataStatisticsHelper.recordOpEvent("FT06051");
				break;
			case R.id.back_btn:
				// Clears the dismissed flag and hides the bubble. When tempShown is set, the back
				// button opens Home and resets that flag instead of finishing the activity.
				if (EditGuideState.getInstance().getDismissed()) {
					EditGuideState.getInstance().setDismissed(false);
					bubbleView.clearAnimation();
					bubbleView.setVisibility(View.GONE);
				}
				if(EditGuideState.getInstance().getTempShown()){
					EditGuideState.getInstance().setTempShown(false);
					AndroidUtil.gotoActivity(getContext(), Home.class, null);
				}else {
					getActivity().finish();
				}
				break;
			case R.id.background_music_btn:
				((BgMusicRoute)ModuleFactory.getModule(BgMusicRoute.class)).showBgMusicDialog(getActivity());
				DataStatisticsHelper.recordOpEvent("FT06032");
				break;
			case R.id.backward_btn:
				documentManager.rewind();
				DataStatisticsHelper.recordOpEvent("FT06025");
				break;
			case R.id.forward_btn:
				documentManager.fastForward();
				DataStatisticsHelper.recordOpEvent("FT06024");
				break;
			case R.id.share_btn:
				// Sharing only goes ahead after LoginHelper has handled the login requirement; the
				// outcome is delivered to SessionStateListener.
				LoginHelper.requireLogin(new SessionStateListener(this));
				break;
			case R.id.iv_broadcast_add_btn:
				LoginHelper.requireLogin(new FavoriteClickListener(this));
				DataStatisticsHelper.recordOpEvent("FT06049");
				break;
			case R.id.speaker_img:
				BroadcastConfigHelper.showSpeakerDialog(getActivity());
				DataStatisticsHelper.recordOpEvent("FT06023");
				// Opening the speaker dialog, from the image or from the whole area, clears the
				// popup flag for good.
				hideNewSpeakerPopupWindow(true);
				break;
			case R.id.ll_broadcast_speed_change:
				DataStatisticsHelper.recordOpEvent("FT06008");
				BroadcastConfigHelper.showSpeedDialog(getActivity());
				break;
			case R.id.speaker_area: // 跳转发音人切换界面
				BroadcastConfigHelper.showSpeakerDialog(getActivity());
				DataStatisticsHelper.recordOpEvent("FT06047");
				hideNewSpeakerPopupWindow(true);
				break;
			case R.id.play_mode_tv:
			case R.id.play_mode:
				// Both the icon and its label cycle the mode; the screen updates through
				// refreshPlayMode(true) when a ModeChangedEvent arrives.
				BroadcastModeManager.getInstance().switchToNextMode();
				DataStatisticsHelper.recordOpEvent("FT06050");
				break;
			case R.id.list_btn:
				DataStatisticsHelper.recordOpEvent("FT06010");
				new ChapterListDialog(getActivity()).show();
				break;
			case R.id.tv_broadcast_speaker_state: // 切换发音人离线/在线
				new SpeakerDialog(getActivity()).show();
				DataStatisticsHelper.recordOpEvent("FT06048");
				break;
			case R.id.next_btn:
				DataStatisticsHelper.recordOpEvent("FT06013");
				documentManager.playNext();
				break;
			case R.id.ll_broadcast_timing_btn:
				new CountDownSetDialog(getContext()).show();
				DataStatisticsHelper.recordOpEvent("FT06009");
				break;
			case R.id.prev_btn:
				DataStatisticsHelper.recordOpEvent("FT06012");
				documentManager.playPrevious();
				break;
			case R.id.play_or_pause_btn:
				// The playing state is read before the toggle, so d_state records the state at tap
				// time. The description is set after the toggle, so it reflects the new state.
				HashMap<String, String> dripParams = new HashMap<>();
				// 播放中点击记为1，暂停中点击记为0
				if (documentManager.isPlaying()) {
					dripParams.put("d_state", "1");
				} else {
					dripParams.put("d_state", "0");
				}
				DataStatisticsHelper.recordOpEventWithParams("FT06014", dripParams);

				documentManager.togglePlayPause();
				playOrPauseBtn.setContentDescription(documentManager.isPlaying() ? "暂停" : "播放");
				break;
			case R.id.source_btn:
				handleItemClick();
				break;
			case R.id.iv_time_help: // 弹出Dialog说明时间的含义
				ActionSheetBuilder.create()
						.setTitle("* 本页显示的时间均为根据字数语速动态估算朗读所需的时间；\n* 使用在线主播时，由于音频为在线实时合成，网络不佳时流畅度可能受到影响。")
						.setCancelText("知道了").setGravity(3)
						.setCancelColor(R.color.ra_color_main).setCancelable(true)
						.setCallback(new PopupDismissPolicy(this))
						.show(getActivity());
				break;
		}
	}

	/**
	 * The icon is disabled for three cases: no readable, an article readable, or a readable with a
	 * non-empty read URL. Only the no-readable case also resets the description. Otherwise the
	 * selection, the label and the description all follow ReadHistoryManager.isFavorite for the
	 * current playlist item.
	 */
	public void refreshFavoriteState() {
		final Readable currentReadable = documentManager.getCurrentReadable();
		if (currentReadable == null) {
			listenFavoriteIcon.setContentDescription("收藏");
			listenFavoriteIcon.setEnabled(false);
			return;
		}

		if (currentReadable instanceof ArticleReadable) {
			listenFavoriteIcon.setEnabled(false);
			return;
		}
		if (!(TextUtils.isEmpty(documentManager.getCurrentReadable().getReadUrl()))) {
			listenFavoriteIcon.setEnabled(false);
			return;
		}
		PlayListItem playListItem = currentReadable.getPlayListItem();
		final boolean favorite = ReadHistoryManager.getInstance().isFavorite(playListItem);
		listenFavoriteIcon.setSelected(favorite);
		listenFavorieText.setText(favorite ? "已收藏" : "收藏");
		listenFavoriteIcon.setContentDescription(favorite ? "取消收藏" : "收藏");
		listenFavoriteIcon.setEnabled(true);
	}

	/**
	 * The return value is the favorite state the click aims for. Adding finishes later through
	 * addFavorite, so true comes back before the item is stored. Removal happens at once.
	 */
	private boolean toggleFavorite(PlayListItem item) {
		if (ReadHistoryManager.getInstance().isFavorite(item)) {
			// Only the removal branch shows a toast here; feedback for adding is left to
			// FavoriteAddListener.
			ReadHistoryManager.getInstance().removeFavorite(getContext(), item);
			SubscribeUtils.showRemoveFromListToast(getContext());
			return false;
		} else {
			ReadHistoryManager.getInstance().addFavorite(item, new FavoriteAddListener(this));
			return true;
		}
	}

	/**
	 * The statistics event is recorded before the checks, so it counts even attempts that fail.
	 * Chapter readables get a not-supported message. For other readables, the playlist item's
	 * metadata and source go to ShareRoute, and a null item does nothing.
	 */
	final void shareArticle() {
		DataStatisticsHelper.recordOpEvent("FT06029");
		final Readable readable = documentManager.getCurrentReadable();
		if (readable == null) {
			showToast("播放条目不存在");
			return;
		}

		if (readable instanceof ArticleReadable) {
			showTextRes(R.string.not_support_share_chapter);
		} else {
			PlayListItem playListItem = readable.getPlayListItem();
			if (playListItem != null) {
				((ShareRoute) ModuleFactory.getModule(ShareRoute.class)).shareArticle(getContext(),
						playListItem.getMetaData(), playListItem.getSource(),
						ShareType.DEFAULT, null, null);
			}
		}
	}

	/**
	 * url 解析来源的条目标记为从缓存读取
	 *
	 * @param browserData 播放列表条目上点击跳转至 Browser 页的相关数据
	 */
	void setFromCacheIfUrlParse(BrowserData browserData) {
		// Null is ignored, so callers can pass whatever BrowserData they built.
		if (browserData == null) {
			return;
		}
		if (browserData.getSource() == ArticleSource.url_parse) {
			browserData.setFromCache(true);
		}
	}

	/**
	 * 如果当前播放条目有原文，跳转到原文阅读页
	 */
	private void handleItemClick() {
		// The playlist and current item are handed to PlayListHelper before any early return.
		// Chapter readables open the chapter's resource URL. Items missing from the document list
		// open a page built from their metadata. Listed items open directly when they have no
		// server id or have a content URL; otherwise the content is fetched first. Every path that
		// opens the browser finishes the activity.
		DataStatisticsHelper.recordOpEvent("FT06028");
		PlayListHelper.getInstance().setPlayList(documentManager.getPlayList());
		PlayListHelper.getInstance().setCurrentItem(documentManager.getCurrentItem());
		final Readable readable = documentManager.getCurrentReadable();
		if (readable == null) {
			showToast("播放条目不存在");
			return;
		}

		if (readable instanceof ArticleReadable) {
			BrowserData browserData = BrowserData.create()
					.setShowTitle(false)
					.setTitle(readable.getTitle())
					.setUrl(((ArticleReadable) readable).getChapter().getResUrl());

			AndroidUtil.openBrowser(getContext(), browserData);
			DataStatisticsHelper.recordOpEvent("FT14008");
			getActivity().finish();

			return;
		}

		PlayListItem playListItem = readable.getPlayListItem();
		if (playListItem == null) {
			showToast("暂无原文");
			return;
		}
		// The origin id links the playing item to its document-list entry; a null lookup result
		// means the item is not in the list.
		String originId = playListItem.getOriginId();
		ArticleSource source = playListItem.getSource();
		// 查找该播放条目对应的听单条目
		DocumentItem documentItem = DocumentListController.getInstance()
				.getEntry(originId);
		if (documentItem == null) { // 播放条目不在听单中
			MetaData metaData = playListItem.getMetaData();
			ArticleInfo articleInfo = MetaDataUtils.toArticle(metaData);
			if (source == ArticleSource.column_weibo_news) {
				AndroidUtil.openBrowser(getContext(), BrowserData.fromArticleWithFlag(
						articleInfo, ArticleSource.column_weibo_news,
						BrowserData.ShowFlag.FLAG_NOT_SHOW));
			} else {
				// articleInfo may be null, so each field it supplies falls back to null, and
				// resultFrom falls back to 4. The add-to-document action is offered only when
				// ArticleEntityConverter reports empty metadata.
				BrowserData browserData = BrowserData.create()
						.setId(articleInfo != null ? articleInfo.getArticleId() : null)
						.setAddToDocFlag(ArticleEntityConverter.isMetaEmpty(metaData)
								? BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION
								: BrowserData.ShowFlag.FLAG_NOT_SHOW)
						.setContent(MetaDataUpdateHelper.getInstance()
								.getContent(metaData.getOriginId()))
						.setShowTitle(false)
						.setSource(source)
						.setSubscribeName(articleInfo != null ? articleInfo.getSubscribeInfoName() : null)
						.setSourceName(articleInfo != null ? articleInfo.getSourceName() : null)
						.setSourcePage(articleInfo != null ?
								articleInfo.getSourcePage() : null)
						.setResultFrom(articleInfo != null ? articleInfo.getResultFrom() : 4)
						.setTitle(metaData.getTitle())
						.setUrl(DetailPageUtils.getDetailUrlForItem(metaData))
						.setImageUrl(TemplateViewUtils.getFirstImageUrl(articleInfo))
						.setLargeImageDataList(articleInfo != null ? articleInfo.getLargeImageDataList() : null);

				// Only url_parse items are marked to read from cache; other sources pass through
				// unchanged.
				setFromCacheIfUrlParse(browserData);
				AndroidUtil.openBrowser(getContext(), browserData);
			}
			getActivity().finish();
		} else { // 播放条目在听单中
			// 条目无云端id，直接跳转原文页
			if (TextUtils.isEmpty(documentItem.getServerId())
					&& TextUtils.isEmpty(documentItem.getExtraServerId())) {

				// Both ids are empty, so there is nothing to fetch from the server and the page is
				// built from the local entry.
				SdkLog.debug(TAG, "handleItemClick() no serverId or extraServerId, go on");
				BrowserData browserData = BrowserData.fromDocumentItem(documentItem,
						BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
				setFromCacheIfUrlParse(browserData);
				AndroidUtil.openBrowser(getContext(), browserData);
				getActivity().finish();
			} else if (!TextUtils.isEmpty(documentItem.getMetaData().getContentUrl())
					|| !TextUtils.isEmpty(MetaDataUtils.getContentUrl(documentItem))) {

				// At least one server id exists here, and a content URL from the metadata or from
				// MetaDataUtils is enough to open the page without a request.
				SdkLog.debug(TAG, "handleItemClick() have serverId and contentUrl, go on");
				BrowserData browserData = BrowserData.fromDocumentItem(documentItem,
						BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
				setFromCacheIfUrlParse(browserData);
				AndroidUtil.openBrowser(getContext(), browserData);
				getActivity().finish();

			} else { // 听单中有对应条目，但无contentUrl，拉取网络条目解析
				// This branch is reached only when at least one id is non-empty, so falling back
				// to extraServerId always yields a non-empty id to request.
				String serverId = documentItem.getServerId();
				if (TextUtils.isEmpty(serverId)) {
					serverId = documentItem.getExtraServerId();
				}
				SdkLog.debug(TAG, "handleItemClick() have serverId, but don't have contentUrl, "
						+ "request content now");
				// The loading dialog is shown before the request starts; ArticleContentCallback
				// receives both the fragment and the document item for the response.
				showLoadingDialog(getString(R.string.requesting_sync_article_content));
				syncHelper = new GetListenItemContentWithUrlParseRequestHelper();
				syncHelper.setCallback(new ArticleContentCallback(this, documentItem));
				syncHelper.loadItemContent(serverId);
			}
		}
	}

	/**
	 * Dismisses and drops any earlier dialog first, so repeated calls never leave an orphaned
	 * dialog on screen.
	 */
	public void showLoadingDialog(String message) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.setHintText(message);
		loadingDialog.show();
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void setHighlight(int progress, int total) {

	}

	/**
	 * When synthesizing, duration is in synthesis-progress units: the text shows the estimate from
	 * progressToDuration, while the seek bar max keeps the raw value. For example, a duration of
	 * 400 shows the formatted 90000, and the max is 400.
	 */
	@Override
	public void setDuration(int duration, boolean isSynthesize) {
		if (isSynthesize) {
			totalDurationText.setText(DateTimeUtils.formatDuration(progressToDuration(duration)));
			SdkLog.debug(TAG, "onDurationGet  duration:" + progressToDuration(duration) + "   isSynthesize:" + isSynthesize);
		} else {
			totalDurationText.setText(DateTimeUtils.formatDuration(duration));
			SdkLog.debug(TAG, "onDurationGet  duration:" + duration + "   isSynthesize:" + isSynthesize);
		}
		// The max uses the same raw scale as the positions passed to setProgressWithDuration, so
		// the thumb stays proportional in both modes.
		progressSeekBar.setMax(duration);

	}

	@Override
	public void setTitle(String title) {
		articleTitleText.setText(title);
		refreshSpeakerArea();
		final Readable currentReadable = documentManager.getCurrentReadable();
		sourceBtn.setEnabled(canOpenSource(currentReadable));
		shareBtn.setEnabled(!FeatureConfig.getInstance()
				.isHidden(FeatureModule.SHARE) && canShare(currentReadable));
		// The max is reset to 0 until setDuration arrives; buffer updates meanwhile compute a
		// secondary progress of 0.
		progressSeekBar.setMax(0);
		currentDurationText.setText("00:00");
		totalDurationText.setText("--:--");
		progressSeekBar.setProgress(0);
		progressSeekBar.setSecondaryProgress(0);

		String sourceName = null;
		// Only CommonReadable items get a source name. For playable types, the CONTENT_URL policy
		// shows the app name; otherwise the source name, then the subscribe name, then
		// resetSubscribeInfo() are tried in that order. Non-playable types get the fixed list
		// label.
		if (currentReadable instanceof CommonReadable) {
			PlayListItem playListItem = ((CommonReadable) currentReadable).getItem();
			ArticleSource source = playListItem == null ? null : playListItem.getSource();
			if (ContentTypeUtils.isPlayableType(source)) {
				ArticleInfo articleInfo = MetaDataUtils
						.toArticle(playListItem.getMetaData());
				if (articleInfo != null) {
					if (LinkType.CONTENT_URL == articleInfo.getUrlPolicy()) {
						sourceName = getResources().getString(R.string.readassistant_app);
					} else {
						if (!TextUtils.isEmpty(articleInfo.getSourceName())) {
							sourceName = articleInfo.getSourceName();
						} else if (!TextUtils.isEmpty(articleInfo
								.getSubscribeInfoName())) {
							sourceName = articleInfo.getSubscribeInfoName();
						} else if (!TextUtils.isEmpty(articleInfo.resetSubscribeInfo())) {
							sourceName = articleInfo.resetSubscribeInfo();
						}
					}
					// 特定栏目的条目以更新时间生成标题
					if (playListItem != null && "200001".equals(playListItem.getExtraParam("key_column_id"))) {
						String updateTime = playListItem.getExtraParam("key_column_update_time");
						if (!StringUtils2.isEmpty(updateTime)) {
							String format = formatUpdateHint(Long.valueOf(updateTime), articleInfo);
							if (!StringUtils2.isEmpty(format)) {
								articleTitleText.setText(format);
							}
						}
					}
				}
			} else {
				sourceName = "我的听单";
			}
		}

		// The text is always set, but the view turns INVISIBLE and keeps its space when no name
		// was found.
		sourceText.setText("来自 " + sourceName);
		if (!TextUtils.isEmpty(sourceName)) {
			sourceText.setVisibility(View.VISIBLE);
		} else {
			sourceText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setBufferProgress(int percent) {
		// Scales the percent against the current max. For example, 50 percent of a max of 400
		// gives 200; with a max of 0 the result stays 0.
		progressSeekBar.setSecondaryProgress((int) (percent / 100.0f * progressSeekBar.getMax()));
	}

	@Override
	public void setVisible(boolean visible) {
		prevBtn.setEnabled(visible);
		refreshFavoriteState();
	}

	@Override
	public void setNextEnabled(boolean enabled) {
		nextBtn.setEnabled(enabled);
		refreshFavoriteState();
	}

	@Override
	public void setSubtitle(String subtitle) {

	}

	@Override
	public void setContentText(String contentText) {

	}

	@Override
	public void setPaused(boolean paused) {

	}

	@Override
	public void setPlaying(boolean playing) {
		// The selected state drives the play/pause drawable; the description names the action a
		// tap would take.
		playOrPauseBtn.setSelected(playing);
		playOrPauseBtn.setContentDescription(playing ? "暂停" : "播放");
	}

	@Override
	public void setPreparing(boolean preparing) {

	}

	@Override
	public void setBgMusicEnabled(boolean enabled) {

	}

	@Override
	public void showError2(String errorMsg) {
		showToast(errorMsg);
	}

	private void unregisterView() {
		// Fetches the singleton again rather than using the field; this is the counterpart of
		// addView in bindContentView.
		DocumentManager.getInstance().removeView(this);
	}

	@Override
	public void onDestroy() {
		SdkLog.info(TAG, "onDestroy");
		super.onDestroy();
		unregisterView();
		hideNewSpeakerPopupWindow(false);
	}


	@Override
	public int getLayoutId() {
		return R.layout.ra_activity_broadcast2;
	}


	/**
	 * Only chapter readables lack an openable source; a null readable counts as openable, and
	 * handleItemClick reports it with a toast.
	 */
	private boolean canOpenSource(Readable currentReadable) {
		return !(currentReadable instanceof ArticleReadable);
	}

	/**
	 * 是否可以分享
	 */
	private boolean canShare(Readable currentReadable) {
		if (currentReadable instanceof ArticleReadable) {
			return false;
		}
		if (currentReadable instanceof CommonReadable) {
			PlayListItem playListItem = ((CommonReadable) currentReadable).getItem();
			final ArticleSource source = playListItem == null ? null :
					playListItem.getSource();
			if (!ContentTypeUtils.isNotUrlParse(source)) {
				return false;
			}
		}
		return true;
	}

	private void showBufferHint() {
		if (bufferHintView != null) {
			// The visibility check stops repeated LOADING states from restarting the animation.
			// The rotation repeats forever with a linear 800 ms cycle until hideBufferHint clears
			// it.
			if (bufferHintView.getVisibility() != View.VISIBLE) {
				bufferHintView.setVisibility(View.VISIBLE);
				Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ra_rotate_animation);
				animation.setRepeatCount(Animation.INFINITE);
				animation.setInterpolator(new LinearInterpolator());
				animation.setDuration(800);
				bufferHintView.startAnimation(animation);
			}
		}
	}

	private void hideBufferHint() {
		if (bufferHintView != null) {
			// The animation is cleared before hiding, so no infinite animation keeps running on a
			// gone view.
			bufferHintView.clearAnimation();
			bufferHintView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setState(DocumentState state) {
		switch (state) {
			case LOADING:
				showBufferHint();
				break;
			case NO_NETWORK:
			case LOAD_FAIL:
			case HIDE:
				hideBufferHint();
				break;
			default:
				break;
		}

	}

	@Override
	public void setProgressWithDuration(int position, int duration, boolean isSynthesize) {
		// The seek bar takes the raw position, and only the text is converted when synthesizing,
		// matching the scale used in setDuration.
		progressSeekBar.setProgress(position);
		if (isSynthesize) {
			currentDurationText.setText(DateTimeUtils.formatDuration(progressToDuration(position)));
		} else {
			currentDurationText.setText(DateTimeUtils.formatDuration(position));
		}
	}

	/**
	 * Builds the play prefix, the update time formatted with the pattern yyyy.MM.dd, and the
	 * report suffix, then appends a colon and the first tag when that tag is non-empty. It returns
	 * null only for a null articleInfo.
	 */
	private String formatUpdateHint(long updateTime, ArticleInfo articleInfo) {
		if (articleInfo == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		String time = DateTimeUtils.formatDate(updateTime, "yyyy.MM.dd");
		builder.append("正在播放");
		builder.append(time);
		builder.append("早报");
		if (!StringUtils2.isEmpty(articleInfo.getFirstTag())) {
			builder.append("：");
			builder.append(articleInfo.getFirstTag());
		}
		return builder.toString();
	}

	/**
	 * 将合成进度换算为估算时长
	 */
	int progressToDuration(int progress) {

		// Float division, then truncation: 400 gives 90000, 200 gives 45000, and 1 gives 225. The
		// result goes to DateTimeUtils.formatDuration wherever isSynthesize is true.
		return (int) (progress / 400f * 90000);
	}

	/**
	 * Initialized with the fragment instance, so it already exists when bindContentView adds it to
	 * the pager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PagerStatsListener(this);
}
