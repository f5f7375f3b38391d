/*
 * First screen of the first-run privacy flow, shown by PrivacyActivity. The next button leads to
 * onAgreed, which stores "1" under "splash_guide.key", sets up permissions and requests all
 * permission groups. Whatever the result, PermissionResultCallback calls jumpToSplash, which
 * starts SplashActivity and finishes the host activity one second later. The exit button dismisses
 * this dialog and shows a second PrivacyDialog instead, whose answers come back through
 * FirstRunDialogListener.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.dependency.permission.PermissionDialog2;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.permission.group.PermissionGroups;
import com.iflytek.readassistant.dependency.permission.request.PermissionUtils;
import com.iflytek.ys.common.util.FlySettings;

public class FirstRunPrivacyDialog extends Dialog implements View.OnClickListener {
    private  static final String TAG = "FirstPrivacyRemindDialog";
    /**
     * Host activity that the delayed finish and the disagree path both close.
     */
    protected Activity activity;
    private Button exitButton;
    private ConstraintLayout contentLayout;
    private Button nextButton;
    private PermissionDialog2 permissionHelper;
    private PrivacyDialog privacyDialog;
    private TextView privacyContent;

    public FirstRunPrivacyDialog(Activity activity) {
        super(activity);
        // The window feature must be requested before the content view is set in initViews. The
        // transparent window background lets the layout's own shape show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.activity = activity;
        initViews();
        // Not cancelable, so the back key cannot skip the choice. Touches outside are also
        // ignored.
        setCancelable(false);
    }

    private void initViews() {
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ra_dialog_first_privacy_remind, null);
        
        privacyContent = (TextView) contentView.findViewById(R.id.tv_privacy_content);
        nextButton = (Button) contentView.findViewById(R.id.next_btn);
        exitButton = (Button) contentView.findViewById(R.id.exit_btn);
        contentLayout = (ConstraintLayout) contentView.findViewById(R.id.cl_privacy_layout);
        nextButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        
        initPrivacyText();
        setContentView(contentView);
    }

    private void initPrivacyText() {
        String allString = getContext().getString(R.string.splash_privacy_tip);

        // Character ranges of the two links inside the tip text
        SpannableString spannableString = new SpannableString(allString);
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
        // The range is start-inclusive and end-exclusive, so 66 to 78 links the 12 characters from
        // index 66 to index 77, and the next link starts one character later at 79. If the tip
        // string resource changes, these offsets must be changed to match it, or the links will
        // cover the wrong text.
        spannableString.setSpan(userAgreementSpan, 66, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
        spannableString.setSpan(privacyPolicySpan, 79, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        privacyContent.setText(spannableString);
    }

    public void jumpToSplash() {
        Intent intent = new Intent(getContext(), SplashActivity.class);
        intent.putExtra("form.key", true);
        getContext().startActivity(intent);
        // The Handler is bound to the calling thread's looper, so this must run on a looper
        // thread, normally the main thread. The one-second delay keeps the host activity alive
        // while SplashActivity starts.
        new Handler().postDelayed(new DelayedFinishRunnable(this), 1000);
    }

    private void showPrivacyDialog() {
    	// Hides the first dialog's content while the second dialog is shown.
    	contentLayout.setVisibility(View.GONE);
        // The second dialog is built only once and then reused, so showing it again keeps the same
        // listener.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(getContext());
            privacyDialog.setListener(new FirstRunDialogListener(this));
        }
        privacyDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_btn:
                // This dialog is dismissed before the second one is shown, so only one of them is
                // visible at a time.
                dismiss();
                showPrivacyDialog();
                return;
            case R.id.next_btn:
            	onAgreed();
                return;
            default:
                return;
        }
    }

	private void requestPermissions() {
		PermissionHandlers.getCustomRequest().requestPermissions(getContext(), PermissionGroups.ALL_PERMISSIONS,
				new PermissionResultCallback(this));
	}

	/**
	 * Package-visible so FirstRunDialogListener.onAgree can run the same path. It dismisses first,
	 * then stores the flag, then initialises PermissionUtils before the request, which uses it.
	 */
	final void onAgreed() {
		dismiss();
		FlySettings.getSettings().setSetting("splash_guide.key", "1");
		PermissionUtils.init(getContext());
		requestPermissions();
	}

}
