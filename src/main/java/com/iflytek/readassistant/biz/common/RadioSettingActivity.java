/*
 * Shows a single-choice list of setting items passed in the launching Intent, with a title, one
 * radio button per item and dividers between them. onCreate checks the extras and then builds the
 * views. RadioCheckedListener updates checkedId and the icons as the user picks, and onDestroy
 * posts the last checked item as a final event on the SETTING event bus. checkedId and radioGroup
 * are package-visible so that the listener can read and write them.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.radio.EventSelectSettingItem;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

public class RadioSettingActivity extends BaseActivity {
	// 标题
	private String title;
	// 子项列表
	private List<RadioSettingItem> items;
	
	// 当前选中的ID
	int checkedId;
	
	RadioGroup radioGroup;
	
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioCheckedListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On bad extras the error is shown and no layout is set, so setupViews never runs and
		// radioGroup stays null.
		if (!loadArguments(getIntent())) {
		    showError2("数据为空");
		    return;
        }
		
		setContentView(R.layout.ra_activity_radio_item_setting);
		setupViews(this);
	}

	// 处理参数
	private boolean loadArguments(Intent intent) {
		// Returns false, and the screen stays empty, when the intent, EXTRA_TITLE or EXTRA_LIST is
		// missing or empty, or when EXTRA_INDEX falls outside the list; for example, a list of 3
		// accepts indexes 0 to 2 and rejects 3.
		if (intent == null) {
			return false;
		}
		
		// 标题
		title = intent.getStringExtra("EXTRA_TITLE");
		if (StringUtils2.isEmpty(title)) {
			return false;
		}

		// 子项
		items = (List<RadioSettingItem>) intent
				.getSerializableExtra("EXTRA_LIST");
		if (CollectionUtils.isEmpty(items)) {
			return false;
		}
		
		// 当前checked需要设置的位置
		int position = intent.getIntExtra("EXTRA_INDEX", 0);
		if (position < 0 || position >= items.size()) {
			return false;
		}
		// The position is turned into the item's id, because the buttons are later given item ids
		// as their view ids.
		checkedId = items.get(position).getId();
		
		return true;
	}
	// 初始化view
	private void setupViews(Context context) {

		// page title
		PageTitleView pageTitleView = findViewById(R.id.page_title_view);
		pageTitleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
				.setMiddleSize(17.0F).setMiddleText(title);

		radioGroup = findViewById(R.id.radio_group);
		// Attached before the buttons are added and checked, so the setChecked calls below may
		// also reach the listener.
		radioGroup.setOnCheckedChangeListener(checkedListener);
		
		RadioButton checkedRadioButton = null;
		
		// 添加radio item
		for (int i = 0; i < items.size(); i++) {
			RadioSettingItem item = items.get(i);
			
			// radio button
			View view = LayoutInflater.from(context).inflate(R.layout.ra_view_setting_radio_button, null);
			RadioButton button = (RadioButton) view;
			// Item ids become view ids, which is how the listener and findItemById map a checked
			// button back to its item; if two items share an id, findItemById returns the later
			// one.
			button.setId(item.getId());
			button.setText(item.getName());
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DisplayUtils.dpToPx(context, 55.0));
			radioGroup.addView(button, params);

			// 最后一个不需要分割线
			if (i != items.size() - 1) {
				// add divider
                LinearLayout linearLayout = new LinearLayout(this);
				
				// The divider is a 1px-high row whose inner view is inset 15dp from the left, and
				// one follows every button except the last; for example, 3 items give 2 dividers.
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

				View dividerView = new View(this);
				SkinManagerFactory.createSkinAttrBuilder(dividerView)
						.addSkinAttr("background", R.color.ra_color_divider_light).applySkin(false);
				
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1);
				
				params2.leftMargin = DisplayUtils.dpToPx(context, 15.0);
				linearLayout.addView(dividerView, params2);
				radioGroup.addView(linearLayout, params);
			}
			
			boolean isChecked = (checkedId == item.getId());
			button.setChecked(isChecked);
			if (isChecked) {
				checkedRadioButton = button;
			}
		}

		// Called even when no item matched checkedId; a null button then just clears every icon.
		updateCheckedState(checkedRadioButton);
	}
	
	/**
	 * Clears the check and the right-hand icon from every RadioButton child, skipping the divider
	 * rows, and then checks the given button and gives it the choice icon through the skin
	 * manager, so at most one button shows the icon.
	 */
	void updateCheckedState(RadioButton checkedRadioButton) {
		// 设置选中icon
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			View child = radioGroup.getChildAt(i);
			if (!(child instanceof RadioButton)) {
				continue;
			}
			RadioButton childButton = (RadioButton) child;
			childButton.setChecked(false);
			childButton.setCompoundDrawables(null,null,null,null);
			SkinManagerFactory.createSkinAttrBuilder(childButton)
					.addSkinAttr("drawableRight", R.color.transparent).applySkin(false);
		}

		if (null == checkedRadioButton) {
			return;
		}
		checkedRadioButton.setChecked(true);
		SkinManagerFactory.createSkinAttrBuilder(checkedRadioButton)
				.addSkinAttr("drawableRight", R.drawable.ra_ic_state_set_font_choice).applySkin(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Posts the last selection with the final flag set to true; nothing is posted when loading
		// failed or no item has the stored id.
		RadioSettingItem item = findItemById(checkedId);
		if (null != item) {
			EventBusManager.getEventBus(EventBusType.SETTING).post(
					new EventSelectSettingItem(item, true));
		}
	}

	/**
	 * Scans the whole list and returns the last item with the id, or null when the list is absent
	 * or nothing matches.
	 */
	final RadioSettingItem findItemById(int id) {
		RadioSettingItem settingItem = null;
		if (null == items) {
			return null;
		}
		for (RadioSettingItem item : items) {
			if (item.getId() == id) {
				settingItem = item;
			}
		}
		return settingItem;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
}
