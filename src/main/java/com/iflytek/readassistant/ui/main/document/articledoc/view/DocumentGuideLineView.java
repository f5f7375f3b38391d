/*
 * Guide strip above the document list with a play-all button and a close button. It inflates
 * view_document_guide_line into itself as a vertical, vertically centered layout. Both buttons
 * share one click listener built with this view. updatePlayAllText shows the document count of the
 * current category on the play-all button.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.common.lib.util.CollectionUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.view.IconStateButton;
import com.iflytek.readassistant.business.data.manager.DocumentManager;
import com.iflytek.readassistant.ui.main.document.category.CategoryState;

import java.util.List;

/**
 * 文档列表上方的引导条，包含播放全部按钮和关闭按钮
 */
public class DocumentGuideLineView extends LinearLayout {
	private IconStateButton playAllButton;
	private View closeView;
	/**
	 * Package-private and null until setListener is called.
	 */
	GuideLineListener listener;

	public DocumentGuideLineView(Context context) {
		this(context, null);
	}

	public DocumentGuideLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocumentGuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.view_document_guide_line, this);

		// 初始化
		playAllButton = (IconStateButton) findViewById(R.id.play_all_button);
		closeView = findViewById(R.id.close_button);

		playAllButton.setOnClickListener(clickListener);
		closeView.setOnClickListener(clickListener);
	}

	/**
	 * Instance initializers run before the constructor body, so this listener already exists when
	 * the constructor sets it on both buttons.
	 */
	private View.OnClickListener clickListener = new DocumentGuideLineClickListener(this);

	public final void setListener(GuideLineListener listener) {
		this.listener = listener;
	}

	public final void hideCloseView() {
		if (closeView != null) {
			closeView.setVisibility(View.GONE);
		}
	}

	public final void updatePlayAllText() {
		List list = DocumentManager.getDocuments(CategoryState.getInstance()
				.getCurrentCategory());
		// An empty or null list shows a count of 0.
		if (CollectionUtils.isEmpty(list)) {
			String temp = "播放全部(0)";
			playAllButton.setTexts(temp, temp);
		} else {
			// For example, five documents in the current category give 播放全部(5); both text
			// arguments get the same string.
			String temp = "播放全部" + "(" + list.size() + ")";
			playAllButton.setTexts(temp, temp);
		}
	}
}
