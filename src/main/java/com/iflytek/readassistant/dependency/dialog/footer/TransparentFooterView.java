/*
 * Builds a footer on a transparent background with a positive and a neutral text button and an
 * image button for negative, each forwarding its click to the container. The layout comes from
 * getLayout, which subclasses override to swap in a different layout with the same three IDs.
 * Because the negative button is an image, its text and color setters do nothing.
 * setButtonClickable both enables the buttons and hides the neutral and negative ones when they
 * are disabled.
 */
package com.iflytek.readassistant.dependency.dialog.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 透明背景底部
 *
 */
public class TransparentFooterView extends AbsFooterView {
    private TextView mPositiveBtn;
    private TextView mNeutralBtn;
    private ImageView mNegativeBtn;


    public TransparentFooterView(Context context, IFooterViewContainer container) {
        super(context, container);
    }


    /**
     * getLayout is called here, during binding, so an override must return a layout that contains
     * positive_btn, neutral_btn and negative_btn. Otherwise the listener calls run on a null view.
     */
    @Override
    protected View bindView(Context context) {
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        mPositiveBtn = view.findViewById(R.id.positive_btn);
        mNeutralBtn = view.findViewById(R.id.neutral_btn);
        mNegativeBtn = view.findViewById(R.id.negative_btn);


        mPositiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContainer.onClickFooterView(v);
            }
        });
        mNeutralBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContainer.onClickFooterView(v);
            }
        });

        mNegativeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContainer.onClickFooterView(v);
            }
        });


        return view;
    }

    public int getLayout() {
        return R.layout.ra_view_transparent_dialog_footer;
    }

    @Override
    public void setPositiveButton(String text) {
        mPositiveBtn.setVisibility(View.VISIBLE);
        mPositiveBtn.setText(text);
    }

    @Override
    public void setNegativeButton(String text) {
        //nothing to do
    }

    @Override
    public void setNeutralButton(String text) {
        mNeutralBtn.setVisibility(View.VISIBLE);
        mNeutralBtn.setText(text);
    }

    @Override
    public void setPositiveTextColor(int resId) {
        mPositiveBtn.setTextColor(mContext.getResources().getColor(resId));
    }

    @Override
    public void setNegativeTextColor(int resId) {
    }

    @Override
    public void setNeutralTextColor(int resId) {
        mNeutralBtn.setTextColor(mContext.getResources().getColor(resId));
    }


    /**
     * A disabled neutral or negative button is set to GONE and shown again when re-enabled; e.g.
     * (true, false, true) hides only the neutral one. The positive button stays visible either way
     * and only loses clicks.
     */
    public void setButtonClickable(boolean positiveClickable, boolean neutralClickable, boolean negativeClickable) {
        mPositiveBtn.setClickable(positiveClickable);
        mNeutralBtn.setClickable(neutralClickable);
        mNegativeBtn.setClickable(negativeClickable);
        if (!neutralClickable) {
            mNeutralBtn.setVisibility(View.GONE);
        } else {
            mNeutralBtn.setVisibility(View.VISIBLE);
        }

        if (!negativeClickable) {
            mNegativeBtn.setVisibility(View.GONE);
        } else {
            mNegativeBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies resID as the background through the skin manager at once, so mPositiveBtn must
     * already be bound; setNeutralBtnBg works the same way for the neutral button.
     */
    public void setPositiveBtnBg(int resID){
        SkinManager.with(mPositiveBtn).setViewAttrs("background",resID).applySkin(false);
    }

    public void setNeutralBtnBg(int resID){
        SkinManager.with(mNeutralBtn).setViewAttrs("background",resID).applySkin(false);
    }
}
