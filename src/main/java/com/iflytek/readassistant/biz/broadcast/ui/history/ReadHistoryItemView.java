/*
 * One row of the recent-play list. The layout is inflated once in the constructor, and its views
 * are cached in a ViewHolder kept as the view's tag. bind attaches a PlayListItem, fills in the
 * title, progress label and favorite state, and sends row, play and add-to-list clicks to an
 * ItemActionListener along with the clicked view's id. updatePlayState later restyles the title
 * color, play icon and progress label for a state number. Clicks reach no one until setListener is
 * called.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ViewUtils;
import com.iflytek.ys.core.log.SdkLog;

public class ReadHistoryItemView extends FrameLayout{
	public static final String TAG = "ReadHistoryItemView";
	/**
	 * Set by bind. While it is null, setAddToListSelected does nothing.
	 */
	private PlayListItem document;
	private ItemActionListener<PlayListItem> listener;
	public ReadHistoryItemView(Context context) {
		this(context, null);
	}

	public ReadHistoryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReadHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Both shorter constructors delegate here, so every construction path inflates the layout
		// exactly once.
		initView(getContext());
	}

	void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.ra_view_read_history_item, this);

		ViewHolder holder = new ViewHolder();

		holder.title = (TextView) findViewById(R.id.txtview_content_title);
		SkinManagerFactory.createSkinAttrBuilder(holder.title).addAttr("textHighlight",
				R.color.ra_color_main);
		holder.progress = (TextView) findViewById(R.id.txtview_read_progress);

		holder.playWrapper = findViewById(R.id.btn_play_wrapper);
		holder.playButton = (ImageView) findViewById(R.id.btn_play);
		holder.addToListWrapper = findViewById(R.id.btn_add_to_list_wrapper);
		holder.addToListButton = (ImageView) findViewById(R.id.btn_add_to_list);
		// bind, setAddToListSelected and updatePlayState cast getTag() back to ViewHolder, so the
		// tag must not be replaced with anything else.
		setTag(holder);
	}

	public void setListener(ItemActionListener<PlayListItem> listener) {
		this.listener = listener;
	}

	public void bind(PlayListItem document){
		this.document = document;
		// bind(null) stores null and returns, leaving the previous texts and click listeners in
		// place.
		if (this.document == null) {
			return;
		}
		ViewHolder holder = (ViewHolder) getTag();
		if (holder == null) {
			SdkLog.debug(TAG, "refreshData()| ho holder found");
			return;
		}
		ViewUtils.setTextOrHide(holder.title, this.document.getMetaDataValue());
		// State 3 is passed, so an item at zero progress shows no label instead of "已播0%".
		updateProgressText(holder, 3);
		// 设置收藏按钮是否为高亮状态
		setAddToListSelected(ReadHistoryManager.getInstance().isFavorite(this.document));
		// A new listener per bind captures the item bound now. One instance is shared by the row
		// and both buttons, and the receiver tells them apart by view id.
		ItemClickListener clickListener = new ItemClickListener(document);
		setOnClickListener(clickListener);
		holder.playWrapper.setOnClickListener(clickListener);
		holder.addToListWrapper.setOnClickListener(clickListener);

	}
	private void updateProgressText(ViewHolder holder, int state) {
		// The value is treated as a fraction: exactly 0 and exactly 1 are special cases, and
		// anything else becomes a percentage.
		double progress = document.getOriginValue();
		String highlightStr = "";
		int colorId = R.color.ra_color_content_supplement;
		if (0.D == progress) {
			if (3 == state) {
				highlightStr = "";
			} else {
				highlightStr = "已播0%";
				colorId = R.color.ra_color_main;
			}
		} else if (1.D == progress) {
			highlightStr = "已播完";
		} else {
			// 已播0%~100%之间
			int roundValue = (int) Math.round(progress * 100.D + 0.5D);
			highlightStr = "已播" + roundValue + "%";
			colorId = R.color.ra_color_main;
		}
		ViewUtils.setTextOrVisibility(holder.progress, highlightStr, View.INVISIBLE);
		SkinManagerFactory.createSkinAttrBuilder(holder.progress).addAttr("textColor", colorId)
				.apply(false);
	}
	public void setAddToListSelected(boolean selected) {
		if (document == null) {
			return;
		}
		ViewHolder holder = (ViewHolder) getTag();
		if (holder == null) {
			SdkLog.debug(TAG, "refreshAddListBtnState()| holder is null " + this);
			return;
		}
		holder.addToListButton.setSelected(selected);
		// The accessibility description follows the selected state, reading "取消收藏" when the item
		// is marked and "收藏" otherwise.
		holder.addToListWrapper.setContentDescription(selected ? "取消收藏" : "收藏");
	}

	public void updatePlayState(int state, boolean validDelegate){
		ViewHolder holder = (ViewHolder) getTag();
		if (holder == null) {
			SdkLog.debug(TAG, "refreshData()| ho holder found");
			return;
		}
		SdkLog.debug(TAG, "showPlayState()| document= " + document.getMetaDataValue()+" state= "+state);
		updateButtons(holder ,state);
	}
	//根据传入的状态的，展示按钮的样式
	private void updateButtons(ViewHolder holder, int state) {
		TextView textView = holder.title;
		ImageView imageView = holder.playButton;
		int textColorId = R.color.ra_color_main;
		int playbtnResId = R.drawable.ra_btn_normal_list_item_play;
		// State 1 shows the pause icon with the main color, and state 2 shows the play icon with
		// the main color. Any other state shows the play icon with the title color.
		switch (state) {
			case 1:
				playbtnResId = R.drawable.ra_btn_normal_list_item_pause;
				break;
			case 2:
				break;
			default:
				textColorId = R.color.ra_color_title;
				break;
		}
		updateProgressText(holder, state);
		SkinManagerFactory.createSkinAttrBuilder(textView).addAttr("textColor", textColorId).apply(false);
		SkinManagerFactory.createSkinAttrBuilder(imageView).addAttr("src", playbtnResId).apply(false);
		// Only state 1 reads as "暂停". Every other state reads as "播放".
		holder.playWrapper.setContentDescription(state == 1 ? "暂停" : "播放");
		this.updateProgressText(holder, state);
	}
	public PlayListItem getDocument() {
		return document;
	}
	private class ItemClickListener implements OnClickListener {
		private PlayListItem document;
		ItemClickListener(PlayListItem document) {
			this.document = document;
		}
		@Override
		public void onClick(View v) {
			if (listener != null) {
				// Reports this row, the id of the tapped view, the item captured at bind time, and
				// null as the last argument.
				listener.onItemClick(ReadHistoryItemView.this, v.getId(),
						document, null);
			}
		}
	}
	/**
	 * Filled once in initView and reused by every later bind and state update.
	 */
	public static class ViewHolder{
			//标题
			public TextView title;
			//已播几%
			public TextView progress;
			//播放按钮的点击部分
		public View playWrapper;
		//播放按钮
		public ImageView playButton;

		public View addToListWrapper;

		public ImageView addToListButton;
	}
}
