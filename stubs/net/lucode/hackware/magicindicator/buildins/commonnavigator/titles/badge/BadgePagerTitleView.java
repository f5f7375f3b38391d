// Stand-in for MagicIndicator's BadgePagerTitleView (net.lucode.hackware.magicindicator), a library
// that no registry serves: wraps a title and lays a badge view (a red dot, a count) over it,
// placed by rules against the title's content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        mInnerPagerTitleView = innerPagerTitleView;
        rebuild();
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return mInnerPagerTitleView;
    }

    /** null removes the badge. */
    public void setBadgeView(View badgeView) {
        if (mBadgeView == badgeView) {
            return;
        }
        mBadgeView = badgeView;
        rebuild();
    }

    public View getBadgeView() {
        return mBadgeView;
    }

    /** Places the badge's left edge. */
    public void setXBadgeRule(BadgeRule xBadgeRule) {
        mXBadgeRule = xBadgeRule;
        requestLayout();
    }

    /** Places the badge's top edge. */
    public void setYBadgeRule(BadgeRule yBadgeRule) {
        mYBadgeRule = yBadgeRule;
        requestLayout();
    }

    // the title first, the badge over it
    private void rebuild() {
        removeAllViews();
        if (mInnerPagerTitleView instanceof View) {
            View inner = (View) mInnerPagerTitleView;
            if (inner.getParent() instanceof ViewGroup) {
                ((ViewGroup) inner.getParent()).removeView(inner);
            }
            addView(inner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mBadgeView != null) {
            if (mBadgeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBadgeView.getParent()).removeView(mBadgeView);
            }
            ViewGroup.LayoutParams lp = mBadgeView.getLayoutParams();
            addView(mBadgeView, lp != null ? new FrameLayout.LayoutParams(lp) : new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBadgeView == null || !(mInnerPagerTitleView instanceof View)) {
            return;
        }
        View inner = (View) mInnerPagerTitleView;
        // the inner title's content bounds, in this view's coordinates
        int contentRight = inner.getRight();
        int contentTop = inner.getTop();
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) mInnerPagerTitleView;
            contentRight = measurable.getContentRight();
            contentTop = measurable.getContentTop();
        }
        int badgeLeft = mBadgeView.getLeft();
        int badgeTop = mBadgeView.getTop();
        // Only a CONTENT_RIGHT x rule and a CONTENT_TOP y rule move the badge here, and any other
        // case keeps the place FrameLayout gave it; the library's BadgeAnchor has many more
        // anchors, and its layout honours each of them.
        if (mXBadgeRule != null && mXBadgeRule.getAnchor() == BadgeAnchor.CONTENT_RIGHT) {
            badgeLeft = contentRight + mXBadgeRule.getOffset();
        }
        if (mYBadgeRule != null && mYBadgeRule.getAnchor() == BadgeAnchor.CONTENT_TOP) {
            badgeTop = contentTop + mYBadgeRule.getOffset();
        }
        mBadgeView.layout(badgeLeft, badgeTop, badgeLeft + mBadgeView.getMeasuredWidth(),
                badgeTop + mBadgeView.getMeasuredHeight());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Selection is only passed on here; the library can also remove the badge when its title
        // is selected, if auto-cancel is set, which this stub has no way to do.
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentLeft();
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getTop() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentTop();
        }
        return getTop();
    }

    @Override
    public int getContentRight() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getTop() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }
}
