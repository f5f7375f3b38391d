/*
 * Row view for one recent keyword. It inflates its layout into itself and shows the keyword's
 * text.
 */
package com.iflytek.readassistant.biz.search.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class KeywordView extends LinearLayout {
	private ImageView logoView;
	private TextView keywordText;
	private ImageView deleteView;
	
	/**
	 * The other constructors delegate here, so the layout is inflated once per instance, whichever
	 * constructor is used.
	 */
	public KeywordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initViews(context);
	}
	
	public KeywordView(Context context) {
		this(context, null, 0);
	}

	public KeywordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ra_view_recent_search_keywords, this);
		
		logoView = (ImageView) findViewById(R.id.imgview_logo);
		keywordText = (TextView) findViewById(R.id.txtview_keywords);
		deleteView = (ImageView) findViewById(R.id.imgview_delete_keywords);
	}
	
	public void setKeyword(RecentKeyword keyword) {
		// A null keyword leaves whatever text the row already shows.
		if (keyword == null) {
			return;
		}
		keywordText.setText(keyword.getKeyword());
	}
}
