/*
 * Clickable span for the privacy policy link in PrivacyDialog's text. A click opens
 * CommonAgreementActivity with a title and a page address passed in a Bundle. It draws in the main
 * color with no underline.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;

class PrivacyPolicySpan extends ClickableSpan {

    final PrivacyDialog dialog;

    PrivacyPolicySpan(PrivacyDialog privacyDialog) {
        dialog = privacyDialog;
    }

    @Override
    public void onClick(View widget) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", "隐私政策");
        bundle.putString("filePath", "http://s1.reader.example/app-protocol/privacy-protocol.html");
        AndroidUtil.gotoActivity(dialog.getContext(), CommonAgreementActivity.class, bundle);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(dialog.getContext().getResources().getColor(R.color.ra_color_main));
        ds.setUnderlineText(false);
    }
}
