/*
 * Handles the reply to CommonResHelper's address request. It reads status and the first res
 * element's linkurl from the XML, stores the URL on the helper and starts the download. On failure
 * it reports an error and clears the helper's installing flag so a new attempt can start.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.readassistant.biz.common.request.codec.BaseRequest;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

class CommonResFetchCallback implements BaseRequest.Callback<XmlDocument> {
	final CommonResHelper helper;

	CommonResFetchCallback(CommonResHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onFailure(String errorCode) {
		SdkLog.debug(TAG, "onError()| errorCode = " + errorCode);
		if (helper.listener != null) {
			helper.listener.onError(errorCode, "获取资源地址失败");
		}
		helper.installing = false;
	}

	@Override
	public void onCancel() {
		// 网络资源获取被取消
		SdkLog.debug(TAG, "onCancel()");
		// A cancel is reported as failure code -2, so listeners see onError and installing is
		// cleared.
		onFailure("-2");
	}

	@Override
	public void onSuccess(XmlDocument xmlDoc) {
		SdkLog.debug(TAG, "onResult()| xmlDoc = " + xmlDoc);
		// This fires before status is checked, so a reply with a failing status produces this
		// event and then onError.
		if (helper.listener != null) {
			helper.listener.onFetchUrlSucceeded();
		}
		XmlElement root = xmlDoc.getRoot();
		String status = helper.getXmlValue(root, "status");
		String msg = helper.getXmlValue(root, "descinfo");
		// Any other status, including a missing one (null), is passed on as the error code.
		if (!"000000".equals(status)) {
			// 获取离线资源地址失败
			onFailure(status);
			return;
		}
		List<XmlElement> resElements = root.getChildren("res");
		if (CollectionUtils.isEmpty(resElements)) {
			// The same code 801706 is used when there is no res element and when its linkurl is
			// empty.
			onFailure("801706");
			return;
		}
		XmlElement resElement = resElements.get(0);
		helper.downloadUrl = helper.getXmlValue(resElement, "linkurl");
		SdkLog.debug(TAG, "onResult()| downloadUrl = "
				+ helper.downloadUrl);
		if (StringUtils2.isEmpty(helper.downloadUrl)) {
			onFailure("801706");
			return;
		}
		helper.downloadCommonRes();
	}

	private static final String TAG = "OfflineCommonResHelper";
}
