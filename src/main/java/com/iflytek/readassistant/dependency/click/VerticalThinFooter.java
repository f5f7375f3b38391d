/*
 * Provides a vertical thin dialog footer with positive, neutral and negative text buttons, each
 * reporting clicks to the DialogFooter callback. The positive and neutral buttons sit inside area
 * views. Their text setters reveal the surrounding area, while the negative button keeps the
 * visibility the layout gives it. setButtonsClickable ties each button's clickability to its
 * background, giving it the thin-button drawable when it is clickable and a gray colour resource
 * when it is not. All setters act on views found in createView during the base constructor.
 */
package com.iflytek.readassistant.dependency.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 一般设置3个按钮的垂直的Thin底部布局，同时更有背景的控制能力
 * 
 * <br>
 */
public class VerticalThinFooter extends DialogFooter {
	
	/**
	 * 正向按钮的布局区域
	 */
	private View positiveArea;
	/**
	 * 中间按钮的布局区域
	 */
	private View neutralArea;
	/**
	 * 正向按钮的文本
	 */
	private TextView positiveView;
	/**
	 * 反向按钮的文本
	 */
	private TextView negativeView;
	/**
	 * 中间按钮的文本
	 */
	private TextView neutralView;

	public VerticalThinFooter(Context context, FooterClickCallback callback) {
		super(context, callback);
	}

	@Override
	protected View createView(Context context) {
		View viewFooter = LayoutInflater.from(context).inflate(R.layout.ra_view_vertical_thin_dialog_footer, null);
		positiveArea = viewFooter.findViewById(R.id.positive_btn_area);
		neutralArea = viewFooter.findViewById(R.id.neutral_btn_area);
		// The positive and neutral views are looked up inside their areas. Visibility is toggled
		// on the areas, while text, colour, clickability and background go to the inner views.
		positiveView = positiveArea.findViewById(R.id.positive_btn);
		neutralView = neutralArea.findViewById(R.id.neutral_btn);
		negativeView = viewFooter.findViewById(R.id.negative_btn);
		positiveView.setOnClickListener(new VerticalPositiveClickListener(this));
		neutralView.setOnClickListener(new VerticalNeutralClickListener(this));
		negativeView.setOnClickListener(new VerticalNegativeClickListener(this));
		return viewFooter;
	}

	@Override
	public void setPositiveText(String str) {
		positiveArea.setVisibility(View.VISIBLE);
		positiveView.setText(str);
	}

	@Override
	public void setNegativeText(String str) {
		// No setter here changes the negative view's visibility.
		negativeView.setText(str);
	}

	@Override
	public void setNeutralText(String str) {
		neutralArea.setVisibility(View.VISIBLE);
		neutralView.setText(str);
	}

	@Override
	public void setPositiveTextColor(int resourceColor) {
		positiveView.setTextColor(context.getResources().getColor(resourceColor));
	}

	@Override
	public void setNegativeTextColor(int resourceColor) {
		negativeView.setTextColor(context.getResources().getColor(resourceColor));
	}
	
	@Override
	public void setNeutralTextColor(int resourceColor) {
		neutralView.setTextColor(context.getResources().getColor(resourceColor));
	}
	
	/**
	 * 设置各按钮是否可点击，并据此切换按钮背景
	 * @param isHelpClickable
	 * @param isTransferClickable
	 * @param isBackClickable
	 */
	public void setButtonsClickable(boolean isHelpClickable, boolean isTransferClickable, boolean isBackClickable) {
		positiveView.setClickable(isHelpClickable);
		neutralView.setClickable(isTransferClickable);
		negativeView.setClickable(isBackClickable);
		// Example: setButtonsClickable(true, false, true) gives only the neutral button the gray
		// background and stops it from taking taps. This method never changes visibility, so
		// hidden areas stay hidden.
		int resourcePositive = isHelpClickable ? R.drawable.ra_btn_bg_dialog_thin : R.color.color_gray_white_bg_press;
		SkinManagerFactory.createSkinAttrBuilder(positiveView).addAttr("background", resourcePositive).apply(false);
		int resourceNeutral = isTransferClickable ? R.drawable.ra_btn_bg_dialog_thin : R.color.color_gray_white_bg_press;
		SkinManagerFactory.createSkinAttrBuilder(neutralView).addAttr("background", resourceNeutral).apply(false);
		int resourceNegative = isBackClickable ? R.drawable.ra_btn_bg_dialog_thin : R.color.color_gray_white_bg_press;
		SkinManagerFactory.createSkinAttrBuilder(negativeView).addAttr("background", resourceNegative).apply(false);
	}
}
