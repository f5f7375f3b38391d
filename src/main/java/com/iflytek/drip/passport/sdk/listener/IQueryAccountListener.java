/*
 * Result callbacks for querying a user by account id; both success and error echo the accountId.
 */
package com.iflytek.drip.passport.sdk.listener;

import com.iflytek.drip.passport.sdk.model.UserInfo;

public interface IQueryAccountListener {
    public void onQuerySuccess(UserInfo accountInfo, String accountId);

    public void onQueryError(String errorCode, String errorDesc, String accountId);
}
