/*
 * Runs an on-demand version check and shows its progress and outcome inside one dialog. show()
 * creates a ManualUpdatePresenter and starts the check with this dialog as the IUpdateView. The
 * presenter's callbacks then switch between three body areas: a spinning loading icon while
 * waiting, an up-to-date hint, or the version details with an upgrade button. Failed checks and
 * invalid results show a toast and close the dialog. Each dismissal goes through the overridden
 * dismiss, which asks the presenter to cancel, so closing at any stage also ends the check.
 */
package com.iflytek.readassistant.biz.version.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.version.model.model.VersionInfo;
import com.iflytek.readassistant.biz.version.model.model.VersionUpdateType;
import com.iflytek.readassistant.biz.version.presenter.IUpdateView;
import com.iflytek.readassistant.biz.version.presenter.ManualUpdatePresenter;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.ThinFooterView;
import com.iflytek.readassistant.dependency.permission.PermissionEntry;
import com.iflytek.readassistant.dependency.permission.entity.PermissionEntity;
import com.iflytek.readassistant.dependency.permission.request.AbsPermissionRequest;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;

/**
 * 手动触发版本检查弹出框
 *
 */
public class ManualVersionCheckDialog extends AbsComposeDialog implements IUpdateView {

    private static final String TAG = "ManualVersionCheckDialog";

    /**
     * Created anew in each show() call, so each showing runs its own check; dismiss expects it to
     * be set already.
     */
    ManualUpdatePresenter mPresenter;

    /**
     * “加载中”区域
     */
    private View mLoadingArea;

    private ImageView mLoadingImg;

    /**
     * “已是最新版本”区域
     */
    private View mHintArea;

    /**
     * 版本说明区域
     */
    private View mVersionDetailArea;

    /**
     * 版本说明内容
     */
    private TextView mVersionDetailText;

    public ManualVersionCheckDialog(Context context) {
        super(context);
        // Touching outside closes the dialog through Dialog's cancel, which calls dismiss and so
        // also cancels the pending check.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View bindBodyView(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_manual_version_check_body, null);
    }

    @Override
    protected void onBodyViewBind(View contentView) {
        super.onBodyViewBind(contentView);
        mLoadingArea = contentView.findViewById(R.id.check_area);
        mHintArea = contentView.findViewById(R.id.hint_area);
        mVersionDetailArea = contentView.findViewById(R.id.version_detail_area);
        mLoadingImg = (ImageView) mLoadingArea.findViewById(R.id.loading_img);
        mVersionDetailText = (TextView) mVersionDetailArea.findViewById(R.id.version_detail);
    }

    @Override
    public void show() {
        super.show();
        // A new presenter for each show; checkVersion reports back through this dialog's
        // IUpdateView methods.
        mPresenter = new ManualUpdatePresenter(mContext);
        // 执行版本检查
        mPresenter.checkVersion(this);
    }

    @Override
    protected void runHideAnim(View content) {
        super.runHideAnim(content);
        // Stops the endless rotation started in onVersionCheckWaiting so it does not keep running
        // while the dialog hides.
        mLoadingImg.clearAnimation();
    }

    @Override
    public void dismiss() {
        // Cancels the presenter's check before closing; this path is taken for buttons, outside
        // touches and failure exits alike, and relies on show having created the presenter.
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "cancel update");
        }

        // 取消检查
        mPresenter.cancelUpdate();

        super.dismiss();
    }

    @Override
    protected void onContentViewBind(View content) {
        super.onContentViewBind(content);
        // Sets the background attribute through the skin manager so the content background follows
        // the current skin's white background colour.
        SkinManager.with(content).setViewAttrs("background", R.color.color_white_bg).applySkin(false);
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer container) {
        return new ThinFooterView(context, container);
    }

    @Override
    public void onVersionCheckSuccess(final VersionInfo versionInfo) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onVersionCheckSuccess() versionInfo = " + versionInfo);
        }

        // A noUpdate result replaces the loading area with the up-to-date hint and offers only the
        // negative button; the detail area stays hidden.
        if (versionInfo.getVersionUpdateType() == VersionUpdateType.noUpdate) {
            // 已是最新版本
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "no update");
            }
            mLoadingArea.setVisibility(View.GONE);
            mHintArea.setVisibility(View.VISIBLE);
            setNegativeButton("知道啦", null);
            return;
        }

        // A result counts as invalid if its version string is empty after trimming or its download
        // URL fails URLUtil.isValidUrl; for example, an update version of "  " trims to empty and
        // ends in the failure toast and dismiss.
        if (StringUtils.trimToEmpty(versionInfo.getUpdateVersion()).isEmpty() || !URLUtil.isValidUrl(versionInfo.getDownloadUrl())) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "version info is invalid");
            }
            notifyFailAndExit();
            return;
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "version info is valid");
        }

        mLoadingArea.setVisibility(View.GONE);
        mVersionDetailArea.setVisibility(View.VISIBLE);
        mVersionDetailText.setText(versionInfo.getUpdateDetail());
        setPositiveButton("立即升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IflyEnviroment.isNetworkAvailable()) {
                    ToastUtils.toast(mContext, "网络未连接");
                    return;
                }
                // Here dismiss waits for the permission answer: a grant starts the download and
                // then closes, and a denial shows a toast and then closes.
                PermissionEntry.getStorageRequest().request(mContext, new AbsPermissionRequest.PermissionResultListener() {
                    @Override
                    public void onGranted(List<PermissionEntity> permissionEntityList) {
                        mPresenter.downloadVersion(versionInfo);
                        dismiss();
                    }

                    @Override
                    public void onDenied(List<PermissionEntity> permissionEntityList, List<PermissionEntity> alwaysDeniedList) {
                        ToastUtils.toast(mContext, "未获取到存储访问权限");
                        dismiss();
                    }
                });
            }
        });
    }

    private void notifyFailAndExit() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "notifyFailAndExit()");
        }
        // Toast提示：“检查更新失败”
        ToastUtils.toast(mContext, "检查更新失败", false);
        // dismiss also asks the presenter to cancel, so a failure both informs the user and ends
        // the check.
        dismiss();
    }

    @Override
    public void onVersionCheckFail(String message) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "version check fail, error = " + message);
        }
        notifyFailAndExit();
    }

    @Override
    public void onVersionCheckWaiting() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onVersionCheckWaiting()");
        }
        mLoadingArea.setVisibility(View.VISIBLE);

        // 启动图标旋转动画
        Animation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Turns a full 0 to 360 degrees about the icon's centre (pivot 0.5, 0.5 relative to
        // itself); with linear interpolation and 1000 ms per turn the icon spins at a steady 360
        // degrees per second, repeating until runHideAnim clears it.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        mLoadingImg.startAnimation(anim);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
