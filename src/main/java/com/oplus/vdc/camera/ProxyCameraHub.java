/*
 * Hub for a camera provider reached through a local binder. It creates a ProxyCameraTransfer for
 * devices of type 2, and a router built by RouterFactory from the executor provider.
 */
package com.oplus.vdc.camera;

import android.os.IBinder;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.client.DeviceTransfer;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.camera.transfer.ProxyCameraTransfer;

import app.route.RouterFactory;
import app.route.RouterManager;

public class ProxyCameraHub extends ProxyDeviceHub {
    private final String TAG = "ProxyCameraHub";

    public ProxyCameraHub(IBinder proxyBinder) {
        super(proxyBinder);
    }

    @Override
    public DeviceTransfer createTransfer(VirtualDeviceInfo localDevice) {
        DeviceTransfer deviceTransfer = null;
        // Any other device type is only logged, and the method returns null, so the caller gets no
        // transfer for that device.
        if (localDevice.getType() == 2) {
            Logger.d(TAG, "create ProxyCameraTransfer");
            deviceTransfer = new ProxyCameraTransfer(this, localDevice);
        } else {
            Logger.e(TAG, "create ProxyCameraTransfer fail");
        }
        return deviceTransfer;
    }

    @Override
    public DeviceRouter createVirtualDeviceRouter(ExecutorProvider executorProvider,
            VirtualDeviceInfo device) {
        // The cast requires the executor provider to be a RouterManager; any other implementation
        // throws ClassCastException here.
        return RouterFactory.createRouter((RouterManager) executorProvider, this, device);
    }

}
