/*
 * Layout-change listener that logs the old and new bounds. When the bottom edge moves, it passes
 * the new top and bottom to the activity's refreshHeight, then logs whether the keyboard came up
 * or went down.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

/**
 * keyboard layout listener
 */
class KeyboardLayoutListener implements View.OnLayoutChangeListener {

    final ArticleEditActivity activity;

    KeyboardLayoutListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {

        SdkLog.info("ArticleEditActivity", "onLayoutChange--- left=" + left + " top" + top + " right" + right
                + " bottom" + bottom);
        SdkLog.info("ArticleEditActivity", "onLayoutChange+++ left=" + oldLeft + " oldTop" + oldTop + " oldRight"
                + oldRight + " oldBottom" + oldBottom);
        // A change with the same bottom, such as one to the width or top alone, is ignored.
        if(oldBottom == bottom) {
            return;
        }
        activity.refreshHeight(top, bottom);
        // A shrinking bottom, for example 1800 to 1100, is logged as the keyboard coming up; a
        // growing one as it going down.
        if(oldBottom > bottom) {// 弹起键盘
            SdkLog.info("ArticleEditActivity", "弹起键盘");
        } else {// 收起键盘
            SdkLog.info("ArticleEditActivity", "收起键盘");
        }

    }
}
