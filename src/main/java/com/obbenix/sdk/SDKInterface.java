/*
 * Singleton bridge between the Unity game and the registered SDK channels. A game call (suffix
 * _GS) looks up a channel by name, starts it on demand through StartChannel and forwards the
 * request. Results go back as "code:N;content" strings, sent with UnityPlayer.UnitySendMessage to
 * the SetMessage_SG method of the SDKInterface game object. Order matters: OnStartApplication
 * creates Instance and stores the Application, and OnStartMainAcivity stores the activity and
 * start string. Channels copy those values the first time they start. Lifecycle and permission
 * callbacks go only to the channel last used by Login_GS.
 */
package com.obbenix.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.obbenix.callback.ChannelCallbackMgr;
import com.unity3d.player.UnityPlayer;

import java.util.LinkedList;
import java.util.List;

public class SDKInterface
{
	/**
	 * Set only by OnStartApplication and null until then.
	 */
	public static SDKInterface Instance;
	
	//----------------------------------------------------------------------------------
	// 与Unity相关
	//----------------------------------------------------------------------------------
	private String GameObjectName = "SDKInterface";
	/**
	 * Unity method that receives every SetMessage_SG payload.
	 */
	private String MethoodName = "SetMessage_SG";
	
	private Application app_;
	private Activity activity_;
	private String startInfo_;
	private boolean isGameLoaded_ = false;
	/**
	 * Permissions that CheckPermissions checks until SetPermissions replaces this list.
	 */
	public String[] Permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	
	//----------------------------------------------------------------------------------
	// 获取Application
	//----------------------------------------------------------------------------------	
	public Application GetApp() { return app_; }
	
	//----------------------------------------------------------------------------------
	// 获取MainActivity
	//----------------------------------------------------------------------------------	
	public Activity GetMainActivity() { return activity_; }
	
	//----------------------------------------------------------------------------------
	// 获取启动信息
	//----------------------------------------------------------------------------------	
	public String GetStartInfo() { return startInfo_; }

	//----------------------------------------------------------------------------------
	// Application相关的接口
	//----------------------------------------------------------------------------------
	/// 在Application启动时被调用，创建实例并注册SDK渠道
	public static void OnStartApplication(Application app)
	{
		// Instance is assigned before InitSDKChannels runs, so that call can already reach the new
		// object. The Application is stored only afterwards, so app_ is still null during that
		// call.
		Instance = new SDKInterface();
		ChannelCallbackMgr.InitSDKChannels();		
		Instance.OnInitialize(app);
	}
	
	/// 在OnStartApplication里被调用，保存Application
	public void OnInitialize(Application app)
	{
		app_ = app;
	}
	
	/**
	 * Channel that last handled Login_GS. Lifecycle callbacks go only to it and are dropped while
	 * it is null.
	 */
	private ChannelCallback currentChannel_;
	/**
	 * Registration order decides lookup: GetChannel returns the first channel whose name matches.
	 */
	private List<ChannelCallback> channels_ = new LinkedList<ChannelCallback>();
	public void AddSDKChannel(ChannelCallback chn)
	{
		channels_.add(chn);
	}	

    private SDKInterface()
    {
    	
    }
    
    /**
     * Tells the game about a login option with message code 3. AddChargeChannelToGame uses code 5
     * and SetChannelParams code 6.
     */
    public void AddLoginChannelToGame(String chnName, String label, String tips)
    {
    	SDKStringBuilder sb = new SDKStringBuilder();
    	sb.Add("channelName", chnName);
    	sb.Add("label", label);
    	sb.Add("tips", tips);
    	SetMessage_SG(3, sb.GetContent());
    }
    
    public void AddChargeChannelToGame(String chnName, String label)
    {
    	SDKStringBuilder sb = new SDKStringBuilder();
    	sb.Add("channelName", chnName);
    	sb.Add("label", label);
    	SetMessage_SG(5, sb.GetContent());
    }
    
    public void SetChannelParams(SDKStringBuilder sb)
    {
    	SetMessage_SG(6, sb.GetContent());    	
    }

	/// 主游戏Activity启动时被调用
	public void OnStartMainAcivity(Activity a, String startInfo)
	{
		// Must run before any channel starts, because StartChannel copies activity_ and startInfo_
		// only on its first call.
		activity_ = a;
		startInfo_ = startInfo;
	}
	
