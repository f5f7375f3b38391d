/*
 * A FrameLayout that inflates a guide layout, one icon and one description text, into itself and
 * lets callers set both through setGuide. Every constructor chains into the three-argument one, so
 * the child views are bound however the view is created.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class FloatWindowGuideView extends FrameLayout {
    private static final String TAG = "FloatWindowGuideView";

    private ImageView iconView;
    private TextView descView;

    public FloatWindowGuideView(Context context) {
        this(context, null);
    }

    public FloatWindowGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_layout_float_guide_other, this);
        iconView = (ImageView) findViewById(R.id.iv_float_guide_other_icon);
        descView = (TextView) findViewById(R.id.iv_float_guide_other_desc);
    }

    /**
     * A null desc keeps the previous text. The icon is replaced with the given drawable resource
     * on every call.
     */
    public void setGuide(int res, String desc) {
        iconView.setImageResource(res);
        if (desc != null) {
            descView.setText(desc);
        }
    }
}
