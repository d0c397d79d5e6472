package com.oplus.vd.base.rpc.server;

import androidx.annotation.Keep;

/**
 * Top level callback for virtual device request result.
 */
@Keep
public interface IVirtualDeviceRequestCallback {
    /**
     * Receives the outcome of a virtual device request as one flag.
     */
    void onRequestResult(boolean success);
}
