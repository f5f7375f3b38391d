/*
 * Holds a fixed list of four text-length thresholds (0, 10, 50 and 100 chars) as radio options,
 * built once when the class loads. Callers look options up by the value each item reports.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;

import java.util.ArrayList;

public class CopyReadOptions {

    private static ArrayList<RadioSettingItem> options = new ArrayList<RadioSettingItem>();

    static {
        options.add(new RadioSettingItem(1, 0, "大于0字朗读"));
        options.add(new RadioSettingItem(2, 10, "大于10字朗读"));
        options.add(new RadioSettingItem(3, 50, "大于50字朗读"));
        options.add(new RadioSettingItem(4, 100, "大于100字朗读"));
    }

    public static ArrayList<RadioSettingItem> getOptions() {
        return options;
    }

    /**
     * Linear search by value. An unknown type returns index 0, so it maps to the first entry
     * rather than failing.
     */
    public static int indexOfOption(int type) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getValue() == type) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search as indexOfOption, but it returns null when nothing matches.
     */
    public static RadioSettingItem findOption(int type) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getValue() == type) {
                return options.get(i);
            }
        }
        return null;
    }
}
