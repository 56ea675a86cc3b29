package com.obbenix.sdk;

import static org.junit.Assert.*;

import com.flamingo.sdk.access.GPApiFactory;
import com.obbenix.callback.guopan.ChannelInstance;
import com.obbenix.callback.guopan.Fetures;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

public class LoginTest extends GameTestBase
{
	private void LoginAs(String uin) throws Exception
	{
		SDKInterface.Instance.InitSdk_GS(1);
		GPApiFactory.Last.Uin = uin;
		GPApiFactory.Last.Token = "tok-9";
		SDKInterface.Instance.Login_GS("guopan");
	}
	
	@Test
	public void LoginSendsServerUidAndTokenToUnity() throws Exception
	{
		LoginAs("gp-42");
		WaitFor(() -> UnityGot("SDKInterface.SetMessage_SG(code:0;"));
		// Queries the openid URL again for gp-42 so the expected openID can be built from its uid.
		String answer = new Scanner(new URL(Fetures.GET_OPENID_URL + "openid=gp-42").openStream()).nextLine();
		String uid = SDKJson.GetJsonString(SDKJson.ParseJson(answer), "uid");
		assertFalse(uid.isEmpty());
		assertEquals("SDKInterface.SetMessage_SG(code:0;appID:" + Fetures.sAppId + ";appKey:null;pf:guopan;openID:" + uid
				+ ";accessToken:tok-9;refreshToken:null;payToken:null;pfKey:null;openKey:null;nickName:null;accountID:null;)",
				UnityPlayer.Messages.get(0));
	}
	
	@Test
	public void FailedLoginsSendNoCodeZero() throws Exception
	{
		LoginAs(null);
		assertTrue(Logged("登录回调:登录失败"));
		
		LoginAs("");
		WaitFor(() -> Logged("获取登录openid失败"));
		assertTrue(Logged("获取登录openid失败"));
		
		// Feeds an HTTP error straight into the callback; none of these failures may send Unity
		// anything.
		ChannelInstance.Instance.OnHttpCallback(null, "error:java.net.ConnectException", null);
		assertTrue(UnityPlayer.Messages.isEmpty());
	}
	
	@Test
	public void UnknownChannelDoesNothing()
	{
		SDKInterface.Instance.Login_GS("nope");
		assertNull(GPApiFactory.Last);
		assertTrue(UnityPlayer.Messages.isEmpty());
	}
}
