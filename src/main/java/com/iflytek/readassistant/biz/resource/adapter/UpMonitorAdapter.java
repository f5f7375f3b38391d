/*
 * Uploads a session identifier with a list of strings through the inherited uploadMetadata and
 * reports the outcome to one optional UpMonitorListener instead of an event bus. The adapter
 * passes itself as the response listener, so results arrive in notifyError or reportResult, where
 * the response is parsed into an UpMonitorInfo. Every report checks the listener for null, so if
 * setListener was not called first, outcomes are only logged.
 */
package com.iflytek.readassistant.biz.resource.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.resource.entity.UpMonitorInfo;
import com.iflytek.readassistant.biz.resource.BaseCloudRequest;
import com.iflytek.readassistant.biz.resource.service.UpMonitorService;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;
import java.util.List;

public class UpMonitorAdapter extends BaseCloudRequest implements BaseCloudRequest.ResponseListener, UpMonitorService {


    private final static String TAG = "UpMonitorAdapter";
    /**
     * Holds one listener at a time; a later setListener call replaces the earlier one, and null is
     * accepted.
     */
    private UpMonitorListener listener;

    public UpMonitorAdapter(Context context) {
        super(context);
    }

    @Override
    public void setListener(UpMonitorListener listener) {
        this.listener = listener;
    }

    @Override
    public void uploadMd(String session, List<String> list) {
        if(TextUtils.isEmpty(session) || null == list || 0 == list.size()) {
            SdkLog.debug(TAG, "uploadMd but param is empty");
            if(null != listener) {
                listener.onFail("100001");
            }
            return;
        }
        // A return of -1 is treated as the request never starting and is reported with the same
        // 100001 code as bad input.
        long result = uploadMetadata(session, list, this);
        if(-1 == result && null != listener) {
            listener.onFail("100001");
        }
    }

    @Override
    public void notifyError(String errorCode, long id, int type) {
        SdkLog.debug(TAG, "onError errorCode = " + errorCode);
        if(null != listener) {
            listener.onFail(errorCode);
        }
    }

    @Override
    public void reportResult(String resultData, long id, int type) {
        SdkLog.debug(TAG, "onResult");
        if(TextUtils.isEmpty(resultData)) {
            SdkLog.debug(TAG, "onResult data is empty");
            if(null != listener) {
                listener.onFail("800002");
            }
            return ;
        }

        UpMonitorInfo info = deriveKey(resultData);
        if(null == info) {
            if(null != listener) {
                listener.onFail("800002");
            }
        } else {
            // onSuccess fires whenever the response had a status, even a failing one, so the
            // listener must read isSuccessful and isDuplicate.
            if(null != listener) {
                listener.onSuccess(info);
            }
        }
    }

    /**
     * Reads status and descinfo from the inherited parseToMap result. Example: a status of 150001
     * gives successful false and duplicate true, while 000000 gives the reverse; the status code
     * itself is not copied into the info, so getStatusCode stays null.
     */
    private UpMonitorInfo deriveKey(String resultData) {
        if(TextUtils.isEmpty(resultData)) {
            return null;
        }

        HashMap<String, String> resultMap = parseToMap(resultData);
        if (null == resultMap) {
            return null;
        }

        String status = resultMap.get("status");
        if (null == status || 0 == status.length()) {
            return null;
        } else {
            UpMonitorInfo info = new UpMonitorInfo();
            info.setSuccessful("000000".equals(status));
            info.setDuplicate("150001".equals(status));
            info.setDesc(resultMap.get("descinfo"));
            return info;
        }
    }


    @Override
    protected String getLogTag() {
        return TAG;
    }

    public interface UpMonitorListener {
        void onSuccess(UpMonitorInfo info);
        void onFail(String errorCode);
    }

}
