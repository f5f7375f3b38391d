/*
 * Title bar view that inflates a fixed layout into itself and exposes left, middle, right and
 * bottom areas. The three-argument constructor reads a flag and a title from its attributes,
 * inflates and looks up the children, sets the middle text when the title is non-empty, and puts
 * TitleBackClickListener on the left image. Each setter changes one child view and returns this,
 * so calls chain. Icon, color and background setters register the attribute with
 * SkinManagerFactory; text, size and padding setters set the view directly.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 配置ActionBar页面的标题栏控件，包括：
 * <p>
 * 1.靠近左边的区域
 * 2.靠近右边的区域
 * 3.靠上的区域
 * 4.靠下的区域
 * </p>
 * 区域之间可组合配置，包括：
 * <p>
 * 1.离左侧的距离
 * 2.离右侧的距离
 * 3.左,右侧的内容配置，目前包括图片和图标
 * 4.背景色
 * 5.标题等三项组合配置
 * </p>
 */
public class PageTitleView extends LinearLayout {

    private LinearLayout middlePart;
    /**
     * Returned by getLeftPart so callers can add their own views.
     */
    private LinearLayout leftPart;

    /**
     * Returned by getRightPart for the same purpose.
     */
    private LinearLayout rightPart;


    /**
     * Target of the setLeft* methods; it carries the default back listener.
     */
    private ImageView leftImage;


    private ImageView rightImage;

    /**
     * leftText is the view that every setTitle* method changes.
     */
    private TextView leftText;
    private TextView rightText;
    /**
     * Middle title; the title attribute from XML lands here.
     */
    private TextView middleText;


    /**
     * Root frame whose background setRootBackground registers through the skin manager.
     */
    private FrameLayout rootLayout;

    /**
     * Returned by getBottomContainer.
     */
    private LinearLayout bottomContainer;

    public PageTitleView(Context context) {
        // Both short constructors chain to the three-argument one, with null attributes and style
        // 0.
        this(context, null);
    }

