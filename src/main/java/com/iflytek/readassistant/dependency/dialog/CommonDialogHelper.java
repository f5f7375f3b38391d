/*
 * Collects the tip text, button labels and colors, content gravity, close-icon visibility and a
 * listener through chained setters. show then builds a CommonNewsDialog through its builder and
 * displays it. Cancel and confirm clicks ask the listener whether to dismiss, and any dismissal
 * calls onDismissed. Unset values fall back: the cancel label becomes 取消, and a missing listener
 * becomes a default one whose methods all return true.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 通用提示对话框构建类 主要为减少样板代码，只需要设置提示信息，取消文字，
 * 确认文字后show即可本类自动创建commonNewsDialog并显示
 */
public class CommonDialogHelper {

    /**
     * 操作监听器
     */
    public abstract static class ActionListener {
        // 点击确定按钮，如返回true则dialog自动dismiss，返回false则dialog不消失
        public boolean onConfirmed() {
            // Returning true by default means that a listener which overrides nothing dismisses
            // the dialog on every button click.
            return true;
        }

        // 点击取消按钮，如返回true则dialog自动dismiss，返回false则dialog不消失
        public boolean onCanceled() {
            return true;
        }

        // dialog消失回调接口
        public boolean onDismissed() {
            // show ignores this return value, because by the time it is called the dialog is
            // already closing.
            return true;
        }
    }

    // 提示文字
    private String mTipText;
    // 取消文字
    private String mCancelText;
    // 确认文字
    private String mConfirmText;
    // 点击外部是否可被取消
    private boolean mOutTouchCancelable;
    // 操作监听器
    private ActionListener mActionListener;
    /**
     * Passed to the builder's setGravity to align the content text. It stays centered unless
     * setContentGravity changes it.
     */
    private int mGravity = Gravity.CENTER;
    //默认是关闭按钮不可见
    private int mCloseIconVisibility = View.GONE;
    /**
     * These hold color resource ids, not color values, and both default to ra_color_content.
     */
    int mConfirmTextColor = R.color.ra_color_content;
    int mCancelTextColor = R.color.ra_color_content;

    public static CommonDialogHelper newInstance() {
        return new CommonDialogHelper();
    }

    public CommonDialogHelper setTipText(String tipText) {
        mTipText = tipText;
        return this;
    }

    public CommonDialogHelper setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public CommonDialogHelper setConfirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    public CommonDialogHelper setOutTouchCancelable(boolean outTouchCancelable) {
        mOutTouchCancelable = outTouchCancelable;
        return this;
    }

    public CommonDialogHelper setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
        return this;
    }

    public CommonDialogHelper setCloseIconVisibility(int visibility) {
        mCloseIconVisibility = visibility;
        return this;
    }

    public CommonDialogHelper setConfirmTextColor(int confirmTextColor) {
        mConfirmTextColor = confirmTextColor;
        return this;
    }

    public CommonDialogHelper setCancelTextColor(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    /**
     * 设置内容部分的对齐方式
     * @param gravity
     * @return
     */
    public CommonDialogHelper setContentGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public String getTipText() {
        return mTipText;
    }

    public String getCancelText() {
        // Null or empty cancel text falls back to 取消, so the cancel button always has a label.
        // Confirm text has no such fallback and may be passed to the builder as null.
        if (StringUtils.isEmpty(mCancelText)) {
            return "取消";
        }
        return mCancelText;
    }

    public String getConfirmText() {
        return mConfirmText;
    }

    public ActionListener getActionListener() {
        if (mActionListener == null) {
            // When no listener is set, a new default listener is made on each call, so the
            // handlers in show never receive null.
            return new ActionListener() {
            };
        }
        return mActionListener;
    }

    public boolean isOutTouchCancelable() {
        return mOutTouchCancelable;
    }

    /**
     * 显示Dialog
     * @param activity
     */
    public void show(Activity activity) {
        // With no activity there is nothing to build the dialog against, so nothing is shown and
        // no listener method runs.
        if (activity == null) {
            return;
        }

        // Held in a final local because the click handlers below dismiss through the builder
        // rather than through the dialog.
        final CommonNewsDialog.CommonNewsDialogBuilder builder = new CommonNewsDialog.CommonNewsDialogBuilder();

        final CommonNewsDialog dialog = builder
                .setContent(getTipText())
                .setCloseVisibility(mCloseIconVisibility)
                .setConfirmTextColor(mConfirmTextColor).setCancelTextColor(mCancelTextColor)
                .setGravity(mGravity)
                .setCancelButton(getCancelText(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is looked up at click time, so calling setActionListener
                        // after show still takes effect for later clicks.
                        if (getActionListener().onCanceled()) {
                            builder.dismiss();
                        }
                    }
                })
                .setConfirmButton(getConfirmText(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActionListener().onConfirmed()) {
                            builder.dismiss();
                        }
                    }
                })
                .setCancelable(isOutTouchCancelable())
                .build(activity);
        // Set after build, so onDismissed runs however the dialog closes: from either button, from
        // an outside touch when cancelable, or from any other dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActionListener().onDismissed();
            }
        });
        dialog.show();
    }


}
