// Stand-in for the channel SDK (sign-in and billing service): GPSDKInitResult.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;

    public GPSDKInitResult(int code) {
        mInitErrCode = code;
    }
}
