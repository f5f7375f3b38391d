/*
 * Mini player bar for the document being read aloud. It shows the current document's title,
 * progress and cover, toggles play and pause, skips to the next document, and opens the full
 * NewBroadcastActivity. The bar starts GONE. updateBar decides visibility from the
 * DocumentListManager queue and the autoShow flag, then reads PlaybackController for the button,
 * icon and loading state. While attached to a window it listens on the SPEECH and GESTURE buses.
 * Most speech events only call updateBar, while a play event also slides the bar in. A fling in
 * the hosting activity slides the bar down out of view or back up by animating translationY.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.lib.settings.SettingsManager;
import com.iflytek.common.lib.util.CharSequenceUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.app.activity.ActivityEventBus;
import com.iflytek.readassistant.base.glidewrapper.CoverTransformation;
import com.iflytek.readassistant.base.glidewrapper.GlideRequestHelper;
import com.iflytek.readassistant.base.util.ActivityUtils;
import com.iflytek.readassistant.business.data.entity.ArticleData;
import com.iflytek.readassistant.business.data.entity.DocumentInfo;
import com.iflytek.readassistant.business.data.entity.NovelItem;
import com.iflytek.readassistant.business.data.entity.novel.ReadProgress;
import com.iflytek.readassistant.business.data.manager.DocumentContentManager;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.speech.document.PlaybackController;
import com.iflytek.readassistant.business.speech.document.event.SpeechBufferingEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeechErrorEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeechPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeechPlayEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeechProgressEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeechResumeEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeechStartEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeechStopEvent;
import com.iflytek.readassistant.business.speech.document.item.DocumentItem;
import com.iflytek.readassistant.business.speech.document.item.NovelDocumentItem;
import com.iflytek.readassistant.business.speech.document.item.list.DocumentListManager;
import com.iflytek.readassistant.business.speech.document.playmode.PlayMode;
import com.iflytek.readassistant.business.speech.document.playmode.PlayModeChangedEvent;
import com.iflytek.readassistant.business.speech.document.playmode.PlayModeManager;
import com.iflytek.readassistant.business.speech.gesture.event.ActivityFlingDownEvent;
import com.iflytek.readassistant.business.speech.gesture.event.ActivityFlingUpEvent;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.trace.PageTraceLogger;
import com.iflytek.readassistant.business.trace.action.ActionTracker;
import com.iflytek.readassistant.ui.main.article.util.ArticleCoverUtils;

/**
 * 播报栏
 *
 */
public class BroadcastBar extends FrameLayout implements View.OnClickListener {
    private View playLayout;
    private ImageView nextButton;
    private ImageView prevButton;
    private ImageView loadingIcon;
    private ImageView coverImage;
    private ImageView playIcon;
    private ImageView pauseIcon;
    private TextView titleText;
    private TextView progressText;
    View tipView;
    private View closeButton;

    /**
     * Shared playback singleton that all play, next and state queries in this bar go through.
     */
    private PlaybackController speechManager = PlaybackController.getInstance();
    /**
     * When false, updateBar hides the bar even if documents are queued.
     */
    private boolean autoShow = true;
    /**
     * One animator is shared by slide-in and slide-out, so a new slide cancels the previous one
     * instead of running alongside it.
     */
    ObjectAnimator animator;
    /**
     * Set to true when a slide-in starts and to false when a slide-out starts. Each slide runs
     * only if the last one went the other way or none has run yet.
     */
    boolean animating;

    public BroadcastBar(Context context) {
        this(context, null);
    }

