// Stand-in for the channel SDK (sign-in and billing service). It shows no UI and reaches no server:
// init answers 0; login signs in the account set on it (Uin, Token) or fails (1) when none is set;
// buy answers unpaid (4, user cancelled) unless a test sets PayResult; player info uploads answer 0;
// exit answers ExitResult (7, dialog closed). It keeps what it was sent and the inner event observer.
package com.flamingo.sdk.access;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GPApiStandIn implements IGPApi {
    public String Uin;
    public String Token;
    public int PayResult = 4;
    public int ExitResult = 7;
    public String AppId;
    public GPSDKGamePayment LastPayment;
    /** Each upload as "create:TYPE" or "upload:TYPE". */
    public final List<String> PlayerInfos = new ArrayList<String>();
    public IGPSDKInnerEventObserver InnerObserver;
    private boolean loggedIn_;

    @Override
    public void setLogOpen(boolean open) {
    }

    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        AppId = appId;
        obsv.onInitFinish(new GPSDKInitResult(0));
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        InnerObserver = observer;
    }

    /** The user logs out through the SDK's own UI. */
    public void SdkLogout() {
        loggedIn_ = false;
        InnerObserver.onSdkLogout();
    }

    @Override
    public void login(Activity activity, IGPUserObsv obsv) {
        loggedIn_ = Uin != null;
        obsv.onFinish(new GPUserResult(loggedIn_ ? 0 : 1));
    }

    @Override
    public String getLoginUin() {
        return loggedIn_ ? Uin : null;
    }

    @Override
    public String getLoginToken() {
        return loggedIn_ ? Token : null;
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        LastPayment = payment;
        obsv.onPayFinish(new GPPayResult(PayResult));
    }

    @Override
    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        PlayerInfos.add("create:" + info.mType);
        obsv.onUploadFinish(new GPUploadPlayerInfoResult(0));
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        PlayerInfos.add("upload:" + info.mType);
        obsv.onUploadFinish(new GPUploadPlayerInfoResult(0));
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        obsv.onExitFinish(new GPExitResult(ExitResult));
    }
}