	public void ShowSDKUIInterface_GS()
	{
		// Marks the game as loaded and lets ChannelCallbackMgr set up game-side channels. It then
		// sends code 7 with empty content, which gives the payload "code:7;".
		this.isGameLoaded_ = true;
		ChannelCallbackMgr.InitGameChannels();
		this.SetMessage_SG(7, "");
	}
	
	private void CallUnityMethod(String methodName, String paramStr)
	{
		UnityPlayer.UnitySendMessage(GameObjectName, methodName, paramStr);
	}
	
	// 通知Unity重试更新
	public void RetryUpdate_SG()
	{
		String methodName = "RetryUpdate_SG";
		String paramStr = "retryUpdate";

		CallUnityMethod(methodName, paramStr);
	}
	
	private void SetMessage_SG(int code, String content)
	{
		// 内容可能包含登录凭证，日志中只记录消息码
		Log.d(SDKPlatforms.LOG_TAG, String.valueOf(code));
		// Example: code 104 with content "abc" becomes "code:104;abc". Empty content still keeps
		// the trailing semicolon.
		String param = "code:" + code + ";" + content;
		CallUnityMethod(MethoodName, param);
	}

	//----------------------------------------
	// 登录与注销
	//----------------------------------------
	/// 登录成功
	public void OnLoginSuccess_SG(SDKUser u)
	{		
		// Sends every credential field of the user to the game as code 0. SetMessage_SG logs only
		// the code, not this content.
		Instance.ShowToastTips("登录成功");
		SDKStringBuilder sb = new SDKStringBuilder();
		sb.Add("appID", u.appID);
		sb.Add("appKey", u.appKey);
		sb.Add("pf", u.pf);
		sb.Add("openID", u.openID);
		sb.Add("accessToken", u.accessToken);
		sb.Add("refreshToken", u.refreshToken);
		sb.Add("payToken", u.payToken);
		sb.Add("pfKey", u.pfKey);
		sb.Add("openKey", u.openKey);
		sb.Add("nickName", u.nickName);
		sb.Add("accountID", u.accountID);
		Instance.SetMessage_SG(0, sb.GetContent());
	}
	
	/// 用户取消登录
	public void OnLoginUserCancel(String chnName)
	{	
		// Code 104 carries only the channel name as its content.
		Instance.SetMessage_SG(104,chnName);
	}
	
	/// 登录
	public void Login_GS(String chnName)
	{
		ShowToastTips("登录" + chnName);
		// An unknown name does nothing and leaves currentChannel_ unchanged. The log line above is
		// written either way.
		ChannelCallback chn = GetChannel(chnName);
		if(chn != null) {
			EnsureInitialized(chn);
			chn.OnGameRequireLogin();
			// Recorded only after the login request is made; from then on, lifecycle forwarding
			// goes to this channel.
			currentChannel_ = chn;
		}
	}
	
	public void EnsureInitialized(ChannelCallback chn)
	{
		if(chn != null) {
			// StartChannel is guarded by the channel's own flag. Calling this before every request
			// therefore starts each channel once, and later calls do nothing.
			chn.StartChannel(app_, activity_, startInfo_);
		}
	}

	public ChannelCallback GetChannel(String chnName)
	{
		ChannelCallback chn = null;
		int i;
		// Linear scan. A null chnName matches nothing, because equals(null) is false, so the
		// result is null.
		for(i = 0; i < this.channels_.size(); ++i) {
			chn = this.channels_.get(i);
			if(chn.GetChannelName().equals(chnName)) {
				return chn;
			}				
		}
		return null;
	}
	
	/// 注销
	public void LoginOut_GS(String chnName)
	{
		ChannelCallback chn = GetChannel(chnName);
		if(chn != null) {
			EnsureInitialized(chn);
			chn.OnGameRequireLoginOut();
		}
		
		// Logged whether or not a channel was found.
		ShowToastTips("登出" + chnName);
	}

	//----------------------------------------
	// 退出
	//----------------------------------------	
	/// 退出游戏
	public void ExitGame_GS(String chnName)
	{
		ChannelCallback chn = GetChannel(chnName);
		if(chn != null) {
			EnsureInitialized(chn);
			chn.OnGameRequireExit();
		}		
		
		ShowToastTips("退出游戏");		
	}
	