    public BroadcastBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The bar stays hidden until updateBar finds documents in the queue.
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.layout_broadcast_bar, this);
        initView();
        updateBar();
    }

    /**
     * 初始化声音播放栏视图
     */
    private void initView() {
        playLayout = findViewById(R.id.ll_broadcast_icon_layout);
        coverImage = (ImageView) findViewById(R.id.iv_cover_image);
        playIcon = (ImageView) findViewById(R.id.iv_bbb_play);
        pauseIcon = (ImageView) findViewById(R.id.iv_bbb_pause);
        titleText = (TextView) findViewById(R.id.tv_broadcast_title);
        progressText = (TextView) findViewById(R.id.tv_broadcast_progress);
        nextButton = (ImageView) findViewById(R.id.iv_bbb_next);
        prevButton = (ImageView) findViewById(R.id.iv_bbb_prev);
        loadingIcon = (ImageView) findViewById(R.id.iv_loading_icon);
        tipView = findViewById(R.id.rl_new_broadcast_bar_tip_layout);
        closeButton = findViewById(R.id.iv_tip_close);

        playLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The root layout has no case of its own in onClick and lands in the default branch, and
        // so does the previous button. Both open the full player.
        findViewById(R.id.rl_fragment_broadcast_bar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_broadcast_icon_layout:
                // The statistics event is chosen before togglePlay, so it records the state the
                // user saw when tapping.
                if (speechManager.isPlaying()) {
                    StatisticsAgent.onEvent("FT06003");
                } else {
                    StatisticsAgent.onEvent("FT06002");
                }
                speechManager.togglePlay();
                PageTraceLogger.getInstance().onEvent(getContext(), "homeBroadcastBar_play_click");
                break;

            case R.id.iv_bbb_next:
                // 下一篇
                speechManager.playNext();
                PageTraceLogger.getInstance().onEvent(getContext(), "homeBroadcastBar_next_click");
                break;

            // Closing the tip only hides it; nothing about playback changes.
            case R.id.iv_tip_close:
                tipView.setVisibility(GONE);
                break;

            default:
                // Entering the full player also hides the first-use tip, so it does not reappear
                // when returning.
                tipView.setVisibility(GONE);
                StatisticsAgent.onEvent("FT06004");
                ActionTracker.track("homeBroadcastBar_enter_broadcast");
                Intent intent = new Intent(getContext(), NewBroadcastActivity.class);
                ActivityUtils.startActivity(getContext(), intent);
                break;
        }
    }

    /**
     * Nearly every speech event ends in updateBar, which rereads all state, so the bar never
     * depends on details carried by the event.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event instanceof SpeechResumeEvent) {
            updateBar();
        } else if (event instanceof SpeechStartEvent) {
            updateBar();
        } else if (event instanceof SpeechPauseEvent) {
            updateBar();
        } else if (event instanceof SpeechStopEvent) {
            updateBar();
        } else if (event instanceof SpeechProgressEvent) {
            updateBar();
        } else if (event instanceof SpeechBufferingEvent) {
            updateBar();
        } else if (event instanceof SpeechPlayEvent) {
            // 展开播放栏
            slideIn();
            updateBar();
        } else if (event instanceof SpeechErrorEvent) {
            updateBar();
        } else if (event instanceof ActivityFlingDownEvent) {
            ActivityFlingDownEvent flingDownEvent = (ActivityFlingDownEvent) event;
            // 判断事件是不是发生在当前Activity
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).getComponentName()
                            .getClassName().equals(flingDownEvent.getActivityName())) {
                // 播放栏只有在可见状态，才可以收起
                if (getVisibility() == VISIBLE) {
                    // Runs when nothing has animated yet or the last slide was a slide-in. It
                    // moves the bar down by its own height and fades the tip out over 150 ms.
                    if (animator == null || animating) {
                        if (animator != null) {
                            animator.cancel();
                        }
                        animating = false;
                        animator = ObjectAnimator.ofFloat(this, "translationY", getHeight());
                        animator.start();
                        tipView.animate().alpha(0).setDuration(150);
                        // The listener is added right after start on the same thread, so it is in
                        // place before the animation can end.
                        animator.addListener(new SlideOutAnimatorListener(this));
                    }
                }
            }

        } else if (event instanceof ActivityFlingUpEvent) {
            ActivityFlingUpEvent flingUpEvent = (ActivityFlingUpEvent) event;
            // 判断事件是不是发生在当前Activity
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).getComponentName().getClassName().equals(flingUpEvent.getActivityName())) {
                slideIn();
            }

        } else if (event instanceof PlayModeChangedEvent) {
            updateBar();
        }
    }

    /**
     * 停止加载状态动画
     */
    private void hideLoading() {
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 展开播放栏
     */
    private void slideIn() {
        // Runs when visible and the last slide was not a slide-in. It returns translationY to 0,
        // undoing the slide-out offset.
        if (getVisibility() == VISIBLE) {
            if (animator == null || !animating) {
                if (animator != null) {
                    animator.cancel();
                }
                animating = true;
                animator = ObjectAnimator.ofFloat(this, "translationY", 0);
                animator.start();
                animator.addListener(new SlideInAnimatorListener(this));
            }
        }
    }

    /**
     * 更新声音播放栏状态
     */
    private void updateBar() {
        // 播放队列中文章存在，且该播放条需要自动显示时
        if (!DocumentListManager.getInstance().getDocumentList().isEmpty() && autoShow) {
            // The first-use tip is decided only when the bar turns visible. It is decided only if
            // this bar's activity is the top one. The persisted flag makes the tip appear once
            // across launches.
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);

                if (getContext() instanceof Activity) {
                    Activity context = (Activity) getContext();
                    if (ActivityEventBus.getInstance().getTopActivity() == context) {
                        if (!SettingsManager.getSettings("FLYSETTING").getBoolean("com.iflytek.readassistant.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN")) {
                            SettingsManager.getSettings("FLYSETTING").setSetting("com.iflytek.readassistant.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN", true);
                            tipView.setVisibility(VISIBLE);
                        } else {
                            tipView.setVisibility(GONE);
                        }
                    }
                }
            }

            // Title and progress come from the queue's current document, while the cover further
            // down comes from the controller's current document.
            DocumentItem currentDoc = DocumentListManager.getInstance().getCurrentDocument();
            if (currentDoc != null) {
                // 设置播放文章标题
                titleText.setText(currentDoc.getTitle());
                // 设置播放文章阅读进度
                double progress = currentDoc.getProgress();

                // For novels, the saved read progress replaces the document progress when both the
                // novel item and its progress exist.
                if (currentDoc instanceof NovelDocumentItem) {
                    NovelItem novelItem = ((NovelDocumentItem) currentDoc).getNovelItem();
                    if (novelItem != null) {
                        ReadProgress readProgress = novelItem.getReadProgress();
                        if (readProgress != null) {
                            progress = readProgress.getProgress();
                        }
                    }
                }

                String progressStr;
                // Exact 0 and 1 get fixed texts. Anything else is rounded after adding 0.5
                // percent. For example, 0.123 gives 12.3 + 0.5 = 12.8, shown as 13%. 0.001 gives
                // 0.6, shown as 1%, so a started document never shows 0%.
                if (0.0 == progress) {
                    progressStr = "已播0%";
                } else if (1.0 == progress) {
                    progressStr = "已播完";
                } else {
                    progressStr = "已播" + (int) Math.round(progress * 100 + 0.5) + "%";
                }

                progressText.setText(progressStr);

                // Next stays enabled without a next document only in random mode with more than
                // one document. Otherwise it is disabled.
                if (speechManager.hasNext()) {
                    // 可以切换到下一篇
                    nextButton.setEnabled(true);
                } else {
                    // In random mode with more than one document, next stays enabled.
                    if (PlayModeManager.getInstance().getPlayMode() == PlayMode.RANDOM && speechManager.getDocumentCount() > 1) {
                        // 随机播模式，且需播放的语音数大于1
                        nextButton.setEnabled(true);
                    } else {
                        // 其他情况，不可切换语音
                        nextButton.setEnabled(false);
                    }
                }

                // Cover lookup goes from the document info to the article id, then to the article
                // data and its cover URL. Any null along the way leaves the URL null and selects
                // the default cover.
                String url = null;
                DocumentItem playingDoc = speechManager.getCurrentDocument();
                if (playingDoc != null) {
                    DocumentInfo info = playingDoc.getDocumentInfo();
                    if (info != null) {
                        ArticleData articleData = DocumentContentManager.getArticle(info.getArticleId());
                        if (articleData != null) {
                            url = ArticleCoverUtils.getCoverUrl(articleData);
                        }
                    }
                }
                if (!CharSequenceUtils.isEmpty((CharSequence) url)) {
                    // The default cover serves both as placeholder while loading and as fallback
                    // if the load fails.
                    GlideRequestHelper.wrap(Glide.with(getContext())).load(url).placeholder(R.drawable.article_default_cover)
                            .transform(new CoverTransformation(getContext())).error(R.drawable.article_default_cover).into(coverImage);
                } else {
                    coverImage.setImageResource(R.drawable.article_default_cover);
                }


                // 当前是否有播放状态
                if (!speechManager.isStopped()) {
                    // The active drawables are shown only while playing. Both stopped and paused
                    // states fall back to the idle icons.
                    if (speechManager.isPlaying()) {
                        pauseIcon.setImageResource(R.drawable.bb_play);
                        playIcon.setImageResource(R.drawable.bb_pause);
                    } else {
                        showIdleIcons();
                    }
                } else {
                    showIdleIcons();
                }

                // 当前播放状态
                int playingState = speechManager.getPlayState();

                // The play state is mapped through STATE_CASES using playState minus one, so the
                // state values are expected to start at 1.
                switch (PlayStateMapping.STATE_CASES[playingState - 1]) {
                    case 1:
                        if (loadingIcon != null) {
                            // updateBar runs on every progress event. This check keeps the
                            // rotation from being restarted each time.
                            if (loadingIcon.getVisibility() != VISIBLE) {
                                loadingIcon.setVisibility(VISIBLE);
                                Animation rotateAnimation =

                                        AnimationUtils.loadAnimation(getContext(),
                                                R.anim.rotate_anim);
                                // The loaded animation is changed to repeat forever, linearly, one
                                // turn per 800 ms.
                                rotateAnimation.setRepeatCount(Animation.INFINITE);
                                rotateAnimation.setInterpolator(new LinearInterpolator());
                                rotateAnimation.setDuration(800);
                                loadingIcon.startAnimation(rotateAnimation);
                            }

                        }
                        break;

                    case 2:
                        hideLoading();
                        showIdleIcons();
                        break;

                    case 3:
                        hideLoading();
                        showIdleIcons();
                        break;

                    case 4:
                        hideLoading();
                        break;

                    default:
                        break;
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 视图还原成初始状态
     */
    private void showIdleIcons() {
        pauseIcon.setImageResource(R.drawable.bb_pause_idle);
        playIcon.setImageResource(R.drawable.bb_play_idle);
    }

    /**
     * Registration happens only while attached. updateBar then catches up on changes made while no
     * events were received.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.registerAll(this,
                EventBusKeys.SPEECH,
                EventBusKeys.GESTURE);
        // 更新视图状态
        updateBar();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the same two buses, so a detached bar stops reacting and is not kept
        // alive by the buses.
        EventBus.unregisterAll(this,
                EventBusKeys.SPEECH,
                EventBusKeys.GESTURE);
    }

    /**
     * The new flag takes effect at once, showing or hiding the bar without waiting for an event.
     */
    public final void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
        updateBar();
    }
}
