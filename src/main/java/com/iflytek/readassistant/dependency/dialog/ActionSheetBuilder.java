/*
 * Collects the settings for a two-button confirmation dialog, and show turns them into a
 * CommonNewsDialog. Clicks go through a ClickPolicy, which the button listeners and the dismiss
 * listener fetch from getCallback at the moment they fire. When no policy has been set, a
 * DefaultClickPolicy is used, and all of its hooks return true. The builder's title is passed as
 * the dialog's content text, so it fills the body while the dialog's own title text is never set.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 底部带“取消 确认”按钮的弹窗
 * setTitle(String title):设置弹窗的显示信息
 * setCloseVisibility(int visibility):是否显示右上角的关闭按钮。
 *                          visibility值为View.GONE时不显示，为View.VISIBLE时显示。
 *                          可通过以下语句进行调用：
 *                  ActionSheetBuilder.create().setCloseVisibility(View.VISIBLE)....
 * setCancelText(String cancelText):设置弹窗左侧的取消按钮上的文字，如果不设置，默认为"取消"
 * setConfirmText(String confirmText):设置弹窗右侧的确认按钮上的文字
 * setCallback(ClickPolicy callback)：设置按钮点击时候的处理方法。如果不调用此方法，默认点击按钮的时候，窗口消失，且不会触发
 *                  回调。如需设置按钮点击触发的回调事件，应如下调用：
 * <pre>
 *     {@code
 *          ActionSheetBuilder.create()
 *          .setCallback(new ActionSheetBuilder.ClickPolicy() {
 *              @Override
 *              public boolean onNegativeClick() {
 *                  // 此处完成negativebutton的回调动作
 *                  return false;
 *              }
 *
 *              @Override
 *              public boolean onPositiveClick() {
 *                  // 此处完成positivebutton的回调动作
 *                  return true;
 *              }
 *          })
 *          .set....
 *          .show(activity);
 *     }
 * </pre>
 * setCancelable(boolean cancelable):设置点击弹窗外部时是否可以取消。
 */

public class ActionSheetBuilder {

    private String title;
    private String cancelText;
    private String confirmText;
    private ClickPolicy callback;
    private boolean cancelable;
    private int gravity = Gravity.CENTER;
    private int closeVisibility = View.GONE;
    /**
     * These are colour resource ids, not colour values, and they are handed to the dialog as the
     * skin text colours of the confirm and cancel buttons.
     */
    int confirmColor = R.color.ra_color_content;
    int cancelColor = R.color.ra_color_content;


    public static ActionSheetBuilder create() {
        return new ActionSheetBuilder();
    }

    public ActionSheetBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ActionSheetBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ActionSheetBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ActionSheetBuilder setCallback(ClickPolicy callback) {
        this.callback = callback;
        return this;
    }

    public ActionSheetBuilder setCloseVisibility(int visibility) {
        closeVisibility = visibility;
        return this;
    }

    public ActionSheetBuilder setConfirmColor(int colorResId) {
        this.confirmColor = colorResId;
        return this;
    }

    public ActionSheetBuilder setCancelColor(int colorResId) {
        this.cancelColor = colorResId;
        return this;
    }

    public ActionSheetBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getCancelText() {
        // When StringUtils.isEmpty reports the text as empty, the default label is returned, so
        // the dialog never receives an empty cancel label and does not hide that button.
        return StringUtils.isEmpty(cancelText) ? "取消" : cancelText;
    }

    public String getConfirmText() {
        // There is no default here. Text that StringUtils.isEmpty reports as empty makes the
        // dialog hide the confirm button.
        return confirmText;
    }

    public ClickPolicy getCallback() {
        // Creates a fresh DefaultClickPolicy on each call while no callback is set.
        return callback==null?new DefaultClickPolicy(this):callback;
    }

    public boolean isCancelable() {
        return cancelable;
    }


    /**
     * 显示弹窗的方法
     */
    public void show(Activity activity) {
        // A null activity makes show do nothing: no dialog appears and no callback fires.
        if (activity == null) {
            return;
        }

        CommonNewsDialog.CommonNewsDialogBuilder builder = new CommonNewsDialog.CommonNewsDialogBuilder();
        // The same dialog builder is given to both button listeners so they can dismiss the dialog
        // it builds. cancelable only controls cancelling on a touch outside the window.
        CommonNewsDialog dialog = builder
                .setContent(getTitle())
                .setCloseVisibility(closeVisibility)
                .setConfirmTextColor(confirmColor)
                .setCancelTextColor(cancelColor)
                .setGravity(gravity)
                .setCancelButton(getCancelText(), new NegativeClickListener(ActionSheetBuilder.this, builder))
                .setConfirmButton(getConfirmText(), new PositiveClickListener(ActionSheetBuilder.this, builder))
                .setCancelable(isCancelable())
                .build(activity);
        // Runs the policy's onDismiss on every dismissal, including dismissals caused by the
        // button listeners.
        dialog.setOnDismissListener(new DismissListener(ActionSheetBuilder.this));
        dialog.show();
    }

    /**
     * Every default hook returns true, which means dismiss. A subclass overrides only the hooks it
     * needs and returns false from a button hook to keep the dialog open.
     */
    public static abstract class ClickPolicy {

        /**
         * positive被点击后是否消失窗口
         *
         * @return makes dialog dismiss
         */
        public boolean onPositiveClick() {

            return true;
        }

        /**
         * negative被点击后是否消失窗口
         *
         * @return makes dialog dismiss
         */
        public boolean onNegativeClick() {

            return true;
        }


        public boolean onDismiss() {
            return true;
        }
    }
}
