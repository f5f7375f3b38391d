/*
 * Frame layout that switches between a loading panel with a spinning icon and an error panel with
 * optional refresh and system-settings buttons, all inflated from one layout in the constructor.
 * showLoading and the two showError variants each make the whole view visible and pick which panel
 * shows, so a caller only chooses a state. The setters return the view for chaining. Image and
 * background setters go through the skin attribute builder, while text setters write to the text
 * views directly. errorType is only stored and returned for callers to read.
 */
package com.iflytek.readassistant.dependency.base.ui;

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

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class ErrorView extends FrameLayout {
    private static final String TAG = "ErrorView";

    private View loadingLayout;
    private ImageView loadingImage;
    private TextView loadingText;

    private View errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private View buttonPart;
    private TextView settingsButton;
    private TextView refreshButton;

    /**
     * Created once in initViews and reused on every showLoading call.
     */
    private Animation loadingAnimation;

    // 错误类型
    private int errorType;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.ra_view_error,
                this);

        loadingLayout = findViewById(R.id.ra_error_view_layout_loading);
        loadingImage = findViewById(R.id.ra_error_view_loading_pic);
        loadingText = findViewById(R.id.ra_error_view_loading_text);

        errorLayout = findViewById(R.id.ra_error_view_layout_error);
        errorImage = findViewById(R.id.ra_error_view_image);
        errorText = findViewById(R.id.ra_error_view_text);
        buttonPart = findViewById(R.id.ra_error_view_btn_part);
        refreshButton = findViewById(R.id.ra_error_view_refresh_btn);
        settingsButton = findViewById(R.id.ra_error_view_set_btn);

        loadingAnimation = createRotateAnimation();

        // The settings listener is fixed here; later calls to showErrorView only change the
        // button's visibility.
        settingsButton.setOnClickListener(new SettingsClickListener(this, context));
    }

    private Animation createRotateAnimation() {
        // One full turn about the image centre every 800 ms, repeating indefinitely at constant
        // speed.
        RotateAnimation animation = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());

        return animation;
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        setVisibility(VISIBLE);

        loadingLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);

        // Removes any click listener set on the container itself while the loading panel is shown.
        setOnClickListener(null);

        // Restarts the shared rotation each time the loading panel is shown.
        loadingImage.startAnimation(loadingAnimation);
    }

    /**
     * 显示一般错误
     */
    public void showError(OnClickListener refreshClickListener) {
        // Hides the settings button; showErrorWithSettings is the variant that shows it.
        showErrorView(refreshClickListener, GONE);
    }

    /**
     * 显示一般错误和“设置网络”按钮
     */
    public void showErrorWithSettings(OnClickListener refreshClickListener) {
        showErrorView(refreshClickListener, VISIBLE);
    }

    /**
     * 显示错误
     */
    private void showErrorView(OnClickListener clickListener, int settingsVisible) {
        setVisibility(VISIBLE);

        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);

        settingsButton.setVisibility(settingsVisible);
        // A null listener hides the refresh button, so showError(null) shows only the error image
        // and text.
        refreshButton.setVisibility(null == clickListener ? GONE : VISIBLE);
        refreshButton.setOnClickListener(clickListener);
    }

    /**
     * 设置加载中的背景图片
     *
     * @param resId
     */
    public ErrorView setLoadingBackground(int resId) {
        // The background goes through the skin attribute builder rather than a direct
        // setBackgroundResource call.
        SkinManagerFactory.createSkinAttrBuilder(loadingLayout)
                .addAttr("background", resId)
                .apply(false);
        return this;
    }

    /**
     * 设置加载中的图标
     *
     * @param resId
     */
    public ErrorView setLoadingImage(int resId) {
        SkinManagerFactory.createSkinAttrBuilder(loadingImage)
                .addAttr("src", resId)
                .apply(false);
        return this;
    }

    /**
     * 设置加载中显示的文字
     *
     * @param loadingText
     */
    public ErrorView setLoadingText(String loadingText) {
        this.loadingText.setText(loadingText);
        return this;
    }

    /**
     * 设置加载中显示的文字
     * @param loadingTextRes
     */
    public ErrorView setLoadingTextRes(int loadingTextRes) {
        this.loadingText.setText(loadingTextRes);
        return this;
    }

    /**
     * 设置错误的图标
     *
     * @param resId 图标资源ID
     */
    public ErrorView setErrorImage(int resId) {
        SkinManagerFactory.createSkinAttrBuilder(errorImage)
                .addAttr("src", resId)
                .apply(false);
        return this;
    }

    /**
     * 设置错误的文字
     *
     * @param errorTextRes 文字资源ID
     */
    public ErrorView setErrorTextRes(int errorTextRes) {
        this.errorText.setText(errorTextRes);
        return this;
    }

    /**
     * 设置错误的文字
     *
     * @param errorText 文字内容
     */
    public ErrorView setErrorText(String errorText) {
        this.errorText.setText(errorText);
        return this;
    }

    /**
     * 获取错误的类型
     */
    public int getErrorType() {
        return errorType;
    }

    /**
     * 设置造成错误的原因
     *
     * @param errorType
     */
    public ErrorView setErrorType(int errorType) {
        // Only recorded; nothing in this view changes what it displays based on the type.
        this.errorType = errorType;
        return this;
    }
}
