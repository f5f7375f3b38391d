/*
 * Shows a dialog that reports download progress with a seek bar and a title, and has a single
 * negative-button footer. Callers push updates through showRunning, showSuccess and showError. The
 * last two set mIsDownloaded, which decides whether a click on the negative button reports
 * onConfirm or onCancel to the listener. The show methods write to views assigned in bindBodyView
 * and bindFooterView. Only the handled error path calls show() itself.
 */
package com.iflytek.readassistant.ui.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.VerticalFooterView;
import com.iflytek.ys.common.download.entities.DownloadInfo;

public class DownloadingDialog extends AbsComposeDialog {
    private static final String TAG = "DownloadingDialog";

    private SeekBar mSeekBarProgress;
    private TextView mTitle;
    private VerticalFooterView mFooter;
    /**
     * Set by showSuccess or by showError with the handled code, and never reset to false here.
     */
    private boolean mIsDownloaded = false;
    private ActionListener mListener;

    public interface ActionListener {
        void onConfirm();
        void onCancel();
    }

    public DownloadingDialog(Context context) {
        super(context);
    }

    @Override
    protected View bindBodyView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_downloading_progress, null);
        mSeekBarProgress = (SeekBar) view.findViewById(R.id.sb_downloading_progress);
        mTitle = (TextView) view.findViewById(R.id.tv_downloading_title);
        return view;
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer footerViewContainer) {
        mFooter = new VerticalFooterView(context, footerViewContainer);
        return mFooter;
    }

    @Override
    protected void onClickNegativeBtn(View view) {
        // The dialog closes before the listener runs, so a callback that reopens or rebuilds UI
        // sees it already dismissed.
        dismiss();
        if (mListener != null) {
            // A click after completion counts as confirmation, and a click before completion
            // counts as cancellation.
            if (mIsDownloaded) {
                mListener.onConfirm();
            } else {
                mListener.onCancel();
            }
        }
    }

    public void showSuccess(DownloadInfo info) {
        showProgress(info);
        mIsDownloaded = true;
        // This replaces the percentage title that showProgress has just written.
        mTitle.setText("下载完成");
        mFooter.setNegativeButton("知道了");
    }

    public void showRunning(DownloadInfo info) {
        showProgress(info);
    }

    public void showError(DownloadInfo info, String errorCode) {
        // Any other code leaves the dialog unchanged.
        if ("907".equals(errorCode)) {
            //返回下载成功
            mIsDownloaded = true;
            mTitle.setText("已下载完成");
            mFooter.setNegativeButton("知道了");
            mSeekBarProgress.setVisibility(View.GONE);
            show();
            return;
        }
    }

    private void showProgress(DownloadInfo info) {
        if (info == null) {
            return;
        }

        long processedSize = info.getCurrentBytes();
        long totalSize = info.getTotleBytes();
        // total size may still be unknown (0)
        int progress = totalSize > 0 ? (int)(processedSize*100/totalSize) : 0;
        mTitle.setText("已下载"+ progress +"%");

        // The bar uses raw byte counts, not the percentage, with the total size as its maximum.
        mSeekBarProgress.setProgress((int)processedSize);
        mSeekBarProgress.setMax((int)totalSize);
    }

    public void setListener(ActionListener listener) {
        this.mListener = listener;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
