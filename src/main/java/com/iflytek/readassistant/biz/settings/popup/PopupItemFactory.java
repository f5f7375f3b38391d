/*
 * Maps a SettingOption to a configured PopupCommonItemView. The night-mode, font-size, history and
 * manage items get a label and an icon, while the four sort options get a label only.
 * SettingPopupMenu calls create for each option it holds and skips null results.
 */
package com.iflytek.readassistant.biz.settings.popup;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.skin.NightModeManager;

public class PopupItemFactory {

	public static PopupItemView create(Context context, SettingOption type)
	{
		PopupItemView view;

		// A null type would throw NullPointerException at this switch, which is why
		// SettingPopupMenu skips null options before calling create.
		switch (type)
		{
			case NIGHT_MODE_SET:
				view = new PopupCommonItemView(context, SettingOption.NIGHT_MODE_SET);
				// The label names the mode to switch to: in day mode it reads "夜间模式", otherwise
				// "日间模式". The label is fixed when the view is created, so the menu must run
				// buildItems again to show a mode change.
				if (NightModeManager.getInstance(context).isDayMode()) {
					// 夜间模式
					((PopupCommonItemView) view).setText("夜间模式");
				} else {
					// 日间模式
					((PopupCommonItemView) view).setText("日间模式");
				}
				((PopupCommonItemView) view).setIconResource(R.drawable.ra_btn_switch_night_mode_normal);
				break;
			case FONT_SIZE_SET:
				view = new PopupCommonItemView(context, SettingOption.FONT_SIZE_SET);
				((PopupCommonItemView) view).setText("正文字号").setIconResource(R.drawable.ra_ic_state_popup_font_size);
				break;
			case READ_HISTORY:
				view = new PopupCommonItemView(context, SettingOption.READ_HISTORY);
				((PopupCommonItemView) view).setText("查看播放历史").setIconResource(R.drawable.ra_ic_title_more_popup_history);
				break;
			case MANAGE_ARTICLE:
				view = new PopupCommonItemView(context, SettingOption.MANAGE_ARTICLE);
				((PopupCommonItemView) view).setText("批量管理").setIconResource(R.drawable.ra_ic_title_more_popup_manage);
				break;
			case SORT_DATE:
				view = new PopupCommonItemView(context, SettingOption.SORT_DATE);
				((PopupCommonItemView) view).setText("按时间");
				break;
			case SORT_SIZE:
				view = new PopupCommonItemView(context, SettingOption.SORT_SIZE);
				((PopupCommonItemView) view).setText("按大小");
				break;
			case SORT_TYPE:
				view = new PopupCommonItemView(context, SettingOption.SORT_TYPE);
				((PopupCommonItemView) view).setText("按类型");
				break;
			case SORT_NAME:
				view = new PopupCommonItemView(context, SettingOption.SORT_NAME);
				((PopupCommonItemView) view).setText("按名称");
				break;
			// Every current SettingOption has a case, so null is returned only for a constant that
			// has no case here.
			default:
				view = null;
				break;
		}
		return view;
	}
}
