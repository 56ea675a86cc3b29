/*
 * Static configuration for the channel: server URL prefixes, app credentials passed to initSdk,
 * and feature flags sent to the game as channel parameters. SERVER is read once at class load from
 * the obbenix.server system property, with a built-in fallback host.
 */
package com.obbenix.callback.guopan;

public class Fetures {
    // 登录服务器地址，可由系统属性 obbenix.server 指定
    public static final String SERVER = System.getProperty("obbenix.server", "203.0.113.10");

    /**
     * Each URL prefix ends in '?', so callers append a query string directly.
     */
    public static final String GET_UID_URL = "http://" + SERVER + "/Xq/xqLogin?";

    public static final String GET_PAY_SIGN_URL = "http://" + SERVER + "/Xq/xqGameSign?";

    public static final String GET_OPENID_URL = "http://" + SERVER + "/Gp/gpGetUid?";

    public static final String SEARCH_LOGINED_URL = "";

    //渠道提供的appid
    public static String sAppId = "<APP_ID>";
    /**
     * The app id and key go to IGPApi.initSdk, and sAppId also becomes SDKUser.appID on login.
     */
    public static String sAppKey = "<APP_KEY>";
    //渠道提供的key值
    public static String aKey= "<A_KEY>";

    /**
     * 游戏内是否可以切换账号
     */
    public static int canSwitchUserIDInGame=0;
    /**
     * 是否可以绑定手机号
     */
    public static int canBindPhone=0;
    /**
     * sdk是否在双击返回的时候调用exitGame()来退出游戏
     */
    public static int callSDKExitGameWhenDoubleClickEcapse =1;
}
