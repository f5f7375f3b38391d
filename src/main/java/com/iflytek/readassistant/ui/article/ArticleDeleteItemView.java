/*
 * Renders one row of an article list in delete mode: the title, the chosen voice, the play
 * progress and a selection mark. The constructor inflates the layout and caches its child views in
 * a ViewHolder stored as the view tag. refreshData2 reads the holder back from that tag and fills
 * the views from an ArticleItemData, looking up the voice through DocumentVoiceManager by document
 * id.
 */
package com.iflytek.readassistant.ui.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.UiUtils;
import com.iflytek.readassistant.business.documentlist.model.DocumentItem;
import com.iflytek.readassistant.business.speech.document.DocumentVoiceManager;
import com.iflytek.readassistant.business.voice.VoiceInfo;

public class ArticleDeleteItemView extends LinearLayout {

	/**
	 * Holds the last data passed in, including null.
	 */
	private ArticleItemData itemData;

	public ArticleDeleteItemView(Context context) {
		this(context, null);
	}

	public ArticleDeleteItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArticleDeleteItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Inflated into this view itself, so the ids below are found among its own children.
		LayoutInflater.from(getContext()).inflate(
				R.layout.article_item_delete_layout, this);
		ViewHolder holder = new ViewHolder();
		holder.titleView = (TextView) findViewById(R.id.article_delete_item_title);
		holder.voiceView = (TextView) findViewById(R.id.article_delete_item_voice);
		holder.progressView = (TextView) findViewById(R.id.article_delete_item_progress);
		holder.selectView = (ImageView) findViewById(R.id.article_delete_item_select);
		holder.divider = findViewById(R.id.article_delete_item_divider);
		// If the tag is later cleared, refreshData2 only logs and updates nothing.
		setTag(holder);
	}

	public final void refreshData2(ArticleItemData wrappedData) {
		this.itemData = wrappedData;
		// Null data or a null document leaves every view showing its previous content.
		if (null != wrappedData) {
			DocumentItem documentData = wrappedData.getDocumentItem();
			if (null != documentData) {
				ViewHolder holder = (ViewHolder) getTag();
				if (null == holder) {
					Logger.debug("ArticleDeleteItemView", "refreshData()| ho holder found");
				} else {
					UiUtils.setText(holder.titleView, documentData.getTitle());
					VoiceInfo voiceInfo = DocumentVoiceManager.getInstance()
							.getVoiceInfo(documentData.getId());
					// 没有播放过的不显示“未播放”
					String progress = "";
					double fp = documentData.getProgress();
					// The comparisons are exact: only a stored 0.0 hides the text and only exactly
					// 1.0 counts as finished. In the empty case the text colour is left as it was.
					if (0.0 == fp)
						progress = new String("");
					else if (1.0 == fp) {
						progress = new String("已播完");
						holder.progressView.setTextColor(getResources().getColor(
								R.color.progress_bar_completed));
					} else {
						// Adding 0.5 before rounding makes 0.423 give round(42.8) = 43, shown as
						// "已播43%". A value just under 1.0, such as 0.996, gives 100.
						int i = (int) Math.round(fp * 100 + 0.5);
						progress = new String("已播" + i + "%");
						holder.progressView.setTextColor(getResources().getColor(
								R.color.item_text_upload));
					}
					UiUtils.setText(holder.voiceView, "声音：" + voiceInfo.getName());
					// Selection is shown through the image's selected state, so its drawable
					// decides how a selected row looks.
					holder.selectView.setSelected(wrappedData.isSelected());
					UiUtils.setText(holder.progressView, progress);
				}
			}
		}
	}
}
