/*
 * Copies protobuf account and user messages into the SDK's own model objects; a null message
 * yields null rather than an empty object.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.model.AccountInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;

public class ModelConverter {

    public static AccountInfo convertAccount(CommonResponseProto.AccountInfo acountMessage) {
        AccountInfo accountInfo = null;
        if (acountMessage != null) {
            accountInfo = new AccountInfo();
            // Fields map one to one; the message's nickName becomes the model's nickname.
            accountInfo.setAccountId(acountMessage.accountId);
            accountInfo.setNickname(acountMessage.nickName);
            accountInfo.setSex(acountMessage.sex);
            accountInfo.setProfile(acountMessage.profile);
            accountInfo.setPhone(acountMessage.phone);
            accountInfo.setSignature(acountMessage.signature);
            accountInfo.setResourceId(acountMessage.resourceId);
        }
        return accountInfo;
    }

    public static UserInfo convertUserInfo(CommonResponseProto.UserInfo userMessage) {
        UserInfo userInfo = null;
        if (userMessage != null) {
            userInfo = new UserInfo();
            // Only these four fields are copied; any other UserInfo field keeps whatever a fresh
            // object holds.
            userInfo.setUserId(userMessage.userId);
            userInfo.setUserName(userMessage.userName);
            userInfo.setNickname(userMessage.nickName);
            userInfo.setSource(userMessage.source);
        }
        return userInfo;
    }
}
