/*
 * A bottom-anchored dialog that lets the user pick one RadioSettingItem from a list. The
 * constructor keeps the title, list and listener, clamps the initial index and records the chosen
 * item's id in mSelectId. onCreate builds one RadioButton per item, using each item's id as the
 * view id, adds separators between them and checks the selected one. A check change updates
 * mSelectId and moves the check drawable. The positive button reports the item for mSelectId
 * through onChoose; the negative button calls onCancel and dismisses. Header, body, splitters and
 * footer are supplied through the AbsComposeDialog bind methods.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.ThinFooterView;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * 选择设置对话框
 * 
 */
public class RadioSettingDialog extends AbsComposeDialog {

	/**
	 * 对话框标题
	 */
	private String mTitle;
	/**
	 * log日志标记
	 */
	public static final String TAG = "RadioSettingDialog";
	/**
	 * 设置列表
	 */
	private List<RadioSettingItem> mSelectItemList;
	/**
	 * 标题
	 */
	private TextView mTitleTextView;
	/**
	 * 单选按钮布局
	 */
	RadioGroup mRadioGroup;

	/**
	 * May be null; both buttons then skip the callback.
	 */
	private IRadioSetListener mRadioSetListener;

	public static interface IRadioSetListener {

		void onChoose(RadioSettingItem selectRadioSettingItem);

		void onCancel();
	}

	/**
	 * 当前选中Item的ID
	 */
	int mSelectId;

	/**
	 * For an empty item list the dialog dismisses itself and keeps an empty list, so initView adds
	 * no buttons and the title, id and listener stay unset.
	 */
	public RadioSettingDialog(Context context, String title,
			List<RadioSettingItem> itemList, int initSelectedIndex,
			IRadioSetListener chooseDialogListener) {
		super(context);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
		if (ArrayUtils.isEmpty(itemList)) {
			dismiss();
			this.mSelectItemList = Collections.emptyList();
			return;
		}

		// An out-of-range index falls back to the first item: with 3 items, index 5 or -1 becomes
		// 0, while index 2 is kept.
		int selectedIndex = initSelectedIndex < 0
				|| initSelectedIndex >= itemList.size() ? 0 : initSelectedIndex;

		this.mTitle = title;
		this.mSelectItemList = itemList;
		// The selection is tracked by item id rather than by index, because the buttons use item
		// ids as their view ids.
		this.mSelectId = mSelectItemList.get(selectedIndex).getId();
		this.mRadioSetListener = chooseDialogListener;
	}

	/**
	 * 设置监听器
	 */
	private RadioGroup.OnCheckedChangeListener mRadioGroupListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
			// Ignores ids that match no item, such as -1, so mSelectId always names a listed item.
			if (getRadioSettingItem(checkedID) == null) {
				return;
			}

			mSelectId = checkedID;
			RadioButton radioButton = (RadioButton) mRadioGroup
					.findViewById(checkedID);

