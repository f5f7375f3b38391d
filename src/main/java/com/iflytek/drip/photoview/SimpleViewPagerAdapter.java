/*
 * Pages a fixed list of PhotoView instances in a ViewPager. Each time a view is added, the adapter
 * attaches its current tap, outside-tap, vertical-move and long-click listeners to it. The list
 * passed in is used directly: its size is the page count, and position indexes into it. A listener
 * set after a page was instantiated reaches that page only when the page is instantiated again.
 * The default setters build a simple viewer: a vertical drag fades the pager background, and a
 * tap, or a release past the given distance, hides the pager, resets every photo's matrix and
 * returns to page 0.
 */
package com.iflytek.drip.photoview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class SimpleViewPagerAdapter extends PagerAdapter {
    /**
     * Stored as given, not copied, so every position the pager asks for must be a valid index into
     * this list.
     */
    List<PhotoView> photoViews;

    private OnOutsidePhotoTapListener onOutsidePhotoTapListener;
    private OnViewVerticalMoveListener onViewVerticalMoveListener;
    OnPhotoTapListener onPhotoTapListener;
    private View.OnLongClickListener onLongClickListener;

    public SimpleViewPagerAdapter(List<PhotoView> views) {
        photoViews = views;
    }

    public SimpleViewPagerAdapter(List<PhotoView> views,OnViewVerticalMoveListener listener) {
        photoViews = views;
        this.onViewVerticalMoveListener = listener;
    }

    public void setOnViewVerticalMoveListener(OnViewVerticalMoveListener listener) {
        onViewVerticalMoveListener = listener;
    }

    /**
     * Also installs an outside-tap listener that forwards to onPhotoTapListener with coordinates
     * (0, 0), so taps on blank area reach the same handler. The forwarder reads the field at tap
     * time, so replacing onPhotoTapListener later changes where it forwards.
     */
    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
        onOutsidePhotoTapListener = new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView view) {
                onPhotoTapListener.onPhotoTap(view, 0, 0);
            }
        };
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener){
        this.onLongClickListener = onLongClickListener;
    }

    public void setDefaultOnViewVerticalMoveListener(final ViewPager viewPager, final float distance) {
        this.onViewVerticalMoveListener = new OnViewVerticalMoveListener() {
            @Override
            public void onViewVerticalMove(ImageView bottomImage, float dy, MotionEvent motionEvent) {
                // Background alpha drops by one step for every 3 px of drag in either direction,
                // capped at 255. For example, dy = -300 gives 100, leaving alpha 155, and any |dy|
                // of 765 or more makes the background fully transparent.
                int alpha = (int) (Math.abs(dy) / 3)  ;
                if (alpha > 0xff) alpha = 0xff;

                viewPager.getBackground().setAlpha(0xff - alpha);
            }

            @Override
            public void onReleseUp(ImageView bottomImage, float dy) {
                // Restores full opacity on every release, whether or not the viewer is dismissed.
                viewPager.getBackground().setAlpha(0xff);

                // Dismisses only when |dy| exceeds distance. Resetting each matrix makes the next
                // showing start unzoomed on the first page.
                if (Math.abs(dy) > distance) {
                    viewPager.setVisibility(View.INVISIBLE);
                    for (PhotoView photoView : photoViews) {
                        photoView.getAttacher().resetMatrix();
                    }
                    viewPager.setCurrentItem(0);
                }
            }
        };
    }

    /**
     * A tap hides the pager in the same way a long vertical release does, and the outside-tap
     * forwarder makes taps on blank area dismiss as well.
     */
    public void setDefaultOnPhotoTapListener(final ViewPager viewPager) {
        this.onPhotoTapListener = new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                viewPager.setVisibility(View.INVISIBLE);
                for (PhotoView photoView : photoViews) {
                    photoView.getAttacher().resetMatrix();
                }
                viewPager.setCurrentItem(0);
            }
        };

        this.onOutsidePhotoTapListener = new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView view) {
                onPhotoTapListener.onPhotoTap(view, 0, 0);
            }
        };
    }

    @Override
    public int getCount() {
        return photoViews.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView view = photoViews.get(position);
        // Resets zoom so a page comes back unscaled each time it is added.
        view.getAttacher().resetMatrix();
        view.setOnViewVerticalMoveListener(onViewVerticalMoveListener);
        view.setOnPhotoTapListener(onPhotoTapListener);
        view.setOnOutsidePhotoTapListener(onOutsidePhotoTapListener);
        view.setOnLongClickListener(onLongClickListener);
        container.addView(view, ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Resets the view at position and then removes the object the pager passed in. These are
        // the same view because instantiateItem returns the list element itself.
        PhotoView view = photoViews.get(position);
        view.getAttacher().resetMatrix();
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so identity comparison is enough.
        return view == object;
    }

}
