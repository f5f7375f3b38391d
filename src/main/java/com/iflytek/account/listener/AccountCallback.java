/*
 * Result contract for account calls: a Response on success, or a code, a message and a cause on
 * error.
 */
package com.iflytek.account.listener;

import com.iflytek.account.model.Response;

public interface AccountCallback {

    void onSuccess(Response result);

    void onError(int code, String msg, Throwable throwable);

}
