/*
 * A FrameLayout that inflates a layout holding one image and one text into itself, used for every
 * item in both of the dialog's rows.
 */
package com.iflytek.readassistant.biz.detailpage.ui.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManager;

public class FunctionItemView extends FrameLayout{

    private TextView mTextView;

    private ImageView mImageView;
    public FunctionItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_function_btn_layout,this);
        mImageView = (ImageView) findViewById(R.id.image_view);
        mTextView = (TextView) findViewById(R.id.text_view);

    }

    public void setText(String s) {
        mTextView.setText(s);
    }

    public void setImg(int imgRes) {
        // The resource is registered with SkinManager as the src attribute, so the icon follows
        // skin changes.
        SkinManager.with(mImageView).addViewAttrs("src",imgRes).applySkin(true);
    }

    public void setImgDrawable(Drawable drawable) {
        // The drawable is set directly and not registered with SkinManager, so skin changes do not
        // replace it.
        mImageView.setImageDrawable(drawable);
    }
}
