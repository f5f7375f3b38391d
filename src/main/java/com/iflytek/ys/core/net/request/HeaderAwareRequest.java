/*
 * Lets a SignatureProvider supply signed request headers from the final URL, the task start time
 * and the body. HttpTask calls getExtraHeaders before processRequestBytes, so the signer sees the
 * body before it is encrypted.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.request.builder.SignatureProvider;
import com.iflytek.ys.core.request.http.HttpRequest;

import java.util.Map;

/**
 * @ClassName: HeaderAwareRequest
 * @Description: 可配置签名算法的请求。签名算法通过实现{@link SignatureProvider}接口来进行各个接口特定的实现
 */
public abstract class HeaderAwareRequest<PARAM, WRAPPED_PARAM, RESULT> extends
		EncryptableRequest<PARAM, WRAPPED_PARAM, RESULT> {
	private SignatureProvider headerProvider;
	
	/**
	 * 设置请求头处理器，负责请求头签名等
	 * @see SignatureProvider
	 */
	public void setHeaderProvider(SignatureProvider headerProvider) {
		this.headerProvider = headerProvider;
	}

	@Override
	protected Map<String, String> getExtraHeaders(String realUrl, byte[] data, HttpRequest request) {
		// Null means no extra headers, and doStartRequest then skips the merge.
		return headerProvider == null ? null : headerProvider.sign(realUrl, startTime, data, request);
	}

}
