/*
 * Handles the XML reply to the resource-address request made by SpeakerResInstallHelper. It checks
 * the reply's status, stores the linkurl of the res node named like the current speaker in the
 * helper, and starts the download. Every failure reports an error to the helper's listener and
 * clears the installing flag.
 */
package com.iflytek.readassistant.biz.offline.install;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.request.codec.BaseRequest;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

/**
 * 仅限内部使用
 * <p/>
 */
class ResourceUrlCallback implements BaseRequest.Callback<XmlDocument> {

    final SpeakerResInstallHelper helper;

    ResourceUrlCallback(SpeakerResInstallHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(String errorCode) {

        SdkLog.debug("OfflineSpeakerResInstallHelper", "onError()| errorCode= " + errorCode);

        if (helper.listener != null) {
            helper.listener.notifyError(helper.currentResource, errorCode, "获取资源地址失败");
        }

        helper.installing = false;
    }

    @Override
    public void onCancel() {
        SdkLog.debug("OfflineSpeakerResInstallHelper", "onCancel()");
        // A cancelled request ends the install exactly like a failure, so installing is reset here
        // too.
        onFailure("-2");
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(XmlDocument resp) {

        if (helper.listener != null) {
            // Fetch success is announced before the reply is checked, so a listener can see fetch
            // success followed by an error.
            helper.listener.notifyFetchSuccess(helper.currentResource);
        }

        XmlElement element = resp.getRoot();
        String status = helper.getNodeValue(element, "status");
        String desInfo = helper.getNodeValue(element, "descinfo");
        // Any status other than 000000, a missing one (null) included, counts as failure, with
        // that status passed on as the error code.
        if (!"000000".equals(status)) {
            onFailure(status);
            return;
        }

        List<XmlElement> resListNode = element.getChildren("res");
        if (CollectionUtils.isEmpty(resListNode)) {
            onFailure("801706");
            return;
        }

        // Every node is scanned without breaking, so if several share the speaker's name the last
        // one's linkurl wins; with no match, downloadUrl keeps its earlier value.
        for (XmlElement node : resListNode) {
            if (helper.currentResource != null && !TextUtils.isEmpty(helper.currentResource.getName())
                    && helper.currentResource.getName().equals(helper.getNodeValue(node, "name"))) {
                helper.downloadUrl = helper.getNodeValue(node, "linkurl");
            }
        }

        SdkLog.debug("OfflineSpeakerResInstallHelper", "onResult() | downloadUrl = " + helper.downloadUrl);

        if (StringUtils.isEmpty(helper.downloadUrl)) {
            onFailure("801706");

            return;
        }

        // 资源地址拉取成功，开启下载
        helper.startDownload();
    }
}
