/*
 * A clickable text span that opens the user service agreement in CommonAgreementActivity. It
 * passes its title and page address under EXTRA_TITLE and filePath.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;

class UserAgreementSpan extends ClickableSpan {
    final UserGuideHelper helper;
    UserAgreementSpan(UserGuideHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", "示例听书用户服务协议");
        bundle.putString("filePath", "http://s1.reader.example/reader-protocol/user-protocol.html");
        // This span and PrivacyPolicySpan both take their activity from a UserGuideHelper, so
        // helper.getActivity() must be non-null when the span is clicked or drawn.
        AndroidUtil.gotoActivity(helper.getActivity(), CommonAgreementActivity.class, bundle);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The link color comes from R.string.privacy_color, the same resource the privacy span
        // uses, and the underline is turned off.
        ds.setColor(Color.parseColor(helper.getActivity().getString(R.string.privacy_color)));
        ds.setUnderlineText(false);
    }
}
