/*
 * Title bar that inflates its layout into itself and exposes the left icon, main title, subtitle,
 * detail text and right icon through setters. Every setter returns this, so calls can be chained,
 * as in hideLeftIcon().setDetailText(text).showRightIcon(). The constructor puts a
 * LeftIconClickListener, built from this view and the context, on the left icon, and
 * setLeftIconClickListener can replace it later.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastButton;

/**
 * 页面标题栏
 */
public class PageTitleView extends LinearLayout {

    // 背景
    private FrameLayout backgroundLayout;

    // 左侧图标布局
    private LinearLayout leftLayout;

    // 标题布局
    private LinearLayout titleLayout;

    // 副标题布局
    private LinearLayout subtitleLayout;

    // 右侧图标布局
    private LinearLayout rightLayout;

    // 左侧图标
    private ImageView leftIcon;

    // 右侧图标
    private ImageView rightIcon;

    // 主标题
    private TextView titleText;

    // 副标题
    private TextView subtitleText;

    // 多媒体信息标题
    private TextView detailText;

    private BroadcastButton broadcastButton;

    public PageTitleView(Context context) {
        this(context, null);
    }

    public PageTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArr = context.obtainStyledAttributes(attrs, R.styleable.PageTitleView);
        typedArr.getBoolean(0, false);
        typedArr.recycle();

        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout, so the findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.view_page_title_layout, this);
        backgroundLayout = (FrameLayout) findViewById(R.id.title_background_layout);
        leftLayout = (LinearLayout) findViewById(R.id.title_left_icon_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_text_layout);
        subtitleLayout = (LinearLayout) findViewById(R.id.title_subtitle_layout);
        rightLayout = (LinearLayout) findViewById(R.id.title_right_icon_layout);
        leftIcon = (ImageView) findViewById(R.id.title_left_icon);
        rightIcon = (ImageView) findViewById(R.id.title_right_icon);
        titleText = (TextView) findViewById(R.id.title_text);
        subtitleText = (TextView) findViewById(R.id.title_subtitle_text);
        detailText = (TextView) findViewById(R.id.title_detail_text);
        broadcastButton = (BroadcastButton) findViewById(R.id.title_cyber_broadcast_button);
        // This runs last, after leftIcon has been found. A view holds only one click listener, so
        // a later setLeftIconClickListener call replaces this one.
        setLeftIconClickListener(new LeftIconClickListener(this,context));
    }

    /**
     * 隐藏左侧图标
     */
    public final PageTitleView hideLeftIcon() {
        // GONE removes the icon from the layout as well as from view, so it no longer takes up
        // space.
        leftIcon.setVisibility(GONE);
        return this;
    }

    public final PageTitleView setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        return this;
    }

    /**
     * 设置左图标内边距
     *
     * @param leftPadding
     * @param rightPadding
     */
    public final PageTitleView setLeftIconPadding(int leftPadding, int rightPadding) {
        // Only the horizontal padding changes. Top and bottom are read back from the icon and
        // kept.
        leftIcon.setPadding(leftPadding, leftIcon.getPaddingTop(), rightPadding,
                leftIcon.getPaddingBottom());
        return this;
    }

    /**
     * 设置左侧图标点击监听器
     *
     * @param listener
     */
    public final PageTitleView setLeftIconClickListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
        return this;
    }

    public final PageTitleView showTitle() {
        titleText.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置主标题文字颜色
     *
     * @param color
     */
    public final PageTitleView setTitleColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    /**
     * 设置主标题字体大小
     */
    public final PageTitleView setTitleLargeSize() {
        // setTextSize(float) takes scaled pixels, so this gives 19sp.
        titleText.setTextSize(19);
        return this;
    }

    /**
     * 设置多媒体信息标题
     *
     * @param title
     */
    public final PageTitleView setDetailText(String title) {
        detailText.setText(title);
        return this;
    }

    /**
     * 设置多媒体信息标题
     *
     * @param resId
     */
    public final PageTitleView setDetailTextRes(int resId) {
        detailText.setText(getResources().getString(resId));
        return this;
    }

    /**
     * 设置多媒体信息标题文字颜色
     *
     * @param color
     */
    public final PageTitleView setDetailTextColor(int color) {
        detailText.setTextColor(color);
        return this;
    }

    /**
     * 不加粗
     */
    public final PageTitleView unsetDetailBold() {
        // This acts on the TextView's Paint, so it only turns off synthesized bold and does not
        // change a bold typeface.
        detailText.getPaint().setFakeBoldText(false);
        return this;
    }

    /**
     * 设置多媒体信息标题文字大小
     *
     * @param dip
     */
    public final PageTitleView setDetailTextSize(float dip) {
        // The value goes to setTextSize(float), which takes scaled pixels.
        detailText.setTextSize(dip);
        return this;
    }

    public final PageTitleView showRightIcon() {
        // This only changes visibility; setRightIconDefault is the method here that sets the right
        // icon's drawable.
        rightIcon.setVisibility(VISIBLE);
        return this;
    }

    public final PageTitleView setRightIconPadding(int leftPadding, int rightPadding) {
        // As in setLeftIconPadding, top and bottom padding are kept.
        rightIcon.setPadding(leftPadding, rightIcon.getPaddingTop(), rightPadding,
                rightIcon.getPaddingBottom());
        return this;
    }

    public final PageTitleView setRightIconDefault() {
        rightIcon.setImageResource(R.drawable.title_right_icon_default);
        return this;
    }

    public final PageTitleView setRightIconClickListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
        return this;
    }

    /**
     * 显示副标题
     *
     * @param show
     */
    public final PageTitleView setSubtitleVisible(boolean show) {
        // Hiding uses GONE, so the text stops taking space. Only subtitleText changes;
        // subtitleLayout is left as it is.
        subtitleText.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public final PageTitleView setSubtitleText(String title) {
        subtitleText.setText(title);
        return this;
    }

    public final PageTitleView setSubtitleColor(int color) {
        subtitleText.setTextColor(color);
        return this;
    }

    /**
     * As with the detail text, the size is in scaled pixels.
     */
    public final PageTitleView setSubtitleSize(float dip) {
        subtitleText.setTextSize(dip);
        return this;
    }

    public final PageTitleView setSubtitleClickListener(OnClickListener listener) {
        // A view with GONE visibility receives no touches, so this listener only fires while
        // setSubtitleVisible(true) is in effect.
        subtitleText.setOnClickListener(listener);
        return this;
    }

    public final PageTitleView setRootBackgroundColor(int color) {
        // The color is applied to the inner background frame from the inflated layout, not to this
        // LinearLayout itself.
        backgroundLayout.setBackgroundColor(color);
        return this;
    }

}
