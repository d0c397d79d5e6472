/*
 * Chooses and caches one ONetClient implementation for the process. The first call probes for the
 * ONet service. If it is absent, the OafSdkImpl holder instance is used; if it is present and
 * getServiceVersion(1020040) is below zero, ONetSdkImplExtend's is used; otherwise ONetSdkImpl's
 * is used. Later calls return the cached choice even if the service is installed or removed
 * afterwards.
 */
package com.oplus.onet;

import android.content.Context;

import onet.ContextInitializer;
import logging.OnetSdkLogger;
import probe.ONetServiceProbe;

public class ONetSdkProvider {
    public static final String TAG = "ONetSdk";
    public static ONetClient instance;

    public static synchronized ONetClient getInstance() {
        ONetClient oNetClient;
        synchronized (ONetSdkProvider.class) {
            if (instance == null) {
                boolean isInstalled = ONetServiceProbe.isONetServiceExisted();
                OnetSdkLogger.debug(TAG, "isONetServiceExisted=" + isInstalled);
                if (isInstalled) {
                    if (ONetServiceProbe.getServiceVersion(1020040) < 0) {
                        instance = ONetSdkImplExtend.ExtendSdkHolder.INSTANCE;
                    } else {
                        instance = ONetSdkImpl.OnetSdkHolder.INSTANCE;
                    }
                } else {
                    instance = OafSdkImpl.OafSdkHolder.INSTANCE;
                }
            }
            oNetClient = instance;
        }
        return oNetClient;
    }

    public static synchronized ONetClient initAndGetInstance(Context context) {
        ONetClient client;
        synchronized (ONetSdkProvider.class) {
            // Context setup runs before getInstance on every call, even when an instance is
            // already cached.
            ContextInitializer.init(context);
            client = getInstance();
        }
        return client;
    }
}
