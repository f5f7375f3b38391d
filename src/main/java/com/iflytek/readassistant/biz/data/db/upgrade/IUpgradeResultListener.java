/*
 * Callback for an upgrade's outcome: completion, or an error with a message.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

public interface IUpgradeResultListener {
    public void onFinish();

    public void onError(String msg);
}
