package com.oplus.onet;

import android.os.Bundle;

import com.oplus.onet.device.ONetDevice;

import logging.OnetSdkLogger;

/**
 * Adapts a LinkCallback for the extended link manager, passing an empty Bundle as the extra
 * argument.
 */
public final class LinkCallbackWrapper {
    public LinkCallback linkCallback;

    public LinkCallbackWrapper(LinkCallback linkCallback) {
        this.linkCallback = linkCallback;
    }

    public final void onError(ONetDevice oNetDevice, int i) {
        // Requires a non-null device, because toString is called on it.
        OnetSdkLogger.debug("LinkCallbackExtendImpl", "onError :errorCode=" + i + ", dvd=" + oNetDevice.toString());
        this.linkCallback.onError(oNetDevice, i, new Bundle());
    }
}
