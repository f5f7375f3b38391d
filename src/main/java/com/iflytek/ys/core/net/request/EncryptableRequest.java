/*
 * Adds optional encryption to the typed request pipeline. When an encryptor is present and
 * enabled, processRequestBytes encrypts the outgoing body and postprocessBytes decrypts the
 * response before decodeResult sees it. checkRequest also stops the request early when the network
 * is unavailable, and it stamps the encryptor with the task's start time.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.request.encrypt.CommonRequestEncrypt;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * @ClassName: EncryptableRequest
 * @Description: 可配置加密算法的请求
 */
public abstract class EncryptableRequest<PARAM, WRAPPED_PARAM, RESULT> extends
		TypedRequest<PARAM, WRAPPED_PARAM, RESULT> {
	/**
	 * 是否启用加密，默认为否
	 */
	private boolean encryptEnabled;
	/**
	 * 请求加密算法
	 */
	private RequestEncrypt encryptor;

	/**
	 * Enabling keeps any encryptor already set and only creates a CommonRequestEncrypt when none
	 * exists. Disabling drops the encryptor, so enabling again later gives a fresh default rather
	 * than a custom one set earlier.
	 */
	public void setEncryptEnabled(boolean encryptEnabled) {
		this.encryptEnabled = encryptEnabled;

		if (encryptEnabled) {
			if (encryptor == null) {
				encryptor = new CommonRequestEncrypt();
			}
		} else {
			encryptor = null;
		}
	}
	
	/**
	 * 设置加密算法，如果加密算法为null则禁用加密
	 */
	public void setEncryptor(RequestEncrypt encryptor) {
		encryptEnabled = (encryptor != null);
		this.encryptor = encryptor;
	}

	@Override
	protected String checkRequest(int type, String requestUrl, PARAM customParam, boolean isGet) {
		if (!EnvironmentInfo.isNetworkAvailable()) {
			SdkLog.debug(getTag(), "preHandleStartRequest()| network not available");
			return "801702";
		}

		if (encryptor != null) {
			// startTime is fixed when the task object is constructed, so every request this task
			// starts gets the same timestamp.
			encryptor.setTimestamp(startTime);
		}
		return "000000";
	}

	@Override
	protected byte[] processRequestBytes(byte[] requestData) throws Exception {
		if (encryptEnabled && encryptor != null) {
			return encryptor.encrypt(requestData);
		}
		return requestData;
	}

	@Override
	protected byte[] postprocessBytes(byte[] result) throws Exception {
		if (encryptEnabled && encryptor != null) {
			return encryptor.decrypt(result);
		}
		return result;
	}

}
