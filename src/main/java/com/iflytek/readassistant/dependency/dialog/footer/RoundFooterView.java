/*
 * Builds a dialog footer with rounded negative and positive buttons from one inflated layout, and
 * passes each button click to the container through onClickFooterView. The clicked view is the
 * argument, so the container can tell which button was pressed. The neutral setters do nothing, so
 * this footer only offers two buttons.
 */
package com.iflytek.readassistant.dependency.dialog.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 圆角矩形按钮底部视图
 *
 */
public class RoundFooterView extends AbsFooterView {
    private Button mPositiveBtn;
    private Button mNegativeBtn;
    private View mBtnSplitter;

    /**
     * 构造方法
     *
     * @param context
     * @param container
     */
    public RoundFooterView(Context context, IFooterViewContainer container) {
        super(context, container);
    }

    /**
     * Inflates without a parent and keeps the buttons and the splitter in fields. It must run
     * before any setter, because every setter uses these fields.
     */
    @Override
    protected View bindView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_view_dialog_footer_round, null);
        mPositiveBtn = view.findViewById(R.id.positive_btn);
        mNegativeBtn = view.findViewById(R.id.negative_btn);
        mBtnSplitter = view.findViewById(R.id.btn_splitter);

        mNegativeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContainer.onClickFooterView(v);
            }
        });
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContainer.onClickFooterView(v);
            }
        });

        return view;
    }

    /**
     * Showing the positive button also shows the splitter and reskins the negative button with the
     * negative-dialog background. So the negative button's look changes only once both buttons sit
     * side by side.
     */
    @Override
    public void setPositiveButton(String text) {
        mPositiveBtn.setVisibility(View.VISIBLE);
        mPositiveBtn.setText(text);
        mBtnSplitter.setVisibility(View.VISIBLE);
        SkinManager.with(mNegativeBtn).addViewAttrs("background", R.drawable.ra_btn_bg_dialog_negative).applySkin(false);
    }

    @Override
    public void setNegativeButton(String text) {
        mNegativeBtn.setText(text);
    }

    @Override
    public void setNeutralButton(String text) {
        //nothing to do
    }

    /**
     * resId is a color resource ID, resolved through the context's resources, not a packed color
     * value; the same holds for setNegativeTextColor.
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
        //do nothing
    }

}
