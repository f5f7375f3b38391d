/*
 * Shared frame for the floating-window function buttons. The constructor inflates one layout,
 * applies the subclass's background and icon resources, calls initData and registers the view as
 * its own click listener. Subclasses supply getIconRes, getBackgroundRes, onClick and optionally
 * initData. The first three called here run before the subclass's field initializers and
 * constructor body.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.functionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.readassistant.R;

public abstract class FloatWindowBaseView extends FrameLayout implements View.OnClickListener {



    private View rootView;
    public ImageView iconView;

    public FloatWindowBaseView(Context context) {
        this(context, null);
    }

    public FloatWindowBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

        initData();

        setOnClickListener(this);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_float_function, this);

        rootView = findViewById(R.id.float_root);
        iconView = (ImageView) findViewById(R.id.float_function);
        rootView.setBackgroundResource(getBackgroundRes());
        iconView.setImageResource(getIconRes());
        setOnClickListener(this);
    }

    protected void initData() {

    }

    public abstract int getIconRes();

    public abstract int getBackgroundRes();

    public View getFloatRootView(){
        return this.rootView;
    }
}
