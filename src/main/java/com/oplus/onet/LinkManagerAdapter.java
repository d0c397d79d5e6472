/*
 * Each incoming call reads owner.pendingUnbind at that moment to choose how to dispatch, and each
 * callback receives a new empty Bundle instead of the options the service passed. In fan-out mode,
 * methods that return a value return the answer of the last non-null callback. notifyEvent works
 * differently: it checks owner.ready and calls the static ONetSdkImpl.sdkCallback. The adapter
 * keeps no state of its own beyond its owner.
 */
package com.oplus.onet;

import android.os.Bundle;
import android.os.RemoteException;

import com.oplus.onet.callback.ILinkManager;
import com.oplus.onet.device.ONetDevice;

import java.util.Iterator;

import logging.OnetSdkLogger;

/**
 * Passes link-manager events from the service on to the owner's LinkCallback or LinkCallbacks.
 * When owner.pendingUnbind is set, every entry in linkCallbacks is called. Otherwise only
 * owner.linkCallback is called. The service reports a device connected through updateDevice (code 4)
 * and disconnected through handleDevice (code 5).
 */
class LinkManagerAdapter extends ILinkManager.Stub {
    /**
     * Owner fields are read on every call and never cached, so changes to pendingUnbind,
     * linkCallback or linkCallbacks take effect on the next incoming call.
     */
    public final ONetSdkImpl owner;

    public LinkManagerAdapter(ONetSdkImpl owner) {
        this.owner = owner;
    }

    @Override // com.oplus.onet.callback.ILinkManager
    public final byte[] requestData(int type, int flag, Bundle options) throws RemoteException {
        // Stays null if linkCallbacks is empty or holds only null entries, so fan-out mode can
        // return null, while single mode with no callback returns an empty array.
        byte[] bytes = null;
        if (this.owner.pendingUnbind) {
            OnetSdkLogger.debug("try", "support multi callback onPairData:" + this.owner.linkCallbacks.size());
            Iterator it = this.owner.linkCallbacks.iterator();
            while (it.hasNext()) {
                LinkCallback cb = (LinkCallback) it.next();
                if (cb == null) {
                    OnetSdkLogger.debug("try", "onPairData:linkCallback is null!");
                } else {
                    // Each non-null callback overwrites bytes, so with callbacks A then B the
                    // service receives only B's data.
                    bytes = cb.onPairData(type, flag, new Bundle());
                }
            }
        } else if (this.owner.linkCallback != null) {
            return this.owner.linkCallback.onPairData(type, flag, new Bundle());
        } else {
            OnetSdkLogger.debug("try", "onPairData: Exception;");
            // Returns a zero-length array, not null, when no single callback is set.
            return new byte[0];
        }
        return bytes;
    }

    @Override // com.oplus.onet.callback.ILinkManager
    public final int queryDeviceState(ONetDevice device, int state) throws RemoteException {
        // Default result of 0 when no callback answers, in either mode.
        int pairType = 0;
        if (this.owner.pendingUnbind) {
            OnetSdkLogger.debug("try", "support multi callback onPairTypeReceived:" + this.owner.linkCallbacks.size());
            Iterator it = this.owner.linkCallbacks.iterator();
            while (it.hasNext()) {
                LinkCallback cb = (LinkCallback) it.next();
                if (cb == null) {
                    OnetSdkLogger.debug("try", "onPairTypeReceived:linkCallback is null!");
                } else {
                    // The last non-null callback wins; for example, answers 2 then 5 give 5.
                    pairType = cb.onPairTypeReceived(device, state);
                }
            }
        } else if (this.owner.linkCallback != null) {
            // The state argument is passed to onPairTypeReceived as its pairType.
            return this.owner.linkCallback.onPairTypeReceived(device, state);
        } else {
            OnetSdkLogger.debug("try", "onPairTypeReceived: Exception;");
        }
        return pairType;
    }

