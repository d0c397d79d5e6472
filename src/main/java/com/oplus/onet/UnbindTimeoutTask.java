package com.oplus.onet;

// Runs when binding to the service has not completed in time.
public final class UnbindTimeoutTask implements Runnable {
    @Override
    public final void run() {
        // Posted with a 10 s delay when a bind starts and removed once the service connects or the
        // bind fails.
        ONetSdkImpl.sdkCallback.onFailure(5);
    }
}
