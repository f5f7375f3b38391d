/*
 * Guide strip above a document list showing one line of hint text and a close button. It inflates
 * view_file_guide_line into itself as a vertical, vertically centered layout and sends close
 * clicks to a FileGuideLineClickListener built with this view.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 文档列表上方的引导条，显示一行提示文字和关闭按钮
 */
public class FileGuideLineView extends LinearLayout {
	private TextView textView;
	private View closeView;

	public FileGuideLineView(Context context) {
		this(context, null);
	}

	public FileGuideLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FileGuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.view_file_guide_line, this);

		// 初始化
		textView = (TextView) findViewById(R.id.text_view);
		closeView = findViewById(R.id.close_button);

		// Only the close button gets a listener here; none is set on the text view.
		closeView.setOnClickListener(new FileGuideLineClickListener(this));
	}

	/**
	 * The text view is looked up in the constructor, so the text can be replaced at any time after
	 * construction.
	 */
	public final void setGuideText(String text) {
		textView.setText(text);
	}
}
