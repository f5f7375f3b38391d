/*
 * A title bar built on ImmerseWrapperView. It inflates a layout into itself, looks up the
 * background, left button, title, right button and divider views by fixed IDs, and offers setters
 * that act on whichever of them exist. Each title, left and right slot has a 1 view and a 2 view
 * that take separate colors or icons, while setTitle and setTitleTextSize give both the same
 * value. By default the left wrapper closes the host Activity.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 沉浸式标题布局
 */
public class SimpleImmerseTitleView extends ImmerseWrapperView {

    /**
     * Each field is null when the inflated layout has no view with its ID, and the setters check
     * this before use.
     */
    protected View backgroundWrapper;
    protected View backgroundView;
    protected View leftBtnWrapper;
    protected View leftBtn1;
    protected View leftBtn2;
    protected View titleWrapper;
    protected View title1;
    protected View title2;
    protected View rightBtnWrapper;
    protected View rightBtn1;
    protected View rightBtn2;
    protected View dividerWrapper;
    protected View dividerView;

    /**
     * Resource inflated by inflateLayout; 0 means nothing is inflated and every view field stays
     * null.
     */
    protected int layoutId;

    public SimpleImmerseTitleView(@NonNull Context context) {
        this(R.layout.ra_layout_simple_immerse_title_layout, context, null);
    }

    public SimpleImmerseTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(R.layout.ra_layout_simple_immerse_title_layout, context, attrs);
    }

    /**
     * The layoutId attribute, when given, overrides defultLayoutId.
     */
    public SimpleImmerseTitleView(int defultLayoutId, @NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleImmerseTitleView);
        layoutId = ta.getResourceId(R.styleable.SimpleImmerseTitleView_layoutId, defultLayoutId);
        ta.recycle();
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        if (layoutId != 0) {
            // Inflates with this view as root, so the layout's views become children of this
            // FrameLayout and can be found below.
            LayoutInflater.from(context).inflate(layoutId, this);

            backgroundWrapper = findViewById(R.id.immerse_background_wrapper);
            backgroundView = findViewById(R.id.immerse_background_view);

            leftBtnWrapper = findViewById(R.id.immerse_left_btn_wrapper);
            leftBtn1 = findViewById(R.id.immerse_left_btn_1);
            leftBtn2 = findViewById(R.id.immerse_left_btn_2);

            titleWrapper = findViewById(R.id.immerse_title_wrapper);
            title1 = findViewById(R.id.immerse_title_1);
            title2 = findViewById(R.id.immerse_title_2);

            rightBtnWrapper = findViewById(R.id.immerse_right_btn_wrapper);
            rightBtn1 = findViewById(R.id.immerse_right_btn_1);
            rightBtn2 = findViewById(R.id.immerse_right_btn_2);

            dividerWrapper = findViewById(R.id.immerse_divider_wrapper);
            dividerView = findViewById(R.id.immerse_divider_view);

            if (leftBtnWrapper != null) {
                // Default back action. setLeftClickListener replaces it, since a view keeps only
                // one click listener.
                leftBtnWrapper.setOnClickListener(new BackClickListener(this));
            }
        }

        // Clickable even with no layout, so touches on the bar are consumed by it rather than
        // reaching views behind it.
        setClickable(true);
    }

    public void setTitle(String title) {
        if (title1 instanceof TextView) {
            ((TextView) title1).setText(title);
        }
        if (title2 instanceof TextView) {
            ((TextView) title2).setText(title);
        }
    }

    /**
     * Colors go through the skin manager rather than setTextColor. color1 goes to title1 and
     * color2 to title2, and a view that is not a TextView is skipped.
     */
    public void setTitleTextColors(int color1, int color2) {
        if (title1 instanceof TextView) {
            SkinManagerFactory.create(title1)
                    .setColorAttr("textColor", color1)
                    .apply(false);
        }
        if (title2 instanceof TextView) {
            SkinManagerFactory.create(title2)
                    .setColorAttr("textColor", color2)
                    .apply(false);
        }
    }

    /**
     * TextView.setTextSize(float) reads the size as scaled pixels.
     */
    public void setTitleTextSize(float size) {
        if (title1 instanceof TextView) {
            ((TextView) title1).setTextSize(size);
        }
        if (title2 instanceof TextView) {
            ((TextView) title2).setTextSize(size);
        }
    }

    /**
     * Icons are applied as the src drawable through the skin manager, and each is skipped unless
     * its view is an ImageView.
     */
    public void setLeftIcons(int icon1, int icon2) {
        if (leftBtn1 instanceof ImageView) {
            SkinManagerFactory.create(leftBtn1)
                    .setDrawableAttr("src", icon1)
                    .apply(false);
        }
        if (leftBtn2 instanceof ImageView) {
            SkinManagerFactory.create(leftBtn2)
                    .setDrawableAttr("src", icon2)
                    .apply(false);
        }
    }

    public void setRightIcons(int icon1, int icon2) {
        if (rightBtn1 instanceof ImageView) {
            SkinManagerFactory.create(rightBtn1)
                    .setDrawableAttr("src", icon1)
                    .apply(false);
        }
        if (rightBtn2 instanceof ImageView) {
            SkinManagerFactory.create(rightBtn2)
                    .setDrawableAttr("src", icon2)
                    .apply(false);
        }
    }

    public void setLeftClickListener(OnClickListener listener) {
        if (leftBtnWrapper != null) {
            leftBtnWrapper.setOnClickListener(listener);
        }
    }

    /**
     * Sets the listener on the whole right wrapper, not on either right button, and does nothing
     * when the wrapper is absent.
     */
    public void setRightClickListener(OnClickListener listener) {
        if (rightBtnWrapper != null) {
            rightBtnWrapper.setOnClickListener(listener);
        }
    }
}
