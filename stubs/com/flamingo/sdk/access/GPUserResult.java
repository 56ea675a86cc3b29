// Stand-in for the channel SDK (sign-in and billing service): GPUserResult.
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;

    public GPUserResult(int code) {
        mErrCode = code;
    }
}
