/*
 * CoordinatorLayout behavior that slides the header view up by its own height, or back to zero,
 * depending on how far the target view's top has moved compared with the target's height. The
 * hidden and shown flags ensure each animation starts once per change of direction, rather than on
 * every dependency callback.
 */
package com.iflytek.readassistant.biz.homeindex.ui;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SlideVisibleBehavior extends CoordinatorLayout.Behavior {

    private View header;

    private View target;

    private boolean hidden;

    private boolean shown;

    public void setHeader(View header) {
        this.header = header;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency == target;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        // Despite its name, headerHeight is the target's height. Example: a target 300 high with
        // top -100 gives -100 > -300, so the header hides. A top of -300 or lower shows it again.
        if (child == header && dependency == target) {
            float tVisibleHeight = dependency.getTop(); // 目标view滑动的距离
            float headerHeight = dependency.getHeight();
            if (tVisibleHeight > -headerHeight) {
                shown = false;
                // Each flag is cleared by the opposite branch, so repeated callbacks in the same
                // state do nothing. Cancelling first stops any opposite slide still running.
                if (!hidden) {
                    hidden = true;

                    header.animate().cancel();
                    header.animate().setInterpolator(new LinearInterpolator()).translationY(-header.getHeight()).start();
                }

            } else {
                hidden = false;
                if (!shown) {
                    shown = true;
                    header.animate().cancel();
                    header.animate().setInterpolator(new LinearInterpolator()).translationY(0).start();
                }
            }
            // Returns true only for the header and target pair, telling CoordinatorLayout the
            // child changed; every other pair returns false.
            return true;

        }
        return false;

    }
}
