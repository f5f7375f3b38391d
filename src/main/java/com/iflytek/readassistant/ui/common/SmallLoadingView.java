/*
 * A small loading indicator that inflates widget_small_loading_view into itself, keeps its
 * container, title, message and icon views, and spins the icon from the moment it is built.
 * Callers then set the message text and color, the icon and the container background through the
 * setters, as ShareView does right after inflation.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class SmallLoadingView extends FrameLayout{

    private View container;
    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;
    
    private Animation rotateAnimation;
    
    public SmallLoadingView(Context context) {
        this(context, null);
    }
    
    public SmallLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SmallLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.widget_small_loading_view, this);
        iconView = (ImageView)findViewById(R.id.loading_icon);
        
        container = findViewById(R.id.container);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        // The rotation pivots on the icon's own centre (0.5 of its width and height) and turns 360
        // degrees every 800 ms, repeating forever at constant speed because of the
        // LinearInterpolator.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotateAnimation = rotate;
        // The animation starts in the constructor, so the icon spins without any call from the
        // owner.
        iconView.startAnimation(rotateAnimation);
    }
    
    public final void showContainer(){
        // Shows the container, hides the title and removes any click listener set on this view.
        this.container.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.GONE);
        setOnClickListener(null);
    }
    
    public final void setLoadingText(String text){
        this.messageView.setText(text);
    }
    
    public final void setLoadingTextColor(int color){
        this.messageView.setTextColor(color);
    }
    
    public final void setLoadingIcon(){
        // Only the drawable is replaced; the rotation started in the constructor stays on the same
        // ImageView.
        this.iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_loading));
    }
    
    public final void setContainerBackgroundColor(int color){
        this.container.setBackgroundColor(color);
    }
}
