/*
 * Shows a three-option radio dialog for body text size, with the current mode's option
 * preselected. The chosen item is handed to FontSizeSelectListener, which maps the item ID back to
 * a mode and applies it.
 */
package com.iflytek.readassistant.dependency.font;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingDialog;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体调节
 */

public class FontSizeDialog {

    /**
     * These IDs must match the 1/2/3 mapping in FontSizeSelectListener.onConfirm.
     */
    private static final int ID_STANDARD = 1;
    private static final int ID_BIG = 2;
    private static final int ID_HUGE = 3;

    public static final String NORMAL_LABEL = "正常";
    public static final String BIG_LABEL = "大";
    public static final String HUGE_LABEL = "特大";


    private Context context;

    public FontSizeDialog(Context context) {
        this.context = context;
    }

    /**
     * The field initializer passes this before the constructor body runs; the listener only stores
     * the reference.
     */
    private RadioSettingDialog.RadioSettingListener selectListener
            = new FontSizeSelectListener(this);

    public void show() {
        FontModeHelper fontModeHelper = FontModeHelper.getInstance();
        String currentMode = fontModeHelper.getMode();
        // This is a list position, 0 to 2, not an item ID. For example, big gives 1, the second
        // item.
        int currentStatus = FontMode.indexOf(currentMode);

        List<RadioSettingItem> items = new ArrayList<>();
        items.add(new RadioSettingItem(ID_STANDARD, 0, NORMAL_LABEL));
        items.add(new RadioSettingItem(ID_BIG, 0, BIG_LABEL));
        items.add(new RadioSettingItem(ID_HUGE, 0, HUGE_LABEL));

        new RadioSettingDialog(context, "正文字号", items, currentStatus, selectListener).show();
    }

}
