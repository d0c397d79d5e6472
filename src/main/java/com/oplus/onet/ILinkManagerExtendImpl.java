package com.oplus.onet;

import android.os.Bundle;
import android.os.RemoteException;

import com.oplus.onet.callback.ILinkManager;
import com.oplus.onet.device.ONetDevice;

import logging.OnetSdkLogger;

/**
 * Link manager of the extended client: passes the service's events on to the wrapped LinkCallback,
 * errors through the wrapper. With no wrapper, events are only logged.
 */
public final class ILinkManagerExtendImpl extends ILinkManager.Stub {
    static final String TAG = "LinkManagerExtend";
    public final LinkCallbackWrapper wrapper;
    public final boolean ready;
    public final InitCallback initCallback;

    public ILinkManagerExtendImpl(LinkCallbackWrapper wrapper, boolean ready, InitCallback initCallback) {
        this.wrapper = wrapper;
        this.ready = ready;
        this.initCallback = initCallback;
    }

    private LinkCallback callback(String event) {
        if (this.wrapper == null || this.wrapper.linkCallback == null) {
            OnetSdkLogger.debug(TAG, event + ": linkCallback is null!");
            return null;
        }
        return this.wrapper.linkCallback;
    }

    @Override
    public void notifyEvent() throws RemoteException {
        if (this.ready && this.initCallback != null) {
            try {
                this.initCallback.onReady();
            } catch (Exception e) {
                OnetSdkLogger.debug(TAG, "onLinkManagerReady: Exception:" + e);
            }
        }
    }

    @Override
    public byte[] requestData(int type, int value, Bundle bundle) throws RemoteException {
        LinkCallback cb = callback("onPairData");
        return cb == null ? new byte[0] : cb.onPairData(type, value, new Bundle());
    }

    @Override
    public int queryDeviceState(ONetDevice oNetDevice, int value) throws RemoteException {
        LinkCallback cb = callback("onPairTypeReceived");
        return cb == null ? 0 : cb.onPairTypeReceived(oNetDevice, value);
    }

    @Override
    public void updateDevice(ONetDevice oNetDevice, Bundle bundle) throws RemoteException {
        LinkCallback cb = callback("onDeviceConnected");
        if (cb != null) {
            cb.onDeviceConnected(oNetDevice, new Bundle());
        }
    }

    @Override
    public void handleDevice(ONetDevice oNetDevice, Bundle bundle) throws RemoteException {
        LinkCallback cb = callback("onDeviceDisconnected");
        if (cb != null) {
            cb.onDeviceDisconnected(oNetDevice, new Bundle());
        }
    }

    @Override
    public void setDeviceState(ONetDevice oNetDevice, int value, Bundle bundle) throws RemoteException {
        if (callback("onError") != null) {
            this.wrapper.onError(oNetDevice, value);
        }
    }

    @Override
    public void setDeviceFlag(ONetDevice oNetDevice, boolean flag, Bundle bundle) throws RemoteException {
    }
}
