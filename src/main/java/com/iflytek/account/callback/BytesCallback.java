/*
 * Single-method contract for handing raw byte content to a handler together with a ResultCallback.
 */
package com.iflytek.account.callback;

public interface BytesCallback {

    void handleBytes(byte[] content, ResultCallback callback);

}
