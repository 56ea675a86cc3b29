package com.obbenix.sdk;

import com.flamingo.sdk.access.GPApiFactory;

import org.junit.Test;

/**
 * The README's example, not part of the default test run: after the app and MainActivity start
 * from the manifest, it does the Unity game's part. UnityPlayer's stand-in prints what Unity receives.
 */
public class GameExample extends GameTestBase
{
	@Test
	public void PlayAsUnity() throws Exception
	{
		SDKInterface game = SDKInterface.Instance;
		game.ShowSDKUIInterface_GS();
		game.InitSdk_GS(1);
		GPApiFactory.Last.Uin = "player-1";   // the user signs in through the channel SDK's UI
		GPApiFactory.Last.Token = "token-1";
		game.Login_GS("guopan");
		WaitFor(() -> UnityGot("SDKInterface.SetMessage_SG(code:0;"));
		game.SendRole_GS("guopan", "createRole", 1, "S1", 1001L, "Hero", "1", "mage", "m", 1,
				10, 0, 1, "gold", 0, 0, "", 0, "");
		game.Charge_GS("guopan", 1, 6, "Gem", "p1", "1001", "Hero", "player-1", "order-1",
				"", "", "20261215120000", 0, 0, 1, "", "S1");
		game.ExitGame_GS("guopan");
		for (String line : new String[]{"上报数据回调:成功", "支付回调:用户取消", "退出回调:调用关闭退出弹框"}) {
			System.out.println("SDK logged " + line + ": " + Logged(line));
		}
	}
}
