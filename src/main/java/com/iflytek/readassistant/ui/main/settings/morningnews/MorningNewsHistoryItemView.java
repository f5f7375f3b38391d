/*
 * Row view for the morning-news history list: it inflates its layout once, keeps the title and
 * divider views in a HistoryViewHolder stored as the view's tag, and writes an ArticleInfo's title
 * into that holder when setArticleInfo is called.
 */
package com.iflytek.readassistant.ui.main.settings.morningnews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.log.SdkLog;

public class MorningNewsHistoryItemView extends LinearLayout {

	private ArticleInfo articleInfo;

	/**
	 * The shorter constructors chain to the three-argument one, so inflation and holder setup
	 * happen exactly once whichever is used.
	 */
	public MorningNewsHistoryItemView(Context context) {
		this(context, null);
	}

	public MorningNewsHistoryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MorningNewsHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 加载布局
		LayoutInflater.from(getContext()).inflate(R.layout.layout_morning_news_history_item, this);
		HistoryViewHolder holder = new HistoryViewHolder();
		holder.titleView = (TextView) findViewById(R.id.history_title);
		holder.divider = findViewById(R.id.history_divider);
		setTag(holder);
	}

	public final void setArticleInfo(ArticleInfo articleInfo) {
		this.articleInfo = articleInfo;
		refreshData();
	}

	/**
	 * Any null along article, id, title or holder is only logged, and the title text from a
	 * previous article stays on screen.
	 */
	private void refreshData() {
		if (articleInfo == null) {
			SdkLog.d("MorningNewsHistoryItemView", "refreshData()| articleInfo is null");
		} else if (articleInfo.getArticleId() == null) {
			SdkLog.d("MorningNewsHistoryItemView", "refreshData()| articleId is null");
		} else if (articleInfo.getTitle() == null) {
			SdkLog.d("MorningNewsHistoryItemView", "refreshData()| article title is null");
		} else {
			HistoryViewHolder holder = (HistoryViewHolder) getTag();
			if (holder == null) {
				SdkLog.d("MorningNewsHistoryItemView", "refreshData()| ho holder found");
			} else {
				holder.titleView.setText(articleInfo.getTitle());
			}
		}
	}
}
