/*
 * Releases the ClientUrlResolver used for the first resource load, destroying its WebView, as soon
 * as it reports any result, success or failure. The result itself is ignored.
 */
package com.iflytek.readassistant.biz.contentgenerate.cache;

import com.iflytek.readassistant.biz.contentgenerate.model.ClientResolveInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.ClientUrlResolver;

final class UcResolveCallback implements ClientUrlResolver.ResolveCallback {
	final ClientUrlResolver resolver;

	UcResolveCallback(ClientUrlResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void onResolved(ClientResolveInfo result) {
		//读取外部资源加载完毕后，resolver 释放
		resolver.release();
	}
}
