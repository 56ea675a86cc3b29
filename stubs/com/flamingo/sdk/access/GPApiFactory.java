// Stand-in for the channel SDK (sign-in and billing service): GPApiFactory hands out a new
// GPApiStandIn and keeps the last one, so that a run or a test can set its answers.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory {
    public static GPApiStandIn Last;

    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        Last = new GPApiStandIn();
        callback.onCallBack(Last);
    }
}
