// Stand-in for the channel SDK (sign-in and billing service): GPExitResult.
package com.flamingo.sdk.access;

public class GPExitResult {
    public int mResultCode;

    public GPExitResult(int code) {
        mResultCode = code;
    }
}
