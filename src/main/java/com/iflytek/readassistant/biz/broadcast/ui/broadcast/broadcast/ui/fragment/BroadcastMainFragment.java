/*
 * Runs the main playback screen for document broadcasting. It binds the layout's controls,
 * registers itself as the view of the shared DocumentBroadcastControllerImpl singleton, and copies
 * the controller's pushes onto the seek bar, duration texts and buttons: title, duration,
 * progress, buffer, play state and loading state. One onClick switch handles every button: it
 * forwards playback commands to the controller, opens setting dialogs, records statistics, and
 * opens the share or source detail pages. Event-bus messages from the READ, DOCUMENT and SETTING
 * modules trigger targeted refreshes of the speaker, play mode, font, speed and favorite state.
 * Registration with the controller happens in onContentViewInflated and is undone in onDestroy. A
 * new-speaker popup shows on pager page 0 until the speaker area is tapped.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.event.EventPageChange;
import com.iflytek.readassistant.biz.broadcast.event.EventShowBubble;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.IDocumentBroadcastView;
import com.iflytek.readassistant.biz.broadcast.model.document.LoadingState;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeChanged;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter.SingleFragmentPagerAdapter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ProgressSeekBarWrapper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.CountDownSetDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeakerOnOffSwicthDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist.ChapterListDialog;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.EditGuideManager;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentWithUrlParseRequestHelper;
import com.iflytek.readassistant.biz.offline.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.session.model.UserSessionHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.voicemake.utils.UserTrainVoiceUtils;
import com.iflytek.readassistant.dependency.base.event.EventCurrentSpeakerChanged;
import com.iflytek.readassistant.dependency.base.event.EventCurrentSpeedChanged;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.fontchange.EventFontSizeSet;
import com.iflytek.readassistant.dependency.fontchange.FontModeConstant;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.product.ProductFunction;
import com.iflytek.readassistant.dependency.product.ProductManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.bgmusic.BgMusicRoute;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.LinkType;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the controller's IDocumentBroadcastView. The chapter title, chapter content, highlight,
 * speaker-state, speed-state and content-panel callbacks have empty bodies here, so those pushes
 * change nothing on this screen; the play button, prev/next, title and timing callbacks do update
 * views.
 */
public class BroadcastMainFragment extends BaseFragment implements View.OnClickListener, IDocumentBroadcastView {

    private final static String TAG = "BroadcastMainFragment";

    /**
     * Taken from the singleton when the fragment is constructed. clear() unregisters through
     * getInstance() again, which returns this same singleton, so registration and removal refer to
     * one controller.
     */
    DocumentBroadcastControllerImpl mDocumentBroadcastController = DocumentBroadcastControllerImpl.getInstance();

    private View mPrevBtn;

    private View mNextBtn;

    private View mListBtn;

    private View mPlayOrPauseBtn;

    private View mBackBtn;

    private View mControlArea;

    private View mReadBackwardBtn;

    private View mReadForwardBtn;

    private View mSourceBtn;

    private View mShareButton;

    private View mBackgroundMusicbtn;

    private TextView mSourceTextView;

    private View mSpeakerArea;

    private ImageView mSpeakerImg;

    private ImageView mFontImg;

    private LoadingDialog mLoadingDialog;

    private ImageView mLoadingStateImg;

    private ProgressSeekBarWrapper mProgressArea;

    private SeekBar mProgressSeekBar;

    private TextView mTotalDurationText;

    private TextView mCurrentDurationText;

    private TextView mArticleTitleTextView;

    private View mFontBtn;

    private TextView mPlayModeTv;

    private ViewPager mViewPager;

    private ImageView mIvAddBtn;

    private TextView mIvAddTV;

    private TextView mSpeakerName;

    private TextView mSpeedValue;

    private TextView mSpeakerState;

    private View mSpeedChange;

    /**
     * Floating label that shows the dragged position. It is visible only between a user drag and
     * the end of tracking; initProgressBar shows and hides it.
     */
    TextView mProgressBarCurrentTextView;

    private View mSpeakAreaTop;

    private View mSpeakAreaOnOff;

    private ImageView mPlayMode;

    private View mTimingBtn;

    private View mIvTimeHelp;

    /**
     * Guide bubble view. It stays hidden until showBubble animates it in, and the back button
     * hides it again and clears the guide flag.
     */
    View mBubble;

    /**
     * Held for the content request started from handleSourceBtnClick. Each request that needs
     * server content replaces it with a new helper.
     */
    private GetListenItemContentWithUrlParseRequestHelper mFolderItemContentRequestHelper;

    /**
     * 新主播提示弹窗
     */
    private PopupWindow mPopupWindow;

