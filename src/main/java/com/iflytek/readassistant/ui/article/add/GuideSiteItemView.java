/*
 * Provides one guide-site grid cell. On construction it inflates its layout into itself and stores
 * a GuideSiteViewHolder that holds the container, icon and title views as its own tag.
 */
package com.iflytek.readassistant.ui.article.add;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class GuideSiteItemView extends LinearLayout {

	public GuideSiteItemView(Context context) {
		// Both shorter constructors chain to the three-argument one, so initialize runs exactly
		// once whichever constructor is used.
		this(context, null);
	}

	public GuideSiteItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuideSiteItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 引入布局并初始化
		initialize();
	}
	
	private void initialize() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_site_item, this);

		GuideSiteViewHolder viewHolder = new GuideSiteViewHolder();

		viewHolder.container = findViewById(R.id.guide_site_item_container);
		viewHolder.iconView = ((ImageView) findViewById(R.id.guide_site_item_image));
		viewHolder.titleView = (TextView) findViewById(R.id.guide_site_item_title);

		// Code holding this view can retrieve the child views through getTag(), cast to
		// GuideSiteViewHolder, without looking them up again.
		setTag(viewHolder);
	}

}
