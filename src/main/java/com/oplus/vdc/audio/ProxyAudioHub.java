/*
 * Client-side audio hub built on the IBinder passed to ProxyDeviceHub. createTransfer maps device
 * types 0 and 6 to a proxy import transfer and types 1 and 7 to a proxy export transfer, returning
 * null otherwise. createVirtualDeviceRouter builds the router through RouterFactory, which
 * requires the ExecutorProvider to be a RouterManager.
 */
package com.oplus.vdc.audio;

import android.os.IBinder;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.DeviceTransfer;
import com.oplus.vd.base.client.ExecutorProvider;
import com.oplus.vd.base.client.DeviceRouter;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vd.log.Logger;

import app.route.RouterFactory;
import app.route.RouterManager;
import app.audio.transfer.ProxyAudioExportTransferV2;
import app.audio.transfer.ProxyAudioImportTransfer;

public class ProxyAudioHub extends ProxyDeviceHub {

    private static final String TAG = "ProxyAudioHubV2";

    public ProxyAudioHub(IBinder binder) {
        super(binder);
    }

    /**
     * This uses the same type mapping as OAFAudioHub.createTransfer, but with the proxy transfer
     * classes.
     */
    @Override public DeviceTransfer createTransfer(VirtualDeviceInfo vdi) {
        Logger.d(TAG, "createTransfer");
        switch (vdi.getType()) {
            case 0:
            case 6:
                return new ProxyAudioImportTransfer(this, vdi);
            case 1:
            case 7:
                return new ProxyAudioExportTransferV2(this, vdi);
            default:
                break;
        }
        return null;
    }

    @Override
    public DeviceRouter createVirtualDeviceRouter(ExecutorProvider executorProvider, VirtualDeviceInfo virtualDeviceInfo) {
        return RouterFactory.createRouter((RouterManager) executorProvider, this, virtualDeviceInfo);
    }
}
