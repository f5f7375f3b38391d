/*
 * A grid item for one guide site, showing its name and icon. Each constructor chains to the
 * three-argument one, which inflates the item layout into this view. It stores the child views it
 * finds in a ViewHolder set as the view tag, and bindData later reads that tag back instead of
 * searching the view tree again.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.log.SdkLog;

public class GuideSiteItemView extends LinearLayout {


	public GuideSiteItemView(Context context) {
		this(context, null);
	}

	public GuideSiteItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuideSiteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(getContext());
	}

	/**
	 * 初始化项布局元素
	 * 
	 * @param context
	 * @return void
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_guide_site_item, this);
		ViewHolder viewHolder = new ViewHolder();
		// rootView carries the id that GuideSiteAdapter uses to register item clicks.
		viewHolder.rootView = findViewById(R.id.guide_site_item_root);
		viewHolder.icon = findViewById(R.id.guide_site_item_pic_imageview);
		viewHolder.name = findViewById(R.id.guide_site_item_name_textview);
		setTag(viewHolder);
	}
	
	/**
	 * 刷新数据,同时指定远程图片
	 * @param guideSiteInfo
	 * @return void
	 */
	public void bindData(GuideSiteInfo guideSiteInfo) {
		if (guideSiteInfo == null) {
			SdkLog.debug(TAG, "refreshData()| guideSiteInfo is null");
			return;
		}

		ViewHolder viewHolder = (ViewHolder) this.getTag();
		// The holder is present only while the tag set in initView has not been replaced; without
		// it the view is left unchanged.
		if (viewHolder == null) {
			SdkLog.debug(TAG, "refreshData()| ho holder found");
			return;
		}
		viewHolder.name.setText(guideSiteInfo.getName());
		// A non-zero local resource id takes priority; the remote URL is used only when the id is
		// 0.
		if(guideSiteInfo.getImgId() != 0){  // 如果有本地图片资源
			viewHolder.icon.setImageResource(guideSiteInfo.getImgId());
		}else{
			// 加载远程图片，加载中或失败时取默认图片
			ImageLoader.with(getContext()).load(guideSiteInfo.getImgUrl()).asBitmap()
					.placeholder(R.drawable.ra_ic_guide_site_default)
					.error(R.drawable.ra_ic_guide_site_default)
					.into(viewHolder.icon);
		}
	}

	public static final String TAG = "GuideSiteItemView";

	public static class ViewHolder {
		/** 根节点view */
		View rootView;
		/** 显示站点名称 */
		TextView name;
		/** 显示站点图片 */
		ImageView icon;
	}
}
