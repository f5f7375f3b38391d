package com.iflytek.readassistant.biz.splash.privacy;

import android.content.Context;

import com.iflytek.ys.common.util.FlySettings;

/**
 * Checks that the user has agreed to the privacy policy before a feature goes on. The agreement is
 * the "splash_guide.key" value "1" that the first-run dialog stores; without it PrivacyDialog asks
 * again, and agreeing there stores "1" as the first-run dialog does.
 */
public class PrivacyPolicyChecker {

    private static final String KEY_SPLASH_GUIDE = "splash_guide.key";

    public static void checkAgreement(Context context, final PrivacyPolicyContract.PrivacyPolicyListener listener) {
        if ("1".equals(FlySettings.getSettings().getString(KEY_SPLASH_GUIDE, "2"))) {
            if (listener != null) {
                listener.onAgree();
            }
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(context);
        dialog.setListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                FlySettings.getSettings().setSetting(KEY_SPLASH_GUIDE, "1");
                if (listener != null) {
                    listener.onAgree();
                }
            }

            @Override
            public void onDisagree() {
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
        dialog.show();
    }
}
