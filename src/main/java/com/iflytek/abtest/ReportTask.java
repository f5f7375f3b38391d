/*
 * Performs the HTTP exchange for one ReportRequest on a worker thread. It POSTs the JSON body with
 * client id, version and channel headers, reads a 200 response as JSON, and routes it to the
 * owner's callback by ret_code. Every other outcome reports onFailure(null). The callbacks
 * therefore run on this thread, not on the main thread.
 */
package com.iflytek.abtest;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

final class ReportTask implements Runnable {
	private ReportRequest owner;
	private byte[] body;
	private String clientId;
	private String appVersion;
	private String channel;
	private String url;

	ReportTask(ReportRequest reportRequest, String url, String clientId,
			String version, String channel, byte[] data) {
		this.owner = reportRequest;
		this.body = data;
		this.url = url;
		this.clientId = clientId;
		this.appVersion = version;
		this.channel = channel;
	}

	@Override
	public final void run() {
		HttpURLConnection openConnection = null;
		try {
			URL url = new URL(this.url);
			openConnection = (HttpURLConnection) url.openConnection();
			// Five-second limits apply to connecting and to each read.
			openConnection.setConnectTimeout(5 * 1000);
			openConnection.setReadTimeout(5 * 1000);
			// Output must be enabled before getOutputStream can be used to write the body.
			openConnection.setDoOutput(true);
			openConnection.setDoInput(true);
			openConnection.setUseCaches(false);
			openConnection.setRequestMethod("POST");
			openConnection.setInstanceFollowRedirects(true);
			openConnection.setRequestProperty("Content-Type",
					"application/json");
			openConnection.setRequestProperty("id", clientId);
			openConnection.setRequestProperty("version", appVersion);
			openConnection.setRequestProperty("channel", channel);
			openConnection.setRequestProperty("Connection", "close");
			Log.e("ABTST_SDK", "ABTest 请求开始连接");
			openConnection.connect();
			DataOutputStream dos = new DataOutputStream(
					openConnection.getOutputStream());
			dos.write(body);
			dos.flush();
			dos.close();
			if (openConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = openConnection.getInputStream();
				byte[] data = ReportRequest.readFully(inputStream);
				String resp = new String(data, "UTF-8");
				Log.e("ABTST_SDK", "ABTest 请求结果：" + resp);
				JSONObject json = new JSONObject(resp);
				// getString throws when ret_code is missing, which lands in the catch and reports
				// onFailure(null).
				String retCode = json.getString("ret_code");

				if (owner.callback != null) {
					// Only "000000" counts as success; any other code passes the whole response to
					// onFailure, which reads sync_interval from it.
					if (retCode.equalsIgnoreCase("000000")) {
						owner.callback.onSuccess(json);
					} else {
						owner.callback.onFailure(json);
					}
				}

			} else {
				Log.e("ABTST_SDK", "ABTest 请求返回非200");
				if (owner.callback != null) {
					owner.callback.onFailure(null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (owner.callback != null) {
				Log.e("ABTST_SDK", "ABTest 请求异常" + e.getMessage());
				owner.callback.onFailure(null);
			}
		} finally {
			// Disconnect runs on every path, including after exceptions.
			if (openConnection != null)
				openConnection.disconnect();
		}
	}
}
