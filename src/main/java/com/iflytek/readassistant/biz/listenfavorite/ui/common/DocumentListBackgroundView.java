/*
 * Centred vertical layout for an empty document list, holding a label text and a tip text inflated
 * from a layout. setLabelText and setTipText show the text when it is non-empty. When the string
 * is null or empty, they clear the text and hide the view.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 文章列表背景布局，包含背景信息view
 */
public class DocumentListBackgroundView extends LinearLayout {

	private TextView labelView;
	private TextView tipView;

	public DocumentListBackgroundView(Context context) {
		// The constructors chain down to the three-argument one, so gravity, orientation and
		// inflation happen exactly once whichever constructor is used.
		this(context, null);
	}

	public DocumentListBackgroundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocumentListBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ra_view_document_list_bg, this);
		labelView = (TextView) findViewById(R.id.fl_home_bg_label_view);
		tipView = (TextView) findViewById(R.id.fl_home_bg_tip_view);
	}

	public void setLabelText(String label) {
		if (StringUtils.isEmpty(label)) {
			// The text is cleared as well as hidden, so a later showLabel shows nothing left over
			// from before.
			labelView.setText("");
			hideLabel();
		} else {
			labelView.setText(label);
			showLabel();
		}
	}

	public void setTipText(String tip) {
		if (StringUtils.isEmpty(tip)) {
			tipView.setText("");
			hideTip();
		} else {
			tipView.setText(tip);
			showTip();
		}
	}

	public void showLabel() {
		labelView.setVisibility(VISIBLE);
	}

	/**
	 * A hidden label is GONE and gives up its space, while a hidden tip below is only INVISIBLE
	 * and keeps its space.
	 */
	public void hideLabel() {
		labelView.setVisibility(View.GONE);
	}

	public void showTip() {
		tipView.setVisibility(View.VISIBLE);
	}

	public void hideTip() {
		tipView.setVisibility(View.INVISIBLE);
	}

}
