/*
 * Holds the log tag shared by SDKHttp and the tests' log lookups.
 */
package com.obbenix.sdk;

public class SDKPlatforms
{
	public static final String LOG_TAG = "SDKPlatforms";
}
