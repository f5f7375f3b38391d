/*
 * Turns an opened HttpURLConnection into a Response: it records the status, headers and content
 * metadata, then reads the body only for 2xx codes. The body is decompressed according to
 * Content-Encoding, buffered in memory, converted by the subclass's bindData and passed through
 * onPreHandleResult. Redirects and other failures come back as SDKException with a typed
 * ErrorType. cancel can stop the read from another thread at the next chunk.
 */
package com.iflytek.drip.driphttpsdk.callback;

import com.iflytek.drip.driphttpsdk.Exception.SDKException;
import com.iflytek.drip.pair.NameValuePair;
import com.iflytek.drip.driphttpsdk.interfaces.ICallback;
import com.iflytek.drip.driphttpsdk.log.LiteHttpLog;
import com.iflytek.drip.driphttpsdk.request.Request;
import com.iflytek.drip.driphttpsdk.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public abstract class AbstractCallback<T> implements ICallback<T>{

	@Override
	public Response<T> parse(HttpURLConnection connection, Request request, Response response) throws SDKException {
		
		try {
			
			// A cancellation throws SDKException, which none of the catch blocks below handle, so
			// it reaches the caller unchanged.
			checkIfCancelled();

			request.getMaxRedirectTimes();

			// ResponseCode
			int respCode = connection.getResponseCode();

			response.setCode(respCode);

			// Headers, one pair per value
			List<NameValuePair> respHeaders =  new ArrayList<NameValuePair>();

			
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				// HttpURLConnection reports the status line under a null key, so it is skipped.
				if (header.getKey() != null) {
					final List<String> values = header.getValue();
					if (values != null) {
						for (String value : values) {
							NameValuePair v = new NameValuePair(header.getKey(), value);
							respHeaders.add(v);
						}

					}
				}
			}
			response.setHeaders(respHeaders);

			// Content Length
			response.setContentLength(connection.getContentLength());

			// Content Encoding
			response.setContentEncoding(connection.getContentEncoding());

			// Content Type
			response.setContentType(connection.getContentType());

			// Response Body
			if (respCode >= 200 && respCode <= 299) {

				InputStream is;
				
				String contentEncoding = connection.getContentEncoding();
				
				if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
					is = new GZIPInputStream(connection.getInputStream());
				} else if (contentEncoding != null && "deflate".equalsIgnoreCase(contentEncoding)) {
					is = new InflaterInputStream(connection.getInputStream());
				} else {
					is = connection.getInputStream();
				}

				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				byte[] buffer = new byte[2048];
				int count;
				// Reads 2048-byte chunks and checks for cancellation after each one, so a cancel
				// ends a large download part-way.
				while ((count = is.read(buffer)) != -1) {
					checkIfCancelled();
					bos.write(buffer, 0, count);
				}

				is.close();
				bos.flush();
				bos.close();

				T result = bindData(bos.toByteArray());
				response.setResult(onPreHandleResult(result));

				return response;
			} else if (respCode >= 300 && respCode <= 399 ) {
				
				String redirectUrl = connection.getHeaderField("Location");
				if (redirectUrl != null && redirectUrl.length() > 0) {

					// Matches both http and https in any letter case; anything else is taken as a
					// path on the current host.
					if (redirectUrl.toLowerCase().startsWith("http")) {
						request.setUrl(redirectUrl);
					} else {
						// fixup location, keeping the original port
						URI url = new URI(request.getUrl());
						int queryStart = redirectUrl.indexOf('?');
						String query = queryStart >= 0 ? redirectUrl.substring(queryStart) : "";
						String path = queryStart >= 0 ? redirectUrl.substring(0, queryStart) : redirectUrl;
						URI dest = new URI(url.getScheme(), null, url.getHost(), url.getPort(), path, null, null);
						redirectUrl = dest.toString() + query;
						request.setUrl(redirectUrl);
					}
				}

				// Need manually trigger a redirect
				LiteHttpLog.d(LiteHttpLog.Tag, "Redirect");
				// The request URL has already been updated, and the exception carries the response
				// so the caller can issue the redirected request.
				throw new SDKException(SDKException.ErrorType.REDIRECT, "try to redirect!",response);
			} else {

				// Any other status, such as 404 or 500, becomes a SERVER error that carries the
				// code and the server's reason phrase.
				throw new SDKException(respCode, connection.getResponseMessage(),response);
				
			}
			
			
		} catch (InterruptedIOException e) {
			LiteHttpLog.d(LiteHttpLog.Tag, "Timed out");
			throw new SDKException(SDKException.ErrorType.TIMEOUT, e.getMessage());
		} catch (IOException e) {
			LiteHttpLog.d(LiteHttpLog.Tag, "Server error");
			throw new SDKException(SDKException.ErrorType.SERVER, e.getMessage());
		} catch (URISyntaxException e) {
			LiteHttpLog.d(LiteHttpLog.Tag,"URI syntax error");
			throw new SDKException(SDKException.ErrorType.MANUAL, e.getMessage());
		}
	}
	
	/**
	 * Volatile so that a cancel from another thread is seen by the thread reading the body.
	 */
	private volatile boolean isCancelled;

	@Override
	public T onPreHandleResult(T result) {
		return result;
	}

	/**
	 * Receives the whole decompressed body; the result then goes through onPreHandleResult, which
	 * by default returns it unchanged.
	 */
	protected abstract T bindData(byte[] data) throws SDKException;

	protected void checkIfCancelled() throws SDKException {
		if (isCancelled) {
			throw new SDKException(SDKException.ErrorType.CANCEL, "the request has been cancelled");
		}
	}

	@Override
	public void cancel() {
		this.isCancelled = true;
	}
	
}
