/*
 * Shows the first-run privacy notice as a dialog that cannot be cancelled, and routes the user to
 * agreement, permission request or exit. The notice text gets two tappable ranges that open the
 * user agreement and the privacy policy in AgreementOnlyForPrivacyActivity. Next saves the
 * consent, sets up the permission helper and requests all permissions. Either permission outcome
 * restarts SplashActivity and finishes the host activity. Exit swaps this dialog for a reused
 * confirmation dialog whose agree path rejoins the same consent flow and whose disagree path saves
 * a refusal and finishes the host activity.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.dependency.permission.PermissionEntry;
import com.iflytek.readassistant.dependency.permission.PrivacyPermissionsDialog;
import com.iflytek.readassistant.dependency.permission.constant.PermissionConstants;
import com.iflytek.readassistant.dependency.permission.entity.PermissionEntity;
import com.iflytek.readassistant.dependency.permission.request.AbsPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.PermissionHelper;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class FirstPrivacyRemindDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "FirstPrivacyRemindDialog";

    /**
     * Host activity: it launches the next screen and is finished on both the proceed path and the
     * refusal path.
     */
    protected Activity mActivity;
    private Button mBtnNext;
    private Button mBtnExit;
    private TextView mTvPrivacyContent;
    private ConstraintLayout cl_privacy_layout;
    private PrivacyPermissionsDialog mPrivacyPermissionsDialog;
    /**
     * Created lazily on the first Exit tap and reused after that, so its listener is attached only
     * once.
     */
    private PrivacyDialog mPrivacyDialog;

    public FirstPrivacyRemindDialog(Activity activity) {
        super(activity);

        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mActivity = activity;
        // requestWindowFeature must come before any content is added, so it has to run before
        // init() calls setContentView.
        init();

        // 不可取消
        setCancelable(false);
    }

    private void init() {
        // 在边界外不可关闭
        setCanceledOnTouchOutside(false);

        // Inflating with a null parent drops the root's layout params, so the window's own sizing
        // applies.
        setContentView(LayoutInflater.from(mActivity).inflate(R.layout.ra_dialog_first_privacy_remind, null));

        mTvPrivacyContent = (TextView) findViewById(R.id.tv_privacy_content);
        mBtnNext = (Button) findViewById(R.id.next_btn);
        mBtnExit = (Button) findViewById(R.id.exit_btn);
        cl_privacy_layout = findViewById(R.id.cl_privacy_layout);
        mBtnNext.setOnClickListener(this);
        mBtnExit.setOnClickListener(this);


        initPrivacyView();
    }

    private void initPrivacyView() {
        String tipText = getContext().getString(R.string.splash_privacy_tip);
        SpannableString spannableString = new SpannableString(tipText);

        ClickableSpan clickableSpanUser = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View v) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", "讯飞有声用户服务协议");
                bundle.putString("filePath", "http://agreements.example/protocol/user-protocol.html");
                ActivityUtil.gotoActivity(getContext(), AgreementOnlyForPrivacyActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The color is parsed from a string resource on every draw, and Color.parseColor
                // throws IllegalArgumentException if that resource is not a valid color.
                ds.setColor(Color.parseColor(getContext().getString(R.string.privacy_color)));
                ds.setUnderlineText(false);
            }
        };
        // Fixed character offsets into the splash_privacy_tip string. If that text changes, these
        // offsets must move with it, and setSpan throws IndexOutOfBoundsException if end is past
        // the string's length.
        int start = 66;
        int end = 78;

        spannableString.setSpan(clickableSpanUser, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View v) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", "讯飞有声隐私政策");
                bundle.putString("filePath", "http://agreements.example/protocol/privacy-protocol.html");
                ActivityUtil.gotoActivity(getContext(), AgreementOnlyForPrivacyActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(getContext().getString(R.string.privacy_color)));
                ds.setUnderlineText(false);
            }
        };
        // Same rule as the first range: the offsets must match the tip text. This range starts one
        // character after the first one ends.
        int privacyStart = 79;
        int privacyEnd = 89;
        spannableString.setSpan(clickableSpanPrivacy, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not send taps to ClickableSpans, so neither
        // link would respond.
        mTvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacyContent.setText(spannableString);
    }

    public void finishUserGuide() {
        Intent intent = new Intent(getContext(), SplashActivity.class);
        intent.putExtra("form.key", true);
        getContext().startActivity(intent);
        // Finishing the host one second after startActivity, rather than at once, keeps it alive
        // while the new SplashActivity starts up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        }, 1000);
    }

    /**
     * 权限弹窗
     */
    private void showPermissionsDialog() {

        // Both callbacks end in finishUserGuide, so the app moves on whether permissions are
        // granted or denied, and the lists are only logged.
        PermissionEntry.getCommonRequest().request(getContext(), PermissionConstants.ALL_PERMISSION, new AbsPermissionRequest.PermissionResultListener() {
            @Override
            public void onGranted(List<PermissionEntity> grantedList) {
                Logging.d(TAG, "requestAdsPermissions | onGranted()");
                finishUserGuide();
            }

            @Override
            public void onDenied(List<PermissionEntity> deniedOnceList, List<PermissionEntity> deniedAlwaysList) {
                Logging.d(TAG, "requestAdsPermissions | onDenied()");
                finishUserGuide();
            }
        });
    }

    final void agreePrivacy() {
        // The dialog is dismissed before the permission request so the system permission prompts
        // are not shown behind it.
        dismiss();
        // 记录同意隐私信息
        IflySetting.getInstance().setSetting("splash_guide.key", "1");
        // 初始化权限工具
        PermissionHelper.init(getContext());
        // 申请权限
        showPermissionsDialog();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next_btn:
                agreePrivacy();
                break;
            case R.id.exit_btn:
                dismiss();
                // This dialog is dismissed first, so the confirmation dialog becomes the only way
                // forward.
                showPrivacyConfirmDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 显示隐私信息弹窗
     */
    private void showPrivacyConfirmDialog() {
        // The notice layout is hidden before the confirmation dialog appears.
        cl_privacy_layout.setVisibility(View.GONE);
        if (mPrivacyDialog == null) {
            mPrivacyDialog = new PrivacyDialog(getContext());
            mPrivacyDialog.setListener(new PrivacyDialog.OnAskDlgListener() {
                @Override
                public void onClickAgree() {
                    // Agreeing from the confirmation dialog runs the same path as the Next button.
                    agreePrivacy();
                }

                @Override
                public void onClickDisagree() {
                    IflySetting.getInstance().setSetting("splash_guide.key", "2");
                    // Refusal finishes only the host activity and starts no other screen.
                    mActivity.finish();
                }
            });
        }
        mPrivacyDialog.show();
    }
}