    /**
     * 需要引导时，显示气泡图
     */
    public void showBubble() {
        // Does nothing when the layout has not been bound yet or when EditGuideManager reports
        // that no bubble is needed. Otherwise the animation is posted to the UI handler with a
        // 1000 ms delay.
        if (mBubble != null && EditGuideManager.getInstance().isNeedShowBubble()) {
            TaskRunner.getUIHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The runnable runs a second after posting. If the fragment is detached by
                    // then, getContext() returns null, and continuing would fail when loading the
                    // frame drawables, so it returns early.
                    if (getContext() == null) {
                        return;
                    }
                    // Three frames of 1000 ms each, with setOneShot(false), make a looping cycle
                    // of 3 × 1000 = 3000 ms.
                    AnimationDrawable drawable = new AnimationDrawable();
                    drawable.addFrame(ContextCompat.getDrawable(getContext(), R.drawable.ra_ic_bubble1), 1000);
                    drawable.addFrame(ContextCompat.getDrawable(getContext(), R.drawable.ra_ic_bubble2), 1000);
                    drawable.addFrame(ContextCompat.getDrawable(getContext(), R.drawable.ra_ic_bubble3), 1000);
                    drawable.setOneShot(false);
                    mBubble.setBackground(drawable);
                    mBubble.setVisibility(View.VISIBLE);
                    // Starts at half opacity. The ObjectAnimator below raises alpha to 1.0 over
                    // 3000 ms, the same length as one pass through the three frames.
                    mBubble.setAlpha(0.5f);
                    drawable.start();
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mBubble, "alpha", 1.0f);
                    alphaAnim.setDuration(3000);
                    alphaAnim.start();
                }
            }, 1000);
        }
    }

    /**
     * Order matters here. Every view field is looked up first, then click listeners are attached,
     * then the refresh methods run, because they dereference those fields. setBroadcastView is
     * called only after all fields are assigned, so any push the controller makes from then on
     * writes to bound views.
     */
    @Override
    public void onContentViewInflated(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.content_view_pager);
        // The pager uses a single-fragment adapter with a child fragment manager.
        // mPageChangeListener dismisses the new-speaker popup whenever a page other than index 0
        // is selected.
        mViewPager.setAdapter(new SingleFragmentPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        mPrevBtn = rootView.findViewById(R.id.prev_btn);
        mListBtn = rootView.findViewById(R.id.list_btn);
        mNextBtn = rootView.findViewById(R.id.next_btn);
        mPlayOrPauseBtn = rootView.findViewById(R.id.play_or_pause_btn);
        mBackBtn = rootView.findViewById(R.id.back_btn);
        mShareButton = rootView.findViewById(R.id.share_btn);
        mSourceBtn = rootView.findViewById(R.id.source_btn);
        mBackgroundMusicbtn = rootView.findViewById(R.id.background_music_btn);
        mLoadingStateImg = (ImageView) rootView.findViewById(R.id.broadcast_buffer_hint);
        mProgressArea = (ProgressSeekBarWrapper) rootView.findViewById(R.id.progress_bar_area);
        mProgressSeekBar = (SeekBar) rootView.findViewById(R.id.progress_seek_bar);
        mProgressBarCurrentTextView = (TextView) rootView.findViewById(R.id.progress_bar_current_textview);
        mControlArea = rootView.findViewById(R.id.control_area);
        mTotalDurationText = (TextView) rootView.findViewById(R.id.total_duration);
        mCurrentDurationText = (TextView) rootView.findViewById(R.id.current_duration);
        mReadBackwardBtn = rootView.findViewById(R.id.backward_btn);
        mReadForwardBtn = rootView.findViewById(R.id.forward_btn);
        mArticleTitleTextView = findView(rootView, R.id.article_title);
        mSourceTextView = findView(rootView, R.id.source);
        mFontBtn = findView(rootView, R.id.font_btn);
        mSpeakerImg = findView(rootView, R.id.speaker_img);
        mSpeakerName = findView(rootView, R.id.tv_broadcast_speaker_name);
        mSpeedChange = findView(rootView, R.id.ll_broadcast_speed_change);
        mSpeedValue = findView(rootView, R.id.tv_broadcast_speaker_value);
        mSpeakerState = findView(rootView, R.id.tv_broadcast_speaker_state);
        mIvAddBtn = findView(rootView, R.id.iv_broadcast_add_btn);
        mIvAddTV = findView(rootView, R.id.iv_broadcast_add_tv);
        mSpeakAreaTop = findView(rootView, R.id.rl_broadcast_speaker_area_top);
        mSpeakAreaOnOff = findView(rootView, R.id.ll_broadcast_speaker_onoff);
        mFontImg = findView(rootView, R.id.font_img);
        mSpeakerArea = findView(rootView, R.id.speaker_area);
        mPlayMode = findView(rootView, R.id.play_mode);
        mPlayModeTv = findView(rootView, R.id.play_mode_tv);
        mTimingBtn = findView(rootView, R.id.ll_broadcast_timing_btn);
        mBubble = findView(rootView, R.id.iv_broadcast_bubble);
        mIvTimeHelp = findView(rootView, R.id.iv_time_help);
        mPrevBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mListBtn.setOnClickListener(this);
        mPlayOrPauseBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
        mSourceBtn.setOnClickListener(this);
        mBackgroundMusicbtn.setOnClickListener(this);
        mReadBackwardBtn.setOnClickListener(this);
        mReadForwardBtn.setOnClickListener(this);
        mFontBtn.setOnClickListener(this);
        mSpeakerArea.setOnClickListener(this);
        mSpeakerImg.setOnClickListener(this);
        mSpeedChange.setOnClickListener(this);
        mPlayMode.setOnClickListener(this);
        mPlayModeTv.setOnClickListener(this);
        mTimingBtn.setOnClickListener(this);
        mIvAddBtn.setOnClickListener(this);
        mSpeakerState.setOnClickListener(this);
        mIvTimeHelp.setOnClickListener(this);
        // Attaches the seek-bar listener before any duration is known. Until onDurationGet sets a
        // max, drags are snapped back to 0.
        initProgressBar(getContext());

        // Passes false so the initial mode display raises no toast. Toasts appear only for later
        // BroadcastModeChanged events.
        refreshPlayMode(false);
        refreshFontState();
        refreshSpeedState();
        refreshAddListBtnState();
        mDocumentBroadcastController.setBroadcastView(this);
        showBubble();
        Logging.i(TAG, "showNewSpeakerPopupWindow at onContentViewInflated");
        // Tries the popup on first inflate. showNewSpeakerPopupWindow still checks the stored flag
        // and skips readables that are web pages.
        showNewSpeakerPopupWindow();
        SkinManager.getInstance().applySkin(rootView, true);
        UserActionDataManager.getInstance().init();
    }

    /**
     * Only page selection matters here. Leaving page 0 dismisses the popup with isClearFlag false,
     * so the stored flag stays set and the popup can appear again later.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position != 0) {
                Logging.i(TAG, "hideNewSpeakerPopupWindow at onPageSelected");
                hideNewSpeakerPopupWindow(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Subscribes to three bus modules. onEventMainThread acts only on the event classes it tests
     * for and ignores everything else from these modules.
     */
    @Override
    protected EventBusType[] getEventModules() {
        return new EventBusType[]{
                EventBusType.READ,
                EventBusType.DOCUMENT,
                EventBusType.SETTING
        };
    }

    /**
     * Sends each event type to its narrow refresh, so one setting change redraws only the views
     * tied to it. For example, a speed change only rewrites the speed label.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof EventCurrentSpeakerChanged) {
            Log.d("BroadcastFloatView", "EventCurrentSpeakerChanged: " + TAG);
            refreshSpeaker();
        } else if (event instanceof BroadcastModeChanged) {
            refreshPlayMode(true);
        } else if (event instanceof EventDocumentChange) {
            refreshAddListBtnState();
        } else if (event instanceof EventFontSizeSet) {
            refreshFontState();
        } else if (event instanceof EventCurrentSpeedChanged) {
            refreshSpeedState();
        } else if (event instanceof EventShowBubble) {
            showBubble();
        } else if (event instanceof EventPageChange) {
            // Page index 0 shows the popup again after a 400 ms delay. Any other index hides it
            // immediately without clearing the stored flag.
            EventPageChange eventPageChange = (EventPageChange) event;
            if (eventPageChange.getPageIndex() == 0) {
                TaskRunner.getUIHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BroadcastMainFragment.this.showNewSpeakerPopupWindow();
                    }
                }, 400);
            } else {
                hideNewSpeakerPopupWindow(false);
            }
        }
    }

    /**
     * Returns early while a popup is already showing, so repeated calls from inflate and page
     * changes never stack windows. The stored flag defaults to true and is set to false only by
     * hideNewSpeakerPopupWindow(true).
     */
    public void showNewSpeakerPopupWindow() {
        Logging.i(TAG, "showNewSpeakerPopupWindow mPopupWindow == null ? " + (mPopupWindow == null));
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            Logging.i(TAG, "showNewSpeakerPopupWindow mPopupWindow != null AND is showing ");
            return;
        }
        boolean isShowNewSpeakerPopupWindow = IflySetting.getInstance().getBoolean(
                "com.iflytek.readassistant.KEY_SHOW_ENTRY_NEW_SPEAKER", true);
        // A readable counts as web content when it exists and has a non-empty read URL. This is
        // the same test refreshSpeaker uses to hide the speaker area, so the popup is never
        // anchored to a hidden area.
        boolean isWeb = (mDocumentBroadcastController.getCurrentReadable() == null ||
                TextUtils.isEmpty(mDocumentBroadcastController.getCurrentReadable().getReadUrl())) ? false : true;

        if (isShowNewSpeakerPopupWindow && !isWeb) {
            TextView contentView = new TextView(getContext());
            SkinManager.with(contentView)
                    .addViewAttrs("background", R.drawable.ra_ic_speaker_new)
                    .applySkin(false);
            // A new PopupWindow is built on each successful call, sized to its content. Outside
            // touches are not treated as outside events.
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setOutsideTouchable(false);
            // The popup anchors under mSpeakerArea, then shifts 23dp left and 60dp up from that
            // drop-down position.
            mPopupWindow.showAsDropDown(mSpeakerArea,
                    -DimensionUtils.dip2px(23), -DimensionUtils.dip2px(60));
        }
    }

    /**
     * Dismisses the popup only if it is showing. Passing true also stores false under the flag
     * key, so every later showNewSpeakerPopupWindow call skips the popup. Only the speaker click
     * passes true; page changes and onDestroy pass false.
     */
    public void hideNewSpeakerPopupWindow(boolean isClearFlag) {
        Logging.i(TAG, "hideNewSpeakerPopupWindow isClearFlag = " + isClearFlag);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (isClearFlag) {
            IflySetting.getInstance().setSetting(
                    "com.iflytek.readassistant.KEY_SHOW_ENTRY_NEW_SPEAKER", false);
        }
    }

    private void refreshSpeedState() {
        // The stored speed is first converted to a progress value, and that one value feeds both
        // the visible label and the accessibility description, so the two always agree.
        int progress = BroadcastConfigHelper.speedToProgress(BroadcastConfigHelper.getSpeed());
        mSpeedValue.setText("语速x" + BroadcastConfigHelper.formatSpeedLevel(progress));
        mSpeedValue.setContentDescription("语速x" + BroadcastConfigHelper.formatSpeedLevel(progress) + "，点击调节语速");
    }

    private void refreshPlayMode(boolean showToast) {
        // The mode and its display string are read from BroadcastModeManager. The chapter check
        // below may overwrite both before anything is shown.
        BroadcastMode currentMode = BroadcastModeManager.getInstance().getBroadcastMode();
        String currentModeStr = BroadcastModeManager.getInstance().getCurrentModeStr();
        // Chapter readables may only use ORDER or SINGE_RECYCLE. Any other current mode is written
        // back to the manager as ORDER and re-read, so the screen never displays a mode a chapter
        // cannot use.
        if (mDocumentBroadcastController.getCurrentReadable() instanceof ChapterReadable
                && (BroadcastMode.ORDER != currentMode) && BroadcastMode.SINGE_RECYCLE != currentMode) {
            BroadcastModeManager.getInstance().setBroadcastMode(BroadcastMode.ORDER);
            currentMode = BroadcastModeManager.getInstance().getBroadcastMode();
            currentModeStr = BroadcastModeManager.getInstance().getCurrentModeStr();
        }
        mPlayModeTv.setText(currentModeStr);
        mPlayMode.setContentDescription(currentModeStr);
        // The icon level is the enum ordinal, so the drawable's levels must follow BroadcastMode's
        // declaration order. Reordering the enum would show the wrong icon.
        mPlayMode.setImageLevel(currentMode.ordinal());
        mPlayMode.setEnabled(true);
        if (showToast) {
            showToast("播放模式改为" + currentModeStr);
        }
    }

    /**
     * 刷新字体
     */
    private void refreshFontState() {
        // The font icon level comes from FontModeConstant.getProgress for the current mode string.
        // The button description comes from getFontMode for the same string.
        String currentFontMode = FontModeHelper.getInstance().getMode();
        mFontImg.setImageLevel(FontModeConstant.getProgress(currentFontMode));
        mFontBtn.setContentDescription(FontModeConstant.getFontMode(currentFontMode));
    }

    /**
     * 刷新播音员状态
     */
    private void refreshSpeaker() {
        // Web readables hide the whole top speaker area. In that case the avatar, name and
        // online/offline toggle below are left untouched.
        boolean isWeb = mDocumentBroadcastController.getCurrentReadable() != null &&
                !TextUtils.isEmpty(mDocumentBroadcastController.getCurrentReadable().getReadUrl());
        if (!isWeb) {
            mSpeakAreaTop.setVisibility(View.VISIBLE);
            mSpeakerArea.setEnabled(true);
            // The avatar loads from a local resource id when it is non-zero, otherwise from the
            // image URL. The default portrait is used both as placeholder and on load error.
            SpeakerInfo speakerInfo = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
            // 设置头像
            GlideWrapper.with(getContext()).load(speakerInfo.getSpeakerResId() != 0 ? speakerInfo.getSpeakerResId() : speakerInfo.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideWrapper.RoundTransform(getContext()))
                    .dontAnimate()
                    .placeholder(R.drawable.ra_ic_speaker_portrait_default)
                    .error(R.drawable.ra_ic_speaker_portrait_default)
                    .into(mSpeakerImg);
            // 播音员正在读
            mSpeakerName.setText(speakerInfo.getNickName() + "正在读");
            mSpeakerState.setVisibility(View.VISIBLE);
            // Trained voices hide the online/offline toggle container. Every other voice shows it,
            // labelled and described according to OfflineSpeakerUtils.isOfflineVoice.
            if (UserTrainVoiceUtils.isTrainVoice(speakerInfo)) {
                mSpeakAreaOnOff.setVisibility(View.GONE);
            } else {
                mSpeakAreaOnOff.setVisibility(View.VISIBLE);
                mSpeakerState.setText(OfflineSpeakerUtils.isOfflineVoice(speakerInfo) ? "离线流畅" : "在线高清");
                mSpeakerState.setContentDescription(OfflineSpeakerUtils.isOfflineVoice(speakerInfo) ? "离线流畅，点击切换在线高清" : "在线高清，点击切换离线");
            }
        } else {
            mSpeakAreaTop.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar(Context context) {
        // The listener's mPrevProgress keeps the last value set by the user's finger. Programmatic
        // updates from onProgress arrive with fromUser false and never change it, so live playback
        // cannot overwrite the dragged target.
        mProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int mPrevProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // A max of 0 means no duration has arrived yet, because setTitle resets max to
                    // 0 until onDurationGet runs. The user's move is then undone by snapping back
                    // to 0.
                    if (seekBar.getMax() == 0) {
                        seekBar.setProgress(0);
                        return;
                    }
                    mPrevProgress = progress;
                    mProgressBarCurrentTextView.setVisibility(View.VISIBLE);
                    mProgressBarCurrentTextView.setText(DateTimeUtils.format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the label is hidden and the controller is asked to jump to the last
                // user-set value. That value is in the same unit as the seek bar max from
                // onDurationGet.
                mProgressBarCurrentTextView.setVisibility(View.GONE);
                mDocumentBroadcastController.jumpToPos(mPrevProgress);
            }
        });
    }

    /**
     * All registered controls share this switch, keyed by view id. Most cases record one
     * statistics event and delegate to the controller, a manager or a dialog. State changes that
     * follow arrive later through events or controller pushes rather than being drawn here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
                // Leaving the page ends the bubble guide for good: the flag is set to false and
                // the bubble is hidden.
                if (EditGuideManager.getInstance().isNeedShowBubble()) {
                    EditGuideManager.getInstance().setNeedShowBubble(false);
                    mBubble.clearAnimation();
                    mBubble.setVisibility(View.GONE);
                }
                // When the guide asks to return home, that flag is reset first, so the home jump
                // happens once. Otherwise the hosting activity is finished.
                if (EditGuideManager.getInstance().isNeedBackToHome()) {
                    EditGuideManager.getInstance().setNeedBackToHome(false);
                    ActivityUtil.gotoActivity(getContext(), Home.class, null);
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.background_music_btn: {
                BgMusicRoute backMusicPlayer = (BgMusicRoute) ModuleFactory.getModule(BgMusicRoute.class);
                backMusicPlayer.showBgMusicDialog(getActivity());
                DataStatisticsHelper.recordOpEvent("FT06032");
                break;
            }
            case R.id.prev_btn:
                DataStatisticsHelper.recordOpEvent("FT06012");
                mDocumentBroadcastController.prev();
                break;
            case R.id.list_btn:
                DataStatisticsHelper.recordOpEvent("FT06010");
                ChapterListDialog playlistDialog = new ChapterListDialog(getActivity());
                playlistDialog.show();
                break;
            case R.id.play_or_pause_btn:
                // The recorded state is taken before toggling: "1" if playback was running when
                // clicked, "0" otherwise. The content description is read again after
                // handlePlayOrPause so it reflects the new state.
                HashMap<String, String> map = new HashMap<>();
                if (mDocumentBroadcastController.isPlaying()) {
                    map.put("d_state", "1");
                } else {
                    map.put("d_state", "0");
                }
                DataStatisticsHelper.recordOpEventWithParams("FT06014", map);

                mDocumentBroadcastController.handlePlayOrPause();
                mPlayOrPauseBtn.setContentDescription(mDocumentBroadcastController.isPlaying() ? "暂停" : "播放");
                break;
            case R.id.next_btn:
                DataStatisticsHelper.recordOpEvent("FT06013");
                mDocumentBroadcastController.next();
                break;
            case R.id.share_btn:
                // Sharing runs inside UserSessionHelper.interceptResume. The callback calls
                // handleShareBtnClick whatever the value of isResume.
                UserSessionHelper.interceptResume(new UserSessionHelper.InterceptResumeOperation() {
                    @Override
                    public void doSomething(boolean isResume) {
                        handleShareBtnClick();
                    }
                });
                break;
            case R.id.source_btn:
                handleSourceBtnClick();
                break;
            case R.id.backward_btn:
                mDocumentBroadcastController.backward();
                DataStatisticsHelper.recordOpEvent("FT06025");
                break;
            case R.id.forward_btn:
                mDocumentBroadcastController.forward();
                DataStatisticsHelper.recordOpEvent("FT06024");
                break;
            // The icon is not redrawn here. refreshFontState runs when an EventFontSizeSet arrives
            // through onEventMainThread.
            case R.id.font_btn:
                FontModeHelper.getInstance().cycleMode();
                DataStatisticsHelper.recordOpEvent("FT06051");
                break;
            // Both ids open the same speaker dialog and differ only in the statistics id. Both
            // then hide the popup with isClearFlag true, so it never shows again.
            case R.id.speaker_area:
            case R.id.speaker_img:
                BroadcastConfigHelper.showSpeakerDialog(getActivity());
                if (id == R.id.speaker_area) {
                    DataStatisticsHelper.recordOpEvent("FT06047");
                } else {
                    DataStatisticsHelper.recordOpEvent("FT06023");
                }
                hideNewSpeakerPopupWindow(true);
                break;
            case R.id.ll_broadcast_speed_change:
                DataStatisticsHelper.recordOpEvent("FT06008");
                BroadcastConfigHelper.showSpeedDialog(getActivity());
                break;
            case R.id.play_mode:
            case R.id.play_mode_tv:
                // Only the manager is updated here. The label and icon change when
                // BroadcastModeChanged reaches refreshPlayMode(true), which also shows the toast.
                BroadcastModeManager.getInstance().switchBroadcastMode();
                DataStatisticsHelper.recordOpEvent("FT06050");
                break;
            case R.id.ll_broadcast_timing_btn:
                CountDownSetDialog mCountDownSetDialog = new CountDownSetDialog(getContext());
                mCountDownSetDialog.show();
                DataStatisticsHelper.recordOpEvent("FT06009");
                break;
            case R.id.tv_broadcast_speaker_state:
                SpeakerOnOffSwicthDialog speakerOnOffSwicthDialog = new SpeakerOnOffSwicthDialog(getActivity());
                speakerOnOffSwicthDialog.show();
                DataStatisticsHelper.recordOpEvent("FT06048");
                break;
            case R.id.iv_broadcast_add_btn:
                // The readable is read when the intercept callback runs, not at click time, and is
                // converted with asHistory() before the favorite is toggled.
                UserSessionHelper.intercept(new UserSessionHelper.InterceptOperation() {
                    @Override
                    public void doSomething() {
                        handleAddToList(mDocumentBroadcastController.getCurrentReadable().asHistory());
                    }
                });
                DataStatisticsHelper.recordOpEvent("FT06049");
                break;
            case R.id.iv_time_help:
                // A cancel-only tip dialog. It explains that displayed times are estimated from
                // word count and speed, and that online speakers are synthesized live.
                CommonDialogHelper.newInstance().setTipText("* 本页显示的时间均为根据字数语速动态估算朗读所需的时间；\n" +
                        "* 使用在线主播时，由于音频为在线实时合成，网络不佳时流畅度可能受到影响。")
                        .setCancelText("知道了")
                        .setContentGravity(Gravity.LEFT)
                        .setCancelTextColor(R.color.ra_color_main)
                        .setOutTouchCancelable(true)
                        .setActionListener(new CommonDialogHelper.ActionListener() {
                            @Override
                            public boolean onCanceled() {
                                return super.onCanceled();
                            }
                        }).show(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 刷新添加到收藏的按钮状态
     */
    public void refreshAddListBtnState() {
        // There are three cases. With no readable, the button is disabled with the plain favorite
        // description. Chapters and web readables (non-empty read URL) are disabled. Everything
        // else is enabled, with the selected state, label and description taken from
        // ReadHistoryManager.isFavorite. It runs on EventDocumentChange and after every prev/next
        // state push.
        AbsReadable currentReadable = mDocumentBroadcastController.getCurrentReadable();
        if (currentReadable == null) {
            mIvAddBtn.setContentDescription("收藏");
            mIvAddBtn.setEnabled(false);
        } else if (currentReadable instanceof ChapterReadable || !TextUtils.isEmpty(mDocumentBroadcastController.getCurrentReadable().getReadUrl())) {
            mIvAddBtn.setEnabled(false);
        } else {
            PlayListItem playlistItem = currentReadable.asHistory();
            boolean isInList = ReadHistoryManager.getInstance().isFavorite(playlistItem);
            mIvAddBtn.setSelected(isInList);
            mIvAddTV.setText(isInList ? "已收藏" : "收藏");
            mIvAddBtn.setContentDescription(isInList ? "取消收藏" : "收藏");
            mIvAddBtn.setEnabled(true);
        }
    }

    /**
     * 处理添加到收藏
     */
    private boolean handleAddToList(PlayListItem playListItem) {
        // Toggles the favorite. It returns false after a removal and true once an add has started;
        // the add's outcome arrives later through SaveCallback as a success toast or a failure
        // toast.
        if (ReadHistoryManager.getInstance().isFavorite(playListItem)) {//从列表中移除
            ReadHistoryManager.getInstance().removeFavorite(getContext(), playListItem);
            DocumentUtils.showRemoveFromListToast(getContext());
            return false;
        } else {//添加到列表
            ReadHistoryManager.getInstance().addFavorite(playListItem, new DocumentHandler.SaveCallback() {
                @Override
                public void onSuccess(DocumentItem document) {
                    DocumentUtils.showAddToListToast(getContext());
                }

                @Override
                public void onFailure(DocumentItem document) {
                    showToast("收藏失败");
                }
            });
            return true;
        }
    }

    /**
     * 处理分享按钮的点击事件
     */
    final void handleShareBtnClick() {
        // The statistics event is recorded before the guards, so it counts even when sharing stops
        // early. A missing readable and a chapter each stop with a toast. A null history item
        // stops silently.
        DataStatisticsHelper.recordOpEvent("FT06029");
        AbsReadable currentReadable = mDocumentBroadcastController.getCurrentReadable();
        if (currentReadable == null) {
            showToast("播放条目不存在");
            return;
        }
        if (currentReadable instanceof ChapterReadable) {
            showToast(R.string.not_support_share_chapter);
            return;
        }

        PlayListItem playListItem = currentReadable.asHistory();
        if (playListItem != null) {
            ShareRoute shareModule = (ShareRoute) ModuleFactory.getModule(ShareRoute.class);
            // The share route receives the item's metadata and source with ShareType.DEFAULT. The
            // two trailing arguments are passed as null.
            shareModule.shareArticle(getContext(), playListItem.getMetaData(), playListItem.getSource(),
                    ShareType.DEFAULT, null, null);
        }
    }

    /**
     * 修正浏览器数据
     */
    final void modifyBrowserData(BrowserData browserData) {
        // Only url_parse sources are changed: they get fromCache true, so the detail page does not
        // rely on the content passed in. A null argument is ignored.
        if (browserData == null) {
            return;
        }

        if (browserData.getSource() == ArticleSource.url_parse) {
            // 跳转详情页时，不使用传递的文章内容
            browserData.setFromCache(true);
        }
    }

    /**
     * 处理原文按钮的点击事件
     */
    private void handleSourceBtnClick() {
        // The playlist and current index are stored in PlayListHelper before any check, so they
        // are set even on the early-return paths below.
        DataStatisticsHelper.recordOpEvent("FT06028");
        PlayListHelper.getInstance().setPlayList(DocumentManager.getInstance().getPlayList());
        PlayListHelper.getInstance().setIndex(mDocumentBroadcastController.getCurrentIndex());
        AbsReadable currentReadable = mDocumentBroadcastController.getCurrentReadable();
        if (currentReadable == null) {
            showToast("播放条目不存在");
            return;
        }
        // 切换至详情页
        if (currentReadable instanceof ChapterReadable) {
            // Chapters open their resource URL without a title bar, and the activity is finished
            // right after. No PlayListItem is used on this path.
            BrowserData browserData = BrowserData.create().setShowTitle(false).setTitle(currentReadable.getTitle()).setUrl(((ChapterReadable) currentReadable).getChapterInfo().getResUrl());
            ActivityUtil.gotoBrowserActivity(getContext(), browserData);
            DataStatisticsHelper.recordOpEvent("FT14008");
            getActivity().finish();
            return;
        }

        // Non-chapter readables are converted to a history item. A null result stops with a toast
        // saying there is no original text.
        PlayListItem playlistItem = currentReadable.asHistory();
        String mFolderItemId;
        ArticleSource source;
        if (playlistItem != null) {
            mFolderItemId = playlistItem.getOriginId();
            source = playlistItem.getSource();
        } else {
            showToast("暂无原文");
            return;
        }

        // 在收藏列表中查找文章
        DocumentItem item = DocumentListController.getInstance().getEntry(mFolderItemId);
        // An item missing from the document list (looked up by origin id) gets its detail page
        // built from the playlist item's own metadata. Both branches finish the activity
        // afterwards.
        if (item == null) {
            MetaData metaData = playlistItem.getMetaData();
            ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(metaData);
            // Weibo column news uses fromArticleWithFlag without the add action. Other sources are
            // built field by field, and the add action is shown only when the metadata is
            // synthetic.
            if (source == ArticleSource.column_weibo_news) {
                BrowserData browserData = BrowserData.fromArticleWithFlag(
                        articleInfo, ArticleSource.column_weibo_news, BrowserData.ShowFlag.FLAG_NOT_SHOW);
                ActivityUtil.gotoBrowserActivity(getContext(), browserData);
            } else {
                BrowserData.ShowFlag showFlag = ArticleUtils.isSynthetic(metaData) ?
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION : BrowserData.ShowFlag.FLAG_NOT_SHOW;
                // Each article-derived field falls back to null when parseArticleInfo returns
                // null, except resultFrom, which falls back to 4. Title and URL always come from
                // the metadata itself.
                BrowserData browserData = BrowserData.create()
                        .setId(articleInfo != null ? articleInfo.getArticleId() : null)
                        .setAddToDocFlag(showFlag)
                        .setContent(MetaDataUpdateHelper.getInstance().getContent(metaData.getOriginId()))
                        .setShowTitle(false)
                        .setSource(source)
                        .setSubscribeName(articleInfo != null ? articleInfo.getSubscribeInfoName() : null)
                        .setSourceName(articleInfo != null ? articleInfo.getSourceName() : null)
                        .setSourcePage(articleInfo != null ? articleInfo.getSourcePage() : null)
                        .setResultFrom(articleInfo != null ? articleInfo.getResultFrom() : 4)
                        .setTitle(metaData.getTitle())
                        .setUrl(DetailPageUtils.getDetailUrlForItem(metaData))
                        .setImageUrl(TemplateViewUtils.getImageUrl(articleInfo))
                        .setLargeImageDataList(articleInfo != null ? articleInfo.getLargeImageDataList() : null);
                modifyBrowserData(browserData);
                ActivityUtil.gotoBrowserActivity(getContext(), browserData);
            }
            getActivity().finish();
        } else {
            // With neither a server id nor an extra server id, the item exists only locally, so
            // its stored content is opened directly.
            if (TextUtils.isEmpty(item.getServerId()) && TextUtils.isEmpty(item.getExtraServerId())) { // 没有云端数据，有内容，直接到详情页
                Logging.d(TAG, "handleItemClick() no serverId or extraServerId, go on");
                BrowserData browserData = BrowserData.fromDocumentItem(item, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
                modifyBrowserData(browserData);
                ActivityUtil.gotoBrowserActivity(getContext(), browserData);
                getActivity().finish();
            } else {
                // 如果contentData存在，直接跳转到详情页
                // 如果本地数据没内容，serverId存在，到服务器请求数据
                if (TextUtils.isEmpty(item.getMetaData().getContentUrl()) && TextUtils.isEmpty(MetaDataUtils.getContent(item))) {
                    // Reached for a server-backed item with no content URL and no local content.
                    // The server id is preferred, and the extra server id is used only when the
                    // server id is empty.
                    String serverId = item.getServerId();
                    String id = TextUtils.isEmpty(serverId) ? item.getExtraServerId() : serverId;

                    Logging.d(TAG, "handleItemClick() have serverId, but don't have contentUrl, request content now");
                    // The loading dialog opened here is hidden in both the result path and the
                    // error path once the fragment is still attached.
                    showLoading(getString(R.string.requesting_sync_article_content));
                    mFolderItemContentRequestHelper = new GetListenItemContentWithUrlParseRequestHelper();
                    mFolderItemContentRequestHelper.setCallback(new ResultCallback2<List<ListenArticle>>() {
                        @Override
                        public void onResult(List<ListenArticle> articles, long time) {
                            // An empty answer is handled as a failed request.
                            if (articles == null || articles.isEmpty()) {
                                onError(null, null, time);
                                return;
                            }
                            // The callback may arrive after the fragment is detached. In that case
                            // getActivity() is null and the result is not applied.
                            if (getActivity() != null) {
                                // Only the first returned article is used. Its content URL and
                                // content are written into the item and persisted through
                                // updateItem before the detail page opens, so later clicks take
                                // the direct path.
                                ArticleInfo contentItem = articles.get(0).getArticleInfo();
                                item.getMetaData().setContentUrl(contentItem.getContentUrl());
                                item.getMetaData().setContent(contentItem.getContent());
                                DocumentListController.getInstance().updateItem(item);
                                hideLoading();
                                BrowserData browserData = BrowserData.fromDocumentItem(item, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
                                modifyBrowserData(browserData);
                                ActivityUtil.gotoBrowserActivity(getContext(), browserData);
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onCancel(long time) {
                        }

                        @Override
                        public void onError(String errorInfo, String errorDesc, long time) {
                            // On failure, a dialog names the article. Confirming still opens the
                            // detail page with whatever the item already holds; cancelling leaves
                            // the user on this screen.
                            if (getActivity() != null) {
                                Logging.d(TAG, "onListenItemContentGetError() errorInfo = " + errorInfo);
                                hideLoading();
                                CommonDialogHelper.newInstance()
                                        .setTipText("\"" + item.getMetaData().getTitle() + "\"" + getString(R.string.request_sync_article_fail))
                                        .setConfirmText(getString(R.string.comment_nothing))
                                        .setOutTouchCancelable(true)
                                        .setActionListener(new CommonDialogHelper.ActionListener() {
                                            @Override
                                            public boolean onConfirmed() {
                                                BrowserData browserData = BrowserData.fromDocumentItem(item, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
                                                modifyBrowserData(browserData);
                                                ActivityUtil.gotoBrowserActivity(getContext(), browserData);
                                                getActivity().finish();
                                                return super.onConfirmed();
                                            }

                                            @Override
                                            public boolean onCanceled() {
                                                return super.onCanceled();
                                            }
                                        })
                                        .show(getActivity());

                            }
                        }
                    });
                    mFolderItemContentRequestHelper.loadItemContent(id);
                } else { // 否则，直接到文档详情页
                    // The item has a content URL or local content, so the request is skipped and
                    // the detail page opens directly.
                    Logging.d(TAG, "handleItemClick() have serverId and contentUrl, go on");
                    BrowserData browserData = BrowserData.fromDocumentItem(item, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION);
                    modifyBrowserData(browserData);
                    ActivityUtil.gotoBrowserActivity(getContext(), browserData);
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * The controller calls this for each new item. Besides the title, it refreshes the speaker
     * area and the source/share enabled states. It also resets the seek bar max and progress to 0
     * and the duration texts to "00:00" and "--:--" until onDurationGet and onProgress report real
     * values.
     */
    @Override
    public void setTitle(String title) {
        mArticleTitleTextView.setText(title);
        refreshSpeaker();
        final AbsReadable currentReadable = mDocumentBroadcastController.getCurrentReadable();
        mSourceBtn.setEnabled(canGoSource(currentReadable));
        // Share is enabled only when the product does not hide the SHARE function and canShare
        // accepts the readable.
        mShareButton.setEnabled(!ProductManager.getInstance().isHideFunction(ProductFunction.SHARE)
                && canShare(currentReadable));
        // start refresh views which are rely on live data.
        mProgressSeekBar.setMax(0);
        mCurrentDurationText.setText("00:00");
        mTotalDurationText.setText("--:--");
        mProgressSeekBar.setProgress(0);
        mProgressSeekBar.setSecondaryProgress(0);
        String source = null;
        // Only CommonReadable sets a source label; every other readable leaves source null. Server
        // articles try, in order: the app name for CONTENT_URL policy, the source name, the
        // subscribe name, then resetSubscribeInfo(). Non-server items get the fixed "my list"
        // label.
        if (currentReadable instanceof CommonReadable) {
            final PlayListItem playListItem = ((CommonReadable) currentReadable).getPlayListItem();
            if (DocumentSourceUtils.isServerArticle(playListItem == null ?
                    null : playListItem.getSource())) { // 云端数据
                final ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(playListItem.getMetaData());
                if (articleInfo != null) {
                    if (LinkType.CONTENT_URL == articleInfo.getUrlPolicy()) {
                        source = getResources().getString(R.string.readassistant_app);
                    } else if (!TextUtils.isEmpty(articleInfo.getSourceName())) {
                        source = articleInfo.getSourceName();
                    } else if (!TextUtils.isEmpty(articleInfo.getSubscribeInfoName())) {
                        source = articleInfo.getSubscribeInfoName();
                    } else if (!TextUtils.isEmpty(articleInfo.resetSubscribeInfo())) {
                        source = articleInfo.resetSubscribeInfo();
                    }
                    // 如果是专栏灌入的播放列表数据，并且更新时间不为空，格式化时间
                    if (playListItem != null && "200001".equals(playListItem.getExtraParam("key_column_id"))
                            && !StringUtils.isBlank(playListItem.getExtraParam("key_column_update_time"))) {
                        // Reached only when the column-id extra equals "200001" and the update
                        // time is not blank. The time is parsed with Long.valueOf, so it must be a
                        // decimal number. A non-blank result from getTitle replaces the title set
                        // above.
                        String longStr = playListItem.getExtraParam("key_column_update_time");
                        String ttile = getTitle(Long.valueOf(longStr), articleInfo);
                        if (!StringUtils.isBlank(ttile)) {
                            mArticleTitleTextView.setText(ttile);
                        }
                    }
                }
            } else {
                source = "我的听单";
            }
        }
        // The "来自 " prefix is always written. When source is null or empty, the view becomes
        // INVISIBLE, which keeps its layout space, instead of GONE.
        mSourceTextView.setText("来自 " + source);
        if (!TextUtils.isEmpty(source)) {
            mSourceTextView.setVisibility(View.VISIBLE);
        } else {
            mSourceTextView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean canGoSource(AbsReadable readable) {
        // Every readable except a chapter can open its original page, including null.
        return !(readable instanceof ChapterReadable);
    }

    private boolean canShare(AbsReadable readable) {
        // Chapters are never shareable. For a CommonReadable the answer comes from
        // isSharableArticle on its source, with a null item passing a null source. Any other type,
        // including null, counts as shareable here.
        if (readable instanceof ChapterReadable) {
            return false;
        }
        if (readable instanceof CommonReadable) {
            PlayListItem playListItem = ((CommonReadable) readable).getPlayListItem();
            return DocumentSourceUtils.isSharableArticle(playListItem == null ? null : playListItem.getSource());
        } else {
            return true;
        }
    }

    @Override
    public void setChapterTitle(String title) {

    }

    @Override
    public void setChapterContent(String content) {

    }

    @Override
    public void setHighlight(int start, int end) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_activity_broadcast2;
    }

    @Override
    public void switchPrevChapterState(boolean enable) {
        // Each prev/next enable push also re-checks the favorite button against the controller's
        // current readable.
        mPrevBtn.setEnabled(enable);
        refreshAddListBtnState();
    }

    @Override
    public void switchNextChapterState(boolean enable) {
        mNextBtn.setEnabled(enable);
        refreshAddListBtnState();
    }

    @Override
    public void switchChangeSpeakerState(boolean enable) {

    }

    @Override
    public void switchChangeSpeedState(boolean enable) {

    }

    @Override
    public void switchPlayButtonState(boolean isPlaying) {
        // The selected state drives the play/pause appearance, and the description tracks it:
        // "pause" while playing, "play" otherwise.
        mPlayOrPauseBtn.setSelected(isPlaying);
        mPlayOrPauseBtn.setContentDescription(isPlaying ? "暂停" : "播放");
    }

    @Override
    public void switchContentPanel(boolean changeToChapter) {

    }

    private void clear() {
        // Detaches this view from the controller singleton so it receives no pushes after
        // destruction.
        DocumentBroadcastControllerImpl.getInstance().unsetBroadcastView(BroadcastMainFragment.this);

    }

    @Override
    public void onDestroy() {
        // Unregisters first, then dismisses the popup with isClearFlag false, so the stored flag
        // survives and the popup can show on the next visit.
        Logging.i(TAG, "onDestroy");
        super.onDestroy();
        clear();
        hideNewSpeakerPopupWindow(false);
    }

    /**
     * 显示音频加载图标
     */
    private void showBufferHint() {
        // Skipped when the hint is already visible, so repeated LOADING pushes do not restart the
        // spin. The rotation repeats forever at 800 ms per turn with a linear interpolator.
        if (mLoadingStateImg != null && mLoadingStateImg.getVisibility() != View.VISIBLE) {
            mLoadingStateImg.setVisibility(View.VISIBLE);
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ra_rotate_animation);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(800);
            mLoadingStateImg.startAnimation(animation);
        }
    }

    /**
     * 隐藏音频加载图标
     */
    private void hideBufferHint() {
        // Clears the running rotation before hiding, so a later showBufferHint starts a fresh
        // animation.
        if (mLoadingStateImg != null) {
            mLoadingStateImg.clearAnimation();
            mLoadingStateImg.setVisibility(View.GONE);
        }
    }

    /**
     * LOADING shows the spinner. NO_NETWORK, LOAD_FAIL and HIDE hide it. Any other state leaves
     * the spinner as it is.
     */
    @Override
    public void switchLoadingState(LoadingState state) {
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

    /**
     * 显示LoadingDialog
     */
    public void showLoading(String hintText) {
        // Any previous dialog is dismissed and dropped first, so the fragment holds at most one
        // LoadingDialog at a time.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setHintText(hintText);
        mLoadingDialog.show();
    }

    /**
     * 隐藏LoadingDialog
     */
    public void hideLoading() {
        // Safe to call repeatedly: the null check and the reset to null make a second call a
        // no-op.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onDurationGet(int duration, boolean isWebContent) {
        // For web content the duration is not a time, so only the label is converted through
        // predictTime. For example, 800 is shown as format(180000). The seek bar max stays the raw
        // value, matching the raw positions from onProgress and the value sent by jumpToPos.
        if (isWebContent) {
            mTotalDurationText.setText(DateTimeUtils.format(predictTime(duration)));
            Logging.d(TAG, "onDurationGet  duration:" + predictTime(duration) + "   isSynthesize:" + isWebContent);
        } else {
            mTotalDurationText.setText(DateTimeUtils.format(duration));
            Logging.d(TAG, "onDurationGet  duration:" + duration + "   isSynthesize:" + isWebContent);
        }
        mProgressSeekBar.setMax(duration);
    }

    @Override
    public void onBufferUpdate(int percent) {
        // Buffer percent is scaled to the current max. For example, 50 with max 180000 gives
        // 90000. While max is 0 the secondary progress stays 0.
        mProgressSeekBar.setSecondaryProgress((int) (percent / 100.0f * mProgressSeekBar.getMax()));
    }

    @Override
    public void onProgress(int position, int fileSize, boolean isWebContent) {
        // The seek bar always gets the raw position. Only the text is converted through
        // predictTime for web content, matching how onDurationGet treats the total.
        mProgressSeekBar.setProgress(position);
        if (isWebContent) {
            mCurrentDurationText.setText(DateTimeUtils.format(predictTime(position)));
            return;
        }
        mCurrentDurationText.setText(DateTimeUtils.format(position));
    }

    /**
     * 根据预估系数计算音频的总时长
     * 这个估算系数：400个字90秒
     */
    final int predictTime(int duration) {
        // Float division keeps fractions. 100 gives 100 / 400 × 90000 = 22500, where integer
        // division would give 0. 400 gives 90000, and 1000 gives 225000.
        return (int) (duration / 400.0f * 90000.0f);
    }

    private String getTitle(long time, ArticleInfo articleInfo) {
        // Returns null without article info, and the caller then keeps the existing title.
        if (articleInfo == null) {
            return null;
        }
        StringBuilder titleStr = new StringBuilder();

        final String pattern = "yyyy.MM.dd";
        // The result is "正在播放", then the date formatted as yyyy.MM.dd, then "早报". A "：" plus the
        // first tag is appended only when that tag is not blank.
        String title = DateTimeUtils.fmtDateToStr(time, pattern);
        titleStr.append("正在播放");
        titleStr.append(title);
        titleStr.append("早报");

        if (!StringUtils.isBlank(articleInfo.getFirstTag())) {
            titleStr.append("：").append(articleInfo.getFirstTag());
        }

        return titleStr.toString();
    }
}
