/*
 * Inflated footer that swaps between three overlapping areas (idle, loading and no-more), with
 * each show method leaving exactly one visible and setting its text from Bundle extras or a
 * built-in default. A ptrFrame set through setPtrFrame lets the idle area's click listener ask the
 * frame to load more. The loading area spins an image with an infinitely repeating rotation that
 * showIdle and showNoMore clear, and showError reuses the idle state.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.LoadMoreView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 加载更多新闻的通用Footer组件
 */
public class LoadMoreFooter extends FrameLayout implements LoadMoreView {

    private static final String TAG = "NewsDefaultFooter";

    private View loadingArea;
    private ImageView loadingImage;
    private TextView loadingText;
    private Animation rotateAnimation;

    private View idleArea;
    private TextView idleText;

    private View noMoreArea;
    private TextView noMoreText;

    /**
     * Bundle keys for the text of the idle, loading and no-more areas; showError passes its extras
     * to showIdle, so it also reads KEY_INIT_TEXT.
     */
    public static final String KEY_INIT_TEXT = "KEY_INIT_TEXT";
    public static final String KEY_LOADING_TEXT = "KEY_LOADING_TEXT";
    public static final String KEY_NO_MORE_TEXT = "KEY_NO_MORE_TEXT";

    /**
     * Package-private so the click listeners can read it; while null, an idle-area click does
     * nothing.
     */
    PtrFrameLayout ptrFrame;

    public LoadMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void setPtrFrame(PtrFrameLayout ptrFrame) {
        this.ptrFrame = ptrFrame;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_listview_footer, this);
        // init Views
        loadingArea = findViewById(R.id.loading_area);
        idleArea = findViewById(R.id.idle_area);
        noMoreArea = findViewById(R.id.no_more_area);
        loadingImage = loadingArea.findViewById(R.id.loading_img);
        loadingText = loadingArea.findViewById(R.id.loading_text);
        idleText = idleArea.findViewById(R.id.idle_text);
        noMoreText = noMoreArea.findViewById(R.id.no_more_text);

        // init rotate animation
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ra_rotate_animation);
        // One turn every 800 ms at constant speed, repeating until clearAnimation is called on the
        // image.
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener( new FooterAnimationListener( this ) );

        // init click listener
        idleArea.setOnClickListener( new FooterLoadMoreClickListener( this ) );
        loadingArea.setOnClickListener( new FooterIdleClickListener( this ) );
        noMoreArea.setOnClickListener( new FooterNoMoreClickListener( this ) );
    }

    @Override
    public void setStatus(int status, Bundle extras) {

    }

    @Override
    public void showIdle(Bundle extras) {
        // INVISIBLE keeps each area in layout, so the footer's measured size does not change
        // between states.
        loadingArea.setVisibility(INVISIBLE);
        noMoreArea.setVisibility(INVISIBLE);
        idleArea.setVisibility(VISIBLE);
        String clickToLoadMore = null;
        // The default text is used only when extras is null; a Bundle without the key gives null
        // from getString.
        if (extras != null) {
            clickToLoadMore = extras.getString(KEY_INIT_TEXT);
        } else {
            clickToLoadMore = "查看更多";
        }
        idleText.setText(clickToLoadMore);
        loadingImage.clearAnimation();
    }

    @Override
    public void showLoading(Bundle extras) {
        noMoreArea.setVisibility(INVISIBLE);
        idleArea.setVisibility(INVISIBLE);
        loadingArea.setVisibility(VISIBLE);
        String loadingMsg = null;
        if (extras != null) {
            loadingMsg = extras.getString(KEY_LOADING_TEXT);
        } else {
            loadingMsg = "正在加载...";
        }
        loadingText.setText(loadingMsg);
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public void showError(Bundle extras) {
        // Error looks like idle, so tapping the idle area retries the load.
        showIdle(extras);
    }

    @Override
    public void showNoMore(Bundle extras) {
        loadingArea.setVisibility(INVISIBLE);
        idleArea.setVisibility(INVISIBLE);
        noMoreArea.setVisibility(VISIBLE);
        String refreshSuccessText = null;
        if (extras != null) {
            refreshSuccessText = extras.getString(KEY_NO_MORE_TEXT);
        } else {
            refreshSuccessText = "没有更多了";
        }
        noMoreText.setText(refreshSuccessText);
        loadingImage.clearAnimation();
    }

}
