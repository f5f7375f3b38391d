/*
 * A settings row for update checking that toggles a VersionCheckDialog when its state is updated
 * with a network available. If no dialog is held, it opens one; otherwise it dismisses the held
 * one and drops it. Without a network it only shows a "network not connected" toast.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.common.base.util.net.NetworkUtils;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.ui.versioncheck.VersionCheckDialog;

/**
 *  设置页面中版本更新项
 *
 */
public class VersionCheckSettingView extends CommonSettingView {

    /**
     * Non-null only while a dialog opened by updateState is held, and it doubles as the open/close
     * toggle flag.
     */
    VersionCheckDialog dialog = null;

    // 弹窗关闭后清空引用
    static VersionCheckDialog clearDialog(VersionCheckSettingView view) {
        view.dialog = null;
        return null;
    }

    public VersionCheckSettingView(Context context) {
        this(context, null);
    }

    public VersionCheckSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getIconRes() {
        return 0;
    }

    @Override
    protected final String getTitle() {
        return "检查更新";
    }

    @Override
    protected final SettingType getItemType() {
        return SettingType.VERSION_UPDATE;
    }

    @Override
    protected final void updateState() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (dialog == null) {
                dialog = new VersionCheckDialog(getContext());
                dialog.show();
                // The dismiss listener is given this view, which gives it access to the dialog
                // field once the dialog closes.
                dialog.setOnDismissListener(new VersionDialogDismissListener(this));
            } else {
                dialog.dismiss();
                dialog = null;
            }
        } else {
            DensityUtils.showToast(context, "网络未连接", false);
        }
    }

    @Override
    public final int getTopMargin() {
        return DensityUtils.dp2px(context, 10.0);
    }

}
