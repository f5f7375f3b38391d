/*
 * Floating round button that sits over an activity's decor view and shows the current speaker
 * portrait, with a rotating and frame-by-frame playing animation while broadcast playback runs.
 * Its visibility, animation and portrait are read from BroadcastRoute in the constructor and again
 * in each event-bus callback; release() stops the animations and unregisters from the bus.
 * Dragging is split between two methods: onInterceptTouchEvent records the down point and the
 * upward limit and takes the gesture once it passes the touch slop, and onTouchEvent moves the
 * view by translation, then snaps it to the nearer side on release. Positions go to
 * FloatViewPosStore on each drag step and again, through PositionSaveListener, after the snap
 * animation.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.event.FloatViewMoveEvent;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.event.ReadSeekEvent;
import com.iflytek.readassistant.dependency.base.event.ReadStatusEvent;
import com.iflytek.readassistant.dependency.base.event.ReadyEvent;
import com.iflytek.readassistant.dependency.base.common.FloatViewPosStore;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.device.StatusBarUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 当有播单时显示的浮动view，点击后进入播放页
 */
public class BroadcastFloatView extends FrameLayout {

    private static final String TAG = "BroadcastFloatView";

    private ImageView speakerImage;
    private ImageView speakerBg;
    private AnimationDrawable speakerAnimation;
    private ObjectAnimator rotateAnimator;
    private float downX;
    private float downY;
    /**
     * Largest upward distance, as a positive number, that translationY may reach. It is recomputed
     * on every ACTION_DOWN; it starts unbounded, so before the first touch only the downward clamp
     * at 0 applies.
     */
    private int maxTranslationY = Integer.MAX_VALUE;
    private ImageView animImage;
    /**
     * Distance in pixels (3dp) the finger must travel before the drag takes the gesture away from
     * the child click.
     */
    private int touchSlop;

