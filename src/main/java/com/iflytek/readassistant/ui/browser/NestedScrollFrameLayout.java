/*
 * Slides a header (first child) and a content view (second child) together as a WebView inside it
 * scrolls vertically, acting as a nested-scrolling parent. The content's translationY stays
 * between 0, where the header is hidden, and the header's height, where it is fully shown. The
 * header is kept just above the content at a translation of content translation minus header
 * height. onNestedPreScroll consumes only the part of each drag that moves them and leaves the
 * rest to the WebView. Flings and scroll leftovers are not taken.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class NestedScrollFrameLayout extends FrameLayout implements NestedScrollingParent {

    /** 嵌套滑动辅助类 */
    private NestedScrollingParentHelper scrollHelper;
    /** 标题栏 */
    View headerView;
    /** 浏览窗口 */
    View contentView;

    public NestedScrollFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        scrollHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must have the header first and the content second. With fewer children these
        // are null and the post below throws.
        headerView = getChildAt(0);
        contentView = getChildAt(1);

        // HeaderLayoutTask is run later through the header's message queue rather than during
        // inflation.
        headerView.post(new HeaderLayoutTask(this));
    }

    /**
     * 内容滑动到的位置状态
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed) {
        // 滑动真实距离
        float translationY = contentView.getTranslationY();
        float moveTranslationY;/*move,where to scroll*/
        // dy > 0 hides the header. Example: header 120, translation 50, dy 80 gives -30, which
        // clamps to 0. dy becomes 50 and is consumed, and the remaining 30 scrolls the WebView.
        if (dy > 0) {
            // 根据距离来得到移动的位置
            if (translationY > 0) {
                moveTranslationY = translationY - dy;
                if (moveTranslationY < 0) {
                    moveTranslationY = 0;
                    dy = (int) translationY;
                }
                //滚动容器
                contentView.setTranslationY(moveTranslationY);
                headerView.setTranslationY(moveTranslationY - headerView.getHeight());
                consumed[1] = dy;
            }
        } else if (dy < 0) {
            //向下
            if (translationY < headerView.getHeight()) {
                moveTranslationY = translationY - dy;
                if (moveTranslationY > headerView.getHeight()) {
                    moveTranslationY = headerView.getHeight();
                    dy = (int) (translationY - headerView.getHeight());
                }
                //滚动容器
                contentView.setTranslationY(moveTranslationY);
                headerView.setTranslationY(moveTranslationY - headerView.getHeight());
                consumed[1] = dy;
            }
        }
    }

    /**
     * 是否满足嵌套滑动要求
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // 只处理webView && 竖直方向拖动
        return target instanceof WebView && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        // The helper records the accepted axes so getNestedScrollAxes can report them until
        // onStopNestedScroll clears them.
        scrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        scrollHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Returns false, so flings are left to the WebView and never move the header.
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollHelper.getNestedScrollAxes();
    }

}
