/*
 * Adapts the channel SDK behind IGPApi to the game's ChannelCallback interface. OnChannelStart
 * obtains the IGPApi asynchronously, then initialises it and attaches the inner-event observer,
 * and every later mIGPApi call depends on that callback having run. Login runs from
 * OnGameRequireLogin through mUserObsv, which stores the SDK uin and token and asks the game
 * server for a uid; OnHttpCallback matches that response and finishes in Login_. Charging stores
 * the order and then calls startPay, with results reported by mPayObsv, while SendRole maps role
 * events to player-info uploads. The static Instance lets callbacks reach activity_ and the
 * pending HTTP handle.
 */
package com.obbenix.callback.guopan;

import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.obbenix.callback.ChannelNames;
import com.obbenix.sdk.ChannelCallback;
import com.obbenix.sdk.SDKHttp;
import com.obbenix.sdk.SDKInterface;
import com.obbenix.sdk.SDKJson;
import com.obbenix.sdk.SDKOrder;
import com.obbenix.sdk.SDKRole;
import com.obbenix.sdk.SDKURLBuilder;
import com.obbenix.sdk.SDKUser;

import org.json.JSONObject;

public class ChannelInstance extends ChannelCallback {

    /**
     * Set by every constructor call, so it refers to the most recently built instance; the
     * observers below go through it for activity_ and getOpenIDRequest_.
     */
    public static ChannelInstance Instance = null;

    public ChannelInstance() {
        Instance = this;
    }

    private String uid;
    /**
     * Order from the latest OnGameRequireCharge; GetCurrentCallbackInfo reads it, so it has to be
     * set before startPay runs.
     */
    private SDKOrder currentOrder_;
    /**
     * SDK login uin from the last successful login, sent to the server as the openid query
     * parameter.
     */
    private String openid_;

    /**
     * sdk内部事件的监听
     */
    private IGPSDKInnerEventObserver mInnerObserver = new IGPSDKInnerEventObserver() {
        // An SDK-side logout tells the game to switch account, the same notification
        // OnGameRequireSwitch sends.
        @Override
        public void onSdkLogout() {
            SDKInterface.Instance.NotifyGameForSwitch();
            SDKInterface.Instance.ShowToastTips("sdk登出回调:登录成功");
        }

        @Override
        public void onSdkSwitchAccount() {
        }
    };

