/*
 * Two-state button made of an icon and a text label in a LinearLayout, laid out horizontally or
 * vertically. The constructor reads the icons, texts, margin, icon size, text colour, text size
 * and orientation from XML attributes, adds both child views and then calls updateView. updateView
 * picks the selected or unselected icon and text according to isSelected(), and puts the text
 * margin on the side of the label that faces the icon. setSelected and setTexts both call
 * updateView, so the display follows each change.
 */
package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;

/**
 * 按钮形式的widget，用图标和文字表示状态。状态是选中和未选中两种，可以通过{@link #setSelected(boolean)}设置状态；
 * 两种状态对应的图标、文字可以在XML里通过属性设置
 */
public class IconStateButton extends LinearLayout {

 private ImageView icon;
 private TextView label;

 /**
  * Kept as a field because updateView checks it to decide whether the margin goes on top of the
  * label or to its left.
  */
 private int orientation = HORIZONTAL;

 // 选中状态时的图标资源
 private int selectedIconRes;
 // 未选中状态时的图标资源
 private int unselectedIconRes;

 // 选中状态时的文字
 private String selectedText;
 // 未选中状态时的文字
 private String unselectedText;

 private int textMargin;

 public IconStateButton(Context context) {
    this(context, null);
  }

 public IconStateButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

 public IconStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.app);
    // Attribute indexes 1 to 5 of the styleable array. Unset icons fall back to resource 0, unset
    // texts to null and the margin to 0.
    selectedIconRes = a.getResourceId(1, 0);
    unselectedIconRes = a.getResourceId(2, 0);
    selectedText = a.getString(3);
    unselectedText = a.getString(4);
    textMargin = a.getDimensionPixelSize(5, 0);
    // Icon width and height in pixels. A value of 0 means unset and keeps WRAP_CONTENT.
    int w = a.getDimensionPixelSize(6, 0);
    int h = a.getDimensionPixelSize(7, 0);
    int color = a.getColor(9, getResources().getColor(R.color.main_theme_color));
    // Defaults to 12dp converted to pixels. The label size is later set in pixel units, so this
    // value is not scaled a second time.
    int textSize = a.getDimensionPixelSize(8, DensityUtils.dip2px(getContext(), 12.0));
    String temp = a.getString(10);
    // Any other value, in any case, and a missing attribute both give a horizontal layout.
    if ("vertical".equalsIgnoreCase(temp)) {
      orientation = VERTICAL;
    } else {
      orientation = HORIZONTAL;
    }
    a.recycle();

    setOrientation(orientation);

    icon = new ImageView(context);
    LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    iconLayoutParams.gravity = Gravity.CENTER;
    addView(icon, iconLayoutParams);

    label = new TextView(context);
    LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    textLayoutParams.gravity = Gravity.CENTER;
    // These starting colour and size are replaced further down by the attribute colour and text
    // size.
    label.setTextColor(Color.parseColor("#999999"));
    label.setTextSize(12);
    addView(label, textLayoutParams);

    // Only a positive dimension overrides wrap-content, so width and height can be set
    // independently. Example: w 48 and h 0 give a 48 px wide icon with wrapped height.
    if (w > 0 || h > 0) {
      LinearLayout.LayoutParams iconLayoutParam = (LinearLayout.LayoutParams) icon.getLayoutParams();
      if (w > 0) {
        iconLayoutParam.width = w;
      }
      if (h > 0) {
        iconLayoutParam.height = h;
      }
      icon.setLayoutParams(iconLayoutParam);
    }


    // 设置并更新文字颜色大小
    label.setTextColor(color);
    // COMPLEX_UNIT_PX is used because textSize is already in pixels, from either
    // getDimensionPixelSize or dip2px.
    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    updateView();
  }

  /**
   * 设置选中 & 未选中状态的文字
   */
  public final void setTexts(String selectedText, String unselectedText) {
    this.selectedText = selectedText;
    this.unselectedText = unselectedText;
    updateView();
  }

  /**
   * 设置选中或者未选中状态
   */
  @Override
  public void setSelected(boolean selected) {
    // The super call comes first so that isSelected() inside updateView returns the new state.
    super.setSelected(selected);
    updateView();
  }

  private void updateView() {
    if (isSelected()) {
      icon.setImageResource(selectedIconRes);
      label.setText(selectedText);
    } else {
      icon.setImageResource(unselectedIconRes);
      label.setText(unselectedText);
    }

    // In vertical mode the label sits below the icon, so textMargin becomes its top margin. In
    // horizontal mode it sits to the right, so it becomes the left margin.
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) label.getLayoutParams();
    if (orientation == IconStateButton.VERTICAL) {
      lp.topMargin = textMargin;
    } else {
      lp.leftMargin = textMargin;
    }

    // Setting the params again makes the changed margin take effect at the next layout.
    label.setLayoutParams(lp);
  }

}
