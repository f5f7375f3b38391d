/*
 * Handles the reply to the resource XML request for an OfflineResItemInstallHelper. A status other
 * than "000000", no res element, or no res whose name equals the speaker's name ends the attempt
 * through onFailure. Otherwise the matching linkurl becomes the helper's downloadUrl and the
 * download starts. A cancel is reported as failure code "-2".
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.request.codec.BaseRequest;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

class UrlCallback implements BaseRequest.Callback<XmlDocument> {

    final OfflineResItemInstallHelper outer;

    UrlCallback(OfflineResItemInstallHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(String errorCode) {
        SdkLog.debug(LOG_TAG, "onError()| errorCode= " + errorCode);
        if (outer.listener != null) {
            // Every failure, including those raised inside onSuccess, passes through here, so
            // running is cleared whenever the fetch ends without a download.
            outer.listener.onError(outer.resItem, errorCode, "获取资源地址失败");
        }
        outer.running = false;
    }

    @Override
    public void onCancel() {
        SdkLog.debug(LOG_TAG, "onCancel()");
        onFailure("-2");
    }

    @Override
    public void onSuccess(XmlDocument document) {
        if (outer.listener != null) {
            // Sent before the status check, so a listener may see fetch success followed by an
            // error for the same attempt.
            outer.listener.onFetchSuccess(outer.resItem);
        }
        XmlElement root = document.getRoot();
        String status = outer.getNodeValue(root, "status");
        String descinfo = outer.getNodeValue(root, "descinfo");
        if (!"000000".equals(status)) {
            onFailure(status);
            return;
        }

        List<XmlElement> res = root.getChildren("res");
        if (CollectionUtils.isEmpty(res)) {
            onFailure("801706");
            return;
        }
        // Each matching res overwrites downloadUrl, so the last match wins even when its linkurl
        // is missing, and a missing one fails below.
        for (XmlElement resChild : res) {
            if (outer.resItem != null && (!TextUtils.isEmpty(outer.resItem.getName()) && outer.resItem.getName().equals(outer.getNodeValue(resChild, "name")))) {
                outer.downloadUrl = outer.getNodeValue(resChild, "linkurl");
            }
        }

        if (StringUtils2.isEmpty(outer.downloadUrl)) {
            onFailure("801706");
            return;
        }
        outer.startDownload();
    }

    private static final String LOG_TAG = "OfflineResItemInstallHelper";
}
