/*
 * Card view for one document set, inflated from its layout once in the constructor. refreshData
 * binds the set's name, its item count from DocumentListController and its cover image. It also
 * installs one click listener, which forwards play-area clicks to
 * OnDocumentSetListener.onPlayClick and whole-card clicks to onItemClick. updatePlayState works
 * only on a set bound by refreshData, so refreshData must be called first. The outer listener
 * field is read when a click happens, so setListener may be called before or after refreshData.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 文集卡片视图
 */
public class DocumentSetView extends LinearLayout {

	private static final String TAG = "DocumentSetView";

	private View rootLayout;

	private View playControllerLayout;
	private ImageView picView;
	private ImageView picShadowView;
	private ImageView playStateView;
	private TextView nameView;
	private TextView countView;

	private DocumentSet document;

	private OnDocumentSetListener listener;

	public DocumentSetView(Context context) {
		super(context);
		initView(context);
	}

	public void setListener(OnDocumentSetListener listener) {
		this.listener = listener;
	}

	protected void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this view as the root adds the layout's views as children, so the
		// findViewById calls below can find them.
		inflater.inflate(R.layout.ra_view_document_set, this);

		rootLayout = findViewById(R.id.layout_root);

		playControllerLayout = findViewById(R.id.layout_play_controller);
		picView = (ImageView) findViewById(R.id.imgview_set_pic);
		picShadowView = (ImageView) findViewById(R.id.imgview_set_pic_shadow);
		playStateView = (ImageView) findViewById(R.id.imgview_set_play_state);
		nameView = (TextView) findViewById(R.id.txtview_set_name);
		countView = (TextView) findViewById(R.id.txtview_set_count);
	}

	/**
	 * Callers pass 1 for playing, which shows the animated icon. Any other value shows the static
	 * play icon.
	 */
	public void updatePlayState(int currentPlayState) {
		// If no set is bound there is nothing to show state for, so the call returns without
		// changing the icon.
		if (document == null) {
			SdkLog.debug(TAG, "updateItemPlayState()| content is null");
			return;
		}
		int resId = R.drawable.ra_btn_fg_list_playing_article;
		boolean playing;
		switch (currentPlayState) {
			// 1: 正在播放
			case 1:
				playing = true;
				resId = R.drawable.ra_animation_state_transparent_list_item_playing;
				break;
			default:
				playing = false;
				break;
		}
		// The icon is set through the skin attribute builder. In the playing case the drawable set
		// here is read back below and started as an AnimationDrawable.
		SkinManagerFactory.createSkinAttrBuilder(playStateView).addAttribute("src", resId).apply(false);
		if (playing) {
			AnimationDrawable drawable = (AnimationDrawable) playStateView.getDrawable();
			drawable.start();
		}
	}

	public void refreshData(DocumentSet document) {
		// The field is set before the null check. A null argument therefore unbinds the set, and
		// later updatePlayState calls do nothing, while the old texts and image stay on screen.
		this.document = document;
		if (document == null) {
			SdkLog.debug(TAG, "refreshData()| content is null");
			return;
		}
		List<DocumentItem> items = DocumentListController.getInstance().getItemsOf(document);

		TemplateViewUtils.setTextOrHide(nameView, document.getName());
		// The count falls back to 0 when the controller returns null. For example, 5 items shows
		// "5篇" and a null list shows "0篇".
		TemplateViewUtils.setTextOrHide(countView, (items != null ? items.size() : 0) + "篇");

		String picUrl = document.getImageUrl();
		// The same default picture is used while loading and when loading fails, so the card never
		// shows an empty image slot.
		ImageLoader.with(getContext()).load(picUrl).placeholder(R.drawable.ra_pic_default)
				.error(R.drawable.ra_pic_default).into(picView);

		// A new listener holding this set is made on every refresh, so a click reports the set
		// that was bound when the click happened.
		DocumentSetClickListener listener = new DocumentSetClickListener(document);
		playControllerLayout.setOnClickListener(listener);
		rootLayout.setOnClickListener(listener);
	}

	public DocumentSet getDocument() {
		return document;
	}

	private class DocumentSetClickListener implements OnClickListener {

		private DocumentSet document;

		public DocumentSetClickListener(DocumentSet document) {
			this.document = document;
		}

		@Override
		public void onClick(View v) {
			// The play area and the whole card share one listener, so the view id decides which
			// callback runs. A click with no listener set is dropped.
			switch (v.getId()) {
				case R.id.layout_play_controller:
					if (DocumentSetView.this.listener != null) {
						DocumentSetView.this.listener.onPlayClick(document);
					}
					break;
				case R.id.layout_root:
					if (DocumentSetView.this.listener != null) {
						DocumentSetView.this.listener.onItemClick(document);
					}
					break;
			}
		}
	};

	public interface OnDocumentSetListener {

		void onPlayClick(DocumentSet document);

		void onItemClick(DocumentSet document);
	}
}
