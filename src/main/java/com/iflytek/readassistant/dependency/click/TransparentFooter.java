/*
 * Provides a footer on a transparent layout with a positive text button, a neutral text button and
 * a negative image button. All three report to the DialogFooter callback. The layout comes from
 * the overridable getLayoutId, so subclasses reuse the lookups and listeners with a different
 * layout. Because the negative view is an ImageView, the negative text setters do nothing.
 * setButtonsClickable controls clickability and also hides the neutral and negative views.
 */
package com.iflytek.readassistant.dependency.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 透明背景布局
 * 
 * <br>
 */
public class TransparentFooter extends DialogFooter {

	// 正向按钮的文本
	private TextView positiveView;
	// 中间按钮的文本
	private TextView neutralView;
	// 反向返回按钮的图片
	private ImageView negativeView;

	public TransparentFooter(Context context, FooterClickCallback callback) {
		super(context, callback);
	}

	/**
	 * 创建当前对话框底部按钮的布局视图。
	 * @param context
	 *          窗体的上下文对象
	 */
	@Override
	protected View createView(Context context) {
		// getLayoutId is called from the base constructor, before any subclass constructor runs.
		// Overrides must therefore return a value that needs no subclass fields, as
		// TransparentFooterV2's constant does.
		View viewFooter = LayoutInflater.from(context).inflate(getLayoutId(), null);
		positiveView = viewFooter.findViewById(R.id.positive_btn);
		neutralView = viewFooter.findViewById(R.id.neutral_btn);
		negativeView = viewFooter.findViewById(R.id.negative_btn);
		positiveView.setOnClickListener(new TransparentPositiveClickListener(this));
		neutralView.setOnClickListener(new TransparentNeutralClickListener(this));
		negativeView.setOnClickListener(new TransparentNegativeClickListener(this));
		return viewFooter;
	}
	
	public int getLayoutId() {
		return R.layout.ra_view_transparent_dialog_footer;
	}

	@Override
	public void setPositiveText(String str) {
		positiveView.setVisibility(View.VISIBLE);
		positiveView.setText(str);
	}

	/**
	 * The negative view is an image with no text, so this method and setNegativeTextColor do
	 * nothing.
	 */
	@Override
	public void setNegativeText(String str) {
	}

	@Override
	public void setNeutralText(String str) {
		neutralView.setVisibility(View.VISIBLE);
		neutralView.setText(str);
	}

	@Override
	public void setPositiveTextColor(int resourceColor) {
		positiveView.setTextColor(context.getResources().getColor(resourceColor));
	}

	@Override
	public void setNegativeTextColor(int resourceColor) {
	}

	@Override
	public void setNeutralTextColor(int resourceColor) {
		neutralView.setTextColor(context.getResources().getColor(resourceColor));
	}
	
	/**
	 * 设置各按钮是否可点击，中间按钮和反向按钮不可点击时同时隐藏
	 * @param isGetMicClickable 正向按钮是否可点击
	 * @param isHelpClickable 中间按钮是否可点击
	 * @param isBackClickable 反向按钮是否可点击
	 */
	public void setButtonsClickable(boolean isGetMicClickable, boolean isHelpClickable, boolean isBackClickable) {
		positiveView.setClickable(isGetMicClickable);
		neutralView.setClickable(isHelpClickable);
		negativeView.setClickable(isBackClickable);
		// Only the neutral and negative views are hidden when they are unclickable; the positive
		// view stays visible and just ignores taps. A later setNeutralText makes the neutral view
		// visible again, so call order matters.
		if(!isHelpClickable) {
			neutralView.setVisibility(View.GONE);
		} else {
			neutralView.setVisibility(View.VISIBLE);
		}
		if(!isBackClickable) {
			negativeView.setVisibility(View.GONE);
		} else {
			negativeView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Unlike CountdownFooter's version, this does not change the view's visibility.
	 */
	public void setPositiveBackground(int resourceBackground) {
		SkinManagerFactory.createSkinAttrBuilder(positiveView).setAttr("background", resourceBackground).apply(false);
	}
	
	public void setNeutralBackground(int resourceBackground) {
		SkinManagerFactory.createSkinAttrBuilder(neutralView).setAttr("background", resourceBackground).apply(false);
	}

}
