/*
 * Customer-service settings row built fully in code instead of from the shared item layout.
 * initView reads the service number from a string resource and uses it both for the click listener
 * and for a right-aligned label. It places a weighted text label and the number inside a
 * horizontal layout with equal left and right margins. The row does not override hideDivider or
 * getTopMargin, so it keeps the base no-op and the 0 margin.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 
 * 联系客服Item
 * 
 */
public class CustomServiceSettingView extends AbsSettingItemView {

	public CustomServiceSettingView(Context context) {
		this(context, null);
	}

	public CustomServiceSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		// The selector background gives the row a pressed state when tapped.
		setBackgroundResource(R.drawable.bg_item_selector);
		// Read once so that the listener and the label show the same number.
		final String qqNum = getResources().getString(R.string.customer_service_qq_id);
		setOnClickListener(new CustomServiceClickListener(this, qqNum, context));
		
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.setGravity(Gravity.CENTER);
		
		TextView textView = new TextView(context);
		textView.setTextColor(getResources().getColor(R.color.text_color_gray));
		textView.setTextSize(16.0F);
		
		// Width 0 with weight 1 lets the label take all leftover width, which pushes the number
		// text to the right end.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1.0F;
		contentLayout.addView(textView, params);
		textView.setText("联系客服");
		
		TextView qqNumText = new TextView(context);
		qqNumText.setText("QQ：" + qqNum);
		qqNumText.setGravity(Gravity.CENTER);
		qqNumText.setTextColor(getResources().getColor(R.color.important_hint_color));
		qqNumText.setTextSize(14.0F);
		
		contentLayout.addView(qqNumText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// 内容距离屏幕两边的边距
		int paddingLeft = resources.getDimensionPixelSize(R.dimen.dialogue_item_padding_left);

		// The content fills the row, inset on both sides by the same dialogue padding taken from
		// the base class's resources.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = paddingLeft;
		layoutParams.rightMargin = paddingLeft;

		addView(contentLayout, layoutParams);
	}
	
	@Override
	protected final SettingType getItemType() {
		// Fixed type that identifies this row as the customer-service item.
		return SettingType.CUSTOM_SERVICE;
	}

}
