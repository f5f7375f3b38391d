/*
 * Second privacy dialog, with agree and disagree buttons and a tip text in which two ranges link
 * to the agreement pages. It is not cancelable and cannot be closed by a touch outside. A button
 * tap dismisses it first, then forwards the choice to an optional listener. The link spans reach
 * the context through the protected context field.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class PrivacyDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    protected Context context;
    /**
     * It may stay null, in which case a button tap only dismisses the dialog.
     */
    protected PrivacyDialogListener listener;
    private TextView privacyContent;

    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();
    }

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.context = context;
        initViews();
        setCancelable(false);
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.ra_dialog_privacy_v2, null);
        this.privacyContent = (TextView) contentView.findViewById(R.id.tv_privacy_content);
        initPrivacyText();
        contentView.findViewById(R.id.bt_privacy_agree).setOnClickListener(this);
        contentView.findViewById(R.id.bt_privacy_disagree).setOnClickListener(this);
        setContentView(contentView);
        // Cancelling is turned off in the constructor, so this listener matters only if a caller
        // makes the dialog cancelable again.
        setOnCancelListener(this);
    }

    private void initPrivacyText() {
        String allString = this.context.getString(R.string.splash_privacy_tip_v2);

        // Character ranges of the two links inside the tip text
        SpannableString spannableString = new SpannableString(allString);
        DialogUserAgreementSpan userAgreementSpan = new DialogUserAgreementSpan(this);
        // The range is start-inclusive and end-exclusive, so 5 to 17 covers 12 characters from
        // index 5 to 16, and the second link runs from 18 to 27. These offsets must follow the tip
        // string resource if it changes.
        spannableString.setSpan(userAgreementSpan, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        DialogPrivacyPolicySpan privacyPolicySpan = new DialogPrivacyPolicySpan(this);
        spannableString.setSpan(privacyPolicySpan, 18, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        this.privacyContent.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so a listener that shows other UI does
        // not find this dialog still on screen.
        dismiss();
        switch (v.getId()) {
            case R.id.bt_privacy_agree:
                // Each branch checks for null because setListener is optional.
                if (this.listener != null) {
                    this.listener.onAgree();
                }
                break;
            case R.id.bt_privacy_disagree:
                if (this.listener != null) {
                    this.listener.onDisagree();
                    break;
                }
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
