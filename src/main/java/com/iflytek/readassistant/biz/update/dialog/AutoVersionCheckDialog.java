/*
 * Shows the prompt raised when an automatic check finds a new version, with buttons to upgrade
 * now, ignore the version, or close. The constructor takes the shared VersionAutoUpdatePresenter.
 * The click listeners in this package reach that presenter and the version through the
 * package-private fields versionChecker and versionInfo. Dismiss listeners pass through a proxy
 * that is installed once, so callers swap its delegate instead of replacing it. For a forced
 * update, outside touches never cancel the dialog, the back key is swallowed, and doInit changes
 * which footer buttons are clickable.
 */
package com.iflytek.readassistant.biz.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.biz.update.model.VersionUpdateType;
import com.iflytek.readassistant.biz.update.presenter.VersionAutoUpdatePresenter;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.TransparentFooter;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 自动检查新版本提示
 * </p>
 */
public class AutoVersionCheckDialog extends ButtonDialog {
    private static final String TAG = "AutoVersionCheckDialog";

    /**
     * Registered as the real dismiss listener once in the constructor; setOnDismissListener only
     * swaps the delegate inside it.
     */
    private DismissListenerProxy dismissListener;

    private TextView titleView;
    private TextView versionDetailView;
    private TransparentFooter updateController;

    /**
     * Package-private so the click listeners and StorageAccessCallback can read the version to
     * ignore or download.
     */
    VersionInfo versionInfo;
    VersionAutoUpdatePresenter versionChecker;

    public AutoVersionCheckDialog(Context context, VersionInfo versionInfo) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        // Obtained as a shared instance from the context rather than created per dialog; the
        // listeners call ignoreVersion and downloadVersion on it.
        this.versionChecker = VersionAutoUpdatePresenter.getInstance(context);
        this.versionInfo = versionInfo;
        this.dismissListener = new DismissListenerProxy(this);
        // Calls super directly because this class overrides setOnDismissListener to feed the proxy
        // instead of registering a new listener.
        super.setOnDismissListener(dismissListener);
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_auto_version_check_body, null);
    }

    @Override
    protected View createHeaderView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_auto_version_check_header, null);
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        super.onBodyAdded(bodyView);
        titleView = bodyView.findViewById(R.id.tv_dialog_update_title);
        versionDetailView = bodyView.findViewById(R.id.version_detail);
    }

    @Override
    protected void doInit() {
        super.doInit();


        // The title resource is a format string whose placeholder receives the presenter's
        // generated number as text; the result is parsed as HTML so markup in the resource is
        // rendered.
        String title = String.format(context.getResources().getString(R.string.version_dialog_title),
                String.valueOf(versionChecker.generateRandomNumber()));
        titleView.setText(Html.fromHtml(title));
        versionDetailView.setText(versionInfo.getUpdateDetail());


        setPositiveButton("立即升级", new UpdateNowClickListener(this));

        setNeutralButton("忽略该版本", new IgnoreVersionClickListener(this));
        setNegativeButton("", new DismissClickListener(this));

        if (versionInfo != null && versionInfo.getUpdateType() != null
                && versionInfo.getUpdateType().equals(VersionUpdateType.forceUpdate)) {
            // updateController is set in createFooter, so this relies on the footer being created
            // before doInit; for a forced update only the first of the three flags stays true.
            updateController.setButtonsClickable(true, false, false);
        }
    }

    @Override
    protected void onLayoutCreated(View layoutView) {
        super.onLayoutCreated(layoutView);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback clickCallback) {
        updateController = new TransparentFooter(context, clickCallback);
        return updateController;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // A later caller's listener, or null, becomes the proxy's delegate; with null the proxy's
        // onDismiss does nothing.
        this.dismissListener.setListener(listener);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (versionInfo != null && versionInfo.getUpdateType() != null
                    && versionInfo.getUpdateType().equals(VersionUpdateType.forceUpdate)) {
                //若该版本强制用户下载，用户无法退出弹框
                return true;
            }
        }
        // Any other key, or back when the update is not forced, falls through to the default
        // Dialog handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Forwards dismiss events to a replaceable delegate, so the listener registered with the
     * platform stays the same while the delegate changes.
     */
    private static class DismissListenerProxy implements OnDismissListener {

        private WeakReference<Dialog> dialogRef;
        private OnDismissListener listener;

        DismissListenerProxy(Dialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        public OnDismissListener getListener() {
            return listener;
        }

        public void setListener(OnDismissListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }
}
