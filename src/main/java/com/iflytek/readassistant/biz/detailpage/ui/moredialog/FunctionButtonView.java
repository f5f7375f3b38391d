/*
 * Lays out an icon and a label in a FrameLayout from ra_function_btn_layout, and serves as the
 * item view for both the function row and the share row of the detail dialog.
 */
package com.iflytek.readassistant.biz.detailpage.ui.moredialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class FunctionButtonView extends FrameLayout {
    private ImageView iconView;
    private TextView labelView;

    public FunctionButtonView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_function_btn_layout, this);
        iconView = (ImageView)findViewById(R.id.image_view);
        labelView = (TextView)findViewById(R.id.text_view);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * The resource goes through the skin attribute builder as the src attribute, so the icon is
     * handled by the skin system.
     */
    public void setIconResource(int src) {
        SkinManagerFactory
                .createSkinAttrBuilder(iconView)
                .addAttr("src", src)
                .apply(true);
    }

    /**
     * Sets the drawable directly and bypasses the skin builder. Share channels use this because
     * they supply ready-made drawables.
     */
    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }
}
