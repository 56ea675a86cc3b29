/*
 * Checks the startup wiring. The application registers itself and the channel at process start,
 * and MainActivity passes itself and its launch intent on. Lifecycle events reach only the channel
 * in current use. The game-loaded call sends a fixed sequence of messages, and channels start only
 * once the agreement is accepted.
 */
package com.obbenix.sdk;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.Intent;
import android.net.Uri;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPApiStandIn;
import com.obbenix.callback.guopan.Fetures;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class StartTest extends GameTestBase
{
	@Test
	public void AppStartRegistersGuopan()
	{
		assertSame(RuntimeEnvironment.getApplication(), SDKApplication.context);
		assertSame(RuntimeEnvironment.getApplication(), SDKInterface.Instance.GetApp());
		assertEquals("guopan", SDKInterface.Instance.GetChannel("guopan").GetChannelName());
		// Channel names are matched case-sensitively.
		assertNull(SDKInterface.Instance.GetChannel("Guopan"));
	}
	
	@Test
	public void MainActivityHandsStartAndLifecycleToCurrentChannel()
	{
		Intent start = new Intent(Intent.ACTION_VIEW, Uri.parse("game://start?x=1"));
		MainActivity a = Robolectric.buildActivity(MainActivity.class, start).setup().get();
		assertSame(a, SDKInterface.Instance.GetMainActivity());
		// Expects the start info to contain the launch intent's data URI, which toUri(0) keeps.
		assertTrue(SDKInterface.Instance.GetStartInfo().contains("game://start?x=1"));
		
		ChannelCallback chn = mock(ChannelCallback.class);
		when(chn.GetChannelName()).thenReturn("other");
		SDKInterface.Instance.AddSDKChannel(chn);
		controller_.pause();
		// Adding a channel does not route lifecycle events to it. The Login_GS call below is what
		// makes it current.
		verify(chn, never()).onPause();
		SDKInterface.Instance.Login_GS("other");
		verify(chn).OnGameRequireLogin();
		
		Intent data = new Intent();
		controller_.pause().stop().restart().resume().newIntent(data);
		a.onActivityResult(1, 2, data);
		a.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
		controller_.pause().stop().destroy();
		verify(chn, times(2)).onPause();
		verify(chn, times(2)).onStop();
		verify(chn).onRestart();
		verify(chn).onStart();
		verify(chn).onResume();
		verify(chn).onNewIntent(data);
		verify(chn).onActivityResult(1, 2, data);
		verify(chn).onRequestPermissionsResult(eq(3), any(), any());
		verify(chn).onDestroy();
	}
	
	@Test
	public void GameLoadedSendsChannelsParamsThenSeven()
	{
		SDKInterface.Instance.ShowSDKUIInterface_GS();
		// Expects four messages in this order: codes 3 and 5 name the channel, 6 carries settings,
		// and 7 comes last with no fields.
		assertEquals(Arrays.asList(
				"SDKInterface.SetMessage_SG(code:3;channelName:guopan;label:登录游戏;tips:;)",
				"SDKInterface.SetMessage_SG(code:5;channelName:guopan;label:充值;)",
				"SDKInterface.SetMessage_SG(code:6;aKey:" + Fetures.aKey + ";canSwitchUserIDInGame:0;canBindPhone:0;"
						+ "autoLoginPlatform:guopan;callSDKExitGameWhenDoubleClickEcapse:1;)",
				"SDKInterface.SetMessage_SG(code:7;)"), UnityPlayer.Messages);
	}
	
	@Test
	public void UserAgreementStartsChannelsOnlyOnConsent()
	{
		SDKInterface.Instance.InitSdk_GS(0);
		assertTrue(Logged("用户拒绝用户协议"));
		assertNull(GPApiFactory.Last);
		
		SDKInterface.Instance.InitSdk_GS(1);
		GPApiStandIn api = GPApiFactory.Last;
		assertEquals(Fetures.sAppId, api.AppId);
		assertTrue(Logged("初始化回调:初始化成功"));
		SDKInterface.Instance.InitSdk_GS(1);
		assertSame(api, GPApiFactory.Last);
	}
}
