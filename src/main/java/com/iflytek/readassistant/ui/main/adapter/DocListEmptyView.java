/*
 * Empty-state view for a document list: a vertical LinearLayout with its children centered
 * vertically, filled from item_doc_list_empty_view when it is built.
 */
package com.iflytek.readassistant.ui.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;

public class DocListEmptyView extends LinearLayout{

	public DocListEmptyView(Context context) {
		this(context,null);
	}

	public DocListEmptyView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public DocListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(VERTICAL);
		// Passing this as the root attaches the inflated views straight to this LinearLayout, so
		// the gravity and orientation set above apply to them.
		LayoutInflater.from(context).inflate(R.layout.item_doc_list_empty_view,this);
	}
}
