package com.obbenix.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPApiStandIn;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class GameRequestsTest extends GameTestBase
{
	private GPApiStandIn Start()
	{
		SDKInterface.Instance.InitSdk_GS(1);
		return GPApiFactory.Last;
	}
	
	private void Charge(String orderID)
	{
		SDKInterface.Instance.Charge_GS("guopan", 7, 6, "Gem", "p1", "char9", "Bob", "uid3", orderID,
				"tok8", "otok8", "20260101000000", 0, 1, 10, "f", "S7");
	}
	
	@Test
	public void ChargeSendsOrderAndToastsResult()
	{
		GPApiStandIn api = Start();
		Charge("ord5");
		// Expects the server, character, user and order IDs joined with '*' in that order; here
		// that is zone 7, char9, uid3 and ord5.
		assertEquals("serverid-7*charid-char9*uid-uid3*oid-ord5", api.LastPayment.mReserved);
		assertEquals(6.0f, api.LastPayment.mItemPrice, 0);
		assertEquals("ord5", api.LastPayment.mSerialNumber);
		assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
		// No log line may contain the token or the character or user IDs.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.matches(".*(tok8|char9|uid3).*"));
		}
		
		api.PayResult = 0;
		Charge("ord6");
		assertEquals("succ", ShadowToast.getTextOfLatestToast());
	}
	
	private void SendRole(String type)
	{
		SDKInterface.Instance.SendRole_GS("guopan", type, 7, "S7", 99L, "Bob", "1", "mage", "m", 10,
				100, 1, 2, "gold", 300, 0, "", 0, "");
	}
	
	@Test
	public void RoleReportsGoToCreateOrUpload()
	{
		GPApiStandIn api = Start();
		SendRole("createRole");
		SendRole("enterServer");
		SendRole("levelUp");
		SendRole("exitServer");
		// Only createRole expects the create call. The other three expect uploads, each with its
		// own type number.
		assertEquals(Arrays.asList("create:102", "upload:100", "upload:101", "upload:103"), api.PlayerInfos);
		assertTrue(Logged("上报数据回调:成功"));
	}
	
	@Test
	public void ExitDialogClosedKeepsGameAndQuitSendsTwo()
	{
		Start();
		SDKInterface.Instance.ExitGame_GS("guopan");
		assertTrue(Logged("退出回调:调用关闭退出弹框"));
		assertFalse(activity_.isFinishing());
		
		GPApiFactory.Last.ExitResult = 6;
		SDKInterface.Instance.ExitGame_GS("guopan");
		assertTrue(Logged("退出回调:调用退出弹框失败"));
		
		SDKInterface.Instance.QuitGame_SG();
		// Exactly one code 2 message is expected, so neither exit call before it may send anything
		// to Unity.
		assertEquals(Arrays.asList("SDKInterface.SetMessage_SG(code:2;)"), UnityPlayer.Messages);
	}
	
	@Test
	public void SdkLogoutAndChannelSwitchSendOne()
	{
		Start().SdkLogout();
		SDKInterface.Instance.GetChannel("guopan").OnGameRequireSwitch();
		// An SDK-side logout and a game-requested switch each expect one code 1 message.
		assertEquals(Arrays.asList("SDKInterface.SetMessage_SG(code:1;)", "SDKInterface.SetMessage_SG(code:1;)"),
				UnityPlayer.Messages);
	}
	
	@Test
	public void LogoutReachesChannelAndLogs()
	{
		SDKInterface.Instance.LoginOut_GS("guopan");
		assertNotNull(GPApiFactory.Last);
		assertTrue(Logged("登出guopan"));
	}
	
	@Test
	public void PermissionsNeedEveryOneGranted()
	{
		String a = Manifest.permission.CAMERA, b = Manifest.permission.RECORD_AUDIO;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(a, b);
		// Permissions go in as one ';'-separated string. CheckPermissions is expected to give true
		// only while every one of them is granted.
		SDKInterface.Instance.SetPermissions(a + ";" + b);
		assertTrue(SDKInterface.Instance.CheckPermissions());
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(b);
		assertFalse(SDKInterface.Instance.CheckPermissions());
	}
	
	@Test
	public void NetworkNeedsActiveNetwork()
	{
		assertTrue(SDKInterface.Instance.isNetworkConnected());
		ConnectivityManager cm = (ConnectivityManager) SDKApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(SDKInterface.Instance.isNetworkConnected());
	}
	
	@Test
	public void CancelAndRetryMessages()
	{
		SDKInterface.Instance.OnLoginUserCancel("guopan");
		SDKInterface.Instance.RetryUpdate_SG();
		assertEquals(Arrays.asList("SDKInterface.SetMessage_SG(code:104;guopan)",
				"SDKInterface.RetryUpdate_SG(retryUpdate)"), UnityPlayer.Messages);
	}
}
