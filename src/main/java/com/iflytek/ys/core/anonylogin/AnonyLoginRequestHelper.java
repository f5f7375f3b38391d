/*
 * Sends the anonymous-login XML request and turns the reply into AnonyLoginInfo. sendRequest
 * builds a DES-encrypted POST with cmd "anonlogin" through SimpleRequestCreator, delivered on the
 * main thread to mResultListener, and stores the new id and the caller's listener. mResultListener
 * ignores callbacks whose id is not the current one. It parses the XmlDoc with parseResult, sends
 * empty, unparsable or unsuccessful replies down onError and forwards the rest to mListener. Every
 * path that handles a matching id resets the id to -1, which lets sendRequest start again.
 */
package com.iflytek.ys.core.anonylogin;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.request.encrypt.DesRequestEncrypt;
import com.iflytek.ys.core.request.entities.OSSPXMLBaseResult;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;
import com.iflytek.ys.core.util.xml.XmlUtils;

/**
 * 匿名登录请求helper
 *
 */
class AnonyLoginRequestHelper {
    private static final String TAG = "AnonyLoginRequestHelper";

    private final Context mContext;
    /**
     * Starts at 0 and becomes -1 after each handled reply; only a positive value counts as busy.
     */
    private long mRequestId;
    private IResultListener<AnonyLoginInfo> mListener;

    AnonyLoginRequestHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Null or empty gives true, "1" gives true, and "0" or "2" give false; an unparsable value
     * such as "abc" is logged and keeps the default true.
     */
    private static boolean isNewUser(String isnew) {
        boolean result = true;
        if (TextUtils.isEmpty(isnew)) {
            return result;
        }

        try {
            int flag = Integer.parseInt(isnew);
            result = (flag == 1);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return result;
    }

    /**
     * Returns null only for a null document. A root without userinfo yields just the base status,
     * with null uid and sid and the new-user flag left true.
     */
    private AnonyLoginInfo parseResult(XmlDoc result) {
        if (result == null) {
            return null;
        }

        AnonyLoginInfo loginResult = new AnonyLoginInfo();

        XmlElement root = result.getRoot();
        // Status is parsed before userinfo, so isSuccess reflects the server even when userinfo is
        // missing.
        OSSPXMLBaseResult.parseBase(loginResult, root);

        XmlElement info = XmlUtils.getSubNode(root, "userinfo");
        if (info == null) {
            return loginResult;
        }

        String uid = XmlUtils.getSubValue(info, "uid");
        String sid = XmlUtils.getSubValue(info, "sid");
        String isnew = XmlUtils.getSubValue(info, "isnew");

        boolean isNewUser = isNewUser(isnew);

        loginResult.setUid(uid);
        loginResult.setSid(sid);
        loginResult.setNewUser(isNewUser);

        return loginResult;
    }

    private void resetRequestId() {
        mRequestId = -1;
    }

    private IResultListener<XmlDoc> mResultListener = new IResultListener<XmlDoc>() {
        @Override
        public void onCancel(long id) {
            // Callbacks for an older or foreign id are dropped, so only the current request
            // reaches mListener.
            if (mRequestId != id) {
                Logging.d(TAG, "onCancel()| not for this request requestId= " + id + " currId= " + mRequestId);
                return;
            }
            if (mListener != null) {
                mListener.onCancel(id);
            }
            resetRequestId();
        }

        @Override
        public void onError(String errorCode, String errorDesc, long id) {
            if (mRequestId != id) {
                Logging.d(TAG, "onError()| not for this request requestId= " + id + " currId= " + mRequestId);
                return;
            }
            if (mListener != null) {
                mListener.onError(errorCode, errorDesc, id);
            }
            resetRequestId();
        }

        @Override
        public void onResult(XmlDoc output, long id) {
            if (mRequestId != id) {
                Logging.d(TAG, "onResult()| not for this request requestId= " + id + " currId= " + mRequestId);
                return;
            }
            if (output == null) {
                // These failures go through onError, so the id check, the listener call and the
                // reset happen in one place.
                onError("801706", "返回数据为空", id);
                return;
            }

            final AnonyLoginInfo result = parseResult(output);
            if (result == null) {
                onError("801710", "解析返回数据失败", id);
                return;
            }
            if (!result.isSuccess()) {
                // The server's own status and description become the error code and text.
                onError(result.getStatus(), result.getDesc(), id);
                return;
            }
            if (mListener != null) {
                mListener.onResult(result, id);
            }

            resetRequestId();
        }
    };

    long sendRequest(String serverPath, XmlElement baseParam, IResultListener<AnonyLoginInfo> listener) {
        // A call made while busy reports "801704" to the new listener with id -1, keeps the
        // earlier mListener and returns the id of the pending request.
        if (mRequestId > 0) {
            if (listener != null) {
                listener.onError("801704", "重复请求", -1);
            }
            return mRequestId;
        }

        // Only one listener is kept; it is set before the request starts so callbacks from the new
        // request find it.
        mListener = listener;

        mRequestId = SimpleRequestCreator.newXmlRequest()
                .tag(TAG)
                .cmd("anonlogin")
                .baseParam(baseParam)
                .encrypt(new DesRequestEncrypt())
                .url(serverPath)
                .deliverResultOnMainThread(true)
                .type(49)
                .post()
                .listen(mResultListener)
                .start();
        return mRequestId;
    }


}
