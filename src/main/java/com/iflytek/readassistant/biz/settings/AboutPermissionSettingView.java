/*
 * Settings row that opens the system permission screen, with a 10 dp height and no icon. It starts
 * hidden, so it appears only if other code makes it visible.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.biz.settings.permission.PermissionSetActivity;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.util.app.DimensionUtils;

/****************************************
 * 功能说明:关于界面权限设置入口view
 *
 *
 * <BR>
 ****************************************
 */
public class AboutPermissionSettingView extends CommonSettingView {
    private String permissionTitle = "系统权限管理";

    public AboutPermissionSettingView(Context context) {
        this(context,null);
    }

    public AboutPermissionSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so every instance starts out GONE.
        setVisibility(View.GONE);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.AGREEMENT_PRIVACY;
    }

    @Override
    public int getItemHeight() {
        // 10 dp is turned into pixels for the screen density, using the inherited context field.
        return DimensionUtils.dip2px(context,10);
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return permissionTitle;
    }

    @Override
    protected void onClick() {
        // Starts PermissionSetActivity with a null extras bundle.
        AndroidUtil.gotoActivity(getContext(), PermissionSetActivity.class, null);
    }
}
