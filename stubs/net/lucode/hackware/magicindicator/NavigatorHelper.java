// Stand-in for MagicIndicator's NavigatorHelper (net.lucode.hackware.magicindicator), a library
// that no registry serves: turns a pager's page events into select, deselect, enter and leave
// calls for each index.
package net.lucode.hackware.magicindicator;

import java.util.HashSet;
import java.util.Set;

public class NavigatorHelper {
    private OnNavigatorScrollListener mNavigatorScrollListener;
    // 0 means not known: then indexes are bounded below only
    private int mTotalCount;
    private int mCurrentIndex = -1;
    private float mLastPositionOffsetSum;
    private int mScrollState;
    // indexes that got a partial enter or leave since the pager last came to rest
    private final Set<Integer> mMovedIndexes = new HashSet<>();

    public void setNavigatorScrollListener(OnNavigatorScrollListener listener) {
        mNavigatorScrollListener = listener;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
        mMovedIndexes.clear();
        if (mCurrentIndex >= totalCount) {
            mCurrentIndex = -1;
        }
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public int getScrollState() {
        return mScrollState;
    }

    /**
     * While the pager moves, the page being left gets onLeave and the page coming in gets
     * onEnter, with how far the move has gone (0 to 1). When it comes to rest on a page, that
     * page is entered fully, the others that moved are left fully, and a new page is selected.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float offsetSum = position + positionOffset;
        boolean leftToRight = offsetSum >= mLastPositionOffsetSum;
        mLastPositionOffsetSum = offsetSum;
        if (positionOffset == 0f) {
            for (Integer index : mMovedIndexes) {
                if (index != position) {
                    dispatchLeave(index, 1f, leftToRight);
                }
            }
            mMovedIndexes.clear();
            dispatchEnter(position, 1f, leftToRight);
            if (position != mCurrentIndex) {
                onPageSelected(position);
            }
            return;
        }
        int next = position + 1;
        if (leftToRight) {
            dispatchLeave(position, positionOffset, true);
            dispatchEnter(next, positionOffset, true);
        } else {
            dispatchLeave(next, 1f - positionOffset, false);
            dispatchEnter(position, 1f - positionOffset, false);
        }
    }

    public void onPageSelected(int position) {
        int old = mCurrentIndex;
        if (old == position || !isValid(position)) {
            return;
        }
        mCurrentIndex = position;
        if (mNavigatorScrollListener != null) {
            if (isValid(old)) {
                mNavigatorScrollListener.onDeselected(old, mTotalCount);
            }
            mNavigatorScrollListener.onSelected(position, mTotalCount);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    private void dispatchEnter(int index, float percent, boolean leftToRight) {
        if (!isValid(index)) {
            return;
        }
        if (percent < 1f) {
            mMovedIndexes.add(index);
        }
        if (mNavigatorScrollListener != null) {
            mNavigatorScrollListener.onEnter(index, mTotalCount, percent, leftToRight);
        }
    }

    private void dispatchLeave(int index, float percent, boolean leftToRight) {
        if (!isValid(index)) {
            return;
        }
        if (percent < 1f) {
            mMovedIndexes.add(index);
        }
        if (mNavigatorScrollListener != null) {
            mNavigatorScrollListener.onLeave(index, mTotalCount, percent, leftToRight);
        }
    }

    private boolean isValid(int index) {
        return index >= 0 && (mTotalCount <= 0 || index < mTotalCount);
    }

    /**
     * Receives the helper's calls; every method does nothing unless overridden. totalCount is 0
     * when the helper was given no count.
     */
    public abstract static class OnNavigatorScrollListener {
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }

        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        public void onSelected(int index, int totalCount) {
        }

        public void onDeselected(int index, int totalCount) {
        }
    }
}
