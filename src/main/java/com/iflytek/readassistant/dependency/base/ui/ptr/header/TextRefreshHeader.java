/*
 * Plain text pull-to-refresh header that shows a fixed word for each PtrUIHandler callback the
 * frame sends: reset, prepare, begin and complete. Unlike RefreshHeader it has no spinner, no tip
 * and no reaction to pull distance.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 纯文本的下拉刷新头组件
 */
public class TextRefreshHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Only child, sized by the constructor; every state callback rewrites its text.
     */
    private TextView textView;

    /**
     * Built in code: one centered text fills the width at a height from UIUtil.dip2px with 80.0, matching
     * TextLoadMoreFooter.
     */
    public TextRefreshHeader(@NonNull Context context) {
        super(context);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.ra_color_content));
        textView.setTextSize(18);
        textView.setBackgroundColor(getResources().getColor(R.color.ra_color_divider_light));
        addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtil.dip2px(context, 80.0)));
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // Before the first callback the text is empty, since the constructor sets none.
        textView.setText("重置");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        textView.setText("准备刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        textView.setText("开始刷新");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        textView.setText("刷新完毕");
    }

    /**
     * Leaves the text unchanged while the user drags, so no pull-or-release hint appears.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
