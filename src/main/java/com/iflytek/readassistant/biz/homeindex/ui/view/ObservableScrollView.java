/*
 * A horizontal scroll view that reports scroll changes to one listener and slides an indicator
 * view along a track view in step with the scroll position. setViews supplies the track and
 * indicator. setRatio sets the indicator width as a fraction of the track and decides whether the
 * width is updated at all. Moving and resizing the indicator require both views to be set and the
 * scroll view to have a child.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 可监听滚动并联动指示条的横向ScrollView
 */
public class ObservableScrollView extends HorizontalScrollView {

    private static final String TAG = "ObservableScrollView";

    private View rootView;
    private View indicatorView;
    private OnScrollChangedListener scrollListener = null;
    private boolean showing;
    private float ratio;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is told first, then the indicator is moved.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
        if (null != rootView && null != indicatorView && getChildCount() > 0) {
            // num is the scroll fraction of the scrollable range. With a 1500px child in a 1000px
            // view, l = 250 gives 250 / 500 = 0.5.
            float num = l * 1.0f / (getChildAt(0).getWidth() - getWidth());
            // The indicator travels from 0 to the track width minus its own width. A 300px track
            // with a 60px indicator at num 0.5 puts it at 120px.
            indicatorView.setTranslationX((rootView.getWidth() - indicatorView.getWidth()) * num);
        }
    }

    public void setViews(View rootView, View indicator) {
        this.rootView = rootView;
        indicatorView = indicator;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // showing only gates the resize branch in updateWidth. When it is false and both views are
        // set, the indicator and the track's parent are left unchanged.
        this.showing = ratio < 1.0;
        SdkLog.info(TAG, "mIsShow=" + showing + " ratio=" + ratio);
        updateWidth();
    }

    public void updateWidth() {
        // If the indicator or child is missing but rootView is set, the track's parent is made
        // invisible instead.
        if (null != rootView && null != indicatorView && getChildCount() > 0) {
            if (showing) {
                ((View) rootView.getParent()).setVisibility(View.VISIBLE);
                // The cast requires the indicator's parent to be a FrameLayout.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
                SdkLog.info(TAG, "mRootView.getWidth()=" + rootView.getWidth());
                int width = rootView.getWidth();
                // A track that has not been laid out reports width 0, so 30dp is used instead.
                // With ratio 0.5, the indicator becomes 15dp in pixels.
                lp.width = (int) ((width == 0 ? DisplayUtils.dpToPxStatic(30.0) : width) * ratio);
                indicatorView.setLayoutParams(lp);
                SdkLog.info(TAG, "layoutParams.width=" + lp.width);
            }
        } else if (null != rootView) {
            ((View) rootView.getParent()).setVisibility(View.INVISIBLE);
        }
    }

    public interface OnScrollChangedListener {
        void onScrolled(ObservableScrollView sv, int x, int y, int oldx, int oldy);
    }
}
