/*
 * Standard settings row built from the shared setting item layout, with an icon, title, summary,
 * hint, arrow and bottom divider. initView is final and runs from the base constructor: it
 * inflates the layout, binds the parts, fills the icon and title from the abstract getters, stores
 * the item type and makes the row clickable through SettingClickListener. Because that happens
 * during construction, getIconRes, getTitle and getItemType run before a subclass's own fields are
 * initialized, so their results should not depend on those fields. Callers can later set the hint
 * and summary text or hide the divider.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.StringUtils;

/**
 * 
 * 公用设置项
 * 
 */
public abstract class CommonSettingView extends AbsSettingItemView {

	protected LinearLayout contentLayout;
	// 左侧图标
	protected ImageView iconView;
	// 标题
	protected TextView titleText;
	// 描述
	protected TextView summaryText;
	// 提示
	protected TextView hintText;
	// 右侧箭头
	protected ImageView arrowView;
	// 底部分割线
	protected View dividerView;

	public CommonSettingView(Context context) {
		this(context, null);
	}

	/**
	 * initView runs inside this super call, so every part is bound by the time the constructor
	 * returns.
	 */
	public CommonSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		// 填充主布局
		LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this);

		contentLayout = (LinearLayout) findViewById(R.id.settings_item_container);

		iconView = (ImageView) findViewById(R.id.setting_item_icon);
		titleText = (TextView) findViewById(R.id.setting_item_title);
		summaryText = (TextView) findViewById(R.id.setting_item_summary);
		hintText = (TextView) findViewById(R.id.setting_item_hint);
		arrowView = (ImageView) findViewById(R.id.setting_item_arrow);
		dividerView = findViewById(R.id.setting_item_divider);

		// Any value of 0 or less hides the icon. For example, 0 sets the icon view to GONE, while
		// a positive resource id is shown.
		int icon = getIconRes();

		// 隐藏左侧图标
		if (icon <= 0) {
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setImageResource(icon);
		}

		titleText.setText(getTitle());
		// Stored here because the base constructor never sets itemType itself.
		itemType = getItemType();

		// One click listener covers the whole row and receives this view.
		this.setOnClickListener(new SettingClickListener(this));
	}

	/**
	 * 更新状态显示
	 */
	protected abstract void updateState();

	/**
	 * 隐藏底部分割线
	 */
	@Override
	public final void hideDivider() {
		// Replaces the base no-op. The view is GONE, so the divider also gives up its space.
		dividerView.setVisibility(View.GONE);
	}

	/**
	 * 设置提示内容
	 * 
	 * @param hint
	 */
	public final void setHintText(String hint) {
		hintText.setText(hint);
		// An empty hint sets the view to INVISIBLE, which keeps its space, so the row's layout
		// does not shift when the hint appears or disappears.
		hintText.setVisibility(StringUtils.isEmpty(hint) ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * 设置描述内容
	 * 
	 * @param summary
	 */
	public final void setSummaryText(String summary) {
		summaryText.setText(summary);
		// Same rule as the hint: empty text hides the summary but keeps its space.
		summaryText.setVisibility(StringUtils.isEmpty(summary) ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * 获取左侧图标，<=0是隐藏
	 * 
	 * @return 图标资源
	 */
	protected abstract int getIconRes();

	/**
	 * 获取标题
	 * 
	 * @return 标题
	 */
	protected abstract String getTitle();

}
