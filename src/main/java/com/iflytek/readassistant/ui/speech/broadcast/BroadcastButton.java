/*
 * Small button with a voice icon that animates while a document is being read, plus a subtitle
 * label. The constructor reads goneWhenIdle from the styled attributes. It then sets the initial
 * visibility and animation from DocumentManager and the label from SubtitleManager. While attached
 * to a window it listens on the READ bus. Begin and resume start the frame animation and make the
 * button visible. Pause stops the animation. Finish stops it and hides the button. Subtitle state
 * changes toggle the label. goneWhenIdle decides whether a hidden button is GONE, giving up its
 * space, or INVISIBLE, keeping it.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.business.speech.subtitle.SubtitleManager;
import com.iflytek.readassistant.business.speech.subtitle.event.SubtitleStateChangedEvent;

/**
 * 播放按钮，没有播放时自动隐藏
 *
 */
public class BroadcastButton extends FrameLayout {
    /**
     * Default true. The XML attribute can turn it off so the idle button keeps its layout space.
     */
    private boolean goneWhenIdle = true;
    private ImageView iconView;
    private TextView subtitleView;
    private DocumentManager speechManager;

    /**
     * Every state change in the constructor and event handler is gated by this flag. When it is
     * false, the button stays hidden and ignores events.
     */
    private boolean enabled = true;

    public BroadcastButton(Context context) {
        this(context, null);
    }

    public BroadcastButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BroadcastButton);
        // Reads index 1 of the BroadcastButton styleable. When the attribute is absent, the
        // current default of true is kept. The TypedArray is recycled straight after, as Android
        // requires.
        goneWhenIdle = ta.getBoolean(1, goneWhenIdle);
        ta.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_broadcast_button,
                this);

        iconView = (ImageView) findViewById(R.id.iv_broadcast_button_icon);
        subtitleView = (TextView) findViewById(R.id.tv_broadcast_button_subtitle);
        speechManager = DocumentManager.getInstance();
        // The click listener is built from this button.
        setOnClickListener(new BroadcastButtonClickListener(this));

        if (!enabled) {
            setVisibility(goneWhenIdle ? View.GONE : View.INVISIBLE);
        } else {
            // An idle manager hides the button. Otherwise it is shown and the icon animates only
            // while playing, so a paused document shows the still icon.
            if (speechManager.isIdle()) {
                setVisibility(goneWhenIdle ? View.GONE : View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
                if (speechManager.isPlaying()) {
                    startAnimation();
                } else {
                    stopAnimation();
                }
            }
            // The label is synced at construction. Later changes arrive only through
            // SubtitleStateChangedEvent while attached.
            if (SubtitleManager.getInstance().isSubtitleShown()) {
                subtitleView.setVisibility(VISIBLE);
            } else {
                subtitleView.setVisibility(GONE);
            }
        }
    }


    public void onEventMainThread(EventBaseParam event) {
        if (enabled) {
            if (event instanceof ReadBeginEvent) {
                startAnimation();
            } else if (event instanceof ReadResumeEvent) {
                startAnimation();
            } else if (event instanceof ReadPauseEvent) {
                stopAnimation();
            } else if (event instanceof ReadFinishEvent) {
                // Finish both stops the animation and hides the button. Begin or resume later
                // makes it visible again through startAnimation.
                stopAnimation();
                setVisibility(goneWhenIdle ? View.GONE : View.INVISIBLE);
            } else if (event instanceof SubtitleStateChangedEvent) {
                if (SubtitleManager.getInstance().isSubtitleShown()) {
                    subtitleView.setVisibility(VISIBLE);
                } else {
                    subtitleView.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are received only while attached. The constructor's state check sets the look for
        // the time before the first event.
        EventBusManager.register(this, EventBusType.READ);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusType.READ);
    }

    /**
     * A running animation is stopped and swapped for the idle frame. A null drawable also gets the
     * idle frame. Any other drawable is left as it is.
     */
    private void stopAnimation() {
        Drawable drawable = iconView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            iconView.setImageResource(R.drawable.voice_animation_idle);
        } else if (drawable == null) {
            iconView.setImageResource(R.drawable.voice_animation_idle);

        }
    }

    private void startAnimation() {
        // Visibility is restored first, since begin or resume can arrive after finish has hidden
        // the button.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        Drawable drawable = iconView.getDrawable();
        // An existing frame animation is restarted in place. Otherwise the animation list resource
        // is set and its drawable is started.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        } else {
            iconView.setImageResource(R.drawable.animationlist);
            AnimationDrawable animationDrawable = (AnimationDrawable) iconView.getDrawable();
            animationDrawable.start();
        }
    }
}
