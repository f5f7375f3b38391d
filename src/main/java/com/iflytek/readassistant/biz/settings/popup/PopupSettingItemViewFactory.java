/*
 * Maps each entry type to a configured CommonPopupItemView with its label and, for non-sort
 * entries, an icon.
 */
package com.iflytek.readassistant.biz.settings.popup;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.nightmode.NightModeHelper;

/**
 * 弹窗设置项条目视图工厂类
 */

public class PopupSettingItemViewFactory {

    public static AbsPopupItemView create(Context context, PopupItemType itemType) {
        // Switching on a null type throws a NullPointerException; CommonSettingPopWindow filters
        // nulls before calling.
        switch (itemType) {
            case NIGHT_MODE_SET:
                CommonPopupItemView itemView = new CommonPopupItemView(context,
                        PopupItemType.NIGHT_MODE_SET);
                // The label names the mode the entry switches to. In default mode it offers night
                // mode, otherwise day mode. Because the label is fixed when the view is built, it
                // stays stale until the views are created again.
                boolean isDefaultMode = NightModeHelper.getInstance(context).isDefaultMode();
                if (isDefaultMode) {
                    itemView.setName("夜间模式");
                } else {
                    itemView.setName("日间模式");
                }
                // The same icon is used for both labels.
                itemView.setIcon(R.drawable.ra_btn_switch_night_mode_normal);
                return itemView;
            case FONT_SIZE_SET:
                return new CommonPopupItemView(context, PopupItemType.FONT_SIZE_SET)
                        .setName("正文字号")
                        .setIcon(R.drawable.ra_ic_state_popup_font_size);
            case MANAGE_ARTICLE:
                return new CommonPopupItemView(context, PopupItemType.MANAGE_ARTICLE)
                        .setName("批量管理")
                        .setIcon(R.drawable.ra_ic_title_more_popup_manage);
            case READ_HISTORY:
                return new CommonPopupItemView(context, PopupItemType.READ_HISTORY)
                        .setName("查看播放历史")
                        .setIcon(R.drawable.ra_ic_title_more_popup_history);
            // The sort entries set only a name, so setIcon is never called for them.
            case SORT_DATE:
                return new CommonPopupItemView(context, PopupItemType.SORT_DATE).setName(
                        "按时间");
            case SORT_SIZE:
                return new CommonPopupItemView(context, PopupItemType.SORT_SIZE).setName(
                        "按大小");
            case SORT_TYPE:
                return new CommonPopupItemView(context, PopupItemType.SORT_TYPE).setName(
                        "按类型");
            case SORT_NAME:
                return new CommonPopupItemView(context, PopupItemType.SORT_NAME).setName(
                        "按名称");
            // Every current constant has a case. This null applies only to constants added later
            // without a case.
            default:
                return null;
        }
    }
}
