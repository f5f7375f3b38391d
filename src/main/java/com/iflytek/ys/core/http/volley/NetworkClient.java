/*
 * Each submitted Request runs in perform() on a pool thread, and both public entry points submit
 * the same way. perform opens the connection, applies the timeout and headers, writes any POST
 * body and checks the status. It then either streams the body through the request's ResultListener
 * or collects it and has the request parse and deliver it. Cancellation is only polled between
 * steps and between reads, never by interrupting the connection; once perform sees it, perform
 * returns without delivering anything.
 */
package com.iflytek.ys.core.http.volley;

import com.iflytek.ys.core.util.log.Logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests over HttpURLConnection on a shared pool of daemon threads. Every callback runs on
 * the pool thread. A status outside 2xx is an error with the status as its code; no response at
 * all is error "-1".
 */
public class NetworkClient {

	private static final String TAG = "NetworkClient";
	private static final int TIMEOUT_MILLIS = 20000;
	private static final String OK = "000000";
	private static final String CANCELED = "-2";

	/**
	 * A cached pool makes threads on demand and reuses idle ones; being daemons, they do not keep
	 * the process alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "ys-http");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * For requests whose whole body is wanted.
	 */
	public void doSimpleHttpRequest(Request<?> request) {
		submit(request);
	}

	/**
	 * For downloads; the request's offset is resumed with its own Range header.
	 */
	public void doHttpRequest(Request<?> request) {
		submit(request);
	}

	private void submit(final Request<?> request) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				perform(request);
			}
		});
	}

	private <T> void perform(Request<T> request) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			// A timeout of 0 or less, for example 0, falls back to 20000 ms, used for both connect
			// and read.
			int timeout = request.getTimeoutMillis() > 0 ? request.getTimeoutMillis() : TIMEOUT_MILLIS;
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setInstanceFollowRedirects(true);
			Map<String, String> headers = request.getHeaders();
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					// setRequestProperty throws on a null key, so entries with a null name or
					// value are skipped.
					if (header.getKey() != null && header.getValue() != null) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
				}
			}
			if (request.getMethod() == Request.METHOD_POST) {
				connection.setRequestMethod("POST");
				byte[] body = request.getBody();
				// A Content-Type header from getHeaders wins; getBodyContentType is used only when
				// none was given.
				if (connection.getRequestProperty("Content-Type") == null) {
					connection.setRequestProperty("Content-Type", request.getBodyContentType());
				}
				// setDoOutput must precede getOutputStream; the stream is opened and closed even
				// for a null body, which sends an empty POST.
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				if (body != null) {
					out.write(body);
				}
				out.close();
			} else {
				connection.setRequestMethod("GET");
			}
			// A request cancelled before this point has still been connected and has had its body
			// sent; it just gets no delivery.
			if (request.isCanceled()) {
				return;
			}
			int status = connection.getResponseCode();
			if (status < 200 || status > 299) {
				request.deliverError(new VolleyError(String.valueOf(status), connection.getResponseMessage()));
				return;
			}
			Response.ResultListener resultListener = request.getResultListener();
			if (resultListener != null) {
				// onStart receives the URL the connection ended at, which may differ after a
				// followed redirect, and a content length of -1 when unknown; any answer but OK
				// ends the exchange through stop.
				String code = resultListener.onStart(connection.getContentLengthLong(), connection.getContentType(),
						connection.getURL().toString(), connection.getHeaderField("ETag"),
						connection.getHeaderField("Content-Disposition"), null);
				if (!OK.equals(code)) {
					stop(request, code);
					return;
				}
			}
			InputStream in = connection.getInputStream();
			// collected exists only when there is no ResultListener, so the body is either
			// streamed or buffered, never both.
			ByteArrayOutputStream collected = resultListener == null ? new ByteArrayOutputStream() : null;
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				if (request.isCanceled()) {
					in.close();
					return;
				}
				if (resultListener != null) {
					String code = resultListener.onData(buffer, count);
					if (!OK.equals(code)) {
						in.close();
						stop(request, code);
						return;
					}
				} else {
					collected.write(buffer, 0, count);
				}
			}
			in.close();
			if (request.isCanceled()) {
				return;
			}
			// parseResponse gets null when the body was streamed, yet deliverResponse still runs,
			// so streamed exchanges also end with a delivery.
			T response = request.parseResponse(collected == null ? null : collected.toByteArray(),
					charsetOf(connection.getContentType()));
			request.deliverResponse(response);
		} catch (AuthFailureError e) {
			// An AuthFailureError from getHeaders or getBody reaches the error listener with code
			// -1.
			request.deliverError(e);
		} catch (IOException e) {
			Logging.d(TAG, "perform()| error happened", e);
			// The failure is always logged but is reported only if the request was not cancelled.
			if (!request.isCanceled()) {
				request.deliverError(new VolleyError("-1", e.toString(), e));
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void stop(Request<?> request, String code) {
		// "-2" ends quietly, and so does any code once the request is cancelled; any other code
		// becomes a VolleyError carrying it.
		if (CANCELED.equals(code) || request.isCanceled()) {
			return;
		}
		request.deliverError(new VolleyError(code, "stopped by the result listener"));
	}

	private static String charsetOf(String contentType) {
		if (contentType == null) {
			return null;
		}
		// Example: "text/html; Charset=GBK" splits into "text/html" and "Charset=GBK"; the prefix
		// test ignores case, and "GBK" is returned as written.
		for (String part : contentType.split(";")) {
			String item = part.trim();
			if (item.toLowerCase().startsWith("charset=")) {
				return item.substring("charset=".length());
			}
		}
		return null;
	}
}