	public void QuitGame_SG()
	{
		SetMessage_SG(2, "");
	}
	/// 通知上层切换账号
	public final void NotifyGameForSwitch()
	{
		// Tells the game to switch account with code 1 and empty content. QuitGame_SG does the
		// same with code 2.
		this.ShowToastTips("切换账号");		
		SetMessage_SG(1, "");
	}

	//----------------------------------------
	// 充值
	//----------------------------------------
	/// 充值
	public void Charge_GS(String chnName, 
		int severID, 
		int rmbYuan, 
		String prodName, 
		String prodID,
		String gameUserID,
		String gameUserName,
		String sdkUserID,
		String gameOrderID,
		String tokenID,
		String goodsTokenUrl,
		String timestamp,
		int balance,
		int vip,
		int level,
		String faction,
		String serverName) {

		// This builder feeds only the log line below. User IDs and tokens show as "***" when
		// present or "null" when absent, while the real values go into the order.
		SDKStringBuilder sb = new SDKStringBuilder();
		sb.Add("platform", String.valueOf(chnName));
		sb.Add("zoneID", String.valueOf(severID));
		sb.Add("rmb", String.valueOf(rmbYuan));
		sb.Add("productName", String.valueOf(prodName));
		sb.Add("productID", String.valueOf(prodID));
		sb.Add("gameUserID", gameUserID != null ? "***" : "null");
		sb.Add("gameUserName", String.valueOf(gameUserName));
		sb.Add("sdkUserID", sdkUserID != null ? "***" : "null");
		sb.Add("gameOrderID", String.valueOf(gameOrderID));
		sb.Add("tokenID", tokenID != null ? "***" : "null");
		sb.Add("orderToken", goodsTokenUrl != null ? "***" : "null");
		sb.Add("timestamp", String.valueOf(timestamp));
		sb.Add("balance", String.valueOf(balance));
		sb.Add("vip", String.valueOf(vip));
		sb.Add("level", String.valueOf(level));
		sb.Add("faction", String.valueOf(faction));
		sb.Add("serverName", String.valueOf(serverName));
		
		// The order carries the raw arguments, with goodsTokenUrl stored as orderToken. It reaches
		// a channel only if chnName matches a registered one.
		SDKOrder order = new SDKOrder();
		order.platform = chnName;
		order.zoneID = severID;
		order.rmbYuan = rmbYuan;
		order.productName = prodName;
		order.productID = prodID;
		order.gameUserID = gameUserID;
		order.gameUserName = gameUserName;
		order.sdkUserID = sdkUserID;
		order.gameOrderID = gameOrderID;
		order.tokenID = tokenID;
		order.orderToken = goodsTokenUrl;
		order.platform = chnName;
		order.timestamp = timestamp;
		order.balance = balance;
		order.vip = vip;
		order.level = level;
		order.faction = faction;
		order.serverName = serverName;
		ShowToastTips("支付：" + sb.GetContent());

		ChannelCallback chn = GetChannel(chnName);
		if(chn != null) {
			EnsureInitialized(chn);
			chn.OnGameRequireCharge(order);
		}		
	}

	public void  SendRole_GS(String chnName, String type, int zoneid, String zonename,
							 long roleid, String rolename, String professionid, String profession, String gender, int rolelevel,
							 int power, int vip, int balanceid, String balancename, int balancenum, int partyid, String partyname,
							 int partyroleid, String partyrolename)
	{
		// The role goes only to the named channel, which is started on demand. An unknown name
		// drops the role without any message to the game.
		SDKRole role = new SDKRole();
		role.type = type;
		role.zoneid = zoneid;
		role.zonename = zonename;
		role.roleid = roleid;
		role.rolename = rolename;
		role.professionid = professionid;
		role.profession = profession;
		role.gender = gender;
		role.rolelevel = rolelevel;
		role.power = power;
		role.vip = vip;
		role.balance.balanceid = balanceid;
		role.balance.balancename = balancename;
		role.balance.balancenum = balancenum;
		role.partyid = partyid;
		role.partyname= partyname;
		role.partyroleid = partyroleid;
		role.partyrolename = partyrolename;

		ChannelCallback chn = GetChannel(chnName);
		if(chn != null) {
			EnsureInitialized(chn);
			chn.SendRole(role);
		}
	}

