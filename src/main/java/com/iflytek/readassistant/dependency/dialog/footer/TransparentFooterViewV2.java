/*
 * The same transparent footer with the same buttons and behavior, built from the v2 layout that
 * getLayout returns and bindView inflates.
 */
package com.iflytek.readassistant.dependency.dialog.footer;

import android.content.Context;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;

/**
 * 透明背景底部
 *
 */
public class TransparentFooterViewV2 extends TransparentFooterView {
    public TransparentFooterViewV2(Context context, IFooterViewContainer container) {
        super(context, container);
    }

    @Override
    public int getLayout() {
        return R.layout.ra_view_transparent_dialog_footer_v2;
    }
}
