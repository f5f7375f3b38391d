/*
 * Shows a full-width wait dialog with a loading image, two optional hint lines and a close button.
 * The body layout is inflated in bindBodyView and its views are looked up in onBodyViewBind, so
 * the hint setters must not be called before that binding, or they hit null views. The loading
 * animation starts with the show animation and stops with the hide animation. Pressing the close
 * button and cancelling the dialog both dismiss it and then notify the optional OnCloseListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;

public class AnalyzeChapterWaitDialog extends AbsComposeDialog {

    /**
     * Returned by getTag as this dialog's identifier.
     */
    private static final String TAG = "ArticleEditWaitDialog";

    private ImageView mLoadingImg;

    private TextView mTxtViewMainHint;
    private TextView mTxtViewOtherHint;

    private View mImgViewCloseBtn;

    /**
     * Package-private; while it is null, closing only dismisses the dialog.
     */
    OnCloseListener mListener;

    public interface OnCloseListener {
        void onClose();
    }

    public AnalyzeChapterWaitDialog(Context context) {
        super(context);

        // Cancelling dismisses explicitly and then notifies the listener, in the same order as the
        // close button.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
                if(mListener != null) {
                    mListener.onClose();
                }
            }
        });
    }

    @Override
    protected View bindBodyView(Context context) {
        return LayoutInflater.from(mContext).inflate(R.layout.ra_dialog_analyze_chapter_wait, null);
    }

    @Override
    protected void onBodyViewBind(View bodyView) {
        super.onBodyViewBind(bodyView);

        mLoadingImg = (ImageView) bodyView.findViewById(R.id.article_edit_wait_loading_img);
        mTxtViewMainHint = (TextView) bodyView.findViewById(R.id.article_edit_wait_main_hint);
        mTxtViewOtherHint = (TextView) bodyView.findViewById(R.id.article_edit_wait_other_hint);
        mImgViewCloseBtn = bodyView.findViewById(R.id.article_edit_wait_close_btn);

        mImgViewCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mListener != null) {
                    mListener.onClose();
                }
            }
        });
    }

    @Override
    protected boolean isMatchScreenWidth() {
        return true;
    }

    @Override
    protected void runShowAnim(View bodyView) {
        super.runShowAnim(bodyView);

        Drawable loadingDrawable = mLoadingImg.getDrawable();
        // The image's drawable is started only when it is an AnimationDrawable, so any other
        // drawable is shown still; mLoadingImg must already be bound by onBodyViewBind.
        if(loadingDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) loadingDrawable).start();
        }
    }

    @Override
    protected void runHideAnim(View bodyView) {
        super.runHideAnim(bodyView);

        Drawable loadingDrawable = mLoadingImg.getDrawable();
        // Mirrors the start in runShowAnim, so the animation does not keep running after the
        // dialog hides.
        if(loadingDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) loadingDrawable).stop();
        }
    }

    public void setMainHintText(String text) {
        // Setting text also forces the line visible; nothing in this class hides it again.
        mTxtViewMainHint.setVisibility(View.VISIBLE);
        mTxtViewMainHint.setText(text);
    }

    public void setOtherHintText(String text) {
        mTxtViewOtherHint.setVisibility(View.VISIBLE);
        mTxtViewOtherHint.setText(text);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnCloseListener(OnCloseListener listener){
        mListener = listener;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