	/**
	 * Each lifecycle method below forwards only to currentChannel_, so events before the first
	 * successful Login_GS reach no channel.
	 */
	public void onDestroy()
	{
		if(currentChannel_ != null) {
			currentChannel_.onDestroy();
		}
	}
	
	public void onResume()
	{
		if(currentChannel_ != null) {
			currentChannel_.onResume();
		}		
	}
	
	public void onPause()
	{
		if(currentChannel_ != null) {
			currentChannel_.onPause();
		}
	}
	
	public void onStart()
	{
		if(currentChannel_ != null) {
			currentChannel_.onStart();
		}	
	}
	
	public void onStop()
	{		
		if(currentChannel_ != null) {
			currentChannel_.onStop();
		}	
	}
	
	public void onRestart()
	{
		if(currentChannel_ != null) {
			currentChannel_.onRestart();
		}	
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent i)
	{
		if(currentChannel_ != null) {
			currentChannel_.onActivityResult(requestCode, resultCode, i);
		}					
	}
	
	public void onNewIntent(Intent intent) 
	{
		if(currentChannel_ != null) {
			currentChannel_.onNewIntent(intent);
		}	
	}

	//----------------------------------------
	// Utillity
	//----------------------------------------		
	/// 输出提示日志
	public void ShowToastTips(String msg)
	{
		// Only writes a debug log entry under the shared tag; nothing appears on screen.
		Log.d(SDKPlatforms.LOG_TAG, msg);
	}

	public void ShowReleaseTips(String msg) {
		Log.d(SDKPlatforms.LOG_TAG, msg);
	}
	
	public boolean isNetworkConnected() {
		// Returns false when SDKApplication.context is unset or no network is active. Otherwise it
		// reports whether the active network is available.
		if(SDKApplication.context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) SDKApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}

		return false;
	}

	public void InitSdk_GS(int result) {
		// 用户同意用户协议，初始化各渠道
		if(result == 1) {
			ShowToastTips("用户同意用户协议");
			int i;
			// Two passes: every channel gets OnInitialize before any channel is started, so a
			// channel's start runs after all channels are initialized.
			for (i = 0; i < this.channels_.size(); ++i) {
				ChannelCallback chn = this.channels_.get(i);

				// 先初始化渠道信息
				chn.OnInitialize(app_);
			}

			for (i = 0; i < this.channels_.size(); ++i) {
				// A channel that an earlier request already started is skipped here, because
				// StartChannel acts only once.
				ChannelCallback chn = this.channels_.get(i);

				// 开始初始化各渠道SDK
				chn.StartChannel(app_, activity_, startInfo_);
			}

		} else {
			ShowToastTips("用户拒绝用户协议");
		}
	}

	public void InitYSDK() {}

	public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
		// Permission results also go only to the channel chosen by Login_GS.
		if(currentChannel_ != null) {
			currentChannel_.onRequestPermissionsResult(requestCode, permission, grantResult);
		}
	}

	/**
	 * 设置需要检查的权限
	 * @param permissionStr 以分号分隔的权限
	 */
	public void SetPermissions(String permissionStr) {
		// 格式化为数组
		Permissions = permissionStr.split(";");

		// 打印数组，便于后面检查
		for(int i=0;i < Permissions.length; i++) {
			// Logs each entry of the ;-split string; for example, "a;b" gives two entries.
			// String.split drops trailing empty pieces, so "a;b;" also gives two.
			Log.d("SetPermissions", Permissions[i]);
		}
	}

	public boolean CheckPermissions() {
		// 判断sdk版本，如果是6.0（对应23）以上，检查权限是否已授予
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// This check runs only on API 23 (Android 6.0) and above. On older versions
			// permissions are granted at install time, so true is returned.
			for (int i = 0; i < Permissions.length; i++) {
				String permission = Permissions[i];
				// Uses activity_ as the context, so OnStartMainAcivity must have run first.
				int ret = ContextCompat.checkSelfPermission(activity_, permission);
				// Stops at the first permission not granted. An empty list gives true.
				if (ret != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}
}
