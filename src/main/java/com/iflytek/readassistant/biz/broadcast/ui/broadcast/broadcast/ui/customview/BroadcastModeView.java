/*
 * Builds one inflated row per RadioSettingItem inside this LinearLayout. Each row gets the item's
 * id, its name as the title and a skinned icon background taken from the item's value. The row
 * whose id equals selectedId starts selected. Every row shares one ModeClickListener, which writes
 * selectedId, calls the OnModeSelectedListener and then calls updateSelection. A listener should
 * be set before rows can be clicked, because the click path calls it without a null check.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

/**
 * 播报模式View
 */
public class BroadcastModeView extends LinearLayout {
	public static final String TAG = "BroadcastModeView";
	private Context context;

	/** 全部设置项 */
	private List<RadioSettingItem> items;
	/**
	 * Package-private so ModeClickListener can store the clicked row's id here.
	 */
	int selectedId;

	OnModeSelectedListener modeListener;

	public BroadcastModeView(Context context, List<RadioSettingItem> items, int selectedId) {
		super(context);
		this.context = context;
		this.items = items;
		this.selectedId = selectedId;
		buildModeViews();
	}

	/**
	 * 动态构建全部播报模式
	 */
	private void buildModeViews() {
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		setGravity(Gravity.CENTER);

		for (int i = 0; i < items.size(); i++) {
			// attachToRoot is false so the row is added explicitly below, after its id and text
			// are set.
			View itemView = LayoutInflater.from(context)
					.inflate(R.layout.ra_view_broadcast_mode, this, false);
			RadioSettingItem item = items.get(i);
			TextView text = (TextView) itemView.findViewById(R.id.tv_broadcast_mode_title);
			ImageView img = (ImageView) itemView.findViewById(R.id.iv_broadcast_mode_icon);
			// Row ids come from the items; updateSelection matches rows by these ids, so duplicate
			// item ids would select several rows together.
			itemView.setId(item.getId());
			text.setText(item.getName());
			SkinManagerFactory.with(img).addAttr("background", item.getValue()).applySkin(false);

			addView(itemView);
			setItemSelected(itemView, selectedId == item.getId());
			itemView.setOnClickListener(clickListener);
		}
	}

	/**
	 * Instance field initializers run after super() and before the constructor body, so this is
	 * already non-null when buildModeViews attaches it.
	 */
	private View.OnClickListener clickListener = new ModeClickListener(this);

	/**
	 * 设置 播报模式 点击事件监听
	 */
	public void setOnModeSelectedListener(OnModeSelectedListener listener) {
		this.modeListener = listener;
	}

	/**
	 * Selects every child whose id equals the clicked view's id and clears all the others.
	 */
	void updateSelection(View activeView) {
		for (int i = 0; i < this.getChildCount(); i++) {
			View dressView = this.getChildAt(i);
			setItemSelected(dressView, dressView.getId() == activeView.getId());
		}
	}

	/**
	 * 设置item选中状态
	 */
	private void setItemSelected(View itemView, boolean isSelected) {
		itemView.setSelected(isSelected);
	}

	/**
	 * 播报模式 点击事件监听 回调接口
	 */
	public interface OnModeSelectedListener {
		void onModeSelected(View itemView);
	}
}
