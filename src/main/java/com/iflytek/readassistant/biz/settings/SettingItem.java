/*
 * An abstract setting entry that holds a title and an icon resource id, with getters and setters,
 * and leaves setup and click handling to subclasses.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

public abstract class SettingItem {
    
    int iconRes;
    String title;


    public SettingItem(String title, int iconRes) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public abstract void onInit(Context context);

    public abstract void onClick();

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        // Returns Object's default identity string and not the title.
        return super.toString();
    }
}
