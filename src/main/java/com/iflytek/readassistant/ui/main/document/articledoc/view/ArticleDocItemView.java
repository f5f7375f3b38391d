/*
 * One row of the article document list. It inflates its layout, keeps the child views in a holder
 * stored as the view's tag, and forwards clicks and long presses to an ArticleDocItemListener with
 * the tapped view's id and the bound Document. bindDocument fills the title, category and progress
 * text from DocumentContentManager, CategoryManager and PlayProgressManager. updatePlayState swaps
 * the play icon and title color, then refreshes the progress text. The edit-mode flag only changes
 * where bindDocument takes the title from, so it must be set before binding.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.lib.util.CollectionUtils;
import com.iflytek.common.lib.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.business.category.CategoryManager;
import com.iflytek.readassistant.business.data.manager.DocumentContentManager;
import com.iflytek.readassistant.business.data.manager.PlayProgressManager;
import com.iflytek.readassistant.business.data.model.ArticleData;
import com.iflytek.readassistant.business.data.model.Document;
import com.iflytek.readassistant.business.data.model.DocumentCategory;
import com.iflytek.readassistant.ui.main.article.util.ArticleCoverUtils;

import java.util.List;

public class ArticleDocItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * Holds whatever bindDocument last received, which may be null; until then it is null. Click
	 * callbacks pass it on unchanged.
	 */
	private Document document;
	/**
	 * Only ever set to true here, by enableEditMode; nothing in this class turns it off.
	 */
	private boolean editMode;
	private ArticleDocItemListener listener;

	public ArticleDocItemView(Context context) {
		this(context, null);
	}

	public ArticleDocItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArticleDocItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(getContext()).inflate(R.layout.item_article_doc_list_article, this);

		ArticleDocItemHolder holder = new ArticleDocItemHolder();
		holder.root = findViewById(R.id.root);
		holder.infoLayout = (LinearLayout) findViewById(R.id.info_layout);
		holder.titleView = (TextView) findViewById(R.id.title_view);
		holder.categoryView = (TextView) findViewById(R.id.category_view);
		holder.progressView = (TextView) findViewById(R.id.progress_view);
		holder.playLayout = (LinearLayout) findViewById(R.id.play_layout);
		holder.playButtonLayout = (FrameLayout) findViewById(R.id.play_button_layout);
		holder.playIcon = (ImageView) findViewById(R.id.play_icon);
		holder.editLayout = (LinearLayout) findViewById(R.id.edit_layout);
		holder.editIcon = (ImageView) findViewById(R.id.edit_icon);
		holder.checkView = findViewById(R.id.check_view);

		holder.playButtonLayout.setOnClickListener(this);
		holder.root.setOnClickListener(this);
		holder.editLayout.setOnClickListener(this);
		holder.root.setOnLongClickListener(this);

		// bindDocument and updatePlayState read the holder back from the tag and return early if
		// it is missing.
		setTag(holder);
	}

	@Override
	public void onClick(View v) {
		if (null != listener) {
			// The view id tells the listener which part was tapped: the play button, the row root
			// or the edit layout. The document may be null if nothing has been bound.
			listener.onItemClick(v.getId(), document);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (null != listener) {
			listener.onItemLongClick(v.getId(), document);
			// Returning true marks the long press as handled; without a listener, false leaves it
			// to default handling.
			return true;
		}
		return false;
	}

	public final void bindDocument(Document document) {
		this.document = document;

		// A null document is stored but leaves the displayed views unchanged.
		if (null != document) {
			ArticleDocItemHolder holder = (ArticleDocItemHolder) getTag();
			if (null == holder) {
				Logger.d("ArticleItemView", "refreshData()| ho holder found");
				return;
			}

			ArticleData articleData = DocumentContentManager.getArticleData(this.document.getArticleId());

			// In edit mode with stored article data, the title is rendered from the article's HTML
			// title. Otherwise it is the document's plain title.
			if (editMode && null != articleData) {
				ArticleCoverUtils.setTitle(holder.titleView, Html.fromHtml(articleData.getTitle()));
			} else {
				DensityUtils.setText(holder.titleView, this.document.getTitle());
			}

			// Only the first category's name is shown; an empty or null list shows the
			// uncategorized label instead.
			List<DocumentCategory> categoryList = CategoryManager.getInstance().getCategories(this.document.getId());
			if (CollectionUtils.isEmpty(categoryList)) {
				holder.categoryView.setText("未分类");
			} else {
				holder.categoryView.setText(categoryList.get(0).getName());
			}

			// State 3 here means an unplayed document (progress 0) gets empty progress text rather
			// than a 0% label.
			updateProgressText(holder, 3);
		}
	}

	private void updateProgressText(ArticleDocItemHolder holder, int state) {
		// Progress is a fraction from 0 to 1; the branches below test exactly 0 and exactly 1.
		double progress = PlayProgressManager.getInstance().getProgress(this.document.getId());

		String progressText = "";
		if (0 == progress) {
			// With state 3 the text stays empty and the color is left as it was; any other state
			// shows 0% in the progress color.
			if (3 != state) {
				progressText = "已播0%";
				holder.progressView.setTextColor(getResources().getColor(
						R.color.article_item_progress_textcolor));
			}
		} else if (1 == progress) {
			progressText = "已播完";
			holder.progressView.setTextColor(getResources().getColor(
					R.color.article_item_play_finish_textcolor));
		} else {
			// For example, progress 0.423 gives 42.3 + 0.5 = 42.8, which rounds to 43 and shows as
			// 43%. Math.round returns a long, so it is cast to int.
			progressText = "已播" + (int)Math.round(progress * 100 + 0.5) + "%";
			holder.progressView.setTextColor(getResources().getColor(
					R.color.article_item_progress_textcolor));
		}
		DensityUtils.setText(holder.progressView, progressText);
	}

	/**
	 * 更新播放状态
	 */
	public final void updatePlayState(int state) {
		ArticleDocItemHolder holder = (ArticleDocItemHolder) getTag();
		if (null == holder) {
			Logger.d("ArticleItemView", "refreshData()| ho holder found");
			return;
		}

		Logger.d("ArticleItemView", "showPlayState()| document= " + document.getTitle() + " state= "
				+ state);
		// 播放状态，需改变文档图标、标题文字颜色
		switch (state) {
			// Playing: the cast needs icon_play_small to be an animation drawable, which is
			// started here. The title takes the progress color.
			case 1:
				holder.playIcon.setImageResource(R.drawable.icon_play_small);
				AnimationDrawable animationDrawable = (AnimationDrawable) holder.playIcon
						.getDrawable();
				animationDrawable.start();

				holder.titleView
						.setTextColor(getResources().getColor(R.color.article_item_progress_textcolor));
				break;
			// Paused: static icon with the title in the progress color.
			case 2:
				holder.playIcon.setImageResource(R.drawable.last_play_paused);

				holder.titleView
						.setTextColor(getResources().getColor(R.color.article_item_progress_textcolor));
				break;
			// Any other state shows the static icon and the selected title color.
			default:
				holder.playIcon.setImageResource(R.drawable.last_play_paused);

				holder.titleView.setTextColor(getResources()
						.getColor(R.color.title_textColor_selected));
				break;
		}

		// The state is passed through, so only state 3 can hide a zero-progress label.
		updateProgressText(holder, state);
	}

	public final Document getDocument() {
		return document;
	}

	/**
	 * Takes effect at the next bindDocument call.
	 */
	public final void enableEditMode() {
		editMode = true;
	}

	public final void setListener(ArticleDocItemListener listener) {
		this.listener = listener;
	}
}
