package com.iflytek.readassistant.biz.splash.privacy;

/**
 * Contract of the privacy policy check: the caller learns whether the user has agreed.
 */
public class PrivacyPolicyContract {

    public interface PrivacyPolicyListener {
        void onAgree();

        void onDisagree();
    }
}