    /**
     * Only reports the initSdk outcome through toast tips; nothing here gates later login or
     * payment calls on the code.
     */
    private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {

        @Override
        public void onInitFinish(GPSDKInitResult initResult) {
            SDKInterface.Instance.ShowToastTips("GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
            // The token itself is never shown, only whether it is present (as ***) or null.
            SDKInterface.Instance.ShowToastTips("loginToken" + (mIGPApi.getLoginToken() != null ? "***" : "null"));
            // Codes 0 to 3 map to success, network error, configuration error and update required;
            // any other code shows nothing beyond the raw-code tip above.
            switch (initResult.mInitErrCode) {
                case 0:
                    SDKInterface.Instance.ShowToastTips("初始化回调:初始化成功");
                    break;
                case 1:
                    SDKInterface.Instance.ShowToastTips("初始化回调:初始化网络错误");
                    break;
                case 2:
                    SDKInterface.Instance.ShowToastTips("初始化回调:初始化配置错误");
                    break;
                case 3:
                    SDKInterface.Instance.ShowToastTips("初始化回调:游戏需要更新");
                    break;
                default:
                    break;
            }
        }
    };

    private void initSdk() {

        // Called only from the IGPApi factory callback, after mIGPApi has been assigned there; an
        // earlier call would dereference a null mIGPApi.
        mIGPApi.initSdk(activity_, Fetures.sAppId, Fetures.sAppKey, mInitObsv);
    }
    /**
     * Null until the factory callback in OnChannelStart runs; login, exit, upload and buy all call
     * through it.
     */
    private IGPApi mIGPApi;

    /**
     * All setup is done in OnChannelStart; these lifecycle overrides leave the channel untouched.
     */
    @Override
    public void OnInitialize(Application app) {
    }


    public void OnActive() {
    }


    @Override
    public void onDestroy() {
    }


    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    //======游戏请求相关

    @Override
    public void OnGameRequireLogin() {
        //游戏发起用户登录
        doLogin();
    }

    /**
     * Opens the SDK login on activity_; the result arrives later in mUserObsv.onFinish, not as a
     * return value.
     */
    private void doLogin() {
        //请求登录数据
        mIGPApi.login(activity_, mUserObsv);
    }

    private void checkRealIdentity() {
    }

    /**
     * 请求用户登出=我们的账号登出
     */
    @Override
    public void OnGameRequireLoginOut() {
    }

    /**
     * 请求用户注销=sdk账号注销
     */
    @Override
    public void OnGameRequireSwitch() {
        // No SDK call is made here; the game is told to switch and a tip is shown, as on the
        // SDK-initiated logout path.
        SDKInterface.Instance.NotifyGameForSwitch();
        SDKInterface.Instance.ShowToastTips("注销账号成功回调");
    }

    /**
     * 请求退出游戏
     */
    @Override
    public void OnGameRequireExit() {
        // The SDK exit dialog decides the outcome; mExitObsv does the actual shutdown.
        mIGPApi.exit(mExitObsv);
    }

    /**
     * 退出回调
     */
    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult exitResult) {
            // Only code 1 ends the game; codes 6 (dialog failed) and 7 (dialog closed) just show a
            // tip and leave the game running.
            switch (exitResult.mResultCode) {
                case 1:
                    //调用退出游戏，请执行退出逻辑
                    SDKInterface.Instance.ShowToastTips("退出回调:调用退出游戏，请执行退出逻辑");
                    // finish() closes the activity first, then System.exit(0) ends the whole
                    // process, so nothing after it in this case runs.
                    ChannelInstance.Instance.activity_.finish();
                    System.exit(0);
                    break;
                case 6:
                    SDKInterface.Instance.ShowToastTips("退出回调:调用退出弹框失败");
                    //调用退出弹框失败
                    break;

                case 7:
                    SDKInterface.Instance.ShowToastTips("退出回调:调用关闭退出弹框");
                    //调用关闭退出弹框
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 登录回调：登录成功后用openid向服务器换取uid
     */
    private IGPUserObsv mUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            // Only code 0 continues the login; code 1 and all others just show a tip, and the game
            // gets no callback from this observer.
            switch (result.mErrCode) {
                case 0:
                    SDKInterface.Instance.ShowToastTips("登录回调:登录成功");
                    SDKInterface.Instance.ShowToastTips("可通过getLoginUin获取用户唯一uid");
                    SDKInterface.Instance.ShowToastTips("可通过getLoginToken获取用户的令牌");
                    // openid_ goes into the server query right away, while token_ is kept for
                    // Login_, where it becomes the access token.
                    openid_  = mIGPApi.getLoginUin();
                    token_ = mIGPApi.getLoginToken();
                    SDKURLBuilder urlbuilder = new SDKURLBuilder();
                    urlbuilder.Add("openid" , openid_);
                    // GET_OPENID_URL already ends in '?', so the builder's query text is appended
                    // directly.
                    String url = Fetures.GET_OPENID_URL + urlbuilder.GetContent();
                    // The returned handle is stored so OnHttpCallback can recognise this response
                    // among other requests; this instance is passed as the callback target.
                    ChannelInstance.Instance.getOpenIDRequest_ = SDKHttp.Require(url, ChannelInstance.Instance, ChannelInstance.Instance);
                    break;
                case 1:
                    SDKInterface.Instance.ShowToastTips("登录回调:登录失败");
                    // 登录失败
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Login token from the SDK, set in mUserObsv and passed as accessToken in Login_.
     */
    private String token_;
    /**
     * Handle of the pending uid lookup, compared by reference in OnHttpCallback.
     */
    private SDKHttp getOpenIDRequest_;

    /**
     * Builds the SDKUser from the server-returned uid rather than the SDK uin, plus the app id and
     * the stored token_, then reports success to the game; pf is fixed to the same text as
     * ChannelNames.Name.
     */
    private void Login_(String openID){
        SDKUser user = new SDKUser();
        user.appID = String.valueOf(Fetures.sAppId);
        user.pf = "guopan";
        user.openID = openID;
        user.accessToken = token_;
        SDKInterface.Instance.ShowToastTips("onguopanAccountLogin:  openID:"
                + openID);
        SDKInterface.Instance.OnLoginSuccess_SG(user);

    }
    /**
     * 充值
     */
    @Override
    public void OnGameRequireCharge(SDKOrder order) {
        // Stored before startPay because GetCurrentCallbackInfo reads currentOrder_ to build the
        // reserved field.
        currentOrder_ = order;
        startPay(order);
    }
    /**
     * Last role given to SendRole; startPay uses its zonename as the server name when it is set.
     */
    private SDKRole role_;
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {

            // The tip is posted through runOnUiThread, so it is shown from the activity's UI
            // thread whichever thread delivers the result.
            ChannelInstance.Instance.activity_.runOnUiThread(
                    new Runnable() {
                        public void run() {

                            // Any non-zero result code counts as failure.
                            if (gpUploadPlayerInfoResult.mResultCode == 0) {
                                SDKInterface.Instance.ShowToastTips("上报数据回调:成功");
                            } else {
                                SDKInterface.Instance.ShowToastTips("上报数据回调:失败");
                            }
                        }
                    });
        }

    };

    @Override
    public void OnHttpCallback(SDKHttp http, String ret, Object userToken) {
        SDKInterface.Instance.ShowToastTips("return_code:" + ret);
        // When parsing yields null, the response is dropped after the raw-text tip above.
        JSONObject jo = SDKJson.ParseJson(ret);
        if(null != jo){
            // Reference comparison, so only the response to the latest uid lookup is handled and
            // any other request's response is ignored.
            if(http == getOpenIDRequest_){
                int resultCode = SDKJson.GetJsonInt(jo, "resultcode");
                SDKInterface.Instance.ShowToastTips("OnHttpCallback ret:" + ret);
                // A resultcode of 1 means the server returned a uid, and its "uid" field becomes
                // the openID passed to Login_; any other value only shows a failure tip.
                if (resultCode == 1) {
                    String openid = SDKJson.GetJsonString(jo, "uid");
                    Login_(openid);
                } else {
                    SDKInterface.Instance.ShowToastTips("获取登录openid失败");
                }
            }
        }

    }

    @Override
    public void SendRole(SDKRole role) {
        role_ = role;
        GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();

        // Maps the game's event name to the SDK type: enterServer 100, levelUp 101, createRole
        // 102, exitServer 103. Any other name leaves mType as this code never set it, and that
        // info is still uploaded through uploadPlayerInfo.
        if (role.type.equals("enterServer")) {
            gpsdkPlayerInfo.mType = 100;
        } else if (role.type.equals("levelUp")) {
            gpsdkPlayerInfo.mType = 101;
        } else if (role.type.equals("createRole")) {
            gpsdkPlayerInfo.mType = 102;
        } else if (role.type.equals("exitServer")) {
            gpsdkPlayerInfo.mType = 103;
        }

        // Numeric role fields are converted to strings for the player info; VIP level and party
        // name are always sent as "0" and empty.
        gpsdkPlayerInfo.mGameLevel = String.valueOf(role.rolelevel);
        gpsdkPlayerInfo.mPlayerId = String.valueOf(role.roleid);
        gpsdkPlayerInfo.mPlayerNickName = role.rolename;
        gpsdkPlayerInfo.mServerId = String.valueOf(role.zoneid);
        gpsdkPlayerInfo.mServerName = role.zonename;

        gpsdkPlayerInfo.mBalance = role.balance.balancenum;
        gpsdkPlayerInfo.mGameVipLevel = "0";
        gpsdkPlayerInfo.mPartyName = "";

        SDKInterface.Instance.ShowToastTips("上报的信息为:" +
                "type:" + role.type + ";"+
                gpsdkPlayerInfo.mGameLevel + ";" +
                gpsdkPlayerInfo.mPlayerId + ";" +
                gpsdkPlayerInfo.mPlayerNickName + ";" +
                gpsdkPlayerInfo.mServerId + ";" +
                gpsdkPlayerInfo.mServerName);
        // 创建角色单独上报
        if (gpsdkPlayerInfo.mType == 102) {
            // Both calls report to the same observer, so its tip does not say which kind of upload
            // finished.
            mIGPApi.createPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
        }
        else {
            mIGPApi.uploadPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
        }
    }

    //========跟系统相关的回调部分

    @Override
    public void OnChannelStart() {
        GPApiFactory.getGPApiForMarshmellow(activity_, new Callback() {
            @Override
            public void onCallBack(IGPApi iGPApi) {
                // mIGPApi is assigned before initSdk, which dereferences it; the inner-event
                // observer is attached after init has been started.
                mIGPApi = iGPApi;
                //设置log开关
                mIGPApi.setLogOpen(false);
                //初始化SDK
                ChannelInstance.this.initSdk();
                // 接收sdk内部事件，例如登出
                mIGPApi.setSDKInnerEventObserver(mInnerObserver);
            }
        });

    }

    @Override
    public String GetChannelName() {
        return ChannelNames.Name;
    }


    //=======工具接口
    private static final int REQUEST_STORAGE_PERMISSION_LOGIN = 1000;

    private static final int REQUEST_STORAGE_PERMISSION_PAY = 1001;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION_LOGIN:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
            case REQUEST_STORAGE_PERMISSION_PAY:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
            default:
                break;
        }
    }



