/*
 * Handles the server's XML answer to the resource request from NovelLibraryManager.startDownload.
 * It checks the status, takes the link URL of each res element, stores it on the requested library
 * entry and starts the download. The manager then matches that download's status events by this
 * URL. Every failure here only logs, so the listener given to startDownload hears nothing.
 */
package com.iflytek.readassistant.content;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.request.codec.BaseRequest;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlUtils;

import java.util.List;

/*** 在地址获取完成后响应回调*/
class UrlFetchCallback implements BaseRequest.Callback<XmlDocument> {
    private static final String TAG = "NovelLibraryDownloadManager";
    final NovelLibraryManager owner;
    final String libName;

    UrlFetchCallback(NovelLibraryManager owner, String libName) {
        this.owner = owner;
        this.libName = libName;
    }

    /*** 访问失败*/
    @Override
    public void onFailure(String httpErrorCode) {
        SdkLog.debug(TAG, "onError()| 获取资源地址失败 HttpErrorCode= " + httpErrorCode);
    }

    /*** 访问停止*/
    @Override
    public void onCancel() {
        SdkLog.debug(TAG, "onCancel()| 获取资源地址取消");
    }

    @Override
    public void onSuccess(XmlDocument response) {
        SdkLog.debug(TAG, "onResult()| 获取资源地址返回");

        XmlElement rootEl = response.getRoot();

        String status = XmlUtils.getChildText(rootEl, "status");
        XmlUtils.getChildText(rootEl, "descinfo");

        // 资源获取失败处理
        if (!"000000".equals(status)) {
            onFailure(status);
            return;
        }

        List<XmlElement> resEls = rootEl.getChildren("res");
        if (CollectionUtils.isEmpty(resEls)) {
            onFailure("801706");
            return;
        }

		// 获取下载列表，只需要1个下载，但是这里还是要处理为一个列表
        for (XmlElement element : resEls) {
            owner.downloadUrl = XmlUtils.getChildText(element, "linkurl");
            if (StringUtils2.isEmpty(owner.downloadUrl)) {
                onFailure("801706");
                return;
            }
        }
		//当前使用的so库
        LibraryEntry libEntry = owner.libraries.get(libName);
        // An unknown name stops here after owner.downloadUrl has already been changed.
        if (libEntry == null) {
            SdkLog.debug(TAG, "startDownloadNovelLibrary return as no need lib-load for " + libName);
            return;
        }
		// 设置下载地址
		libEntry.setUrl(owner.downloadUrl);
		// 启动下载
		DownloadInfo download = DownloadInfo.create()
				.setUrl(libEntry.getUrl())
				.setVisibility(0);
		DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(download);
    }
}
