// Stand-in for Baidu OCR's AccessToken (com.baidu.ocr.sdk.model), an outside recognition service
// that no registry serves: the token a successful sign-in to the service gives.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String mAccessToken;

    public AccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    @Override
    public String toString() {
        return "AccessToken{" + mAccessToken + "}";
    }
}
