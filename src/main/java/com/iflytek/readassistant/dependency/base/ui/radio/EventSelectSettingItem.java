/*
 * Holds a chosen RadioSettingItem together with a flag named isLast, so a selection can be passed
 * as one object; toString prints both fields.
 */
package com.iflytek.readassistant.dependency.base.ui.radio;

/**
 * 选中设置事件
 */
public class EventSelectSettingItem {
    private RadioSettingItem radioSettingItem;
    private boolean isLast;

    /**
     * Neither argument is checked; a null item is kept and printed as null.
     */
    public EventSelectSettingItem(RadioSettingItem radioSettingItem, boolean isLast){
        this.radioSettingItem = radioSettingItem;
        this.isLast = isLast;
    }

    public RadioSettingItem getRadioSettingItem() {
        return radioSettingItem;
    }

    public boolean isLast() {
        return isLast;
    }

    @Override
    public String toString() {
        return "EventSelectSettingItem{" +
                "radioSettingItem=" + radioSettingItem +
                ", isLast=" + isLast +
                '}';
    }
}