    public PageTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads by index: 0 as a boolean defaulting to false, 1 as a string.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageTitleView);
        boolean bottomVisible = typedArray.getBoolean(0, false);
        String title = typedArray.getString(1);
        // Recycled once both values are copied out, before inflation.
        typedArray.recycle();

        // The children must exist before setMiddleText and setBottomVisible run below.
        initViews(context);

        // An empty title leaves the middle text as inflated.
        if (!StringUtils.isEmpty((CharSequence) title)){
            setMiddleText(title);
        }

        setBottomVisible(bottomVisible);
    }

    public void initViews(Context context) {
        // Inflates with this view as parent, so the children attach under it. The ids come from
        // the app's R, while the styleable comes from the dependency R.
        LayoutInflater.from(context).inflate(com.iflytek.readassistant.R.layout.ra_view_page_title, this);
        rootLayout = findViewById(com.iflytek.readassistant.R.id.page_title_root);
        leftPart = findViewById(com.iflytek.readassistant.R.id.page_title_left_part);
        rightPart = findViewById(com.iflytek.readassistant.R.id.page_title_right_part);
        middlePart = findViewById(com.iflytek.readassistant.R.id.page_title_middle_part);
        bottomContainer = findViewById(com.iflytek.readassistant.R.id.page_title_bottom_container);
        leftImage = findViewById(com.iflytek.readassistant.R.id.page_title_left_imageview);
        rightImage = findViewById(com.iflytek.readassistant.R.id.page_title_right_imageview);
        leftText = findViewById(com.iflytek.readassistant.R.id.page_title_left_textview);
        rightText = findViewById(com.iflytek.readassistant.R.id.page_title_right_textview);
        middleText = findViewById(com.iflytek.readassistant.R.id.page_title_middle_textview);

        // Default left-image click; setLeftClickListener replaces it.
        setLeftClickListener(new TitleBackClickListener(this, context));
    }


    /**
     * 是否显示左边的图片元素
     */
    public PageTitleView setLeftVisible(boolean visible) {
        leftImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * 设置左边图片的icon
     */
    public PageTitleView setLeftIcon(@DrawableRes int resId) {
        // The src attribute is registered on the image through the skin manager and applied with
        // false.
        SkinManagerFactory.with(leftImage).setAttr("src", resId).apply(false);
        return this;
    }

    /**
     * 设置左侧元素的padding信息
     */
    public PageTitleView setLeftPadding(int leftDimen, int rightDimen) {
        // Only horizontal padding changes and the top and bottom are kept. setPadding takes
        // pixels.
        leftImage.setPadding(leftDimen, leftImage.getPaddingTop(), rightDimen, leftImage.getPaddingBottom());
        return this;
    }

    /**
     * 设置左边图片的点击监听器
     */
    public PageTitleView setLeftClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
        return this;
    }

    /**
     * 是否显示左边的标题文字元素
     */
    public PageTitleView setTitleVisible(boolean visible) {
        // Toggles the left text, not the middle text.
        leftText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 对左边的文字进行padding的控制
     *
     * @param paddingLeft
     * @param paddingRight
     * @return
     */
    public PageTitleView setTitlePadding(int paddingLeft, int paddingRight) {
        leftText.setPadding(paddingLeft, leftText.getPaddingTop(), paddingRight, leftText.getPaddingBottom());
        return this;
    }

    /**
     * 设置左边文字的内容
     */
    public PageTitleView setTitleText(String title) {
        leftText.setText(title);
        return this;
    }

    /**
     * 设置左边的颜色
     */
    public PageTitleView setTitleColor(@ColorRes int colorId) {
        // Uses setAttr here, while the middle and right color setters use addAttr.
        SkinManagerFactory.with(leftText).setAttr("textColor", colorId).apply(false);
        return this;
    }

    /**
     * 设置左侧文字的size
     *
     * @param size
     * @return
     */
    public PageTitleView setTitleSize(float size) {
        // setTextSize with a float is in scaled pixels (sp).
        leftText.setTextSize(size);
        return this;
    }

    /**
     * 设置文字元素的点击监听器
     */
    public PageTitleView setTitleClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    /*****************************************************************************************************
     *                  中间部分的配置
     *****************************************************************************************************/
    /**
     * 是否显示中间部分的内容
     *
     * @param visible
     * @return
     */
    public PageTitleView setMiddleVisible(boolean visible) {
        // Uses the VISIBLE and GONE constants inherited from View.
        middleText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置顶部标题的元素
     */
    public PageTitleView setMiddleText(String text) {
        middleText.setText(text);
        return this;
    }

    public PageTitleView setMiddleTextRes(@StringRes int resId) {
        // Resolves the string from this view's resources before setting it.
        middleText.setText(getResources().getString(resId));
        return this;
    }

    /**
     * 设置顶部标题的颜色
     *
     * @return
     */
    public PageTitleView setMiddleColor(@ColorRes int resId) {
        // Text color registered with addAttr through the skin manager.
        SkinManagerFactory.with(middleText).addAttr("textColor", resId).apply(false);
        return this;
    }

    /**
     * 设置是否加粗
     *
     * @param isBold
     * @return
     */
    public PageTitleView setMiddleBold(boolean isBold) {
        // Fake bold on the paint rather than a bold typeface.
        middleText.getPaint().setFakeBoldText(isBold);
        return this;
    }

    /**
     * 设置顶部标题大小
     *
     * @return
     */
    public PageTitleView setMiddleSize(float size) {
        // Size in scaled pixels (sp), as with the other size setters.
        middleText.setTextSize(size);
        return this;
    }

    /**
     * 设置Middle文字的click事件
     *
     * @param listener
     * @return
     */
    public PageTitleView setMiddleClickListener(View.OnClickListener listener) {
        middleText.setOnClickListener(listener);
        return this;
    }

    /**
     * 是否显示右侧的图片内容
     */
    public PageTitleView setRightVisible(boolean visible) {
        // Right image only; the right text has its own visibility setter.
        rightImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置右侧元素的padding信息
     */
    public PageTitleView setRightPadding(int leftDimen, int rightDimen) {
        // Horizontal padding only, in pixels; top and bottom are kept.
        rightImage.setPadding(leftDimen, rightImage.getPaddingTop(), rightDimen, rightImage.getPaddingBottom());
        return this;
    }

    /**
     * 设置右边图片的icon
     */
    public PageTitleView setRightIcon(@DrawableRes int resId) {
        // Same skin registration as setLeftIcon, on the right image.
        SkinManagerFactory.with(rightImage).setAttr("src", resId).apply(false);
        return this;
    }

    /**
     * 设置右侧原色的描述内容
     *
     * @param description
     * @return
     */
    public PageTitleView setRightDescription(String description) {
        // Content description for accessibility services.
        rightImage.setContentDescription(description);
        return this;
    }

    /**
     * 设置右边图片的点击监听器
     */
    public PageTitleView setRightClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
        return this;
    }

    /**
     * 是否显示右边的文字元素
     */
    public PageTitleView setRightTextVisible(boolean visible) {
        // Right text is separate from the right image, with its own visibility and listener.
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置右侧文字元素的padding信息，对于其他位置的内容错位可根据自己的需求再行调整
     *
     * @param leftDimen
     * @param rightDimen
     * @return
     */
    public PageTitleView setRightTextPadding(int leftDimen, int rightDimen) {
        // Horizontal padding in pixels for the right text, keeping its top and bottom.
        rightText.setPadding(leftDimen, rightText.getPaddingTop(), rightDimen, rightText.getPaddingBottom());
        return this;
    }

    /**
     * 设置右侧的text内容
     *
     * @param text
     * @return
     */
    public PageTitleView setRightText(String text) {
        rightText.setText(text);
        return this;
    }

    /**
     * 设置右侧的text文字颜色
     *
     * @param colorDimen
     * @return
     */
    public PageTitleView setRightTextColor(int colorDimen) {
        // The value is registered as the textColor attribute, as in setMiddleColor.
        SkinManagerFactory.with(rightText).addAttr("textColor", colorDimen).apply(false);
        return this;
    }

    /**
     * 设置右侧元素的文字大小
     *
     * @param text
     * @return
     */
    public PageTitleView setRightTextSize(float text) {
        rightText.setTextSize(text);
        return this;
    }

    /**
     * 设置右侧text元素的点击事件
     *
     * @param listener
     * @return
     */
    public PageTitleView setRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    public PageTitleView setRootBackground(int bgDimen) {
        // The background attribute is registered on the root frame through the skin manager.
        SkinManagerFactory.with(rootLayout).addAttr("background", bgDimen).apply(false);
        return this;
    }


    /**
     * Getters return the containers themselves, so callers can add child views directly.
     */
    public LinearLayout getLeftPart() {
        return leftPart;
    }

    public LinearLayout getRightPart() {
        return rightPart;
    }

    public LinearLayout getBottomContainer() {
        return bottomContainer;
    }

    public PageTitleView setBottomVisible(boolean b) {
        return this;
    }
}
