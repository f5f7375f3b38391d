/*
 * Shows a full-width waiting dialog with a looping loading image and up to two hint lines, and
 * tells the caller when the user leaves it. createBodyView inflates the body layout. onBodyAdded
 * then looks up its views and wires the close button to WaitCloseClickListener, while the
 * constructor wires cancelling to DialogCancelListener. Both paths dismiss the dialog and then
 * call the WaitDismissListener held in the package-visible listener field. The loading image's
 * frame animation starts with the show animation and stops with the hide animation.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;

/**
 * 带加载动画的等待提示框
 */

public class ArticleEditWaitDialog extends ButtonDialog {
    private static final String TAG = "ArticleEditWaitDialog";
    private View closeButton;

    private ImageView loadingImage;
    private TextView mainHint;
    private TextView otherHint;
    /**
     * Package-visible so WaitCloseClickListener and DialogCancelListener can call it after
     * dismissing; it may stay null, in which case they only dismiss.
     */
    WaitDismissListener listener;

    /**
     * 关闭提示框时的回调监听
     */
    public interface WaitDismissListener {
        void onDismiss();
    }

    /**
     * 构造方法
     */
    public ArticleEditWaitDialog(Context context) {
        super(context);
        // Cancelling, such as with the back key, takes the same dismiss-then-notify path as the
        // close button.
        setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(this.context).inflate(R.layout.ra_dialog_analyze_chapter_wait, null);
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        super.onBodyAdded(bodyView);
        loadingImage = (ImageView) bodyView.findViewById(R.id.article_edit_wait_loading_img);
        mainHint = (TextView) bodyView.findViewById(R.id.article_edit_wait_main_hint);
        otherHint = (TextView) bodyView.findViewById(R.id.article_edit_wait_other_hint);
        closeButton = bodyView.findViewById(R.id.article_edit_wait_close_btn);
        closeButton.setOnClickListener(new WaitCloseClickListener(this));
    }

    @Override
    protected void runShowAnim(View view) {
        super.runShowAnim(view);
        // Only an AnimationDrawable is started; any other drawable stays static.
        Drawable drawable = loadingImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected void runHideAnim(View view) {
        super.runHideAnim(view);
        Drawable drawable = loadingImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    /**
     * The hint views are found in onBodyAdded, so these setters rely on it having already run;
     * each also forces its view visible before setting the text.
     */
    public void setMainHint(String hint) {
        mainHint.setVisibility(View.VISIBLE);
        mainHint.setText(hint);
    }

    public void setOtherHint(String hint) {
        otherHint.setVisibility(View.VISIBLE);
        otherHint.setText(hint);
    }

    /**
     * @param listener 添加关闭回调
     */
    public void setListener(WaitDismissListener listener) {
        this.listener = listener;
    }
}