			setCheckedChangedDrawable(radioButton);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		// mTitleTextView comes from bindHeaderView; the title is hidden when it is empty.
		if (mTitleTextView != null) {
			mTitleTextView.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE
					: View.VISIBLE);
			mTitleTextView.setText(mTitle);
		}

		mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
		mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
		mRadioGroup.setOnCheckedChangeListener(mRadioGroupListener);

		RadioButton selectedButton = null;
		for (int i = 0; i < mSelectItemList.size(); i++) {
			RadioSettingItem itemInfo = mSelectItemList.get(i);
			// 已选中标志
			boolean isSelected = false;

			RadioButton radioButton = (RadioButton) LayoutInflater.from(
					getContext()).inflate(
					R.layout.ra_view_setting_radio_button, null);
			SkinManager.with(radioButton)
					.addViewAttrs("background", R.drawable.ra_item_bg_list)
					.applySkin(false);
			SkinManager.with(radioButton)
					.addViewAttrs("textColor", R.color.ra_color_content)
					.applySkin(false);
			radioButton.setTextSize(14);
			// The button's view id is the item id, which lets onCheckedChanged map checkedID back
			// to an item.
			radioButton.setId(itemInfo.getId());
			radioButton.setText(itemInfo.getName());

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DimensionUtils.dip2px(getContext(), 55));
			mRadioGroup.addView(radioButton, params);

			// 添加分割线
			if (i != mSelectItemList.size() - 1) {
				LinearLayout line = new LinearLayout(getContext());
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				View lineView = new View(getContext());
				SkinManager
						.with(lineView)
						.addViewAttrs("background", R.color.ra_color_divider_light)
						.applySkin(false);
				LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				params3.leftMargin = DimensionUtils.dip2px(getContext(), 15);
				line.addView(lineView, params3);
				mRadioGroup.addView(line, params2);
			}

			// 判断该item是否为当前设置，是则设置为选中RadioButton
			isSelected = (mSelectId == itemInfo.getId());
			radioButton.setChecked(isSelected);

			if (isSelected) {
				selectedButton = radioButton;
			}
		}

		// If no button matched, null clears every check and drawable.
		setCheckedChangedDrawable(selectedButton);
	}

	/**
	 * 为选中的RadioButton设置drawable
	 * 
	 * @param selectedButton
	 */
	final void setCheckedChangedDrawable(RadioButton selectedButton) {
		// Clears the check state and compound drawables of every RadioButton child, then checks
		// only the given button and adds the skinned right-hand choice icon to it.
		for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
			View childAt = mRadioGroup.getChildAt(i);
			if (childAt instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) childAt;
				radioButton.setChecked(false);
				radioButton.setCompoundDrawables(null, null, null, null);
			}
		}

		if (selectedButton == null) {
			return;
		}

		selectedButton.setChecked(true);
		SkinManager
				.with(selectedButton)
				.addViewAttrs("drawableRight",
						R.drawable.ra_ic_state_set_font_choice)
				.applySkin(false);
	}

	@Override
	protected View bindHeaderView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View headerView = inflater
				.inflate(R.layout.ra_dialog_header_layout, null);
		mTitleTextView = (TextView) headerView.findViewById(R.id.dialog_title);
		return headerView;
	}

	@Override
	protected View bindBodyView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout body = (LinearLayout) inflater.inflate(
				R.layout.ra_dialog_radio_set, null);

		return body;
	}

	@Override
	protected View bindTopSplitter(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View splitter = inflater.inflate(R.layout.ra_dialog_splitter, null);
		return splitter;
	}

	@Override
	protected AbsFooterView bindFooterView(Context context,
			IFooterViewContainer container) {
		ThinFooterView footerView = new ThinFooterView(context, container);

		SkinManager.with((TextView) footerView.getView().findViewById(R.id.positive_btn))
				.addViewAttrs("textColor", R.color.ra_color_main)
				.applySkin(false);
		
		footerView.setNegativeButton("取消");
		footerView.setPositiveButton("确定");

		return footerView;
	}

	@Override
	protected View bindBottomSplitter(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View splitter = inflater.inflate(R.layout.ra_dialog_splitter, null);
		return splitter;
	}

	@Override
	protected void onClickPositiveBtn(View positiveBtn) {
		// The item is looked up from mSelectId at click time, so it reflects the last valid check
		// change.
		super.onClickPositiveBtn(positiveBtn);

		if (mRadioSetListener != null) {
			mRadioSetListener.onChoose(getRadioSettingItem(mSelectId));
		}
	}

	@Override
	protected void onClickNegativeBtn(View negativeBtn) {
		// The listener hears onCancel before the dialog is dismissed.
		if (mRadioSetListener != null) {
			mRadioSetListener.onCancel();
		}
		dismiss();
	}

	/**
	 * 通过ID获取{@link RadioSettingItem}
	 * 
	 * @param id
	 *            组合项ID
	 * @return
	 */
	final RadioSettingItem getRadioSettingItem(int id) {
		// Scans the whole list; returns null when no id matches, and the last matching item when
		// several share an id.
		RadioSettingItem item = null;

		for (RadioSettingItem settingItem : mSelectItemList) {
			if (settingItem.getId() == id) {
				item = settingItem;
			}
		}

		return item;
	}

	@Override
	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	public String getTag() {
		return TAG;
	}

	@Override
	protected boolean isMatchScreenWidth() {
		return true;
	}
}
