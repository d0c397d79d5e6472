/*
 * Extended-path ServiceConnection. On connect it marks the owner bound, stores the binder and
 * service proxy, and cancels the bind timeout. It then puts an IONetServiceExtendImpl into the
 * ExtendServiceRef singleton and registers an ILinkManagerExtendImpl. On disconnect it clears the
 * bound flag and binder and calls cleanUp(false).
 */
package com.oplus.onet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import logging.OnetSdkLogger;

public final class ExtendServiceConnection implements ServiceConnection {
    public final ExtendBindTask bindTask;

    public ExtendServiceConnection(ExtendBindTask extendBindTask) {
        this.bindTask = extendBindTask;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        OnetSdkLogger.debug(ONetSdkImplExtend.tag, "onServiceConnected , IBinder is " + iBinder);
        ONetSdkImpl.setBound(this.bindTask.owner, true);
        this.bindTask.owner.binder = iBinder;
        this.bindTask.owner.service = IONetService.Stub.asInterface(iBinder);
        // Cancels the timeout so UnbindTimeoutTask cannot report onFailure(5) after a successful
        // connection.
        this.bindTask.owner.handler.removeCallbacks(ONetSdkImpl.unbindTimeoutTask);
        // Built before the null check, so the singleton's wrapper is replaced on every connection.
        ExtendServiceRef.InstanceHolder.INSTANCE.extendService = new IONetServiceExtendImpl(this.bindTask.owner.service);
        if (this.bindTask.owner.service != null) {
            try {
                // ready is set before setLinkManager, so the link manager receives true. A
                // RemoteException is only logged and leaves the client ready.
                this.bindTask.owner.ready = true;
                this.bindTask.owner.service.setLinkManager(new ILinkManagerExtendImpl(this.bindTask.linkCallbackWrapper, this.bindTask.owner.ready, ONetSdkImpl.sdkCallback));
            } catch (RemoteException e) {
                OnetSdkLogger.error(ONetSdkImplExtend.tag, "onServiceConnected:RemoteException=" + e);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        OnetSdkLogger.debug(ONetSdkImplExtend.tag, "onServiceDisconnected , ComponentName is " + componentName);
        ONetSdkImpl.setBound(this.bindTask.owner, false);
        this.bindTask.owner.binder = null;
        // false skips service.reset() but still clears the service and reports failure to any
        // stored init callback.
        this.bindTask.owner.cleanUp(false);
    }
}
