/*
 * Holds the fixed set of text-limit radio choices and looks them up by value.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;

import java.util.ArrayList;

public class TextLimitRadioItemHelper {
    /**
     * getConfigList returns this shared list directly, so changes made through it affect both
     * lookups.
     */
    private static ArrayList<RadioSettingItem> mTextLimitConfigList = new ArrayList<>();

    static {
        mTextLimitConfigList.add(new RadioSettingItem(1, 0, "大于0字朗读"));
        mTextLimitConfigList.add(new RadioSettingItem(2, 10, "大于10字朗读"));
        mTextLimitConfigList.add(new RadioSettingItem(3, 50, "大于50字朗读"));
        mTextLimitConfigList.add(new RadioSettingItem(4, 100, "大于100字朗读"));
    }

    public static ArrayList<RadioSettingItem> getConfigList() {
        return mTextLimitConfigList;
    }

    /**
     * Returns the position of the first item whose value matches, or 0 when none does, so an
     * unknown limit such as 30 maps to the first choice.
     */
    public static int getIndex(int item) {
        for (int i = 0; i < mTextLimitConfigList.size(); i++) {
            if (mTextLimitConfigList.get(i).getValue() == item) {
                return i;
            }
        }
        return 0;
    }

    public static RadioSettingItem getSelectItem(int item) {
        for (int i = 0; i < mTextLimitConfigList.size(); i++) {
            if (mTextLimitConfigList.get(i).getValue() == item) {
                return mTextLimitConfigList.get(i);
            }
        }
        // Unlike getIndex, an unmatched value gives null here.
        return null;
    }
}
