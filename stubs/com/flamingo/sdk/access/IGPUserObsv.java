// Stand-in for the channel SDK (sign-in and billing service): IGPUserObsv.
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
