/*
 * Shows a download's progress inside a ButtonDialog and reports the user's choice through
 * OnActionListener. The body and footer views are created in createBodyView and createFooter,
 * which must run before onDownloadUpdate, onDownloadSuccess or onDownloadError touch titleView,
 * progressBar or progressView. Each progress update rewrites the title with a percentage. Success,
 * or the "907" error code, switches the dialog to a finished state whose negative button confirms
 * instead of cancelling.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.click.VerticalThinFooter;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.ys.common.download.model.DownloadInfo;

public class DownloadingDialog extends ButtonDialog {

    private static final String TAG = "DownloadingDialog";

    private SeekBar progressBar;

    private VerticalThinFooter progressView;

    private TextView titleView;

    private OnActionListener listener;

    /**
     * Decides what the negative button does: onCancel before completion, onConfirm after.
     */
    private boolean downloadComplete = false;

    public DownloadingDialog(Context context) {
        super(context);
    }

    @Override
    protected View createBodyView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_downloading_progress, null);
        progressBar = view.findViewById(R.id.sb_downloading_progress);
        titleView = view.findViewById(R.id.tv_downloading_title);
        return view;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback footerClickCallback) {
        progressView = new VerticalThinFooter(context, footerClickCallback);
        return progressView;
    }

    @Override
    protected void onNegativeClick(View view) {
        // The dialog is dismissed before the listener runs; with no listener set, the click only
        // dismisses.
        dismiss();
        if (listener != null) {
            if (downloadComplete) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }

        }
    }

    public void onDownloadSuccess(DownloadInfo info) {
        updateProgress(info);
        // This is set after the final progress update, so the negative button now calls onConfirm.
        downloadComplete = true;
        titleView.setText("下载完成");
        progressView.setNegativeText("知道了");

    }

    public void onDownloadUpdate(DownloadInfo info) {
        updateProgress(info);
    }

    public void onDownloadError(DownloadInfo info, String errorCode) {
        // Only this code is handled: it hides the progress bar, marks the download complete and
        // shows the dialog; any other code leaves the dialog unchanged.
        if ("907".equals(errorCode)) {
            downloadComplete = true;
            titleView.setText("已下载完成");
            progressView.setNegativeText("知道了");
            progressBar.setVisibility(View.GONE);
            show();
        }
    }

    private void updateProgress(DownloadInfo info) {
        if (null == info) {
            return;
        }
        long currentSize = info.getCurrentBytes();
        long totalSize = info.getTotalBytes();
        // The percentage is computed in long: 512 of 2048 bytes gives 25, and a total of 0 or less
        // shows 0%.
        int percent = totalSize > 0 ? (int) (currentSize * 100 /totalSize) : 0;
        titleView.setText("已下载" + percent + "%");
        // The SeekBar takes the byte counts cast to int rather than the percentage.
        progressBar.setProgress((int)currentSize);
        progressBar.setMax((int)totalSize);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    public interface OnActionListener {
        void onCancel();

        void onConfirm();
    }
}
