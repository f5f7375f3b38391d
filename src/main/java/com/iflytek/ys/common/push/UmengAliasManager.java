/*
 * Forwards alias set, add and remove requests to the Umeng PushAgent, logging each request first.
 * Each call wraps the caller's PushCallback in a new AliasResult, which turns the SDK's success
 * flag and message into onSuccess or onFailure.
 */
package com.iflytek.ys.common.push;

import com.iflytek.ys.core.log.SdkLog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 友盟别名管理器: each result comes later through the given callback, which may be null.
 */
public class UmengAliasManager implements TagOperations {
    private static final String TAG = "UmengAliasManager";

    private PushAgent pushAgent;

    public UmengAliasManager(PushAgent pushAgent) {
        this.pushAgent = pushAgent;
    }

    @Override
    public void setAlias(String alias, String aliasType, PushCallback callback) {
        SdkLog.debug(TAG, "setAlias() alias = " + alias + ", type = " + aliasType);
        pushAgent.setAlias(alias, aliasType, new AliasResult(callback));
    }

    @Override
    public void addAlias(String alias, String aliasType, PushCallback callback) {
        SdkLog.debug(TAG, "addAlias() alias = " + alias + ", type = " + aliasType);
        pushAgent.addAlias(alias, aliasType, new AliasResult(callback));
    }

    @Override
    public void removeAlias(String alias, String aliasType, PushCallback callback) {
        SdkLog.debug(TAG, "removeAlias() alias = " + alias + ", type = " + aliasType);
        // The interface's remove is carried out by the SDK's deleteAlias, with the same alias,
        // type and result wrapper as the other two calls.
        pushAgent.deleteAlias(alias, aliasType, new AliasResult(callback));
    }

    /**
     * The SDK gives only a message, so a failure has no error code.
     */
    private static class AliasResult implements UTrack.ICallBack {
        private final PushCallback callback;

        AliasResult(PushCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onMessage(boolean success, String message) {
            // A null callback is accepted by every alias method, so the SDK's answer is simply
            // dropped here.
            if (callback == null) {
                return;
            }
            if (success) {
                callback.onSuccess();
            } else {
                // The SDK's message becomes the failure description; the code stays null.
                callback.onFailure(null, message);
            }
        }
    }
}
