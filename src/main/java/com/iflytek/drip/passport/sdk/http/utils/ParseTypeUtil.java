/*
 * Infers the third-party source of an account id from its lowercase prefix: "q" maps to QQ, "wx"
 * to the WeChat constant and "wb" to WEIBO. parseAccountType returns null for an empty or
 * unmatched id. parseLoginSourse falls back to PHONE_CODE in both of those cases.
 */
package com.iflytek.drip.passport.sdk.http.utils;

import com.iflytek.drip.passport.sdk.entity.enums.LoginMode;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 账户类型转换工具
 *
 */
public class ParseTypeUtil {

    public static SnsAuthType parseAccountType(String accountId) {

        if (StringUtils.isEmpty(accountId)) {
            return null;
        }

        // Lowercasing first lets "WX123" match "wx". Because the "q" test uses a single letter,
        // any id that starts with q or Q counts as QQ.
        accountId = accountId.toLowerCase();
        if (accountId.startsWith("q")) {
            return SnsAuthType.QQ;
        } else if (accountId.startsWith("wx")) {
            return SnsAuthType.WEIXIN;
        } else if (accountId.startsWith("wb")) {
            return SnsAuthType.WEIBO;
        }

        return null;
    }

    public static LoginMode parseLoginSourse(String accountId) {

        if (StringUtils.isEmpty(accountId)) {
            return LoginMode.PHONE_CODE;
        }

        // The same prefix rules apply here. For example, "Wb_abc" becomes "wb_abc" and yields
        // WEIBO, while "13800" matches nothing and yields PHONE_CODE.
        accountId = accountId.toLowerCase();
        if (accountId.startsWith("q")) {
            return LoginMode.QQ;
        } else if (accountId.startsWith("wx")) {
            return LoginMode.WEXIN;
        } else if (accountId.startsWith("wb")) {
            return LoginMode.WEIBO;
        }

        return LoginMode.PHONE_CODE;
    }
}
