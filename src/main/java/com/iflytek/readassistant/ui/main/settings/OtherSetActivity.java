/*
 * Builds the "other settings" screen fully in code. A vertical root holds a 50dp title bar, a
 * 1-pixel divider and a ScrollView that wraps the item container. The row types are listed in the
 * constructor, HEADSET_CONTROL and then ABOUT, and addSettingItems turns each into a view through
 * SettingViewFactory. Rows are added in list order; a row with a positive top margin hides the
 * divider of the row before it, and the last row never shows a divider.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

import java.util.ArrayList;

/**
 * 其他设置
 */
public class OtherSetActivity extends BaseActivity {

	private LinearLayout rootLayout;
	private PageTitleView titleView;
	private ScrollView scrollView;
	private LinearLayout itemContainer;

	// 设置项列表
	private ArrayList<SettingType> settingTypes = new ArrayList<SettingType>();

	/**
	 * The most recently added row. It is used to hide the divider above a gap and after the last
	 * row.
	 */
	private AbsSettingItemView lastItemView = null;

	/**
	 * Filled in the constructor, before onCreate, and the list order sets the row order on screen.
	 */
	public OtherSetActivity() {
		// 添加设置项Type
		settingTypes.add(SettingType.HEADSET_CONTROL);
		settingTypes.add(SettingType.ABOUT);
	}

	@Override
	protected final boolean isGestureEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 整体背景
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.content_background_color));

		// 标题
		titleView = new PageTitleView(this);
		titleView
				.setLeftIconPadding(DensityUtils.dp2px(this, 15.0),
						DensityUtils.dp2px(this, 15.0))
				.setRootBackgroundColor(
						getResources().getColor(R.color.header_color))
				.setDetailTextSize(17.0F).setDetailTextRes(R.string.other_setting);

		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 50.0));

		rootLayout.addView(titleView, titleLayoutParams);

		// 分隔线
		View dividerView = new View(this);
		dividerView.setBackgroundColor(getResources().getColor(R.color.important_divider_color));
		// The height is 1 pixel, not 1dp, so the line stays one physical pixel thick on any screen
		// density.
		LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		rootLayout.addView(dividerView, dividerLayoutParams);

		// 设置内容背景
		scrollView = new ScrollView(this);
		itemContainer = new LinearLayout(this);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		scrollView.addView(itemContainer, containerLayoutParams);

		rootLayout.addView(scrollView);

		setContentView(rootLayout);

		// Rows are built after the container has been placed in the view tree.
		addSettingItems(this);
	}

	private void addSettingItems(Context context) {
		// Clearing the container first means a rebuild never adds duplicate rows.
		itemContainer.removeAllViews();
		// 生成设置项
		AbsSettingItemView settingItemView;
		for (int i = 0; i < settingTypes.size(); i++) {
			settingItemView = SettingViewFactory.create(context,
					settingTypes.get(i));
			// A type that the factory maps to null is skipped, and it does not replace
			// lastItemView.
			if (settingItemView != null) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				int topMargin = settingItemView.getTopMargin();
				// For example, with rows A (margin 0) and then B (margin 20): A is added, B's
				// margin makes A hide its divider, and B is added. Rows that inherit the base
				// no-op hideDivider keep drawing whatever they have.
				if (topMargin > 0) {
					// 增加顶部间距
					layoutParams.topMargin = topMargin;
					if (lastItemView != null) {
						// 上一项去底部分割线
						lastItemView.hideDivider();
					}
				}
				itemContainer.addView(settingItemView, layoutParams);
				lastItemView = settingItemView;
			}
		}

		// After the loop, this hides the divider of the last row added.
		if (lastItemView != null) {
			// 最后一项去底部分割线
			lastItemView.hideDivider();
		}
	}

}
