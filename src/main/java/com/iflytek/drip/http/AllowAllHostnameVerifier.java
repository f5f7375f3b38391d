/*
 * Answers each hostname check with the verdict of the platform's current default
 * HttpsURLConnection hostname verifier.
 */
package com.iflytek.drip.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
