/*
 * Deprecated standalone message row that inflates the same item layout the list adapter uses and
 * exposes setters for the title text, the time text and the unread red dot.
 */
package com.iflytek.readassistant.biz.message.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;

@Deprecated
public class MessageItemView extends FrameLayout {
	
	private ImageView redDot;
	private TextView titleView;
	private TextView timeView;
	
	public MessageItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ra_layout_message_item, this);
		redDot = (ImageView) findViewById(R.id.iv_message_item_red);
		titleView = (TextView) findViewById(R.id.tv_message_item_title);
		timeView = (TextView) findViewById(R.id.tv_message_item_time);
	}
	
	public void setTitle(String titleString) {
		titleView.setText(titleString);
	}
	
	public void setTime(String time) {
		timeView.setText(time);
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the dot's space in the layout, so the title and time stay
	 * in place whether the message is read or not.
	 */
	public void setRedDotVisible(boolean visible) {
		redDot.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
