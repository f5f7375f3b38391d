/*
 * Assembles a confirmation dialog from the hooks of AbsComposeDialog: it inflates the body and
 * splitter layouts, applies the current skin once the content view is bound, and supplies a thin
 * footer with a cancel and a confirm button.
 */
package com.iflytek.readassistant.biz.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.ThinFooterView;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 敏感词检测结果对话框
 */
public class SensitiveCheckResultDialog extends AbsComposeDialog {

    private static final String TAG = "SensitiveCheckResultDialog";

    public SensitiveCheckResultDialog(Context context) {
        super(context);
    }

    @Override
    protected float widthRatio() {
        // Ratio handed to the base dialog for sizing its width; at 0.77 the dialog takes a little
        // over three quarters of the width the base class measures against.
        return 0.77f;
    }

    @Override
    protected View bindBodyView(Context context) {
        // Inflating with a null parent means the inflater applies no parent layout parameters to
        // the layout's root; the base dialog places the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.ra_layout_sensitive_check_dialog, null);
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected void onContentViewBind(View contentView) {
        super.onContentViewBind(contentView);
        // Skinning runs after the superclass call so that it reaches the fully composed content
        // view.
        SkinManager.with(contentView).applySkin(true);
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer container) {
        ThinFooterView footerView = new ThinFooterView(context, container);
        SkinManager
                .with((TextView) footerView.getView().findViewById(R.id.positive_btn))
                .addViewAttrs("textColor", R.color.ra_color_main).applySkin(false);
        footerView.setNegativeButton("取消");
        footerView.setPositiveButton("确定");
        return footerView;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
