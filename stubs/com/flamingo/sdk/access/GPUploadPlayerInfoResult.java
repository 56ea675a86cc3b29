// Stand-in for the channel SDK (sign-in and billing service): GPUploadPlayerInfoResult.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
    public int mResultCode;

    public GPUploadPlayerInfoResult(int code) {
        mResultCode = code;
    }
}
