/*
 * A focusable popup whose content is a vertical LinearLayout of option items. Callers add options,
 * which are kept deduplicated in insertion order, may set background and divider resources, and
 * then call buildItems. buildItems recreates the item views through PopupItemFactory and applies
 * the skin, so later changes do not show until it runs again. A click on an item closes the popup
 * and reports that item's SettingOption to the listener.
 */
package com.iflytek.readassistant.biz.settings.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup menu that lists setting options.
 */
public class SettingPopupMenu extends PopupWindow implements View.OnClickListener {

	private List<SettingOption> options = new ArrayList<SettingOption>();
	private OnItemSelectListener selectListener;
	private LinearLayout container;
	private Context context;
	private int backgroundRes;
	private int dividerRes;

	public SettingPopupMenu(Context context) {
		super(context);
		this.context = context;
		backgroundRes = R.drawable.ra_ic_bg_title_more_pop;
		dividerRes = R.drawable.ra_divider_count_down_set;
		this.setFocusable(true);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		initLayout();
	}

	private void initLayout()
	{
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		// Dividers are drawn only between items, using the dividerRes drawable that buildItems
		// applies through the skin.
		container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		this.setContentView(container);
	}

	public SettingPopupMenu addOptions(SettingOption... options)
	{
		if(options == null)
			return this;
		for(SettingOption option : options)
		{
			// Duplicates are dropped but null is kept once, so addOptions(SORT_DATE, SORT_DATE,
			// null) stores [SORT_DATE, null], and buildItems skips the null.
			if(!this.options.contains(option))
				this.options.add(option);
		}
		return this;
	}

	public SettingPopupMenu buildItems()
	{
		// Clearing first keeps repeated buildItems calls from adding the items twice.
		container.removeAllViews();
		for(SettingOption option : options)
		{
			if(option == null)
				continue;
			PopupItemView view = PopupItemFactory.create(context, option);
			if(view != null)
			{
				view.setOnClickListener(this);
				container.addView(view);
			}
		}
		// backgroundRes and dividerRes are read only here, so setBackgroundRes and setDividerRes
		// take effect only if called before buildItems.
		SkinManagerFactory.createSkinAttrBuilder(container).setAttr("background", backgroundRes)
				.setAttr("divider", dividerRes);
		SkinManagerFactory.createSkinAttrBuilder(container).applySkin(true);
		return this;
	}

	public SettingPopupMenu setOnItemSelectListener(OnItemSelectListener listener)
	{
		this.selectListener = listener;
		return this;
	}

	public SettingPopupMenu setBackgroundRes(int id)
	{
		this.backgroundRes = id;
		return this;
	}

	public SettingPopupMenu setDividerRes(int id)
	{
		this.dividerRes = id;
		return this;
	}

	@Override
	public void onClick(View v) {
		// The popup is dismissed before the listener is told, so the listener sees it already
		// closed.
		this.dismiss();
		if(selectListener != null && v instanceof PopupItemView)
		{
			PopupItemView view = (PopupItemView)v;
			selectListener.onSelected(view.getType());
		}
	}

	public interface OnItemSelectListener
	{
		public void onSelected(SettingOption type);
	}
}
