/*
 * Clickable link for the second privacy dialog. A tap opens the agreement page for the privacy
 * policy, and the link is drawn in the colour from a string resource, with no underline. It
 * reaches its context through the dialog's context field.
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

class DialogPrivacyPolicySpan extends ClickableSpan {
    final PrivacyDialog dialog;

    DialogPrivacyPolicySpan(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle data = new Bundle();
        // These keys must match the extras that AgreementOnlyForPrivacyActivity.parseIntent reads.
        // An empty address would make that page close at once.
        data.putString("EXTRA_TITLE", "示例应用隐私政策");
        data.putString("filePath", "http://s1.readapp.example/app-protocol/privacy-protocol.html");
        AndroidUtil.gotoActivity(this.dialog.context, AgreementOnlyForPrivacyActivity.class, data);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The resource must hold a colour string that Color.parseColor accepts, such as a hex
        // value. Otherwise the method throws when the text is drawn.
        ds.setColor(Color.parseColor(this.dialog.context.getString(R.string.privacy_color)));
        ds.setUnderlineText(false);
    }
}
