// Stand-in for the channel SDK (sign-in and billing service): IGPExitObsv.
package com.flamingo.sdk.access;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult exitResult);
}