    @Override // com.oplus.onet.callback.ILinkManager
    public final void notifyEvent() throws RemoteException {
        // Both checks are needed: no onReady is sent while owner.ready is false, and sdkCallback
        // is a static field that may be unset.
        if (this.owner.ready && ONetSdkImpl.sdkCallback != null) {
            try {
                ONetSdkImpl.sdkCallback.onReady();
            } catch (Exception e) {
                OnetSdkLogger.debug("try", "onLinkManagerReady: Exception:" + e.toString());
            }
        }
    }

    @Override // com.oplus.onet.callback.ILinkManager
    public final void handleDevice(ONetDevice device, Bundle options) throws RemoteException {
        if (this.owner.pendingUnbind) {
            OnetSdkLogger.debug("try", "support multi callback onDeviceDisconnected:" + this.owner.linkCallbacks.size());
            Iterator it = this.owner.linkCallbacks.iterator();
            while (it.hasNext()) {
                LinkCallback cb = (LinkCallback) it.next();
                if (cb == null) {
                    OnetSdkLogger.debug("try", "onDeviceDisconnected:linkCallback is null!");
                } else {
                    // The service's options are dropped, and each callback gets a new empty
                    // Bundle.
                    cb.onDeviceDisconnected(device, new Bundle());
                }
            }
        } else if (this.owner.linkCallback != null) {
            this.owner.linkCallback.onDeviceDisconnected(device, new Bundle());
        } else {
            OnetSdkLogger.debug("try", "onDeviceDisconnected: Exception;");
        }
    }

    @Override // com.oplus.onet.callback.ILinkManager
    public final void setDeviceState(ONetDevice device, int err, Bundle options) throws RemoteException {
        // Unlike the other dispatch methods, the whole body is wrapped in a try. An exception from
        // one onError is logged and not passed to the binder caller, but the callbacks after the
        // one that threw are skipped.
        try {
            if (this.owner.pendingUnbind) {
                OnetSdkLogger.debug("try", "support multi callback onDeviceDisconnected:" + this.owner.linkCallbacks.size());
                Iterator it = this.owner.linkCallbacks.iterator();
                while (it.hasNext()) {
                    LinkCallback cb = (LinkCallback) it.next();
                    if (cb == null) {
                        OnetSdkLogger.debug("try", "onError:linkCallback is null!");
                    } else {
                        // err is passed through unchanged as the error code.
                        cb.onError(device, err, new Bundle());
                    }
                }
            } else if (this.owner.linkCallback != null) {
                this.owner.linkCallback.onError(device, err, new Bundle());
            } else {
                OnetSdkLogger.debug("try", "onError: Exception;");
            }
        } catch (Exception e) {
            OnetSdkLogger.debug("try", "onError: Exception:" + e.toString());
        }
    }

    @Override // com.oplus.onet.callback.ILinkManager
    public final void updateDevice(ONetDevice device, Bundle options) throws RemoteException {
        if (this.owner.pendingUnbind) {
            OnetSdkLogger.debug("try", "support multi callback onDeviceConnected:" + this.owner.linkCallbacks.size());
            Iterator it = this.owner.linkCallbacks.iterator();
            while (it.hasNext()) {
                LinkCallback cb = (LinkCallback) it.next();
                if (cb == null) {
                    OnetSdkLogger.debug("try", "onDeviceConnected:linkCallback is null!");
                } else {
                    // There is no try here, so an exception from one onDeviceConnected ends the
                    // loop and propagates to the caller.
                    cb.onDeviceConnected(device, new Bundle());
                }
            }
        } else if (this.owner.linkCallback != null) {
            this.owner.linkCallback.onDeviceConnected(device, new Bundle());
        } else {
            OnetSdkLogger.debug("try", "onDeviceConnected: Exception;");
        }
    }

    @Override // com.oplus.onet.callback.ILinkManager
    public final void setDeviceFlag(ONetDevice device, boolean connected, Bundle options) throws RemoteException {
    }
}
