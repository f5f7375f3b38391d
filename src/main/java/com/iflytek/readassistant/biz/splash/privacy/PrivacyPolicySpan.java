/*
 * Clickable link for the first-run dialog. A tap opens the agreement page for the privacy policy,
 * and the link is drawn in the colour from a string resource, with no underline. It reads its
 * context from the dialog's getContext.
 */
package com.iflytek.readassistant.biz.splash.privacy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;

class PrivacyPolicySpan extends ClickableSpan {
    final FirstRunPrivacyDialog dialog;

    PrivacyPolicySpan(FirstRunPrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle data = new Bundle();
        // The keys must match those that AgreementOnlyForPrivacyActivity.parseIntent reads. The
        // "filePath" value is the page that activity loads.
        data.putString("EXTRA_TITLE", "示例应用隐私政策");
        data.putString("filePath", "http://s1.readapp.example/app-protocol/privacy-protocol.html");
        AndroidUtil.gotoActivity(this.dialog.getContext(), AgreementOnlyForPrivacyActivity.class, data);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The colour string must parse with Color.parseColor, or drawing throws. Underlining is
        // cleared after the default link styling.
        ds.setColor(Color.parseColor(this.dialog.getContext().getString(R.string.privacy_color)));
        ds.setUnderlineText(false);
    }
}
