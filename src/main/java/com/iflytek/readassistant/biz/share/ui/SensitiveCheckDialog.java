/*
 * Confirmation dialog for the sensitive-word check result, built on ButtonDialog. Its body and
 * splitter come from layouts, and skin attributes are applied to the whole root once the layout
 * exists. The footer has "取消" and "确定" buttons, with the confirm button's text color taken from
 * the main color. The width is set through a ratio of 0.77.
 */
package com.iflytek.readassistant.biz.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 敏感词检测结果对话框
 *
 */
public class SensitiveCheckDialog extends ButtonDialog {

    private static final String TAG = "SensitiveCheckResultDialog";

    public SensitiveCheckDialog(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected View createBodyView(Context context) {
        // Passing null as the parent means the layout root's layout_* attributes have no parent to
        // apply to when inflated.
        return LayoutInflater.from(context).inflate(R.layout.ra_layout_sensitive_check_dialog, null);
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected void onLayoutCreated(View rootView) {
        super.onLayoutCreated(rootView);
        SkinManagerFactory.createSkinAttrBuilder(rootView).apply(true);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        ThinFooter footer = new ThinFooter(context, callback);
        // Registers textColor on the positive button with the skin builder, so its color is set
        // through the skin system rather than directly on the view.
        SkinManagerFactory.createSkinAttrBuilder((TextView) footer.getView().findViewById(R.id.positive_btn))
                .addAttr("textColor", R.color.ra_color_main)
                .apply(false);
        footer.setNegativeText("取消");
        footer.setPositiveText("确定");
        return footer;
    }

    @Override
    protected float getWidthRatio() {
        return 0.77f;
    }
}
