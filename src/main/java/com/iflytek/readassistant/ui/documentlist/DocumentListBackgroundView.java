/*
 * Background panel for the document list, centered and stacked vertically, holding a title and a
 * message from an inflated layout; setMessage shows or hides the message line depending on whether
 * any text is given.
 */
package com.iflytek.readassistant.ui.documentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;

public class DocumentListBackgroundView extends LinearLayout {

	private TextView titleView;
	private TextView messageView;
    
	public DocumentListBackgroundView(Context context) {
		this(context, null);
	}
	public DocumentListBackgroundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public DocumentListBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.main_doc_list_background_view, this);
		
		titleView = (TextView) findViewById(R.id.main_doc_list_background_title);
		messageView = (TextView) findViewById(R.id.main_doc_list_background_message);

	}
	public final void setMessage(String message) {
		// Null or empty text clears the line and makes it INVISIBLE rather than GONE, so it keeps
		// its space and the title does not move.
		if (StringUtils.isEmpty((CharSequence) message)) {
			messageView.setText("");
			messageView.setVisibility(View.INVISIBLE);
		}
		else {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
	}

}
