// Stand-in for the channel SDK (sign-in and billing service): Callback.
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi api);
}
