/*
 * SDKHttp invokes this on the main thread with either the response body or the error string.
 */
package com.obbenix.sdk;

public interface SDKHttpListener
{
	void OnHttpCallback(SDKHttp http, String ret, Object userToken);
}
