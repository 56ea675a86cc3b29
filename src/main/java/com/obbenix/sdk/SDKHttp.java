/*
 * Runs one HTTP GET per Require call on a new thread and reports the result to an SDKHttpListener
 * on the main thread. The request object and the caller's token are passed back unchanged. Get
 * reads the whole response as UTF-8. Any exception becomes a string starting with "error:", so a
 * failed request still ends in a callback.
 */
package com.obbenix.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP GET made off the main thread. The listener gets the response body on the main thread,
 * or, when the request fails, a body that is not JSON.
 */
public class SDKHttp
{
	private final String url_;
	private final SDKHttpListener listener_;
	private final Object userToken_;
	
	private SDKHttp(String url, SDKHttpListener listener, Object userToken)
	{
		url_ = url;
		listener_ = listener;
		userToken_ = userToken;
	}
	
	/// 发起请求，立即返回
	public static SDKHttp Require(String url, SDKHttpListener listener, Object userToken)
	{
		final SDKHttp http = new SDKHttp(url, listener, userToken);
		new Thread(new Runnable() {
			public void run() {
				final String ret = http.Get();
				// Posting to a Handler on the main Looper moves the callback off the worker
				// thread. Tests drive this by idling the main looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						http.listener_.OnHttpCallback(http, ret, http.userToken_);
					}
				});
			}
		}).start();
		return http;
	}
	
	private String Get()
	{
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url_).openConnection();
			// 10000 ms for connecting and again for reading; a timeout throws and becomes an error
			// string.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			try {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				return out.toString("UTF-8");
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			Log.e(SDKPlatforms.LOG_TAG, "http error: " + url_, e);
			return "error:" + e;
		}
	}
}
