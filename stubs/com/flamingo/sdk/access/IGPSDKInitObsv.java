// Stand-in for the channel SDK (sign-in and billing service): IGPSDKInitObsv.
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
    void onInitFinish(GPSDKInitResult initResult);
}
