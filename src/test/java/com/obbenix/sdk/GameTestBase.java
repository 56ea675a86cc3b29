package com.obbenix.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.flamingo.sdk.access.GPApiFactory;
import com.unity3d.player.UnityPlayer;

import gameserver.LoginServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/**
 * Robolectric starts SDKApplication from the manifest; each test then launches MainActivity, as
 * the host does, with the game's login server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	static {
		try {
			LoginServer.Start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	protected ActivityController<MainActivity> controller_;
	protected MainActivity activity_;
	
	@Before
	public void LaunchMainActivity()
	{
		UnityPlayer.Messages.clear();
		GPApiFactory.Last = null;
		// setup() runs create, start, resume and visible, so SDKInterface has seen the start call
		// before the test body runs.
		controller_ = Robolectric.buildActivity(MainActivity.class).setup();
		activity_ = controller_.get();
	}
	
	protected static boolean Logged(String msg)
	{
		// Matches whole messages exactly, and only under SDKPlatforms.LOG_TAG.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SDKPlatforms.LOG_TAG)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}
	
	protected static boolean UnityGot(String prefix)
	{
		for (String msg : UnityPlayer.Messages) {
			if (msg.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
	
	/// Lets the HTTP thread answer and runs what it posts to the main thread.
	protected static void WaitFor(BooleanSupplier done) throws InterruptedException
	{
		// At most 400 rounds of 25 ms, about 10 seconds. It returns silently on timeout, so
		// callers assert afterwards.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
