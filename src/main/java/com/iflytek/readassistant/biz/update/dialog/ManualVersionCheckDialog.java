/*
 * Runs a version check on demand and shows its progress and outcome in one dialog. show() creates
 * a fresh ManualUpdatePresenter and registers the dialog as its callback. onCheckStart reveals a
 * spinning loader, and then onVersionFound or onError decides what the body shows. Three body
 * areas are toggled: the loading area, a no-update hint, and the version details with an upgrade
 * button. Failures show a toast and close the dialog, and dismiss always cancels the presenter.
 */
package com.iflytek.readassistant.biz.update.dialog;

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
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.biz.update.model.VersionUpdateType;
import com.iflytek.readassistant.biz.update.presenter.ManualUpdateCallback;
import com.iflytek.readassistant.biz.update.presenter.ManualUpdatePresenter;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * <p>
 * 手动检查版本对话框
 * </p>
 */
public class ManualVersionCheckDialog extends ButtonDialog implements ManualUpdateCallback {
    private static final String TAG = "ManualVersionCheckDialog";

    /**
     * Assigned in show(), so dismiss() depends on show having run; package-private so
     * ManualStorageAccessCallback can start the download through it.
     */
    ManualUpdatePresenter checker;

    private View checkArea;
    private View hintArea;
    private View versionDetailArea;

    private ImageView loadingImage;
    private TextView versionDetailText;

    public ManualVersionCheckDialog(Context context) {
        super(context);
        // Unlike the automatic prompt, a touch outside closes this dialog.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_manual_version_check_body, null);
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        super.onBodyAdded(bodyView);

        checkArea = bodyView.findViewById(R.id.check_area);
        hintArea = bodyView.findViewById(R.id.hint_area);
        versionDetailArea = bodyView.findViewById(R.id.version_detail_area);

        // The loader and the detail text are looked up inside their own areas, so each area's
        // layout must contain those ids.
        loadingImage = checkArea.findViewById(R.id.loading_img);
        versionDetailText = versionDetailArea.findViewById(R.id.version_detail);
    }

    @Override
    public void show() {
        super.show();

        // A new presenter is made on every show, so showing the dialog again starts an independent
        // check.
        checker = new ManualUpdatePresenter(context);
        checker.checkVersion(this);
    }


    @Override
    protected void runHideAnim(View layoutView) {
        // The rotation repeats forever, so it has to be cleared when the dialog hides.
        super.runHideAnim(layoutView);

        // 结束加载动画
        loadingImage.clearAnimation();
    }

    @Override
    public void dismiss() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "cancel update");
        }
        // Cancels the presenter made in show() before the base dismiss; notifyFailAndExit and
        // ManualStorageAccessCallback both close the dialog through here.
        checker.cancel();

        super.dismiss();
    }

    @Override
    protected void onLayoutCreated(View layoutView) {
        super.onLayoutCreated(layoutView);
        // 添加动态换肤节点
        SkinManagerFactory.createSkinAttrBuilder(layoutView)
                .addAttr("background", R.color.color_white_bg)
                .apply(false);
    }

    @Override
    protected View createExtraView(Context context) {
        // Supplies a splitter layout as the base dialog's extra view.
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(
            Context context, FooterClickCallback clickCallback) {
        return new ThinFooter(context, clickCallback);
    }

    @Override
    public void onVersionFound(VersionInfo versionInfo) {

        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onVersionCheckSuccess() versionInfo = " + versionInfo);
        }

        // Example: a noUpdate result hides the loader, shows the hint, and sets an acknowledge
        // negative button whose listener is null.
        if (versionInfo.getUpdateType() == VersionUpdateType.noUpdate) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "no update");
            }

            checkArea.setVisibility(View.GONE);
            hintArea.setVisibility(View.VISIBLE);

            setNegativeButton("知道啦", null);
        } else if (!StringUtils2.trim(versionInfo.getUpdateVersion()).isEmpty() &&
                URLUtil.isValidUrl(versionInfo.getDownloadUrl())) {
            // Reached only for an update whose trimmed version is non-blank and whose download URL
            // passes URLUtil.isValidUrl; a version made of spaces, or a URL without a recognised
            // scheme, falls to the failure branch.
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "version info is valid");
            }

            checkArea.setVisibility(View.GONE);
            versionDetailArea.setVisibility(View.VISIBLE);

            versionDetailText.setText(versionInfo.getUpdateDetail());
            // The listener receives this versionInfo directly, since the dialog does not store it
            // in a field.
            setPositiveButton("立即升级", new ManualUpdateClickListener(this, versionInfo));
        } else {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "version info is invalid");
            }

            notifyFailAndExit();
        }
    }

    private void notifyFailAndExit() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "notifyFailAndExit()");
        }

        // Both onError and an invalid version end here: a toast, then dismiss, which also cancels
        // the presenter.
        ToastUtils.showToastSafe(context, "检查更新失败", false);
        this.dismiss();
    }

    @Override
    public void onError(String error) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "version check fail, error = " + error);
        }

        notifyFailAndExit();
    }

    @Override
    public void onCheckStart() {

        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onVersionCheckWaiting()");
        }

        // 显示load区域
        checkArea.setVisibility(View.VISIBLE);

        // Pivots at half the width and half the height of the image itself, so it spins in place
        // from 0 to 360 degrees.
        Animation rotateAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // INFINITE repeats until runHideAnim clears the animation.
        rotateAnim.setRepeatCount(Animation.INFINITE);
        // 使用线性插值器
        rotateAnim.setInterpolator(new LinearInterpolator());
        // 每次转动1秒
        rotateAnim.setDuration(1000L);

        // 开始动画
        loadingImage.startAnimation(rotateAnim);
    }


    @Override
    public String getLogTag() {
        return TAG;
    }
}
