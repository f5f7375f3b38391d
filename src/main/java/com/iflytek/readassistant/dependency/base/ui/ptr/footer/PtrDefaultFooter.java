/*
 * Load-more footer that inflates one layout with three areas (loading, idle and no more) and shows
 * exactly one of them per state call, hiding the other two. Each state's text is read from the
 * Bundle under its key, or falls back to a built-in default when the Bundle is null. The parent
 * given to onAttachParent is what a tap on the idle area asks to load more. The loading area runs
 * an endless rotation that the idle and no-more states stop. A load failure is drawn exactly like
 * the idle state.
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
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;
import com.iflytek.readassistant.dependency.base.ui.ptr.abs.IFooterView;
import com.iflytek.ys.core.util.log.Logging;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrDefaultFooter extends FrameLayout implements IFooterView
{
    /**
     * Used only as the tag for the debug log lines written by the rotation animation listener.
     */
    private static final String TAG = "NewsDefaultFooter";

    //viewStatus为loading的时候显示的文字
    public static final String KEY_LOADING_TEXT = "KEY_LOADING_TEXT";
    //viewStatus为idle的时候显示的文字
    public static final String KEY_INIT_TEXT = "KEY_INIT_TEXT";
    //viewStatus为noMore的时候显示的文字
    public static final String KEY_NO_MORE_TEXT = "KEY_NO_MORE_TEXT";

    /**
     * Set by onAttachParent and null before that, so an idle-area tap before attachment matches
     * neither instanceof check and does nothing.
     */
    PtrFrameLayout mCommonListView;

    /**
     * Found in init from the inflated layout; after showInitState, showLoadingState or
     * showNoMoreState exactly one of the three areas is VISIBLE.
     */
    private View mLoadingArea;


    private View mIdleArea;

    private View mNoMoreArea;

    /**
     * 负载指示区域，一个旋转的图片
     */
    private ImageView mLoadingImg;

    /**
     * 负载文本
     */
    private TextView mLoadingText;

    /**
     * 旋转动画
     */
    private Animation mRotateAnimation;

    /**
     * All child views and the animation are built here, so any show method can be called right
     * after construction.
     */
    public PtrDefaultFooter(Context context)
    {
        super(context);
        init(context);
    }

    @Override
    public void onAttachParent(PtrFrameLayout parent) {
        mCommonListView = parent;
    }


    private TextView mIdleText;


    private TextView mNoMoreText;

    private void init(Context context)
    {
        // Passing this as the root attaches the layout's children directly to this FrameLayout,
        // which is why findViewById on this finds them next.
        LayoutInflater.from(context).inflate(R.layout.ra_view_listview_footer, this);
        mLoadingArea = findViewById(R.id.loading_area);
        mIdleArea = findViewById(R.id.idle_area);
        mNoMoreArea = findViewById(R.id.no_more_area);

        // Each text and image is looked up inside its own area, so each area owns its own
        // children.
        mLoadingImg = mLoadingArea.findViewById(R.id.loading_img);
        mLoadingText = mLoadingArea.findViewById(R.id.loading_text);

        mIdleText = mIdleArea.findViewById(R.id.idle_text);

        mNoMoreText = mNoMoreArea.findViewById(R.id.no_more_text);

        // The loaded animation is overridden to 800 ms per turn, repeated forever, with a linear
        // interpolator so the spin speed stays constant across turns.
        mRotateAnimation = AnimationUtils
                .loadAnimation(getContext(), R.anim.ra_rotate_animation);
        mRotateAnimation.setDuration(800);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lil = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lil);

        // The listener only writes debug logs when debug logging is on and changes no state.
        mRotateAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "onAnimationStart()");
                }
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "onAnimationEnd()");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
                if (Logging.isDebugLogging())
                {
                    Logging.d(TAG, "onAnimationRepeat()");
                }
            }
        });
        // A tap on the idle area asks the parent to load more, trying CommonListView first and
        // then CommonPullRefreshView; any other parent type, or no parent, is ignored.
        mIdleArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCommonListView instanceof CommonListView){
                    ((CommonListView) mCommonListView).autoLoadMore();
                }else if(mCommonListView instanceof CommonPullRefreshView){
                    ((CommonPullRefreshView) mCommonListView).autoLoadMore();
                }
            }
        });
        // A listener, even an empty one, makes the area clickable, so taps land here instead of
        // reaching the views behind it.
        mLoadingArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接吃掉点击
            }
        });
        // Same as the loading area: taps are consumed and do nothing.
        mNoMoreArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接吃掉点击
            }
        });
    }

    @Override
    public void showInitState(Bundle args)
    {
        mLoadingArea.setVisibility(View.INVISIBLE);
        mNoMoreArea.setVisibility(View.INVISIBLE);
        mIdleArea.setVisibility(View.VISIBLE);
        // With a null Bundle the default text is used; a non-null Bundle without KEY_INIT_TEXT
        // gives null from getString, which leaves the text empty.
        String text = (args != null) ? args.getString(KEY_INIT_TEXT) : "查看更多";
        mIdleText.setText(text);
        // Stops the endless rotation started by showLoadingState; without this the hidden image
        // would keep spinning.
        mLoadingImg.clearAnimation();
    }

    @Override
    public void showLoadingState(Bundle args)
    {
        mNoMoreArea.setVisibility(View.INVISIBLE);
        mIdleArea.setVisibility(View.INVISIBLE);
        mLoadingArea.setVisibility(View.VISIBLE);
        String text = (args != null) ? args.getString(KEY_LOADING_TEXT) : "正在加载...";
        mLoadingText.setText(text);
        // The rotation repeats until showInitState, showNoMoreState or showLoadFailState clears
        // it.
        mLoadingImg.startAnimation(mRotateAnimation);
    }

    @Override
    public void showNoMoreState(Bundle args)
    {
        mLoadingArea.setVisibility(View.INVISIBLE);
        mIdleArea.setVisibility(View.INVISIBLE);
        mNoMoreArea.setVisibility(View.VISIBLE);
        String text = (args != null) ? args.getString(KEY_NO_MORE_TEXT) : "没有更多了";
        mNoMoreText.setText(text);
        mLoadingImg.clearAnimation();
    }

    /**
     * A failure reuses the idle look and reads KEY_INIT_TEXT, so the user can tap the idle area to
     * retry.
     */
    @Override
    public void showLoadFailState(Bundle args) {
        showInitState(args);
    }

    /**
     * Leaves the current area, text and animation as they are.
     */
    @Override
    public void showOtherState(int state, Bundle args) {

    }
}
