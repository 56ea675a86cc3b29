// Stand-in for the channel SDK (sign-in and billing service): IGPSDKInnerEventObserver.
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkLogout();

    void onSdkSwitchAccount();
}
