/*
 * Builds an icon-and-text button in code and swaps both parts between two states according to
 * isSelected. The constructor reads the selected and unselected icons and texts, the spacing, icon
 * size, text size, color and orientation from XML, creates the two child views, and then loads the
 * icons. Every setter that changes state data calls updateState. updateState shows the pair for
 * the current selection and applies the spacing as a top margin when vertical or a left margin
 * when horizontal. Icon animations start or stop only when the shown drawable is an
 * AnimationDrawable.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 可选中的图文按钮.text在图标右侧或下方.
 */
public class IconStateButton extends LinearLayout {

    /**
     * Set from the orientation attribute before initViews applies it. Only "vertical", in any
     * letter case, gives VERTICAL; any other value or a missing attribute gives HORIZONTAL. No
     * setter changes it later.
     */
    private int orientation = LinearLayout.HORIZONTAL;

    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    private ImageView iconView;
    private TextView textView;

    private String selectedText;
    private String unselectedText;

    /**
     * Gap in pixels between the icon and the text, applied by updateState as a margin on the text.
     */
    private int padding;

    public IconStateButton(Context context) {
        this(context, null);
    }

    public IconStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.app);

        int selectedIconId = a.getResourceId(R.styleable.app_selectedIcon, 0);
        int unselectedIconId = a.getResourceId(R.styleable.app_unselectedIcon, 0);
        selectedText = a.getString(R.styleable.app_selectedText);
        unselectedText = a.getString(R.styleable.app_unselectedText);

        padding = a.getDimensionPixelSize(R.styleable.app_padding, 0);

        int imgW = a.getDimensionPixelSize(R.styleable.app_imgWidth, 0);
        int imgH = a.getDimensionPixelSize(R.styleable.app_imgHeight, 0);

        //本按钮对应的文字在选中/未选中状态下的颜色不同
        ColorStateList colorStateList = a.getColorStateList(R.styleable.app_stateTextColor);

        // The default is 12dp converted to pixels, so without the attribute the pixel size set
        // later equals 12dp.
        int textSize = a.getDimensionPixelSize(R.styleable.app_textSize,
                DisplayUtils.dpToPx(getContext(), 12.0));

        String strOrientation = a.getString(R.styleable.app_orientation);
        if ("vertical".equalsIgnoreCase(strOrientation)) {
            orientation = VERTICAL;
        } else {
            orientation = HORIZONTAL;
        }
        a.recycle();

        // Must run after the orientation is read and before setIconSize and loadIcons, which use
        // the child views it creates.
        initViews(context);

        setIconSize(imgW, imgH);

        // When given, replaces the default color that initViews set.
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        }
        // Replaces the 12sp size set in initViews. The unit is pixels because textSize already
        // holds a pixel value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        loadIcons(selectedIconId, unselectedIconId);


    }

    @Override
    public void setEnabled(boolean enabled) {//修改enable状态时，同时修改里面的子view的enable状态，
        //否则子view还是可以响应click事件
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
        iconView.setEnabled(enabled);
    }

    private void initViews(Context context) {

        setOrientation(orientation);

        // The constant LayoutParams here is LinearLayout's, filled with RelativeLayout's
        // WRAP_CONTENT, which is inherited from ViewGroup.LayoutParams and has the same value.
        iconView = new ImageView(context);
        LayoutParams iconLayoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.gravity = Gravity.CENTER;
        // The icon is added first, so it sits left of or above the text.
        addView(iconView, iconLayoutParams);

        textView = new TextView(context);
        LayoutParams textLayoutParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER;

        textView.setTextColor(getResources().getColor(R.color.ra_color_content_supplement));
        textView.setTextSize(12);

        addView(textView, textLayoutParams);

    }

    private void loadIcons(int selectedIconId, int unselectedIconId) {
        // When only one icon id is given, both states share that drawable; for example, only
        // unselectedIcon set means selectedIcon uses the same drawable. With neither id, both
        // icons stay null and the icon view shows nothing.
        if (selectedIconId != 0 || unselectedIconId != 0) {
            if (selectedIconId != 0) {
                this.selectedIcon = getResources().getDrawable(selectedIconId);
            }
            if (unselectedIconId != 0) {
                this.unselectedIcon = getResources().getDrawable(unselectedIconId);
                if (this.selectedIcon == null) {
                    this.selectedIcon = this.unselectedIcon;
                }
            } else {
                this.unselectedIcon = this.selectedIcon;
            }
        }

        // Runs even without icons so that the initial text and spacing are applied.
        updateState();
    }

    public void setTexts(String selectedText, String unselectedText) {
        this.selectedText = selectedText;
        this.unselectedText = unselectedText;
        updateState();
    }

    /**
     * 设置icon和text间的间距
     *
     * @param padding
     */
    public void setIconTextPadding(int padding) {
        this.padding = padding;
        updateState();
    }

    /**
     * 设置icon的宽高
     *
     * @param width
     * @param height
     */
    public void setIconSize(int width, int height) {
        // A non-positive value keeps that dimension as it is, so setIconSize(40, 0) changes only
        // the width. It needs iconView to be added already, since its params are cast to
        // LinearLayout params.
        if (width <= 0 && height <= 0) {
            return;
        }
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        iconView.setLayoutParams(params);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so that isSelected returns the new value inside updateState.
        super.setSelected(selected);
        updateState();
    }

    private void updateState() {
        if (isSelected()) {
            iconView.setImageDrawable(selectedIcon);
            textView.setText(selectedText);

        } else {
            iconView.setImageDrawable(unselectedIcon);
            textView.setText(unselectedText);
        }

        // Only the margin on the side facing the icon is set.
        LayoutParams textLayoutParams = (LayoutParams) textView.getLayoutParams();
        if (orientation == VERTICAL) {
            textLayoutParams.topMargin = padding;
        } else {
            textLayoutParams.leftMargin = padding;
        }
        textView.setLayoutParams(textLayoutParams);
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
        updateState();
    }

    public void setUnselectedIcon(Drawable unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
        updateState();
    }

    public void setTextColor(ColorStateList colorStateList) {
        textView.setTextColor(colorStateList);
        textView.invalidate();
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * Does nothing if the shown drawable is not an AnimationDrawable or is already running.
     * Changing selection swaps the drawable, so the animation applies to whichever icon is shown
     * when this is called.
     */
    public void startIconAnimation() {
        Drawable drawable = iconView.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    public void stopIconAnimation() {
        Drawable drawable = iconView.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    public TextView getTextView() {
        return textView;
    }
}
