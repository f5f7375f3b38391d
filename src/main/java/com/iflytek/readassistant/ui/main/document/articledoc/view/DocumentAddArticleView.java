/*
 * A clickable entry view for adding an article. It inflates its layout into itself and routes
 * clicks anywhere on itself to a DocumentAddClickListener created with this view.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;

public class DocumentAddArticleView extends LinearLayout {

	public DocumentAddArticleView(Context context) {
		this(context, null);
	}

	public DocumentAddArticleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocumentAddArticleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private void initialize(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_article_document_add_article, this);
		// The listener is set on this whole view, not on a child, so the entire inflated area
		// responds to clicks.
		setOnClickListener(new DocumentAddClickListener(this));
	}

}
