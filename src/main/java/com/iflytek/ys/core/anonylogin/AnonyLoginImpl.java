/*
 * Runs at most one anonymous login request at a time and passes its outcome to two listener lists.
 * request() first queues the caller's one-shot listener; if a request is already in flight it
 * returns that id, so the caller is answered by the pending request. Otherwise it sets baseParam's
 * cmd node to "anonlogin" and sends through a lazily created AnonyLoginRequestHelper, with
 * mResultListener as the callback. On error or result, mResultListener calls the permanent
 * listeners, then the temporary ones, clears the temporary list and resets mRequestId to -1. A
 * cancel only resets the id and notifies no one.
 */
package com.iflytek.ys.core.anonylogin;

import android.content.Context;

import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.xml.XmlElement;
import com.iflytek.ys.core.util.xml.XmlUtils;

import java.util.concurrent.CopyOnWriteArrayList;

class AnonyLoginImpl implements IAnonyLogin {

    private static final String TAG = "AnonyLoginImpl";

    private final Context mContext;
    private AnonyLoginRequestHelper mRequestHelper;
    /**
     * Temporary listeners hear only the next outcome and are then cleared; copy-on-write lists
     * iterate over a snapshot, so adding or removing a listener during a notify loop does not
     * disturb the loop.
     */
    private CopyOnWriteArrayList<IResultListener<AnonyLoginInfo>> mTmpListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<IResultListener<AnonyLoginInfo>> mPermanentListeners = new CopyOnWriteArrayList<>();
    /**
     * -1 means idle; any positive value is the id of the request now in flight and blocks new
     * sends.
     */
    private long mRequestId = -1;

    AnonyLoginImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    private void notifyError(String errorCode, String errorDesc) {
        for (IResultListener<AnonyLoginInfo> listener : mPermanentListeners) {
            listener.onError(errorCode, errorDesc, mRequestId);
        }
        for (IResultListener<AnonyLoginInfo> listener : mTmpListeners) {
            listener.onError(errorCode, errorDesc, mRequestId);
        }
        // Cleared only after both loops, so each one-shot listener gets exactly the outcome it
        // waited for.
        mTmpListeners.clear();
    }

    private void notifyResult(AnonyLoginInfo result) {
        for (IResultListener<AnonyLoginInfo> callback : mPermanentListeners) {
            callback.onResult(result, mRequestId);
        }
        for (IResultListener<AnonyLoginInfo> callback : mTmpListeners) {
            callback.onResult(result, mRequestId);
        }
        mTmpListeners.clear();
    }

    @Override
    public void registerListener(IResultListener<AnonyLoginInfo> callback) {
        if (callback == null) {
            return;
        }
        mPermanentListeners.add(callback);
    }

    @Override
    public long request(String serverPath, XmlElement baseParam, IResultListener<AnonyLoginInfo> temporaryCallback) {
        if (temporaryCallback != null) {
            mTmpListeners.add(temporaryCallback);
        }
        // A second caller does not start another send; its listener, already queued above, is
        // served when the pending reply arrives.
        if (mRequestId > 0) {
            Logging.d(TAG, "request()| isRequesting, wait for result back");
            return mRequestId;
        }

        if (mRequestHelper == null) {
            mRequestHelper = new AnonyLoginRequestHelper(mContext);
        }

        // The caller's baseParam element is changed in place: the cmd node is added if absent or
        // overwritten, so it always says "anonlogin".
        final XmlElement cmd = XmlUtils.getSubNode(baseParam, "cmd");
        if (cmd == null) {
            XmlUtils.addSubNode(baseParam, "cmd", "anonlogin");
        } else {
            cmd.setValue("anonlogin");
        }

        mRequestId = mRequestHelper.sendRequest(serverPath, baseParam, mResultListener);
        return mRequestId;
    }

    @Override
    public void unregisterListener(IResultListener<AnonyLoginInfo> callback) {
        if (callback == null) {
            return;
        }
        mPermanentListeners.remove(callback);
    }

    private IResultListener<AnonyLoginInfo> mResultListener = new IResultListener<AnonyLoginInfo>() {
        @Override
        public void onCancel(long id) {
            mRequestId = -1;
        }

        @Override
        public void onError(String errorCode, String errorDesc, long id) {
            Logging.d(TAG, "onError errorCode = " + errorCode + " " + "id = " + id);
            notifyError(errorCode, errorDesc);
            // Reset after notifying, which reopens request() for a fresh send.
            mRequestId = -1;
        }

        @Override
        public void onResult(AnonyLoginInfo result, long id) {
            Logging.d(TAG, "onResult()| result= " + result + " id= " + id);
            if (result != null) {
                notifyResult(result);
            } else {
                // A null result is reported to listeners as error "801706" with an empty
                // description rather than as a result.
                notifyError("801706", "");
            }
            mRequestId = -1;
        }
    };
}
