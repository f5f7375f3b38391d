/*
 * Maps a free-form auth type string to a social platform or a login type by its lowercased prefix.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.model.constants.LoginType;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.ys.core.util.common.StringUtils;

public class AuthTypes {

    public static SnsAuthType getSnsType(String authType) {
        if (StringUtils.isEmpty(authType)) {
            return null;
        }
        // Matching is by prefix after lowercasing: "QQ" gives QQ, "WX" gives WEIXIN, "wb1" gives
        // WEIBO, but "weibo" matches none and gives null.
        authType = authType.toLowerCase();
        SnsAuthType snsAuthType = null;
        if (authType.startsWith("q")) {
            snsAuthType = SnsAuthType.QQ;
        } else if (authType.startsWith("wx")) {
            snsAuthType = SnsAuthType.WEIXIN;
        } else if (authType.startsWith("wb")) {
            snsAuthType = SnsAuthType.WEIBO;
        }
        return snsAuthType;
    }

    public static LoginType getLoginType(String authType) {
        if (StringUtils.isEmpty(authType)) {
            return LoginType.PHONE_CODE;
        }
        authType = authType.toLowerCase();
        // Empty or unmatched input such as "weibo" falls back to PHONE_CODE rather than null.
        LoginType loginType = LoginType.PHONE_CODE;
        if (authType.startsWith("q")) {
            loginType = LoginType.QQ;
        } else if (authType.startsWith("wx")) {
            loginType = LoginType.WEXIN;
        } else if (authType.startsWith("wb")) {
            loginType = LoginType.WEIBO;
        }
        return loginType;
    }

}
