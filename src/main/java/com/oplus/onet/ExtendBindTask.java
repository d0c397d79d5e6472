/*
 * Binds to the ONet service for ONetSdkImplExtend.init, running on the owner's handler. It unbinds
 * any held connection under the owner's lock, then installs a new ExtendServiceConnection that
 * keeps this task, so the connection can later reach the init and link callbacks. Next it arms the
 * shared timeout task for 10 seconds and calls bindService. A SecurityException disarms the
 * timeout and reports onFailure(4).
 */
package com.oplus.onet;

import android.content.Intent;
import android.os.Process;

import logging.OnetSdkLogger;

public final class ExtendBindTask implements Runnable {
    public final ONetSdkImplExtend owner;
    public final InitCallback initCallback;
    public final LinkCallbackWrapper linkCallbackWrapper;

    public ExtendBindTask(ONetSdkImplExtend oNetSdkImplExtend, InitCallback initCallback, LinkCallbackWrapper linkCallbackWrapper) {
        this.owner = oNetSdkImplExtend;
        this.initCallback = initCallback;
        this.linkCallbackWrapper = linkCallbackWrapper;
    }

    @Override
    public final void run() {
        OnetSdkLogger.debug(ONetSdkImplExtend.tag, "register() client pid=" + Process.myPid() + ", delegate=" + this.initCallback);
        Intent intent = new Intent();
        intent.setAction(ONetSdkImpl.BIND_SERVICE_INTENT);
        intent.setPackage(ONetSdkImpl.BIND_SERVICE_PACKAGE_NAME);
        // unbindHeldConnection expects the caller to hold the owner's lock.
        synchronized (this.owner) {
            this.owner.unbindHeldConnection();
        }
        // Must be assigned before bindService, which is passed owner.serviceConnection.
        this.owner.serviceConnection = new ExtendServiceConnection(this);
        try {
            // Removing first leaves at most one pending timeout. If the connection callback
            // doesn't cancel it within 10000 ms, UnbindTimeoutTask reports onFailure(5).
            this.owner.handler.removeCallbacks(ONetSdkImpl.unbindTimeoutTask);
            this.owner.handler.postDelayed(ONetSdkImpl.unbindTimeoutTask, 10000L);
            ONetSdkImpl oNetSdkImpl = this.owner;
            // Flag 1 is Context.BIND_AUTO_CREATE.
            oNetSdkImpl.context.bindService(intent, oNetSdkImpl.serviceConnection, 1);
        } catch (SecurityException e) {
            this.owner.handler.removeCallbacks(ONetSdkImpl.unbindTimeoutTask);
            OnetSdkLogger.errorWithThrowable(ONetSdkImplExtend.tag, "register , SecurityException", e);
            this.initCallback.onFailure(4);
        }
    }
}