    /**
     * 构造方法
     *
     * @param context
     *            上下文
     */
    public BroadcastFloatView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_layout_broadcast_float_view, this);
        speakerBg = findViewById(R.id.speaker_bg);
        speakerImage = findViewById(R.id.speaker_img);
        // Taps on the portrait go to BroadcastClickListener, while drags are intercepted by this
        // parent before the child's click completes.
        speakerImage.setOnClickListener(new BroadcastClickListener(this));
        setClickable(true);
        animImage = findViewById(R.id.iv_float_anim);

        speakerAnimation = (AnimationDrawable) animImage.getDrawable();

        // One full turn every 8 seconds, repeated without end at constant speed. It is started and
        // ended together with the frame animation.
        rotateAnimator = ObjectAnimator.ofFloat(speakerImage, "rotation", 0.0f, 360.0f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(8000);

        touchSlop = UIUtil.dip2px(context, 3);

        // 注册事件
        EventBusManager.register(this,
                EventBusType.FLOAT_BROADCAST_VIEW,
                EventBusType.READ,
                EventBusType.VOICE_MAKE);

        // Syncs visibility, animation and portrait with the module's current state at once, rather
        // than waiting for a READ event.
        updateVisibility();
        refreshPlayState();
        refreshSpeaker();

        SkinManagerFactory.getSkinManager().applySkin(this, true);
    }

    private void updateVisibility() {
        if (ModuleFactory.getModule(BroadcastRoute.class).getPlaylistSize() > 0) {
            showView();
        } else {
            hideView();
        }
    }

    private void refreshPlayState() {
        SkinManagerFactory.createSkinAttrBuilder(animImage)
                .addAnimationAttr("src", R.drawable.ra_animation_float_list_item_playing)
                .apply(false);
        // The skin builder sets a new src on animImage, so the AnimationDrawable reference is
        // fetched again; start and stop then act on the drawable actually shown.
        speakerAnimation = (AnimationDrawable) animImage.getDrawable();
        // Animates only when the module is both not idle and playing; any other state stops the
        // animation.
        if (!ModuleFactory.getModule(BroadcastRoute.class).isIdle() && ModuleFactory.getModule(BroadcastRoute.class).isPlaying()) {
            startSpeakerAnimation();
        } else {
            stopSpeakerAnimation();
        }
    }

    private void startSpeakerAnimation() {
        // The frame animation's running flag is the guard, so a repeated start call does not
        // restart the rotation from 0 degrees.
        if (!speakerAnimation.isRunning()) {
            rotateAnimator.start();
            speakerAnimation.start();
        }
    }

    private void stopSpeakerAnimation() {
        // end() jumps the rotation to its final 360 degrees, which looks the same as 0, so the
        // portrait stops upright.
        rotateAnimator.end();

        speakerAnimation.stop();
    }

    /**
     * 添加到Activity
     *
     * @param activity
     *            activity
     */
    public void addToActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The view is added to the window's decor view so it floats above the activity's content.
        FrameLayout rootLayout = (FrameLayout) activity.getWindow().getDecorView();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        int initX = -UIUtil.dip2px(activity, 30);
        // With RIGHT|BOTTOM gravity, negative translations move the view left and up from the
        // bottom-right corner. With no stored position the default is 30dp left of and 60dp above
        // that corner.
        int initY = -UIUtil.dip2px(activity, 60);
        Point point = FloatViewPosStore.getFloatViewPos();
        if (point == null) {
            point = new Point(initX, initY);
        }
        // These calls go through the clamping overrides. Before layout getWidth() is still 0, so
        // the left bound is the full screen width.
        setTranslationX(point.x);
        setTranslationY(point.y);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        rootLayout.addView(this, params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 释放手指时，吸附到最近的左右边缘
                float screenWidth = EnvironmentInfo.getScreenWidth();
                // getX() includes the translation. If the view's centre lies right of the screen's
                // middle it snaps to translation 0 (right edge); otherwise it snaps to -getLeft(),
                // which makes getX() 0 (left edge). Example: screen 1080, width 120, left 960,
                // translationX -700 gives x 260 and centre 320 < 540, so toX is -960.
                float toX = getX() + getWidth() / 2 > screenWidth / 2 ? 0 : -getLeft();
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX",
                        getTranslationX(), toX);
                animator.setDuration(400);
                animator.setInterpolator(new DecelerateInterpolator());
                // The snapped position is saved only when the animation ends, replacing the drag
                // values stored on ACTION_MOVE.
                animator.addListener(new PositionSaveListener(this));
                animator.start();
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // Each delta is measured from the previous event's raw screen point, and
                // downX/downY then advance, so every event adds only its own step. Raw coordinates
                // are unaffected by the view's own movement.
                float deltaX = x - downX;
                float deltaY = y - downY;
                int toPosX = (int) (getTranslationX() + deltaX);
                int toPosY = (int) (getTranslationY() + deltaY);
                setTranslationX(toPosX);
                setTranslationY(toPosY);
                downX = x;
                downY = y;
                FloatViewPosStore.updateFloatViewPos(toPosX, toPosY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The raw down point is the origin both for the slop test below and for the first
                // drag step in onTouchEvent.
                downX = ev.getRawX();
                downY = ev.getRawY();
                int[] xy = new int[2];
                getLocationOnScreen(xy);
                int maxY = xy[1] - StatusBarUtils.getStatusBarHeight(getContext());
                // maxY is how far the view's top sits below the status bar; adding back the
                // current offset turns it into a limit measured from the untranslated spot.
                // Example: translationY -100, top at 800 on screen, status bar 60: maxY is 740 and
                // the limit 840, so dragging stops when the top reaches y 60.
                maxTranslationY = (int) (-getTranslationY() + maxY);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();
                if (Math.abs(currentX - downX) > touchSlop
                        || Math.abs(currentY - downY) > touchSlop) {
                    DataStatisticsHelper.recordOpEvent("FT06039");
                    // Returning true takes the gesture from the child ImageView, which receives a
                    // cancel and so fires no click. Later events of the gesture go to
                    // onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 更新背景
     */
    public void refreshBackground() {
        // Reloads the skinned play animation and its running state before swapping the background
        // image.
        refreshPlayState();
        SkinManagerFactory.createSkinAttrBuilder(speakerBg)
                .addAttr("src", R.drawable.ra_ic_speaker_float_view_bg)
                .apply(false);
    }

    /**
     * 显示时的回调
     */
    public void onShown() {
        // Do nothing
    }

    /**
     * 隐藏时的回调
     */
    public void onHidden() {
        // Do nothing
    }

    @Override
    public void setTranslationX(float translationX) {
        // Translation is kept at or below 0 because the view is anchored to the right edge: 0 is
        // flush right, and -(screenWidth - width) is flush left.
        if (translationX > 0) {
            translationX = 0;
        } else if (translationX < -EnvironmentInfo.getScreenWidth() + getWidth()) {
            translationX = -EnvironmentInfo.getScreenWidth() + getWidth();
        }
        super.setTranslationX(translationX);
    }

    @Override
    public void setTranslationY(float translationY) {
        if (translationY > 0) {
            translationY = 0;
        } else if (translationY < -maxTranslationY) {
            translationY = -maxTranslationY;
        }
        super.setTranslationY(translationY);
    }

    public void onEventMainThread(FloatViewMoveEvent floatEvent) {
        // Reapplies the stored position through the clamping setters. If nothing is stored, the
        // view stays where it is.
        Point point = FloatViewPosStore.getFloatViewPos();
        if (point != null) {
            setTranslationX(point.x);
            setTranslationY(point.y);
        }
    }

    private void refreshSpeaker() {
        String url = ModuleFactory.getModule(BroadcastRoute.class).getSpeakerUrl();
        Log.d(TAG, "refreshSpeaker: " + "url :"+url);
        // The portrait loads asynchronously into speakerImage, cropped by the portrait
        // transformation. The default portrait is shown while loading and when loading fails.
        ImageLoader.with(getContext()).load(url)
                .placeholder(R.drawable.ra_ic_speaker_portrait_default)
                .transform(new BitmapTransformation[]{new ImageLoader.PortraitTransformation(getContext())})
                .error(R.drawable.ra_ic_speaker_portrait_default).into(speakerImage);
    }

    public void onEventMainThread(EventBaseParam base) {
        // Begin, resume, pause, finish and seek events refresh visibility and the animation, and
        // only begin also reloads the portrait. Ready and status events touch the portrait alone.
        if (base instanceof ReadBeginEvent) {
            updateVisibility();
            refreshPlayState();
            refreshSpeaker();
        } else if (base instanceof ReadResumeEvent) {
            updateVisibility();
            refreshPlayState();
        } else if (base instanceof ReadPauseEvent) {
            updateVisibility();
            refreshPlayState();
        } else if (base instanceof ReadFinishEvent) {
            updateVisibility();
            refreshPlayState();
        } else if (base instanceof ReadSeekEvent) {
            updateVisibility();
            refreshPlayState();
        } else if (base instanceof ReadyEvent) {
            refreshSpeaker();
        } else if (base instanceof ReadStatusEvent) {
            refreshSpeaker();
        }
    }

    private void hideView() {
        // INVISIBLE, unlike GONE, keeps the laid-out width that the X clamp reads. The check skips
        // redundant visibility changes.
        if (getVisibility() != View.INVISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }

    private void showView() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Stops both animations and unregisters from the three bus types subscribed to in the
        // constructor.
        stopSpeakerAnimation();
        EventBusManager.unregisterIfRegistered(this, EventBusType.FLOAT_BROADCAST_VIEW,
                EventBusType.READ, EventBusType.VOICE_MAKE);
    }
}
