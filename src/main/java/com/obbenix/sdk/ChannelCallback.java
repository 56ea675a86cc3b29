/*
 * Abstract base for one login and payment channel. SDKInterface finds a channel by GetChannelName
 * and forwards game requests (login, logout, exit, charge, role report), activity lifecycle events
 * and permission results to it. StartChannel gives it the application, activity and start string
 * once, before OnChannelStart runs.
 */
package com.obbenix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public abstract class ChannelCallback implements SDKHttpListener
{	
	protected Application app_;
	protected Activity activity_;
	protected String startInfo_;
	
	private boolean active_ = false;
	/**
	 * Set after the first StartChannel call, so later calls keep the first app, activity and start
	 * string, even if those values were null then.
	 */
	private boolean started_ = false;
	
	public final void StartChannel(Application app, Activity a, String startInfo)
	{
		if(!started_) {
			app_ = app;
			activity_ = a;
			startInfo_ = startInfo;
			
			this.OnChannelStart();
			started_ = true;
		}		
	}
	
	public abstract void OnInitialize(Application app);
	public abstract String GetChannelName();
	public abstract void OnChannelStart();
	public abstract void OnGameRequireLogin();
	public abstract void OnGameRequireLoginOut();
	public abstract void OnGameRequireSwitch();
	public abstract void OnGameRequireExit();
	public abstract void OnGameRequireCharge(SDKOrder order);
	public abstract void SendRole(SDKRole role);
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onRestart();
	public abstract void onNewIntent(Intent intent);
	public abstract void onDestroy();
	public abstract void onResume();
	public abstract void onStart();
	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	@Override
	public abstract void OnHttpCallback(SDKHttp http, String ret, Object userToken);
}
