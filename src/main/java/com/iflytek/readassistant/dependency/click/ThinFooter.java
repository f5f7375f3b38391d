/*
 * Provides a thin dialog footer with positive and negative text buttons and a divider. It inflates
 * its layout in createView during the base constructor and routes both clicks to the DialogFooter
 * callback through its own listeners. The positive button and the divider become visible together
 * only through setPositiveText. Neutral text and colour are accepted but ignored.
 */
package com.iflytek.readassistant.dependency.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;

/**
 * 带有正反向文字按钮和分割线的细底部布局
 * 
 * <br>
 */
public class ThinFooter extends DialogFooter {

	// 正向按钮的文本
	private TextView positiveView;
	// 反向按钮的文本
	private TextView negativeView;
	// 分界线
	private View splitter;

	public ThinFooter(Context context, FooterClickCallback callback) {
		super(context, callback);
	}

	@Override
	protected View createView(Context context) {
		View viewFooter = LayoutInflater.from(context).inflate(R.layout.ra_view_dialog_footer_thin, null);
		positiveView = viewFooter.findViewById(R.id.positive_btn);
		negativeView = viewFooter.findViewById(R.id.negative_btn);
		splitter = viewFooter.findViewById(R.id.btn_splitter);
		negativeView.setOnClickListener(new ThinNegativeClickListener(this));
		positiveView.setOnClickListener(new ThinPositiveClickListener(this));
		return viewFooter;
	}

	@Override
	public void setPositiveText(String str) {
		positiveView.setVisibility(View.VISIBLE);
		positiveView.setText(str);
		// The divider appears together with the positive button, so a footer that only has
		// negative text shows no divider.
		splitter.setVisibility(View.VISIBLE);
	}

	@Override
	public void setNegativeText(String str) {
		negativeView.setText(str);
	}

	@Override
	public void setNeutralText(String str) {

	}

	/**
	 * Exposes the divider so callers can restyle or hide it after setPositiveText has made it
	 * visible.
	 */
	public View getSplitter() {
		return splitter;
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
	public void setNeutralTextColor(int color) {
		
	}
}
