/*
 * Serializable option for RadioSettingDialog: the id doubles as its radio button's view id, the
 * name is the button label, and the value is carried for the caller, since the dialog never reads
 * it.
 */
package com.iflytek.readassistant.dependency.base.ui.radio;

import java.io.Serializable;

/**
 * 选项 item
 */
public class RadioSettingItem implements Serializable {

    private int id;

    private int value;

    private String name;

    public RadioSettingItem(int id, int value, String name) {
        this.id = id;
        this.value = value;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id after a dialog has built its buttons means findItemById no longer matches
     * that button.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RadioSettingItem{" +
                "mId=" + id +
                "mValue=" + value +
                ", mName='" + name + '\'' +
                '}';
    }
}
