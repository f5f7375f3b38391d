/*
 * A minimal pull-to-refresh header: one centered 18sp TextView, 80dp tall on a light divider
 * background, whose text names the current stage (reset, prepare, begin, complete) as each
 * PtrUIHandler callback arrives. Position changes are ignored, so the text does not react to the
 * drag distance.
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
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 简单的PtrFrameLayout刷新Header
 */

public class PtrSimpleHeader extends FrameLayout implements PtrUIHandler {
    private TextView mTextView;

    public PtrSimpleHeader(@NonNull Context context) {
        super(context);

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(getResources().getColor(R.color.ra_color_content));
        mTextView.setTextSize(18);

        mTextView.setBackgroundColor(getResources().getColor(R.color.ra_color_divider_light));

        // The 80dp height is converted to pixels for the current screen density before the view is
        // added.
        addView(mTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 80.0)));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mTextView.setText("重置");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTextView.setText("准备刷新");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTextView.setText("开始刷新");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mTextView.setText("刷新完毕");
    }
}
