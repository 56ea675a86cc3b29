/*
 * Forwards the activity's start and every lifecycle, result, intent and permission callback to
 * SDKInterface.Instance. Each call runs after the framework's super call, so SDKInterface only
 * sees an event once the activity has handled it. The start call passes the activity itself and
 * its launch intent, turned into one URI string.
 */
package com.obbenix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity. Hands its start and lifecycle calls to SDKInterface.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// toUri(0) turns the launch intent into one string, data URI included. StartTest expects
		// that URI inside what SDKInterface later returns as start info.
		SDKInterface.Instance.OnStartMainAcivity(this, getIntent().toUri(0));
	}
	
	@Override
	protected void onStart() { super.onStart(); SDKInterface.Instance.onStart(); }
	
	@Override
	protected void onResume() { super.onResume(); SDKInterface.Instance.onResume(); }
	
	@Override
	protected void onPause() { super.onPause(); SDKInterface.Instance.onPause(); }
	
	@Override
	protected void onStop() { super.onStop(); SDKInterface.Instance.onStop(); }
	
	@Override
	protected void onRestart() { super.onRestart(); SDKInterface.Instance.onRestart(); }
	
	@Override
	protected void onDestroy() { super.onDestroy(); SDKInterface.Instance.onDestroy(); }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		SDKInterface.Instance.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		SDKInterface.Instance.onNewIntent(intent);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		SDKInterface.Instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
