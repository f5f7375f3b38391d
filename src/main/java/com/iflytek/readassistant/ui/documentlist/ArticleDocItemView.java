/*
 * Renders one article row of a document list. The constructor inflates the row layout once and
 * keeps the child views in an ArticleViewHolder set as this view's tag, and the later methods read
 * them back from that tag instead of searching again. bindDocument stores the DocumentItem, fills
 * in the title and the voice name, then the progress label. updatePlayState changes the play icon
 * and title color for an integer state, then refreshes the same label. Both of these later steps
 * read the document field, so bindDocument must first have been called with a non-null item.
 */
package com.iflytek.readassistant.ui.documentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.ViewUtils;
import com.iflytek.readassistant.business.documentlist.model.DocumentItem;
import com.iflytek.readassistant.business.voice.VoiceInfo;
import com.iflytek.readassistant.business.speech.document.DocumentManager;

public class ArticleDocItemView extends LinearLayout {

	private DocumentItem document;

	public ArticleDocItemView(Context context) {
		this(context, null);
	}

	public ArticleDocItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArticleDocItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflating into this makes the layout's views children of this row, so the findViewById
		// calls below search inside it.
		LayoutInflater.from(getContext()).inflate(R.layout.article_doc_item_view, this);

		ArticleViewHolder holder = new ArticleViewHolder();
		holder.rootView = findViewById(R.id.main_doc_list_card_root);
		holder.infoPanel = (LinearLayout) findViewById(R.id.main_doc_list_card_title_panel);
		holder.titleText = (TextView) findViewById(R.id.main_doc_list_card_title_text);
		holder.voiceText = (TextView) findViewById(R.id.main_doc_list_card_voice_text);
		holder.progressText = (TextView) findViewById(R.id.main_doc_list_card_progress_text);
		holder.imagePanel = (LinearLayout) findViewById(R.id.main_doc_list_card_image_panel);
		holder.imageLayout = (FrameLayout) findViewById(R.id.main_doc_list_card_image_layout);
		holder.playStateImage = (ImageView) findViewById(R.id.main_doc_list_card_image_view);
		holder.tagLayout = (LinearLayout) findViewById(R.id.main_doc_list_card_tag_layout);
		holder.tagImage = (ImageView) findViewById(R.id.main_doc_list_card_tag_view);
		holder.divider = findViewById(R.id.doc_list_divider);
		// The holder is the only link between the constructor and the bind and update methods; if
		// the tag is missing they log and return without drawing anything.
		setTag(holder);

	}

	/**
	 * 绑定文档
	 *
	 * @param document 文档对象
	 */
	public final void bindDocument(DocumentItem document) {
		// A null document is still stored, so getDocument returns null afterwards, but no view is
		// changed.
		this.document = document;
		if (this.document == null) {
			return;
		}

		ArticleViewHolder holder = (ArticleViewHolder) getTag();
		if (holder == null) {
			Logger.debug("ArticleItemView", "refreshData()| ho holder found");
			return;
		}

		ViewUtils.setText(holder.titleText, this.document.getTitle());

		// The voice is looked up by document id from the shared DocumentManager rather than read
		// from the item itself.
		VoiceInfo voiceInfo = DocumentManager.getInstance().getVoiceInfo(this.document.getId());
		ViewUtils.setText(holder.voiceText, "声音：" + voiceInfo.getTitle());

		updateStatusText(holder);
	}

	/**
	 * 更新当前item的播放状态
	 *
	 * @param playState 播放状态
	 */
	public final void updatePlayState(int playState) {
		ArticleViewHolder holder = (ArticleViewHolder) getTag();
		if (holder == null) {
			Logger.debug("ArticleItemView", "refreshData()| ho holder found");
			return;
		}
		Logger.debug("ArticleItemView", "showPlayState()| document= "
				+ document.getTitle() + " state= " + playState);
		// States 1 and 2 both paint the title red and differ only in the icon; any other value,
		// including 0, shows the pause icon and returns the title to the normal highlight color.
		switch (playState) {
			case 1:
				holder.playStateImage.setImageResource(R.drawable.doc_list_play_icon_play);
				holder.titleText.setTextColor(getResources().getColor(R.color.core_red));
				break;
			case 2:
				holder.playStateImage.setImageResource(R.drawable.doc_list_play_icon_pause);
				holder.titleText.setTextColor(getResources().getColor(R.color.core_red));
				break;
			default:
				holder.playStateImage.setImageResource(R.drawable.doc_list_play_icon_pause);
				holder.titleText.setTextColor(getResources().getColor(R.color.core_text_hight_light));
		}

		updateStatusText(holder);
	}

	/**
	 * 更新“已播多少”状态文案
	 */
	private void updateStatusText(ArticleViewHolder holder) {
		// 根据该文档的查看状态更新“已播多少”文案
		String statusText;
		double progress = document.getProgress();

		// progress is read as a fraction: exactly 0 clears the label, exactly 1 shows the finished
		// text in the light color, and anything else shows a red percentage.
		if (0 == progress) {
			statusText = "";
		} else if (1 == progress) {
			statusText = "已播完";
			holder.progressText.setTextColor(getResources().getColor(R.color.core_text_light));
		} else {
			// Example: progress 0.25 gives 25 + 0.5 = 25.5, which Math.round turns into 26, so the
			// label reads 26%.
			statusText = "已播" + (int) Math.round(progress * 100 + 0.5) + "%";
			holder.progressText.setTextColor(getResources().getColor(R.color.core_red));
		}
		ViewUtils.setText(holder.progressText, statusText);
	}

	public final DocumentItem getDocument() {
		return document;
	}
}
