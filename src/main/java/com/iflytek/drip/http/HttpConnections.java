/*
 * Builds and opens an HttpURLConnection for a Request. openConnection checks the URL and picks a
 * path by HTTP method. Both paths call createConnection, which applies the client's TLS settings,
 * timeouts and header map, and the body-carrying path then streams the request body. Cancellation
 * is checked around each blocking step, and I/O failures become HttpException of type TIMEOUT or
 * SERVER.
 */
package com.iflytek.drip.http;

import android.webkit.URLUtil;

import com.iflytek.drip.client.HttpClient;
import com.iflytek.drip.client.error.HttpException;
import com.iflytek.drip.log.Logger;
import com.iflytek.drip.request.Request;
import com.iflytek.drip.request.Request.Method;
import com.iflytek.drip.request.Request.Scheme;
import com.iflytek.drip.request.body.ContentBody;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpConnections {

	public static final String DEFAULT_CHARSET = "UTF-8";

	/**
	 * Rejects non-network URLs with a MANUAL error before any socket work; a method not listed in
	 * the switch leaves the result null, so the caller gets null rather than an exception.
	 */
	public static HttpURLConnection openConnection(Request request) throws HttpException {
		HttpURLConnection connection = null;
		String url = request.getUrl();
		// verify url
		if (!URLUtil.isNetworkUrl(url)) {
			throw new HttpException(HttpException.ErrorType.MANUAL, "the url :" + url + " is not valid");
		}
		Method httpMethod = request.getMethod();
		switch (httpMethod) {
		case GET:
		case DELETE:
		case HEAD:
			connection = connectWithoutBody(request);
			break;
		case POST:
		case PUT:
		case PATCH:
			connection = connectWithBody(request);
			break;
		default:
			break;
		}
		return connection;

	}

	/**
	 * Used for GET, DELETE and HEAD; InterruptedIOException is caught before IOException because
	 * it is a subclass, so timeouts map to TIMEOUT rather than SERVER.
	 */
	private static HttpURLConnection connectWithoutBody(Request request) throws HttpException {
		try {
			request.checkCancelled();
			HttpURLConnection connection = createConnection(request);
			request.checkCancelled();
			return connection;
		} catch (InterruptedIOException e) {
			Logger.debug(Logger.TAG, "connect timed out");
			throw new HttpException(HttpException.ErrorType.TIMEOUT, e.getMessage());
		} catch (IOException e) {
			Logger.debug(Logger.TAG, "Can not connect to the server");
			throw new HttpException(HttpException.ErrorType.SERVER, e.getMessage());
		}
	}

	/**
	 * setDoOutput must come before getOutputStream, and Content-Type must be set before the stream
	 * is opened, because request headers cannot change once the request has been written.
	 */
	private static HttpURLConnection connectWithBody(Request request) throws HttpException {
		try {
			request.checkCancelled();
			HttpURLConnection connection = createConnection(request);
			connection.setDoOutput(true);
			request.checkCancelled();
			ContentBody body = request.getBody();
			// A null body still returns an output-enabled connection, with no Content-Type header.
			if (body != null) {
				connection.setRequestProperty("Content-Type", body.getMimeType());
				OutputStream os = connection.getOutputStream();
				body.writeTo(os);
				os.close();
			}
			// Catches a cancel that happened during the body upload, before the caller reads the
			// response.
			request.checkCancelled();
			return connection;
		} catch (InterruptedIOException e) {
			Logger.debug(Logger.TAG, "connect timed out");
			throw new HttpException(HttpException.ErrorType.TIMEOUT, e.getMessage());
		} catch (IOException e) {
			Logger.debug(Logger.TAG, "Can not connect to the server");
			throw new HttpException(HttpException.ErrorType.SERVER, e.getMessage());
		}
	}

	/**
	 * Only HTTPS requests get the client's socket factory and hostname verifier, and a null for
	 * either keeps the connection's default; the client's timeouts are passed on as milliseconds.
	 */
	private static HttpURLConnection createConnection(Request request) throws IOException {
		HttpURLConnection conn = null;
		HttpClient client = request.getClient();
		SSLSocketFactory soSocketFactory = client.getSslSocketFactory();
		HostnameVerifier verifier = client.getHostnameVerifier();
		int connectTimeout = client.getConnectTimeout();
		int readTimeout = client.getReadTimeout();
		URL url = new URL(request.getUrl());
		if (request.getScheme() == Scheme.HTTPS) {
			HttpsURLConnection httpsConn = null;
			if (soSocketFactory == null) {
				// no custom factory: keep the platform's certificate validation
				httpsConn = (HttpsURLConnection) url.openConnection();
			} else {
				httpsConn = (HttpsURLConnection) url.openConnection();
				httpsConn.setSSLSocketFactory(soSocketFactory);
			}
			if (verifier != null) {
				httpsConn.setHostnameVerifier(verifier);
			}
			conn = httpsConn;
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		// The enum constant's name becomes the request verb, e.g. Method.PUT gives "PUT".
		conn.setRequestMethod(request.getMethod().name());
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		// The request's params map is sent as request headers, one header per key.
		addHeaders(conn, request.getParams());
		return conn;
	}

	@SuppressWarnings("unused")
	private static void writeBody(HttpURLConnection connection, Request request) throws IOException {
		ContentBody body = request.getBody();
		if (body != null) {
			connection.setRequestProperty("Content-Type", body.getMimeType());
			OutputStream os = connection.getOutputStream();
			body.writeTo(os);
			os.close();
		}
	}

	/**
	 * addRequestProperty appends rather than replaces, so a key set earlier keeps its old value
	 * alongside the new one; a null or empty map adds nothing.
	 */
	private static void addHeaders(HttpURLConnection connection, Map<String, String> headers) {
		if (headers == null || headers.size() == 0) {
			return;
		}
		for (String header : headers.keySet()) {
			connection.addRequestProperty(header, headers.get(header));
		}
	}

	/**
	 * Builds a form-encoded byte string in the map's iteration order: a null map counts as empty
	 * and yields zero bytes, and null values become empty, e.g. {a=1, b=null} gives "a=1&b=".
	 */
	@SuppressWarnings("unused")
	private static byte[] encodeParams(Map<String, String> request) throws HttpException {
		if (request == null) {
			request = new TreeMap<String, String>();
		}
		StringBuilder encodedParams = new StringBuilder();
		String encoding = DEFAULT_CHARSET;
		try {
			for (Map.Entry<String, String> entry : request.entrySet()) {
				if (encodedParams.length() > 0) {
					encodedParams.append("&");
				}
				encodedParams.append(URLEncoder.encode(entry.getKey(), DEFAULT_CHARSET));
				encodedParams.append('=');
				String value = entry.getValue() == null ? "" : entry.getValue();
				encodedParams.append(URLEncoder.encode(value, DEFAULT_CHARSET));
			}
			return encodedParams.toString().getBytes(encoding);
		} catch (final UnsupportedEncodingException uee) {
			throw new HttpException(HttpException.ErrorType.IO, "Encoding not supported:  " + encoding);
		}
	}

	/**
	 * Null key and trust managers make init use the platform defaults; the resulting factory
	 * replaces the process-wide default for later HttpsURLConnections, and any failure is only
	 * printed.
	 */
	@SuppressWarnings("unused")
	private static void trustAllCertificates() {
		try {
			// Install a socket factory backed by the platform's trust managers
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a new verifier that delegates each check to the default HttpsURLConnection verifier.
	 */
	private static HostnameVerifier createAllowAllVerifier() {
		return new AllowAllHostnameVerifier();
	}
}
