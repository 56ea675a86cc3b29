/*
 * Registers the single channel implementation with SDKInterface, then tells the game which login
 * and charge entries to show. It also sends the channel parameters, read from the static values in
 * Fetures and ChannelNames and passed as one SDKStringBuilder. Constructing ChannelInstance also
 * sets its static Instance field.
 */
package com.obbenix.callback;

import com.obbenix.callback.guopan.ChannelInstance;
import com.obbenix.callback.guopan.Fetures;
import com.obbenix.sdk.SDKInterface;
import com.obbenix.sdk.SDKStringBuilder;

public class ChannelCallbackMgr {

    public static void InitSDKChannels() {
        SDKInterface.Instance.AddSDKChannel(new ChannelInstance());
    }

    public static void InitGameChannels() {
        SDKInterface.Instance.AddLoginChannelToGame(ChannelNames.Name, "登录游戏", "");
        SDKInterface.Instance.AddChargeChannelToGame(ChannelNames.Name, "充值");
        SDKStringBuilder sb = new SDKStringBuilder();
        sb.Add("aKey", Fetures.aKey);
        sb.Add("canSwitchUserIDInGame", Fetures.canSwitchUserIDInGame);
        sb.Add("canBindPhone", Fetures.canBindPhone);

        // The same channel name used for the login and charge entries is also given as the
        // auto-login platform.
        sb.Add("autoLoginPlatform", ChannelNames.Name);
        sb.Add("callSDKExitGameWhenDoubleClickEcapse", Fetures.callSDKExitGameWhenDoubleClickEcapse);
        SDKInterface.Instance.SetChannelParams(sb);
    }
}
