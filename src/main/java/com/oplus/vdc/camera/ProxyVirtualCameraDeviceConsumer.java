/*
 * Bound service that lets local camera providers register a binder, turning each registration into
 * a ProxyCameraHub keyed by the caller's pid. Registration loads the provider's device set and
 * announces the hub. A death link then removes the hub from the map and announces its removal when
 * the provider's process dies. Binding with the register action returns the stub; any other action
 * falls back to the base consumer's binding.
 */
package com.oplus.vdc.camera;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.oplus.vd.base.ipc.ICameraProxyVDPRegister;
import com.oplus.vd.base.ipc.ICameraProxyVDPService;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vd.utils.AliveServicesRegister;
import com.oplus.vdc.camera.adapter.VirtualCameraAdapterController;

import consumer.VirtualDeviceConsumerService;

public class ProxyVirtualCameraDeviceConsumer extends VirtualDeviceConsumerService {
    public final String tag = "ProxyVirtualCameraDeviceConsumer";
    public final ServiceStub stub = new ServiceStub();

    public class ServiceStub extends ICameraProxyVDPRegister.Stub {
        @Override
        public boolean registerCameraProxy(ICameraProxyVDPService service) throws RemoteException {
            // When the adapter reports no virtual camera support, the call returns false before
            // any hub is made.
            if (!VirtualCameraAdapterController.isSupported()) {
                Logger.w(tag, "Virtual camera is unsupported");
                return false;
            }
            final int pid = Binder.getCallingPid();
            // flags keeps the pid of the most recent registering caller; the one-argument
            // onVdpDied reads it.
            flags = pid;
            Logger.d(tag, "registerCameraProxyVDP pid = " + pid);
            // One hub per calling pid. A repeat registration from the same pid reuses its hub
            // without attaching it again or adding another death link.
            ProxyDeviceHub hub = hubs.get(pid);
            if (hub == null) {
                hub = new ProxyCameraHub(service.asBinder());
                hubs.put(pid, hub);
                // The hub is put in the map before attaching. If attachHub fails, the entry is
                // removed and false is returned, so a failed registration leaves no hub and no
                // death link behind.
                try {
                    attachHub(hub);
                } catch (IllegalStateException e) {
                    hubs.remove(pid);
                    return false;
                }
                final ProxyDeviceHub innerHub = hub;
                // The death link captures this call's pid and hub, so a later death removes
                // exactly this entry.
                service.asBinder().linkToDeath(() -> onVdpDied(pid, innerHub), 0);
            }
            return true;
        }

        public final void onVdpDied(ProxyDeviceHub hub) {
            onVdpDied(flags, hub);
        }

        private void onVdpDied(int pid, ProxyDeviceHub hub) {
            hubs.remove(pid);
            Logger.d(tag, "VDP died from " + pid);
            notifyHubRemove(hub);
        }
    }

    // Loads the device set from the proxy VDP and announces the hub.
    private void attachHub(ProxyDeviceHub hub) {
        ICameraProxyVDPService service = ICameraProxyVDPService.Stub.asInterface(hub.getBinder());
        try {
            // Any failure while fetching the device set or announcing the hub is rethrown as
            // IllegalStateException, which registerCameraProxy catches.
            hub.setDeviceSet(service.getDeviceSetInfo().mDeviceSet);
            notifyHubAdd(hub);
        } catch (Exception e) {
            Logger.e(tag, "notify hub add:" + e.getMessage());
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        Logger.d(tag, "bind with action " + action);
        if ("vd.intent.action.VDP_REGISTER".equals(action)) {
            Logger.d(tag, "register proxy vdp");
            return stub;
        }

        Logger.d(tag, "vdc connecting");
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AliveServicesRegister.registerAliveService(this);
        Logger.d(tag, "onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.d(tag, "onDestroy");
        removeAllHubs();
        super.onDestroy();
        AliveServicesRegister.unregisterAliveService(this);
    }
}
