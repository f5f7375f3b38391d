/*
 * Minimal footer made of one centred TextView that fills the width and is 80 dp tall according to
 * UIUtil.dip2px. Each state call swaps the text and the click action and ignores the Bundle. Only
 * the initial and load-failed states are tappable, and a tap calls autoLoadMore on the parent
 * stored by onAttachParent when that parent is a CommonPullRefreshView.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;
import com.iflytek.readassistant.dependency.base.ui.ptr.abs.IFooterView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class PtrSimpleFooter extends FrameLayout implements IFooterView{

    private TextView mTextView;
    /**
     * Null until onAttachParent runs, so a tap before then fails the instanceof check and does
     * nothing.
     */
    PtrFrameLayout mParent;

    public PtrSimpleFooter(@NonNull Context context) {
        super(context);
        mTextView= new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(getResources().getColor(R.color.ra_color_content));
        // setTextSize with one argument uses scaled pixels, so the text is 18sp.
        mTextView.setTextSize(18);
        mTextView.setBackgroundColor(getResources().getColor(R.color.ra_color_divider_light));

        addView(mTextView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtil.dip2px(context,80)));
    }

    @Override
    public void onAttachParent(PtrFrameLayout parent) {
        mParent = parent;
    }

    @Override
    public void showInitState(Bundle args) {
        // A new listener is set on each call, replacing any listener from an earlier state.
        mTextView.setText("点击加载更多");
        mTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mParent instanceof CommonPullRefreshView){
                    ((CommonPullRefreshView) mParent).autoLoadMore();
                }
            }
        });
    }

    @Override
    public void showLoadingState(Bundle args) {
        mTextView.setText("正在加载...");
        // Clearing the listener stops a tap from starting a second load while one is running.
        mTextView.setOnClickListener(null);
    }

    @Override
    public void showNoMoreState(Bundle args) {
        mTextView.setText("没有更多了");
        mTextView.setOnClickListener(null);
    }

    @Override
    public void showLoadFailState(Bundle args) {
        // This state stays tappable like the initial state, so a tap retries the load through the
        // same autoLoadMore call.
        mTextView.setText("加载失败，点击重试");
        mTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mParent instanceof CommonPullRefreshView){
                    ((CommonPullRefreshView) mParent).autoLoadMore();
                }
            }
        });
    }

    @Override
    public void showOtherState(int state, Bundle args) {
        // Other states keep the previous text but lose any tap action.
        mTextView.setOnClickListener(null);
    }
}
