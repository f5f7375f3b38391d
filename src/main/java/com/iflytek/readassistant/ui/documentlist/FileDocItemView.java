/*
 * Renders one file row of a document list: cover image, type label, title, voice name and progress
 * label. The constructor inflates the layout and keeps the child views in a FileViewHolder set as
 * this view's tag, and bindDocument and updatePlayState read them back from there. bindDocument
 * loads the cover image through GlideWrapper, then sets the title, the voice and the progress
 * label. updatePlayState only recolors the title before refreshing the label. Both steps read the
 * document field that bindDocument sets.
 */
package com.iflytek.readassistant.ui.documentlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.glidewrapper.GlideWrapper;
import com.iflytek.readassistant.base.util.ViewUtils;
import com.iflytek.readassistant.business.documentlist.model.DocumentItem;
import com.iflytek.readassistant.business.voice.VoiceInfo;
import com.iflytek.readassistant.business.speech.document.DocumentManager;

public class FileDocItemView extends LinearLayout {

	/**
	 * Package-private, so classes in this package can read it directly as well as through
	 * getDocument.
	 */
	DocumentItem document;

	public FileDocItemView(Context context) {
		this(context, null);
	}

	public FileDocItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FileDocItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.file_doc_item_view, this);

		FileViewHolder holder = new FileViewHolder();
		holder.rootView = findViewById(R.id.main_doc_list_file_card_root);
		holder.coverLayout = (FrameLayout) findViewById(R.id.main_doc_list_file_card_image_layout);
		holder.coverImage = (ImageView) findViewById(R.id.main_doc_list_file_card_image_view);
		holder.typeText = (TextView) findViewById(R.id.main_doc_list_file_card_type_view);
		holder.titleText = (TextView) findViewById(R.id.main_doc_list_file_card_title_text);
		holder.statusPanel = (LinearLayout) findViewById(R.id.main_doc_list_file_card_status_panel);
		holder.voiceText = (TextView) findViewById(R.id.main_doc_list_file_card_voice_text);
		holder.progressText = (TextView) findViewById(R.id.main_doc_list_file_card_progress_text);

		// Without this tag, bind and update log a message and return without changing any view.
		setTag(holder);

	}

	/**
	 * 绑定文档
	 *
	 * @param document 文档对象
	 */
	public final void bindDocument(DocumentItem document) {
		this.document = document;
		if (this.document == null) {
			return;
		}

		FileViewHolder holder = (FileViewHolder) getTag();
		if (holder == null) {
			Logger.debug("FileDocItemView", "refreshData()| ho holder found");
			return;
		}

		if (holder != null) {
			if (this.document == null) {
				holder.coverImage.setImageResource(R.drawable.file_doc_item_image);
				holder.typeText.setVisibility(View.GONE);
			} else {
				// The placeholder shows until the image from the url is loaded; ImageLoadListener
				// is given this view and the holder.
				GlideWrapper.from(Glide.with(getContext()))
						.load(this.document.getImageUrl())
						.options().options().placeholder(R.drawable.file_doc_item_image)
						.listener(new ImageLoadListener(this, holder))
						.into(holder.coverImage);
			}
		}

		ViewUtils.setText(holder.titleText, this.document.getTitle());

		VoiceInfo voiceInfo = DocumentManager.getInstance().getVoiceInfo(this.document.getId());
		// Unlike the article row, the voice name is shown with no label before it.
		ViewUtils.setText(holder.voiceText, voiceInfo.getTitle());

		updateStatusText(holder);
	}

	/**
	 * 更新当前item的播放状态
	 *
	 * @param playState 播放状态
	 */
	public final void updatePlayState(int playState) {
		FileViewHolder holder = (FileViewHolder) getTag();
		if (holder == null) {
			Logger.debug("FileDocItemView", "refreshData()| ho holder found");
			return;
		}
		Logger.debug("FileDocItemView", "showPlayState()| document= "
				+ document.getTitle() + " state= " + playState);
		// States 1 and 2 both paint the title red and any other value returns it to the normal
		// highlight color; no icon is changed in file rows.
		switch (playState) {
			case 1:
				holder.titleText.setTextColor(getResources().getColor(R.color.core_red));
				break;
			case 2:
				holder.titleText.setTextColor(getResources().getColor(R.color.core_red));
				break;
			default:
				holder.titleText.setTextColor(getResources().getColor(R.color.core_text_hight_light));
		}

		updateStatusText(holder);
	}

	/**
	 * 更新“已播多少“状态文案
	 */
	private void updateStatusText(FileViewHolder holder) {
		// 根据该文档的查看状态更新“已播多少”文案
		String statusText;
		double progress = document.getProgress();

		// Same thresholds as article rows: 0 shows nothing, 1 shows the finished text in the light
		// color, anything else a red percentage; for example 0.5 gives round(50.5) = 51, shown as
		// 51%.
		if (0 == progress) {
			statusText = "";
		} else if (1 == progress) {
			statusText = "已播完";
			holder.progressText.setTextColor(getResources().getColor(R.color.core_text_light));
		} else {
			statusText = "已播" + (int) Math.round(progress * 100 + 0.5) + "%";
			holder.progressText.setTextColor(getResources().getColor(R.color.core_red));
		}
		ViewUtils.setText(holder.progressText, statusText);
	}

	public final DocumentItem getDocument() {
		return document;
	}
}
