/*
 * Shows an update prompt for an already-known VersionInfo, with a title carrying a generated
 * number and the version's detail text. The constructor gets the AutoUpdatePresenter and installs
 * a forwarding dismiss listener. doInit then fills the views found in onBodyViewBind and wires
 * three footer buttons, each of which records a statistics event before acting. Upgrade checks the
 * network and storage permission before asking the presenter to download, ignore passes the
 * version to the presenter, and the third button only closes. A force-update version changes the
 * footer's clickable flags and makes the back key do nothing.
 */
package com.iflytek.readassistant.biz.version.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.version.model.model.VersionInfo;
import com.iflytek.readassistant.biz.version.model.model.VersionUpdateType;
import com.iflytek.readassistant.biz.version.presenter.AutoUpdatePresenter;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.TransparentFooterView;
import com.iflytek.readassistant.dependency.permission.PermissionEntry;
import com.iflytek.readassistant.dependency.permission.entity.PermissionEntity;
import com.iflytek.readassistant.dependency.permission.request.AbsPermissionRequest;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 版本更新提示对话框
 *
 */
public class AutoVersionCheckDialog extends AbsComposeDialog {

    private static final String TAG = "AutoVersionCheckDialog";

    /**
     * 升级内容区域
     */
    private TextView mVersionDetailText;

    private TextView mUpdateTilte;

    private TransparentFooterView mTransparentFooterView;

    VersionInfo mVersionInfo;

    AutoUpdatePresenter mPresenter;

    /**
     * Registered with the base Dialog once, in the constructor; listeners from callers are stored
     * inside it rather than replacing it.
     */
    private MyDismissListener mDismissListener;

    public AutoVersionCheckDialog(Context context, VersionInfo versionInfo) {
        super(context);
        // Touches outside the dialog do not close it, so the prompt only goes away through a
        // button or the back key.
        setCanceledOnTouchOutside(false);
        mPresenter = AutoUpdatePresenter.getInstance(context);
        this.mVersionInfo = versionInfo;
        mDismissListener = new MyDismissListener(this);
        // Goes to super because this class overrides setOnDismissListener to store listeners in
        // the wrapper; calling the override here would leave the base Dialog with no listener at
        // all.
        super.setOnDismissListener(mDismissListener);
    }

    @Override
    protected View bindBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_auto_version_check_body, null);
    }

    @Override
    protected View bindHeaderView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_auto_version_check_header, null);
    }

    @Override
    protected void onBodyViewBind(View view) {
        super.onBodyViewBind(view);
        mUpdateTilte = (TextView) view.findViewById(R.id.tv_dialog_update_title);
        mVersionDetailText = (TextView) view.findViewById(R.id.version_detail);
    }

    @Override
    protected void doInit() {
        super.doInit();
        // 随机下载数
        String randomNum = mContext.getResources().getString(R.string.version_dialog_title);
        // The generated number is turned into text and substituted into the title resource's
        // format placeholder, so 1234 appears as "1234" in the string; Html.fromHtml then renders
        // any markup the resource contains.
        String resultStr = String.format(randomNum, String.valueOf(mPresenter.generateRandomNum()));
        mUpdateTilte.setText(Html.fromHtml(resultStr));

        mVersionDetailText.setText(mVersionInfo.getUpdateDetail());
        setPositiveButton("立即升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计点击立即升级/忽略该版本/直接关闭数
                DataStatisticsHelper.recordOpEvent("FT25001");
                // Without a network the dialog stays open after the toast, so the user can try
                // again.
                if (!IflyEnviroment.isNetworkAvailable()) {
                    ToastUtils.toast(mContext, "网络未连接");
                    return;
                }
                // The permission answer arrives later through this listener, but the dismiss below
                // runs as soon as the request is made, so the dialog closes whatever the answer
                // is; only a grant starts the download.
                PermissionEntry.getStorageRequest().request(mContext, new AbsPermissionRequest.PermissionResultListener() {
                    @Override
                    public void onGranted(List<PermissionEntity> permissionEntityList) {
                        mPresenter.downloadVersion(mVersionInfo);
                    }

                    @Override
                    public void onDenied(List<PermissionEntity> permissionEntityList, List<PermissionEntity> alwaysDeniedList) {
                        ToastUtils.toast(mContext, "未获取到存储访问权限");
                    }
                });
                dismiss();
            }
        });
        // 忽略该版本
        setNeutralButton("忽略该版本", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticsHelper.recordOpEvent("FT25002");
                // Hands this version to the presenter's ignore handling, then closes the dialog.
                mPresenter.ignoreVersion(mVersionInfo);
                dismiss();
            }
        });

        setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticsHelper.recordOpEvent("FT25003");
                dismiss();
            }
        });
        //强制更新,按钮不可点击
        if (mVersionInfo != null
                && mVersionInfo.getVersionUpdateType() != null
                && mVersionInfo.getVersionUpdateType().equals(VersionUpdateType.forceUpdate)) {
            // For a force update the footer's clickable flags become (true, false, false); which
            // flag belongs to which button follows TransparentFooterView's own parameter order.
            mTransparentFooterView.setButtonClickable(true,false,false);
        }

    }

    @Override
    protected void onContentViewBind(View content) {
        super.onContentViewBind(content);
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer container) {
        mTransparentFooterView = new TransparentFooterView(context, container);
        return mTransparentFooterView;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Stores the caller's listener in the wrapper instead of replacing it, so the wrapper set
        // in the constructor stays attached and forwards each dismiss; a later call replaces the
        // listener stored earlier.
        mDismissListener.setOutterListener(listener);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mVersionInfo != null
                && mVersionInfo.getVersionUpdateType() != null
                && mVersionInfo.getVersionUpdateType().equals(VersionUpdateType.forceUpdate)) {
            // Consuming the back key without calling super keeps Dialog's default back handling
            // from running, so a force-update prompt cannot be closed this way.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public String getTag() {
        return TAG;
    }
    /**
     * 对话框消失回调
     */
    private static class MyDismissListener implements DialogInterface.OnDismissListener {
        /**
         * Held weakly so this listener does not keep the dialog reachable on its own.
         */
        private WeakReference<Dialog> mDialog;
        private DialogInterface.OnDismissListener mOutterListener;

        MyDismissListener(Dialog dialog) {
            this.mDialog = new WeakReference<Dialog>(dialog);
        }

        public DialogInterface.OnDismissListener getOutterListener() {
            return mOutterListener;
        }

        public void setOutterListener(DialogInterface.OnDismissListener mOutterListener) {
            this.mOutterListener = mOutterListener;
        }
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Forwards only when a caller has set a listener; with none set, a dismiss does
            // nothing here.
            if (mOutterListener != null) {
                mOutterListener.onDismiss(dialogInterface);
            }
        }
    }

}
