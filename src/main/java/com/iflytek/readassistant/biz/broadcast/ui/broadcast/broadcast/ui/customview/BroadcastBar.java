/*
 * Shows a bottom playback bar for the shared DocumentManager, with the title, a progress label,
 * the speaker picture, a play/pause state and a loading spinner. Its buttons toggle play, skip to
 * the next item, close the bar or open BroadcastActivity. While attached, the bar listens on the
 * event bus, and most playback and play-list events go into refreshBarContent. That method decides
 * visibility from the cached play list and the shouldShowBar flag. Play and pause events also
 * slide the content layout sideways, and show/hide events naming the hosting Activity slide the
 * whole bar vertically. First-use guides are shown once, tracked through BroadcastGuidePrefs.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentState;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.ModeChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadableBase;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.cache.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastGuidePrefs;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.event.ReadSeekEvent;
import com.iflytek.readassistant.dependency.base.event.ReadStatusEvent;
import com.iflytek.readassistant.dependency.base.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class BroadcastBar extends FrameLayout implements View.OnClickListener {

    private View rootView;
    /**
     * True while contentLayout sits shifted to the right; shiftContentIn and shiftContentOut check
     * it so a repeated event does not restart the same move. It starts false, meaning the content
     * is in its resting place.
     */
    private boolean contentHidden = false;
    /**
     * Duration in milliseconds for content shifts; it stays 0 until refreshContentPosition sets it
     * to 500 during construction.
     */
    private int animDuration;
    private DocumentManager broadcastDocumentManager = DocumentManager.getInstance();

    private TranslateAnimation slideOutAnimation;
    private TranslateAnimation slideInAnimation;

    private View controllerLayout;
    private View contentLayout;

    private ImageView pictureImage;
    private ImageView pictureShadowImage;
    private ImageView stateImage;
    private TextView titleText;
    private TextView speakerText;
    private TextView progressText;
    private ImageView nextButton;
    private ImageView closeButton;
    private ImageView bufferHintImage;
    /**
     * Switch set by the host through setShouldShowBar; when false, refreshBarContent keeps the bar
     * GONE even with a non-empty play list.
     */
    private boolean shouldShowBar = true;
    View broadcastBarGuide;
    private View closeBroadcastGuide;
    /**
     * Null until updateGuides inflates offlineSpeakerGuideStub, so every use checks for null
     * first.
     */
    View offlineSpeakerGuide;
    private ViewStub offlineSpeakerGuideStub;
    private View closeBarLayout;

    public BroadcastBar(Context context) {
        this(context, null);
    }

    public BroadcastBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 初始化时，隐藏
        setVisibility(View.GONE);
        LayoutInflater.from(context).inflate(R.layout.ra_view_broadcast_bar, this);

        controllerLayout = findViewById(R.id.layout_broadcast_controller);
        contentLayout = findViewById(R.id.layout_broadcast_content_part);
        pictureImage = (ImageView) findViewById(R.id.imgview_readable_pic);
        pictureShadowImage = (ImageView) findViewById(R.id.imgview_readable_pic_shadow);
        stateImage = (ImageView) findViewById(R.id.imgview_readable_state);
        titleText = (TextView) findViewById(R.id.title);
        speakerText = (TextView) findViewById(R.id.speaker);
        progressText = (TextView) findViewById(R.id.progress);
        nextButton = (ImageView) findViewById(R.id.next_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);

        bufferHintImage = (ImageView) findViewById(R.id.broadcast_buffer_hint);

        broadcastBarGuide = findViewById(R.id.broadcast_bar_guide);
        closeBroadcastGuide = findViewById(R.id.close_broadcast_guide);

        offlineSpeakerGuideStub = (ViewStub) findViewById(R.id.offline_speaker_guide_stub);

        closeBarLayout = findViewById(R.id.layout_broadcast_close_bar_part);

        // Clicks from these views and from the whole-bar view all reach onClick, which dispatches
        // on the view id.
        controllerLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeBarLayout.setOnClickListener(this);
        closeBroadcastGuide.setOnClickListener(this);

        findViewById(R.id.broadcast_bar).setOnClickListener(this);
        // Fills the bar and places the content from the current playback state at once, before any
        // event arrives; refreshContentPosition also sets animDuration and passes false so this
        // first placement is instant.
        refreshBarContent();

        refreshContentPosition();
    }

    /**
     * Places contentLayout to match the current state. It is shifted in only when the manager is
     * playing and not paused, otherwise out. Because contentHidden starts false, the in-branch
     * does nothing on first use, and the out-branch moves the content 32dp right without
     * animation.
     */
    private void refreshContentPosition() {
        animDuration = 500;

        if (!broadcastDocumentManager.isPaused() && broadcastDocumentManager.isPlaying()) {
            shiftContentIn(false);
        } else {
            shiftContentOut(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Default sits before the later cases, but Java still matches next_btn, the close-bar part
        // and close_broadcast_guide to their own cases. Any other id, such as broadcast_bar or
        // close_btn, falls to default and opens BroadcastActivity.
        switch (v.getId()) {
            case R.id.layout_broadcast_controller:
                // The statistics id is picked from the state before togglePlayPause runs, so it
                // records which action the tap performs.
                if (broadcastDocumentManager.isPlaying()) {
                    DataStatisticsHelper.recordOpEvent("FT06003");
                } else {
                    DataStatisticsHelper.recordOpEvent("FT06002");
                }
                broadcastDocumentManager.togglePlayPause();

                UMengStatsHelper.getInstance().recordEvent(getContext(), "homeBroadcastBar_play_click");
                break;
            default:
                // Opening the full page also dismisses both guides, the offline one only if it was
                // ever inflated.
                broadcastBarGuide.setVisibility(View.GONE);
                if (null != offlineSpeakerGuide) {
                    offlineSpeakerGuide.setVisibility(View.GONE);
                }
                DataStatisticsHelper.recordOpEvent("FT06004");
                UmengEventHelper.recordEvent("homeBroadcastBar_enter_broadcast");
                Intent intent = new Intent(getContext(), BroadcastActivity.class);
                AndroidUtil.startActivitySafely(getContext(), intent);
                break;
            case R.id.next_btn:
                broadcastDocumentManager.playNext();
                UMengStatsHelper.getInstance().recordEvent(getContext(), "homeBroadcastBar_next_click");
                DataStatisticsHelper.recordOpEvent("FT06021");
                break;
            case R.id.layout_broadcast_close_bar_part:
                // Hides the bar first, then clears the cached play list that refreshBarContent
                // checks for emptiness, then stops playback. A later refresh that sees an empty
                // list keeps the bar GONE.
                setVisibility(View.GONE);
                PlayListCacheManager.getInstance().clearPlayListCache();
                broadcastDocumentManager.stop(true);
                DataStatisticsHelper.recordOpEvent("FT06022");
                break;
            case R.id.close_broadcast_guide:
                broadcastBarGuide.setVisibility(View.GONE);
                if (null != offlineSpeakerGuide) {
                    offlineSpeakerGuide.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Runs on the main thread for events from the buses registered in onAttachedToWindow. Begin
     * and resume shift the content in, and pause and finish shift it out, all animated. These and
     * the readable, progress, seek, mode and status events also refresh the bar content.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ReadBeginEvent) {
            refreshBarContent();
            shiftContentIn(true);
        } else if (event instanceof ReadResumeEvent) {
            refreshBarContent();
            shiftContentIn(true);
        } else if (event instanceof ReadPauseEvent) {
            refreshBarContent();
            shiftContentOut(true);
        } else if (event instanceof ReadFinishEvent) {
            refreshBarContent();
            shiftContentOut(true);
        } else if (event instanceof ReadableBase) {
            // readable相关事件
            refreshBarContent();
        } else if (event instanceof ReadProgressUpdateEvent) {
            // 进度更新
            refreshBarContent();
        } else if (event instanceof ReadSeekEvent) {
            // A seek slides the bar back up if it had been slid out, then redraws the progress.
            slideBarIn();
            refreshBarContent();
        } else if (event instanceof ReadableChangedEvent) {
            // 当前readable变化事件
            refreshBarContent();
        } else if (event instanceof HideBroadcastBarEvent) {
            HideBroadcastBarEvent speedChangeEvent = (HideBroadcastBarEvent) event;
            // Hide and show requests carry an activity class name; only the bar hosted by that
            // Activity reacts, and a bar whose context is not an Activity ignores them.
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).getComponentName().getClassName()
                        .equals(speedChangeEvent.getActivityName())) {
                    slideBarOut();
                }
            }

        } else if (event instanceof ShowBroadcastBarEvent) {
            ShowBroadcastBarEvent speedChangeEvent = (ShowBroadcastBarEvent) event;
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).getComponentName().getClassName()
                        .equals(speedChangeEvent.getActivityName())) {
                    slideBarIn();
                }
            }
        } else if (event instanceof ModeChangedEvent) {
            refreshBarContent();
        } else if (event instanceof ReadStatusEvent) {
            refreshBarContent();
        }
    }


    /**
     * Starts an endless linear rotation of 800ms per turn on the spinner. It returns early when
     * the spinner is already visible, so a running rotation is not restarted on each refresh.
     */
    private void showBufferHint() {
        if (bufferHintImage == null) {
            return;
        }

        if (bufferHintImage.getVisibility() == VISIBLE) {
            return;
        }

        bufferHintImage.setVisibility(VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ra_rotate_animation);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(800);
        bufferHintImage.startAnimation(anim);
    }

    private void hideBufferHint() {
        if (bufferHintImage == null) {
            return;
        }

        // Clearing the animation before hiding stops the infinite rotation, which would otherwise
        // stay attached to the view.
        bufferHintImage.clearAnimation();
        bufferHintImage.setVisibility(GONE);
    }

    /**
     * Vertical slide animator shared by slideBarIn and slideBarOut; isAnimatingIn records the
     * direction of the last one started, whether or not it has ended.
     */
    ObjectAnimator translationAnimator;
    boolean isAnimatingIn;

    /**
     * 滑入广播条
     */
    private void slideBarIn() {
        // Only a visible bar slides.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // If the last animator already went, or is going, back to 0, the call is ignored, so
        // repeated show requests do nothing; otherwise a running slide-out is cancelled and
        // replaced.
        if (translationAnimator != null && isAnimatingIn) {
            return;
        }
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
        isAnimatingIn = true;

        // translationY 0 is the bar's laid-out position.
        translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0);
        translationAnimator.start();
        translationAnimator.addListener(new BroadcastBarAnimatorListener(this));
    }

    /**
     * 滑出广播条
     */
    private void slideBarOut() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // Mirrors slideBarIn: the call is ignored when the last animator already targets the
        // hidden position. With no animator yet, isAnimatingIn is false but translationAnimator is
        // null, so the first hide always runs.
        if (translationAnimator != null && !isAnimatingIn) {
            return;
        }
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
        isAnimatingIn = false;

        // Moving down by the bar's own height puts it just below its laid-out position; for
        // example, a 150px-high bar ends at translationY 150. The guides fade to transparent over
        // 150ms alongside.
        translationAnimator = ObjectAnimator.ofFloat(this, "translationY", (float) getHeight());
        translationAnimator.start();
        broadcastBarGuide.animate().alpha(0.0f).setDuration(150);
        if (null != offlineSpeakerGuide) {
            offlineSpeakerGuide.animate().alpha(0.0f).setDuration(150);
        }

        translationAnimator.addListener(new BroadcastBarHideListener(this));
    }

    private void updateGuides() {
        // On the first visible bar the bar guide is shown, and the offline-upgrade guides are
        // marked as shown too, so the later branch finds them already marked.
        if (!BroadcastGuidePrefs.isBroadcastBarShown()) {
            // 首次使用播发条 显示引导层
            broadcastBarGuide.setVisibility(VISIBLE);
            // 播发条引导完成
            BroadcastGuidePrefs.markBroadcastBarShown();
            BroadcastGuidePrefs.markBarOfflineUpgradeGuideShown();
            BroadcastGuidePrefs.markPageOfflineUpgradeGuideShown();
        } else {
            broadcastBarGuide.setVisibility(GONE);
            // Users who already saw the bar guide get the offline-speaker guide once. The flag is
            // marked at once, and the stub is inflated only if that has not happened before, since
            // a ViewStub can be inflated a single time. The skin is then applied to the new view.
            if (!BroadcastGuidePrefs.isBarOfflineUpgradeGuideShown()) {
                BroadcastGuidePrefs.markBarOfflineUpgradeGuideShown();
                if (null == offlineSpeakerGuide) {
                    offlineSpeakerGuide = offlineSpeakerGuideStub.inflate();
                    SkinManagerFactory.createSkinAttrBuilder(offlineSpeakerGuide).apply(true);
                }
            }
        }

    }

    /**
     * Rebuilds the whole bar from the play-list cache and the mode, speaker and document managers.
     * The do/while(false) lets each failing check break to the end without nested ifs. Guides are
     * considered only on the change from hidden to VISIBLE, and only when this bar's Activity is
     * on top of the activity stack.
     */
    private void refreshBarContent() {
        do {

            if (PlayListCacheManager.getInstance().getPlayList().isEmpty() || !shouldShowBar) {
                setVisibility(View.GONE);
                break;
            } else {
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);

                    if (getContext() instanceof Activity) {
                        Activity activity = (Activity) getContext();
                        Activity topActivity = ActivityStack.getInstance().getTopActivity();
                        if (topActivity == activity) {
                            updateGuides();
                        }
                    }
                }
            }

            // With a non-empty list but no latest readable, the bar stays visible with whatever
            // content it showed before.
            Readable curReadale = PlayListCacheManager.getInstance().getLatestReadable();
            if (null == curReadale) {
                break;
            }

            titleText.setText(curReadale.getTitle());

            // Progress starts from the readable's own percent; for an article readable whose
            // document carries broadcast progress, that ratio replaces it.
            double progress = curReadale.getReadPercent();
            if (curReadale instanceof ArticleReadable) {
                NovelItem novelItem = ((ArticleReadable) curReadale).getDocument();
                if (null != novelItem) {
                    ReadProgress readProgress = novelItem.getBroadcastProgressInfo();
                    if (null != readProgress) {
                        progress = readProgress.getProgressRatio();
                    }
                }
            }

            String progressText;
            // Exactly 0 and exactly 1 get fixed labels. Other values are scaled and rounded after
            // adding 0.5; for example, 0.423 gives round(42.8) = 43, so the label shows 43%.
            if (0 == progress) {
                progressText = "已播0%";
            } else if (1 == progress) {
                progressText = "已播完";
            } else {
                int p = (int) Math.round(progress * 100 + 0.5);
                progressText = "已播" + p + "%";
            }


            this.progressText.setText(progressText);

            BroadcastMode playmode = BroadcastModeManager.getInstance().getCurrentMode();
            // Next is enabled only when the current broadcast mode reports a following item.
            nextButton.setEnabled(playmode.hasNext());

            SpeakerInfo speakerInfo1 = SpeakerManager.getInstance().getRecentSpeaker();
            if (null != speakerInfo1) {
                // When the current audio has a non-empty read URL, a fixed label and drawable
                // replace the speaker's nickname and picture.
                if (null != broadcastDocumentManager.getCurrentAudio()
                        && !TextUtils.isEmpty(broadcastDocumentManager.getCurrentAudio().getReadUrl())) {
                    speakerText.setText("真人");
                    ImageLoader.with(getContext()).load(R.drawable.ra_ic_state_default_speaker_zhenren)
                            .into(pictureImage);
                } else {
                    speakerText.setText(speakerInfo1.getNickName());
                    // Offline voices load the picture from a local resource id; online voices load
                    // the image URL with the loader's transformation. Both fall back to the
                    // default round drawable as placeholder and on error.
                    if (OfflineVoiceHelper.isCurrentVoiceOffline()) { // 离线
                        ImageLoader.with(getContext()).load(speakerInfo1.getSpeakerResId())
                                .placeholder(R.drawable.ra_btn_fg_round_default)
                                .error(R.drawable.ra_btn_fg_round_default)
                                .into(pictureImage);
                    } else {
                        ImageLoader.with(getContext()).load(speakerInfo1.getImgUrl())
                                .placeholder(R.drawable.ra_btn_fg_round_default)
                                .transform(new BitmapTransformation[]{
                                        new ImageLoader.ImageTransformation(getContext())})
                                .error(R.drawable.ra_btn_fg_round_default)
                                .into(pictureImage);
                    }
                }
            } else {
                // With no recent speaker only the picture is reset; speakerText keeps its previous
                // text.
                ImageLoader.with(getContext()).load(R.drawable.ra_btn_fg_round_default)
                        .into(pictureImage);
            }

            // The pause icon and white shadow mean playing; every other state gets the play icon
            // from resetPlayIcons.
            if (!broadcastDocumentManager.isPaused() && broadcastDocumentManager.isPlaying()) {
                SkinManagerFactory.createSkinAttrBuilder(stateImage)
                        .addAttr("src", R.drawable.ra_btn_fg_broadcast_pause).apply(false);
                SkinManagerFactory.createSkinAttrBuilder(pictureShadowImage)
                        .addAttr("src", R.drawable.ra_btn_state_list_playing_shadow_white).apply(false);
            } else {
                resetPlayIcons();
            }

            // The document state is applied last so it can override the icons above. No network
            // and load failure force the play icon and stop the spinner even while the manager
            // reports playing. HIDE only stops the spinner, LOADING starts it, and any other state
            // leaves it as it was.
            DocumentState docState = broadcastDocumentManager.getDocumentState();
            switch (docState) {
                case NO_NETWORK:
                    hideBufferHint();
                    resetPlayIcons();

                    break;
                case LOAD_FAIL:
                    hideBufferHint();
                    resetPlayIcons();
                    break;
                case HIDE:
                    hideBufferHint();
                    break;
                case LOADING:
                    showBufferHint();
                    break;
                default:
                    break;
            }
        } while (false);
    }

    private String getSourceText(Readable curReadale) {
        if (null == curReadale) {
            return null;
        }
        PlayListItem playListItem = curReadale.getPlayListItem();
        if (null != playListItem) {
            MetaData meta = playListItem.getMetaData();
            ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(meta);
            if (null != articleInfo) {
                return TemplateViewUtils.getSourceName(articleInfo);
            }
        }
        return null;
    }

    /**
     * Sets the idle look, a play icon and black shadow, through the skin builder rather than
     * setting the image directly.
     */
    private void resetPlayIcons() {
        SkinManagerFactory.createSkinAttrBuilder(stateImage)
                .addAttr("src", R.drawable.ra_btn_bg_broadcast_bar_play).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(pictureShadowImage)
                .addAttr("src", R.drawable.ra_btn_state_list_playing_shadow_black)
                .apply(false);
    }

    /**
     * Slides contentLayout 32dp to the right, over animDuration when anim is true and at once
     * otherwise. Both calls reach the same ViewPropertyAnimator before it starts on the next
     * frame, so the duration applies to this move.
     */
    private void shiftContentOut(boolean anim) {
        if (contentHidden) {
            return;
        }

        contentHidden = true;
        // 滑动操作
        contentLayout.animate().translationX(DisplayUtils.dpToPx(getContext(), 32));
        contentLayout.animate().setDuration(anim ? animDuration : 0);
    }

    /**
     * Reverse of shiftContentOut: returns contentLayout to translationX 0, but only if it is
     * currently marked hidden.
     */
    private void shiftContentIn(boolean anim) {
        if (!contentHidden) {
            return;
        }

        contentHidden = false;
        // 位移复原
        contentLayout.animate().translationX(0);
        contentLayout.animate().setDuration(anim ? animDuration : 0);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration pairs with the unregister in onDetachedFromWindow. Refreshing on attach
        // catches up on changes made while detached, when no events were received.
        super.onAttachedToWindow();

        //注册EventBus事件
        EventBusManager.register(this, EventBusType.READ, EventBusType.BROADCAST_BAR,
                EventBusType.VOICE_MAKE);

        //刷新Bar内容
        refreshBarContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //反注册EventBus事件
        EventBusManager.unregister(this, EventBusType.READ, EventBusType.BROADCAST_BAR,
                EventBusType.VOICE_MAKE);
    }

    //设置是否应当显示BroadcastBar
    public void setShouldShowBar(boolean shouldShow) {
        // Setting the same value returns early. A change refreshes at once, which hides the bar or
        // lets it show when the play list is non-empty.
        if (shouldShow == this.shouldShowBar) {
            return;
        }

        this.shouldShowBar = shouldShow;
        refreshBarContent();
    }
}
