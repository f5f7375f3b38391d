package com.iflytek.ys.core.anonlogin;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.request.encrypt.TimestampKeyRequestEncrypt;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlUtils;

/**
 * 匿名登录
 */
class AnonyLoginRequestHelper {

	private static final String TAG = "AnonyLoginRequestHelper";
	private final Context context;
	/**
	 * Starts at 0, which still counts as idle; reset() sets it to -1.
	 */
	long requestId;
	ResultCallback2<AnonyLoginInfo> callback;
	private ResultCallback2<XmlDocument> helperCallback = new AnonyLoginRequestCallback(this);

	AnonyLoginRequestHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	long request(String api, XmlElement body, ResultCallback2<AnonyLoginInfo> callback) {
		// 重复请求
		if (requestId > 0) {
			if (callback != null) {
				callback.onError("801704", "重复请求", -1);
			}
			return requestId;
		}

		this.callback = callback;
		// The returned id is compared against incoming callbacks to ignore stale responses.
		requestId = RequestBuilder.newXmlRequest().withName(TAG).withCommand(AnonyLoginKeys.CMD_ANONLOGIN)
				.withBase(body)
				// 时间戳签名
				.withEncryptor(new TimestampKeyRequestEncrypt()).withUrl(api).withResultOnMainThread(true)
				.withRequestType(AnonyLoginKeys.REQUEST_TYPE).disableGet().withResultHandler(helperCallback)
				.execute();

		return requestId;
	}

	AnonyLoginInfo parseResult(XmlDocument doc) {
		if (doc == null) {
			return null;
		}
		AnonyLoginInfo result = new AnonyLoginInfo();
		XmlElement root = doc.getRoot();
		// Status is read before the optional userinfo node, so a status-only response still yields
		// a result.
		AnonyLoginInfo.parseFrom(result, root);
		String uid, sid;
		boolean isNew;
		XmlElement userInfo = XmlUtils.getChild(root, AnonyLoginKeys.USER_INFO_KEY);
		if (userInfo == null) {
			return result;
		}
		uid = XmlUtils.getChildText(userInfo, AnonyLoginKeys.UID_KEY);
		sid = XmlUtils.getChildText(userInfo, AnonyLoginKeys.SID_KEY);
		isNew = parseIsNew(XmlUtils.getChildText(userInfo, AnonyLoginKeys.IS_NEW_KEY));
		result.setUid(uid);
		result.setSid(sid);
		result.setNewUser(isNew);
		return result;
	}

	final void reset() {
		requestId = -1;
	}

	/**
	 * "1" gives true, "0" gives false. An empty or non-numeric value falls back to true, the same
	 * as a new user.
	 */
	private static boolean parseIsNew(String value) {
		if (TextUtils.isEmpty(value)) {
			return true;
		}
		try {
			return Integer.parseInt(value) == 1;
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
		return true;
	}
}
