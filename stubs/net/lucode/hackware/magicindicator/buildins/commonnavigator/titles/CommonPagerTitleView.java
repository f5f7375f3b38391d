// Stand-in for MagicIndicator's CommonPagerTitleView (net.lucode.hackware.magicindicator), a
// library that no registry serves: a title made of any layout, which tells a listener when it is
// selected, entered or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private OnPagerTitleChangeListener mOnPagerTitleChangeListener;
    private ContentPositionDataProvider mContentPositionDataProvider;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /** Inflates the layout as this title's only content, filling the title. */
    public void setContentView(int layoutId) {
        View child = LayoutInflater.from(getContext()).inflate(layoutId, null);
        removeAllViews();
        if (child != null) {
            addView(child, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        mOnPagerTitleChangeListener = listener;
    }

    public void setContentPositionDataProvider(ContentPositionDataProvider provider) {
        mContentPositionDataProvider = provider;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    /** With a provider, its bounds (inside this title) are the content; else the whole title. */
    @Override
    public int getContentLeft() {
        return mContentPositionDataProvider == null ? getLeft()
                : getLeft() + mContentPositionDataProvider.getContentLeft();
    }

    @Override
    public int getContentTop() {
        return mContentPositionDataProvider == null ? getTop()
                : getTop() + mContentPositionDataProvider.getContentTop();
    }

    @Override
    public int getContentRight() {
        return mContentPositionDataProvider == null ? getRight()
                : getLeft() + mContentPositionDataProvider.getContentRight();
    }

    @Override
    public int getContentBottom() {
        return mContentPositionDataProvider == null ? getBottom()
                : getTop() + mContentPositionDataProvider.getContentBottom();
    }

    /** Receives the title's changes; every method does nothing unless overridden. */
    public abstract static class OnPagerTitleChangeListener {
        /**
         * Both nested types are abstract classes in this stub, so a listener may override only
         * some methods and the rest do nothing; in the library they are interfaces, so each of
         * their methods must be implemented.
         */
        public void onSelected(int index, int totalCount) {
        }

        public void onDeselected(int index, int totalCount) {
        }

        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }

    /** Where the content lies, in this title's own coordinates. */
    public abstract static class ContentPositionDataProvider {
        public abstract int getContentLeft();

        public abstract int getContentTop();

        public abstract int getContentRight();

        public abstract int getContentBottom();
    }
}
