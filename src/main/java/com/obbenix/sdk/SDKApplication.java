/*
 * Stores the application in a static context and hands it to SDKInterface when the process starts.
 */
package com.obbenix.sdk;

import android.app.Application;
import android.content.Context;

public class SDKApplication extends Application
{
	public static Context context;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;
		SDKInterface.OnStartApplication(this);
	}
}
