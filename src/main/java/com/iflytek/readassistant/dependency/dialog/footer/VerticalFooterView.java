/*
 * Builds a footer with its buttons stacked vertically. Positive and neutral each sit inside their
 * own area view, with a negative button alongside, and every click is passed to the container with
 * the clicked view. Setting the positive or neutral text reveals the surrounding area, not just
 * the button, while setNegativeButton only changes text. setButtonClickable switches each button
 * between clickable with its normal background and unclickable with a gray color background,
 * without hiding any of them.
 */
package com.iflytek.readassistant.dependency.dialog.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 垂直分布的两个按钮
 *
 */
public class VerticalFooterView extends AbsFooterView {
    /**
     * Wrapper views whose visibility the positive and neutral setters toggle; the inner buttons
     * are looked up inside them.
     */
    private View mPositiveBtnArea;
    private View mNeutralBtnArea;
    private TextView mPositiveBtn;
    private TextView mNegativeBtn;
    private TextView mNeutralBtn;


    /**
     * 构造方法
     *
     * @param context
     * @param container
     */
    public VerticalFooterView(Context context, IFooterViewContainer container) {
        super(context, container);
    }


    @Override
    protected View bindView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_view_vertical_thin_dialog_footer, null);
        mPositiveBtnArea = view.findViewById(R.id.positive_btn_area);
        mNeutralBtnArea = view.findViewById(R.id.neutral_btn_area);
        // These are looked up within their areas, so the layout must nest positive_btn in
        // positive_btn_area and neutral_btn in neutral_btn_area.
        mPositiveBtn = mPositiveBtnArea.findViewById(R.id.positive_btn);
        mNeutralBtn = mNeutralBtnArea.findViewById(R.id.neutral_btn);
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

    @Override
    public void setPositiveButton(String text) {
        mPositiveBtnArea.setVisibility(View.VISIBLE);
        mPositiveBtn.setText(text);
    }

    @Override
    public void setNegativeButton(String text) {
        mNegativeBtn.setText(text);
    }

    @Override
    public void setNeutralButton(String text) {
        mNeutralBtnArea.setVisibility(View.VISIBLE);
        mNeutralBtn.setText(text);
    }

    /**
     * resId is a color resource ID resolved through mContext; the same holds for the other two
     * color setters.
     */
    @Override
    public void setPositiveTextColor(int resId) {
        mPositiveBtn.setTextColor(mContext.getResources().getColor(resId));
    }

    @Override
    public void setNegativeTextColor(int resId) {
        mNegativeBtn.setTextColor(mContext.getResources().getColor(resId));
    }

    @Override
    public void setNeutralTextColor(int resId) {
        mNeutralBtn.setTextColor(mContext.getResources().getColor(resId));
    }


    /**
     * Each flag sets clickability and picks the background: true uses ra_btn_bg_dialog_thin and
     * false uses the color_gray_white_bg_press color. For example, (true, false, true) greys only
     * the neutral button. All three backgrounds are replaced on every call, so a background set
     * elsewhere is overwritten.
     */
    public void setButtonClickable(boolean positiveClickable, boolean neutralClickable, boolean negativeClickable) {
        mPositiveBtn.setClickable(positiveClickable);
        mNeutralBtn.setClickable(neutralClickable);
        mNegativeBtn.setClickable(negativeClickable);
        int positiveBackgroundId = positiveClickable ? R.drawable.ra_btn_bg_dialog_thin : R.color.color_gray_white_bg_press;
        SkinManager.with(mPositiveBtn).addViewAttrs("background", positiveBackgroundId).applySkin(false);
        int neutralBackgroundId = neutralClickable ? R.drawable.ra_btn_bg_dialog_thin : R.color.color_gray_white_bg_press;
        SkinManager.with(mNeutralBtn).addViewAttrs("background", neutralBackgroundId).applySkin(false);
        int negativeBackgroundId = negativeClickable ? R.drawable.ra_btn_bg_dialog_thin : R.color.color_gray_white_bg_press;
        SkinManager.with(mNegativeBtn).addViewAttrs("background", negativeBackgroundId).applySkin(false);
    }
}
