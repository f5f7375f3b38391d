/*
 * Custom title bar that inflates a layout chosen from a styleable attribute, falling back to a
 * default the caller supplies, and keeps references to the sub-views it finds in that layout. The
 * view fields are resolved once, in the constructor; each one stays null when the layout lacks
 * that id. The setters check each field's type or null before use, so a layout without a given
 * view just ignores the matching call.
 */
package com.iflytek.readassistant.ui.common.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 简易沉浸式标题栏
 * 
 * <pre>
 * 默认使用布局资源R.layout.module_ui_ra_title_bar，
 * 可通过R.styleable.SimpleImmerseTitleView指定其他标题栏布局
 * </pre>
 *
 */
public class SimpleImmerseTitleView extends ImmerseWrapperView {

    /**
     * Resource id actually inflated; 0 means nothing was inflated and every view field below stays
     * null.
     */
    protected int layoutResId;

    protected View iconContainer;

    protected View backContainer;
    protected View backButton;
    protected View centerContainer;
    protected View rightContainer;
    protected View menuContainer;
    protected View titleView;
    protected View subtitleView;
    protected View actionView;
    protected View leftIcon;
    protected View rightIcon;

    protected View extraView;
    protected View bottomView;

    /**
     * Uses the stock title bar layout, so callers can only replace it through the XML attribute.
     */
    public SimpleImmerseTitleView(@NonNull Context context) {
        this(R.layout.module_ui_ra_title_bar, context, null);
    }

    public SimpleImmerseTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(R.layout.module_ui_ra_title_bar, context, attrs);
    }

    /**
     * Lets subclasses supply their own fallback layout, which the styleable attribute can still
     * override.
     */
    public SimpleImmerseTitleView(int defaultLayoutResId, @NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SimpleImmerseTitleView);
        // 自定义标题栏布局，未设置时使用默认布局
        layoutResId = attributes.getResourceId(0, defaultLayoutResId);
        // Recycling right after the single read returns the TypedArray to the framework; it must
        // not be touched after this.
        attributes.recycle();

        if (layoutResId != 0) {
            // Inflating with this view as the parent attaches the layout's children directly, so
            // findViewById below searches them.
            LayoutInflater.from(context).inflate(layoutResId, this);

            iconContainer = this.findViewById(R.id.icon_container);
            backContainer = this.findViewById(R.id.iv_back_container);
            backButton = this.findViewById(R.id.common_title_bar_back_btn);
            centerContainer = this.findViewById(R.id.center_container);
            rightContainer = this.findViewById(R.id.right_container);
            menuContainer = this.findViewById(R.id.menu_container);
            titleView = this.findViewById(R.id.tv_title);
            subtitleView = this.findViewById(R.id.tv_subtitle);
            actionView = this.findViewById(R.id.tv_action);
            leftIcon = this.findViewById(R.id.iv_left);
            rightIcon = this.findViewById(R.id.iv_right);
            extraView = this.findViewById(R.id.view_extra);
            bottomView = this.findViewById(R.id.bottom_container);
            // Only wired when the layout contains the back button id; otherwise back clicks are
            // not handled here.
            if (backButton != null) {
                backButton.setOnClickListener(new BackClickListener(this));
            }
        }
        // A clickable view consumes touches, so taps on empty parts of the bar do not fall through
        // to views beneath it.
        setClickable(true);
    }

    /**
     * 同时设置标题和副标题的文本
     *
     * @param title
     */
    public final void setTitle(String title) {
        // Views that are present but not TextViews are silently skipped.
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
        if (subtitleView instanceof TextView) {
            ((TextView) subtitleView).setText(title);
        }
    }

    public final void setTitleColors(int titleColor, int subColor) {
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(titleColor);
        }
        if (subtitleView instanceof TextView) {
            ((TextView) subtitleView).setTextColor(subColor);
        }
    }

    /**
     * Fills only ImageView instances; a layout with other view types for these ids keeps its own
     * content.
     */
    public final void setDefaultIcons() {
        if (leftIcon instanceof ImageView) {
            ((ImageView) leftIcon).setImageResource(R.drawable.module_ui_ic_title_bar_back);
        }

        if (rightIcon instanceof ImageView) {
            ((ImageView) rightIcon).setImageResource(R.drawable.module_ui_ic_title_bar_close);
        }
    }

    /**
     * If the layout has no action view, the listener is dropped without error.
     */
    public final void setActionClickListener(View.OnClickListener listener) {
        if (actionView != null) {
            actionView.setOnClickListener(listener);
        }
    }
}
