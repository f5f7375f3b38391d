/*
 * Renders one row of the edit history list, inflating its layout into itself at construction time.
 * A row shows either the clipboard text with an underlined copy hint, set by showCopyHint, or a
 * saved DocumentItem, set by bindArticle, with the icon and URL line chosen by the item's source.
 * Because each call sets the visibility of both the copy hint and the URL line, a row can switch
 * between the two kinds without leftover parts showing.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

public class ArticleEditHistoryItemView extends FrameLayout {
	
	private View rootPart;
	private ImageView iconView;
	private TextView titleView;
	private View copyHintPart;
	private TextView copyHintView;
	private TextView urlView;
	
	public ArticleEditHistoryItemView(Context context) {
		this(context, null);
	}
	
	public ArticleEditHistoryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ArticleEditHistoryItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}
	
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_article_edit_history_item, this);
		rootPart = findViewById(R.id.edit_history_item_root_part);
		iconView = (ImageView) findViewById(R.id.edit_history_item_icon_imageview);
		titleView = (TextView) findViewById(R.id.edit_history_item_title_textview);
		copyHintPart = findViewById(R.id.edit_history_item_copy_hint_part);
		copyHintView = (TextView) findViewById(R.id.edit_history_item_copy_hint_textview);
		urlView = (TextView) findViewById(R.id.edit_history_item_url_textview);
		// setFlags replaces the paint's existing flags with the underline flag alone rather than
		// adding to them.
		copyHintView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}


	private View.OnClickListener clickListener = new HistoryItemClickListener(this);

	public void showCopyHint(String header) {
		titleView.setText(header);
        iconView.setImageResource(R.drawable.ra_ic_state_article_edit_histor_copy);
		copyHintPart.setVisibility(View.VISIBLE);
		urlView.setVisibility(View.GONE);
	}
	
	/**
	 * A null item is ignored, leaving whatever the row showed before. user_edit items show only
	 * the title with the text icon; every other source also shows the content URL with the link
	 * icon.
	 */
	public void bindArticle(DocumentItem articleModel) {
		if (articleModel == null) {
			return;
		}
		titleView.setText(articleModel.getMetaData().getTitle());
		if (ArticleSource.user_edit == articleModel.getSource()) {//文本输入
            iconView.setImageResource(R.drawable.ra_ic_state_article_edit_histor_text);
			copyHintPart.setVisibility(View.GONE);
			urlView.setVisibility(View.GONE);
		} else {
			urlView.setText(articleModel.getMetaData().getContentUrl());
            iconView.setImageResource(R.drawable.ra_ic_state_article_edit_histor_url);
			copyHintPart.setVisibility(View.GONE);
			urlView.setVisibility(View.VISIBLE);
		}
	}

}
