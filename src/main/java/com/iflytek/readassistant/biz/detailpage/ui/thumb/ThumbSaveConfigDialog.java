/*
 * Shows a full-width dialog at the bottom of the screen that offers to save the current picture.
 * It has a confirm button and a cancel button in a vertical footer, and no body view. Each button
 * first calls the optional listener and then dismisses the dialog, so the listener runs while the
 * dialog is still showing. Tapping outside cancels the dialog without calling the listener,
 * because the listener is used only in the two click handlers.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.VerticalFooterView;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 大图页 长按后弹出的保存对话框
 */
public class ThumbSaveConfigDialog extends AbsComposeDialog {

    private static final String TAG = "ThumbSaveConfigDialog";

    /**
     * 保存配置的监听器
     */
    public interface ThumbSaveActionListener {
        /**
         * 取消的Action
         */
        void onCancelClick();

        /**
         * 确定的Action
         */
        void onConfirmClick();
    }

    /**
     * Package-private and may stay null; both click handlers check for null before calling it.
     */
    ThumbSaveActionListener mActionListener;

    public void setActionListener(ThumbSaveActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    public ThumbSaveConfigDialog(Context context) {
        super(context);

        // Sets the animation style on this dialog's own window and lets a touch outside the dialog
        // cancel it.
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void doInit() {
        super.doInit();


        // Confirm calls the listener's onConfirmClick first and then dismisses the dialog.
        setPositiveButton("保存到手机", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onConfirmClick();
                }
                dismiss();
            }
        });

        // Cancel calls onCancelClick and then dismisses, the same order as confirm.
        setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    mActionListener.onCancelClick();
                }
                dismiss();
            }
        });
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        // The splitter is a full-width view one pixel high; no colour is set on it here.
        View bottomSplitter = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        bottomSplitter.setLayoutParams(params);
        return bottomSplitter;
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer container) {
        VerticalFooterView absFooterView = new VerticalFooterView(context, container);
        // Binds the footer view's background attribute to the white background colour through the
        // skin manager before the footer is returned.
        SkinManager.with(absFooterView.getView())
                .setViewAttrs("background", R.color.color_white_bg).applySkin(false);
        return absFooterView;
    }

    @Override
    protected View bindBodyView(Context context) {
        // Returns null, so no body view is supplied and the dialog holds only its footer buttons.
        return null;
    }

    /**
     * Full width together with bottom gravity places the dialog as a strip across the bottom of
     * the screen.
     */
    @Override
    protected boolean isMatchScreenWidth() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
