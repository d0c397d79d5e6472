/*
 * Abstract VirtualDeviceHub that keeps the IBinder it was built with and hands it back through
 * getBinder.
 */
package com.oplus.vd.base.ipc.client;

import android.os.IBinder;

import com.oplus.vd.base.client.VirtualDeviceHub;

public abstract class ProxyDeviceHub extends VirtualDeviceHub {

    private final IBinder mBinder;

    public ProxyDeviceHub(IBinder binder) {
        mBinder = binder;
    }

    public IBinder getBinder() {
        return mBinder;
    }
}
