/*
 * Popup entry made of an icon and a name, inflated into itself; setters return this so the factory
 * can chain a name and an optional icon.
 */
package com.iflytek.readassistant.biz.settings.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 通用弹窗设置项条目View
 */

public class CommonPopupItemView extends AbsPopupItemView {

    /**
     * Both views are assigned in initView, which the base constructor calls. They have no
     * initializers, so those values survive the rest of construction.
     */
    private ImageView mSettingIcon;
    private TextView mSettingName;

    public CommonPopupItemView(Context context, PopupItemType itemType) {
        super(context, itemType);
    }

    @Override
    protected void initView(Context context) {
        // Passing this as the root attaches the inflated layout directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.ra_view_popup_common_setting_item, this);
        mSettingIcon = (ImageView) findViewById(R.id.setting_icon);
        mSettingName = (TextView) findViewById(R.id.setting_name);
    }

    public CommonPopupItemView setIcon(int resId) {
        // The icon goes through SkinManager rather than setImageResource so that it follows skin
        // changes, and it is then forced visible.
        SkinManager.with(mSettingIcon).addViewAttrs("src", resId);
        mSettingIcon.setVisibility(VISIBLE);
        return this;
    }

    public CommonPopupItemView setName(CharSequence name) {
        mSettingName.setText(name);
        return this;
    }

    public CommonPopupItemView setName(int nameResId) {
        mSettingName.setText(nameResId);
        return this;
    }
}
