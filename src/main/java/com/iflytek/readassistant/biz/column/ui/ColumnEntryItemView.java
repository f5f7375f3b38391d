/*
 * Shows one column entry: a title, a rounded icon loaded from the column's image URL, and an
 * optional hot or new label taken from the first entry label. A per-column default drawable serves
 * as the icon's placeholder and error image. bind stores the column so that the click listener set
 * in initViews can pass it to the EntryItemListener.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * Column entry item view
 */
public class ColumnEntryItemView extends FrameLayout {

	/**
	 * Label values are compared only with the first element of the column's labels.
	 */
	private static final String HOT_TAG = "1";

	private static final String NEW_TAG = "2";

	private ImageView iconView;

	private TextView titleView;

	private View labelView;

	EntryItemListener listener;

	/**
	 * Package-visible for EntryClickListener; null until bind receives a non-null entry.
	 */
	ColumnInfo entry;

	public ColumnEntryItemView(Context context) {
		this(context, null, 0);
	}

	public ColumnEntryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnEntryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_column_entry_item, this);

		iconView = (ImageView) findViewById(R.id.imgview_column_entry_icon);
		titleView = (TextView) findViewById(R.id.txtview_column_entry_title);
		labelView = findViewById(R.id.column_entry_item_label_textview);

		// The whole item is the click target.
		setOnClickListener(new EntryClickListener(this));
	}

	/**
	 * Set click listener
	 * @param listener
	 */
	public void setListener(EntryItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Setup entry info
	 * @param entry
     */
	public void bind(final ColumnInfo entry) {
		// A null entry leaves the view as it was last bound.
		if(entry == null) {
			return;
		}

		this.entry = entry;

		titleView.setText(entry.getTitle());

		// The default drawable is shown while the image loads and again if loading fails.
		final int defaultIcon = getIconRes(entry.getColumnId());

		// The image is decoded as ARGB_8888, centre-cropped, and rounded before being set on the
		// icon.
		ImageLoader.with(getContext())
				.load(entry.getImgUrl())
				.asBitmap()
				.centerCrop()
				.format(DecodeFormat.PREFER_ARGB_8888)
				.placeholder(defaultIcon)
				.error(defaultIcon)
				.transform(new ImageLoader.RoundedBitmapTransformation(getContext()))
				.into(iconView);

		// No labels, or a blank first label, hide the label view; later labels are never read.
		if(CollectionUtils.isEmpty(entry.getLabels()) ||
				StringUtils.isBlank(entry.getLabels().get(0))) {
			labelView.setVisibility(View.GONE);
			return;
		}

		final String labels = entry.getLabels().get(0);
		// Label "1" shows the hot background, "2" the new one, and any other value hides the
		// label; for example, labels ["2", "1"] give the new background.
		if(labels.equals(HOT_TAG)) {
			labelView.setVisibility(View.VISIBLE);

			int iconRes = R.drawable.ra_ic_column_entry_label_hot;

			SkinManagerFactory.createSkinAttrBuilder(labelView)
					.addAttr("background", iconRes)
					.apply(false);
		} else if(labels.equals(NEW_TAG)) {
			labelView.setVisibility(View.VISIBLE);

			int iconRes = R.drawable.ra_ic_column_entry_label_new;

			SkinManagerFactory.createSkinAttrBuilder(labelView)
					.addAttr("background", iconRes)
					.apply(false);
		} else {
			labelView.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取图标
	 * @param columnId
	 * @return 栏目对应的默认图标
	 */
	private int getIconRes(final String columnId) {

		// A known column id maps to its own drawable; a blank or any other id falls back to the
		// default background.
		if (!StringUtils.isBlank(columnId)) {
			if (columnId.equals("200001")) { // 早安
				return R.drawable.ra_btn_bg_column_morning_article;
			} else if (columnId.equals("200002")) { // 晚安
				return R.drawable.ra_btn_bg_column_night_article;
			} else if (columnId.equals("200003")) {
				return R.drawable.ra_btn_bg_column_rank_article;
			} else if (columnId.equals("200004")) {
				return R.drawable.ra_btn_bg_column_day_listen;
			} else if (columnId.equals("200006")) {
				return R.drawable.ra_btn_bg_column_weibo_news;
			}
		}

		return R.drawable.ra_view_bg_column_info_default;
	}

	/**
	 * Entry item click listener
	 */
	public interface EntryItemListener {
		void onEntryClicked(ColumnInfo entry);
	}
}
