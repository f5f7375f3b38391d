/*
 * Provides a round-cornered dialog footer with a positive and a negative Button, whose clicks go
 * to the DialogFooter callback. createView looks up the views during the base constructor, so
 * every setter works as soon as the object exists. Only setPositiveText makes the positive button
 * and the splitter visible, and it also swaps the negative button's background. Whether the footer
 * shows one button or two therefore depends on whether that call is made.
 */
package com.iflytek.readassistant.dependency.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 带有圆角的底部操作布局，分为正向按钮和反向按钮
 * 
 * <br>
 */
public class RoundFooter extends DialogFooter {

	/**
	 * 正向按钮的UI对象
	 */
	private Button positiveButton;
	/**
	 * 反向按钮的UI对象
	 */
	private Button negativeButton;
	/**
	 * 两个按钮之间的分割线，设置正向按钮文字后才显示
	 */
	private View splitter;

	public RoundFooter(Context context, FooterClickCallback callback) {
		super(context, callback);
	}

	@Override
	protected View createView(Context context) {
		View viewFooter = LayoutInflater.from(context).inflate(R.layout.ra_view_dialog_footer_round, null);
		positiveButton = viewFooter.findViewById(R.id.positive_btn);
		negativeButton = viewFooter.findViewById(R.id.negative_btn);
		splitter = viewFooter.findViewById(R.id.btn_splitter);
		negativeButton.setOnClickListener(new RoundNegativeClickListener(this));
		positiveButton.setOnClickListener(new RoundPositiveClickListener(this));
		return viewFooter;
	}

	@Override
	public void setPositiveText(String str) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(str);
		splitter.setVisibility(View.VISIBLE);
		// This is the only place the background changes, so a footer that never receives positive
		// text keeps the layout's own negative background.
		SkinManagerFactory.createSkinAttrBuilder(negativeButton).addAttr("background", R.drawable.ra_btn_bg_dialog_negative).apply(false);
	}

	@Override
	public void setNegativeText(String str) {
		// Unlike the positive setter, this leaves the button's visibility as the layout defines
		// it.
		negativeButton.setText(str);
	}

	/**
	 * Has no effect; this footer looks up only positive and negative buttons.
	 */
	@Override
	public void setNeutralText(String str) {

	}

	@Override
	public void setPositiveTextColor(int resourceColor) {
		positiveButton.setTextColor(context.getResources().getColor(resourceColor));
	}

	@Override
	public void setNegativeTextColor(int resourceColor) {
		negativeButton.setTextColor(context.getResources().getColor(resourceColor));
	}

	@Override
	public void setNeutralTextColor(int color) {

	}
}
