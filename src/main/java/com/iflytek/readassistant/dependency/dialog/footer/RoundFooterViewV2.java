/*
 * Dialog footer with negative and positive text buttons whose clicks go to the container, plus a
 * countdown that relabels one chosen button each second and clicks it when time runs out. bindView
 * makes the negative button the default countdown target and builds its format from the layout
 * text; setCountDownBtn can retarget it afterwards. The timer is built with the view but not
 * started here. A caller gets it from getTimer and starts it after bindView has set the target,
 * and cancels it if the dialog closes early, because onFinish still performs a click that reaches
 * the container.
 */
package com.iflytek.readassistant.dependency.dialog.footer;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 圆角矩形按钮底部视图
 *
 */
public class RoundFooterViewV2 extends AbsFooterView {
    static final String TAG = "RoundFooterViewV2";

    public enum CountDownBtnType {
        positiveBtn,
        negativeBtn
    }

    private TextView mPositiveBtn;
    private TextView mNegativeBtn;
    String mFinishText;
    TextView mCountBtn;
    String mCountText;

    /**
     * 5500 ms in 1000 ms steps. The extra half second makes the first tick, at just under 5500 ms,
     * show 5 after integer division rather than 4.
     */
    private static final long TOTAL_TIME = 5 * 1000+500;
    private static final long ONECE_TIME = 1 * 1000;
    /**
     * Each tick fills the single %s in mCountText with the whole seconds left, e.g. "Cancel（%s）"
     * at 3400 ms shows "Cancel（3）". onFinish restores mFinishText and clicks the button, so the
     * container receives the same view as it would from a manual click.
     */
    public CountDownTimer mTimer = new CountDownTimer(TOTAL_TIME, ONECE_TIME) {

        public void onTick(long millisUntilFinished) {
            Logging.i(TAG, "millisUntilFinished=" + millisUntilFinished);
            String seconds = String.valueOf((int)(millisUntilFinished / 1000));
            mCountBtn.setText(String.format(mCountText, seconds));
        }

        public void onFinish() {
            mCountBtn.setText(mFinishText);
            mCountBtn.performClick();
        }
    };

    /**
     * 构造方法
     *
     * @param context
     * @param container
     */
    public RoundFooterViewV2(Context context, IFooterViewContainer container) {
        super(context, container);
    }


    @Override
    protected View bindView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_view_common_footer, null);
        mPositiveBtn = view.findViewById(R.id.positive_btn);
        mNegativeBtn = view.findViewById(R.id.negative_btn);

        //default countdown button
        mCountBtn = mNegativeBtn;
        // The default format appends a full-width bracketed %s to the negative button's layout
        // text; the finish text is that text unchanged.
        mCountText = mNegativeBtn.getText() + "（%s）";
        mFinishText = mNegativeBtn.getText().toString();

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

    @Override
    public void setPositiveButton(String text) {
        mPositiveBtn.setVisibility(View.VISIBLE);
        mPositiveBtn.setText(text);
    }

    public void setPositiveBtnBackGround(int resId) {
        mPositiveBtn.setVisibility(View.VISIBLE);
        SkinManager.with(mPositiveBtn).addViewAttrs("background", resId).applySkin(false);
    }

    @Override
    public void setNegativeButton(String text) {
        mNegativeBtn.setVisibility(View.VISIBLE);
        mNegativeBtn.setText(text);
    }

    public void seNegativeBtnBackGround(int resId) {
        mNegativeBtn.setVisibility(View.VISIBLE);
        SkinManager.with(mNegativeBtn).addViewAttrs("background", resId).applySkin(false);
    }

    @Override
    public void setNeutralButton(String text) {
        //nothing to do
    }

    /**
     * Takes the chosen button's current text as the finish text, so call it after
     * setPositiveButton or setNegativeButton if the label set there should come back. The text
     * must contain exactly one %s for the seconds.
     */
    public void setCountDownBtn(CountDownBtnType type, String text) {
        TextView btn = (type == CountDownBtnType.positiveBtn) ? mPositiveBtn : mNegativeBtn;
        mFinishText = btn.getText().toString();
        setCountDownBtn(type, text, mFinishText);
    }

    public void setCountDownBtn(CountDownBtnType type, String text, String finishText) {
        mCountBtn = (type == CountDownBtnType.positiveBtn) ? mPositiveBtn : mNegativeBtn;
        mCountText = text;
        mFinishText = finishText;

    }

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

    public CountDownTimer getTimer() {
        return mTimer;
    }
}
