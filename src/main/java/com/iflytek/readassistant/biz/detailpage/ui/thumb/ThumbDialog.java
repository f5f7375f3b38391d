/*
 * Builds a small dialog in code, with no layout file: a message line, a retry button and a close
 * button stacked vertically. The retry button calls the callback's onItemAction and then
 * dismisses. The close button hands the dialog to ConfirmClickListener.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 大图加载失败时的操作对话框：重新加载，或关闭对话框
 */
public class ThumbDialog extends Dialog {

    /**
     * 对话框中的操作回调
     */
    public interface ItemActionCallback {
        /**
         * 重新加载
         */
        void onItemAction();

        /**
         * 关闭对话框
         */
        void onItemReset();
    }

    /**
     * Read when a button is clicked, so it may be null; the dialog still closes then.
     */
    ItemActionCallback listener;

    public ThumbDialog(Context context, ItemActionCallback listener) {
        super(context);
        this.listener = listener;

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        // The message line gets no click listener; only the two buttons react.
        body.addView(createText(context, "图片加载失败"));
        TextView retryButton = createText(context, "重新加载");
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThumbDialog.this.listener != null) {
                    ThumbDialog.this.listener.onItemAction();
                }
                dismiss();
            }
        });
        body.addView(retryButton);
        TextView closeButton = createText(context, "关闭");
        closeButton.setOnClickListener(new ConfirmClickListener(this));
        body.addView(closeButton);
        setContentView(body);
    }

    /**
     * setPadding takes pixels, so 40 by 30 is a fixed pixel size whatever the screen density.
     */
    private static TextView createText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(40, 30, 40, 30);
        return textView;
    }
}
