/*
 * Shows one square letter tip at the top right of the frame and moves it vertically with its top
 * margin. setText centers the tip on a window y coordinate.
 */
package com.iflytek.readassistant.biz.channel.local.quicksidebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 快速索引的字母提示：在手指所在高度显示当前字母。
 */
public class QuickSideBarTipsView extends FrameLayout {

    private final TextView tipView;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(24);
        tipView.setBackgroundColor(Color.parseColor("#992DBE60"));
        // 56dp is converted to pixels using the display density, and the result is used for both
        // width and height.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(tipView, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
    }

    /**
     * @param text 当前字母
     * @param position 字母序号
     * @param y 字母在窗口中的纵坐标
     */
    public void setText(String text, int position, int y) {
        tipView.setText(text);
        int[] location = new int[2];
        getLocationInWindow(location);
        LayoutParams params = (LayoutParams) tipView.getLayoutParams();
        // Converts window y to local y and centers the tip on it, e.g. y 500, frame top 100,
        // height 168 give margin 316; it is clamped at 0 so the tip never rises above the frame.
        params.topMargin = Math.max(0, y - location[1] - params.height / 2);
        tipView.setLayoutParams(params);
    }
}
