/*
 * Result callbacks for a user-info query: a UserInfo on success, or an error code and description.
 */
package com.iflytek.drip.passport.sdk.listener;

import com.iflytek.drip.passport.sdk.model.UserInfo;

public interface IQueryUserInfoListener {
    public void onQuerySuccess(UserInfo userInfo);

    public void onQueryError(String errorCode, String errorDesc);
}
