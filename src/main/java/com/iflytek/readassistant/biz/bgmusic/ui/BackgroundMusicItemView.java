/*
 * One row of the background music list: it shows a track's name, a mark for preloaded tracks, and
 * a state icon that animates while the track is playing or loading. bind stores the entry and
 * fills in the text, and setPlayState switches the icon. Taps on the root part go through
 * BackgroundMusicItemClickListener, which reads the package-private musicItem and listener fields
 * directly.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 背景音乐对话框的音乐item VIew
 */
public class BackgroundMusicItemView extends FrameLayout{

    private TextView titleView;
    private ImageView iconView;
    private ImageView chooseView;
    private View rootView;

    /**
     * This stays null until bind receives a non-null item, so a tap before that passes null to the
     * listener.
     */
    MusicInfo musicItem;

    OnItemChooseListener listener;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private OnClickListener clickListener = new BackgroundMusicItemClickListener(this);

    public BackgroundMusicItemView(Context context) {
        this(context, null);
    }

    public BackgroundMusicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundMusicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_background_music_item, this);
        rootView = findViewById(R.id.background_music_item_root_part);
        titleView = findViewById(R.id.background_music_item_title_textview);
        iconView = findViewById(R.id.background_music_item_imageview);
        chooseView = findViewById(R.id.background_music_item_choose_btn);
        // Only the root part gets the click handler, which matches the id that the click listener
        // checks.
        rootView.setOnClickListener(clickListener);
    }

    public void bind(MusicInfo item) {
        // A null item leaves the previous entry and title in place.
        if (item == null) {
            return;
        }
        this.musicItem = item;
        titleView.setText(item.getName());
        // The choose mark appears only for preloaded tracks and is removed from layout otherwise.
        chooseView.setVisibility(item.isPreloaded() ? VISIBLE : GONE);
    }

    public void setPlayState(int playState) {
        // 1: 播放中
        if (1 == playState) {
            iconView.setVisibility(VISIBLE);
            // Clearing first stops any rotation left over from the loading state before the frame
            // animation starts.
            iconView.clearAnimation();
            // The cast two steps below requires that the drawable applied here is an
            // AnimationDrawable.
            SkinManagerFactory.createSkinAttrBuilder(iconView)
                    .addDrawableAttr("src", R.drawable.ra_animation_state_bgm_list_item_playing)
                    .apply(false);
            ((AnimationDrawable) iconView.getDrawable()).start();
        } else if (3 == playState){
            // 3: 加载中
            iconView.setVisibility(VISIBLE);
            SkinManagerFactory.createSkinAttrBuilder(iconView)
                    .addDrawableAttr("src", R.drawable.ra_ic_state_loading_dark)
                    .apply(false);
            // The icon rotates around its own centre (0.5 of its width and height), one full turn
            // every 1000 ms, at constant speed, forever.
            Animation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setDuration(1000);
            iconView.startAnimation(rotateAnim);
        } else {
            // Any other value, such as 0 or 2, hides the icon and stops its animation.
            iconView.setVisibility(GONE);
            iconView.clearAnimation();
        }
    }

    public interface OnItemChooseListener {
        void onItemChoose(MusicInfo item);
    }

    public void setListener(OnItemChooseListener listener) {
        this.listener = listener;
    }


}