    /**
     * Shows a short Toast on activity_; the GPPayResult overload below sends every pay result
     * here.
     */
    public void showPayResult(String payResult) {
        Toast.makeText(activity_, payResult, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求充值
     */
    private void startPay(SDKOrder order) {
        // Each order is sold as a single item at its rmbYuan price with rate 1.0, using the game
        // order id as the serial number.
        GPSDKGamePayment payParam = new GPSDKGamePayment();
        payParam.mItemName = order.productName;
        payParam.mPaymentDes = order.productName;
        payParam.mItemPrice = order.rmbYuan;
        payParam.mItemCount = 1;
        payParam.mCurrentActivity = activity_;
        payParam.mSerialNumber = order.gameOrderID;
        payParam.mItemId = order.productID;
        // Packs zone, character, SDK user and order ids into the reserved text (see
        // GetCurrentCallbackInfo).
        payParam.mReserved = GetCurrentCallbackInfo();
        payParam.mPlayerId = order.gameUserID;
        payParam.mPlayerNickName = order.gameUserName;
        payParam.mServerId = ""+order.zoneID;
        // Falls back to a fixed server name until SendRole has stored a role.
        payParam.mServerName = "大世界";
        if(role_ != null){
            payParam.mServerName = role_.zonename;
        }
        payParam.mRate = 1.0f;
        SDKInterface.Instance.ShowToastTips("mReserved:" + (payParam.mReserved != null ? "***" : "null"));
        // The outcome arrives later in mPayObsv; nothing is returned here.
        mIGPApi.buy(payParam, mPayObsv);
    }
    private String GetCurrentCallbackInfo() {
        // Joins key-value pairs with '-' inside a pair and '*' between pairs. For example, zone 3,
        // character 42, SDK user u7 and order o9 give "serverid-3*charid-42*uid-u7*oid-o9". Throws
        // NullPointerException if currentOrder_ is still null.
        return "serverid-" + currentOrder_.zoneID  +"*charid-" +
                currentOrder_.gameUserID+ "*uid-" + currentOrder_.sdkUserID+ "*oid-" + currentOrder_.gameOrderID ;
    }

    private IGPPayObsv mPayObsv = new IGPPayObsv() {
        @Override
        public void onPayFinish(GPPayResult payResult) {
            // A null result is ignored, so no toast is shown for it.
            if (payResult != null) {
                showPayResult(payResult);
            }

        }

    };

    void showPayResult(GPPayResult result) {

        String tips = "";
        // Each known code gets a fixed tip, shown both as an SDK tip and as a Toast; 0 gives
        // "succ". Unmapped codes give "fail " followed by the result's toString text.
        switch (result.mErrCode) {
            case 0:
                SDKInterface.Instance.ShowToastTips("支付回调:购买成功");
                tips += "succ";
                showPayResult(tips);
                break;

            case -1:
                SDKInterface.Instance.ShowToastTips("支付回调:无登陆");
                tips += "无登陆";
                showPayResult(tips);
                break;

            case -2:
                SDKInterface.Instance.ShowToastTips("支付回调:参数错误");
                tips += "参数错误";
                showPayResult(tips);
                break;

            case 1:
                SDKInterface.Instance.ShowToastTips("支付回调:用户被限制");
                tips += "用户被限制";
                showPayResult(tips);
                break;

            case 4:
                SDKInterface.Instance.ShowToastTips("支付回调:用户取消");
                tips += "用户取消";
                showPayResult(tips);
                break;

            case 2:
                SDKInterface.Instance.ShowToastTips("支付回调:余额不足");
                tips += "余额不足";
                showPayResult(tips);
                break;

            case 3:
                SDKInterface.Instance.ShowToastTips("支付回调:该订单已经完成");
                tips += "该订单已经完成";
                showPayResult(tips);
                break;

            case 5:
                SDKInterface.Instance.ShowToastTips("支付回调:服务器错误");
                tips += "服务器错误";
                showPayResult(tips);
                break;

            case 6:
                SDKInterface.Instance.ShowToastTips("支付回调:后台正在轮循购买");
                tips += "后台正在轮循购买";
                showPayResult(tips);
                break;

            case 7:
                SDKInterface.Instance.ShowToastTips("支付回调:后台购买成功");
                tips += "后台购买成功";
                showPayResult(tips);
                break;

            case 8:
                SDKInterface.Instance.ShowToastTips("支付回调:后台购买超时");
                tips += "后台购买超时";
                showPayResult(tips);
                break;

            case 9:
                SDKInterface.Instance.ShowToastTips("支付回调:登录态失效");
                tips += "登录态失效";
                showPayResult(tips);
                break;

            case 1000:
                SDKInterface.Instance.ShowToastTips("支付回调:其他错误");
                tips += "其他错误";
                showPayResult(tips);
                break;

            default:
                SDKInterface.Instance.ShowToastTips("支付回调:未知错误 " + result.toString());
                tips += "fail ";
                tips += result.toString();
                showPayResult(tips);
                break;

        }

    }

    //======内部辅助函数

    private String clearBlanks(String str) {
        // Returns the input unchanged when it is null, empty or has no space; otherwise it removes
        // every ASCII space, so "a b c" becomes "abc", while tabs and other whitespace are kept.
        if (str == null || str.isEmpty() || !str.contains(" ")) {
            return str;
        }

        return str.replace(" ", "");
    }
}
