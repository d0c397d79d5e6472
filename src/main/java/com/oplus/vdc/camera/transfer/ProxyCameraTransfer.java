/*
 * Connects a virtual camera adapter to a camera proxy service reached through the hub's binder.
 * Attaching registers a configuration callback with the adapter controller, reads its
 * characteristics and asks the service to start the camera with their size, fps range and surface.
 * A later configuration change restarts it the same way. State reports from the service return
 * through a binder callback stub to the adapter controller. Detaching stops the camera, clears the
 * service reference and unregisters the callback before the base detach runs.
 */
package com.oplus.vdc.camera.transfer;

import androidx.annotation.NonNull;

import com.oplus.vd.base.VirtualDeviceInfo;
import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.base.client.DeviceTransfer;
import com.oplus.vd.base.ipc.ICameraProxyVDPService;
import com.oplus.vd.base.ipc.IProxyCameraStateCallback;
import com.oplus.vd.base.ipc.bean.VirtualDeviceRange;
import com.oplus.vd.base.ipc.client.ProxyDeviceHub;
import com.oplus.vd.log.Logger;
import com.oplus.vdc.camera.adapter.VirtualCameraAdapterController;

public class ProxyCameraTransfer extends DeviceTransfer {

    private static final String TAG = "ProxyCameraTransfer";

    /**
     * Set once in the constructor; a successful detach sets it to null, which also makes
     * isKeepRunning report false.
     */
    private ICameraProxyVDPService proxyService;

    /**
     * Registered with the adapter controller under this transfer's id in attachAdapter, and
     * removed on detach or when attach fails.
     */
    private final VirtualCameraAdapterController.AdapterCallback adapterCallback = new VirtualCameraAdapterController.AdapterCallback() {
        @Override
        public void onConfigurationChanged() {
            Logger.d(TAG, "onConfigurationChanged");
            try {
                // Characteristics are read again on every change, so the camera restarts with the
                // current size, fps range and surface; any exception from the call is logged and
                // swallowed.
                VirtualCameraAdapterController.Characteristics characteristics = ((VirtualCameraAdapterController) adapter).getCharacteristics();
                if (characteristics == null) {
                    Logger.e(TAG, "Characteristics is null");
                    return ;
                }

                proxyService.startCamera(id, characteristics.getSize().getWidth(), characteristics.getSize().getHeight(),
                        new VirtualDeviceRange(characteristics.getFpsRange().getLower(), characteristics.getFpsRange().getUpper()), characteristics.getSurface(), stateCallback);
            } catch (Exception e) {
                Logger.e(TAG, "open proxy camera:" + e.getMessage());
            }
        }

        @Override
        public void onSettingChanged(byte[] setting) {
            // Settings are only logged here; nothing is forwarded to the proxy service.
            Logger.d(TAG, "onSettingChanged");
        }
    };

    /**
     * Handed to every startCamera call so the service can report camera state; each report is
     * passed on, with its device id, to the adapter controller.
     */
    private final IProxyCameraStateCallback stateCallback = new IProxyCameraStateCallback.Stub() {
        @Override
        public void onCameraState(long devId, int state) {
            Logger.d(TAG, "onCameraStateChanged: deviceId=" + devId + ", state=" + state);
            // A report that arrives with no adapter attached is dropped after a warning.
            if (adapter == null) {
                Logger.w(TAG, "onCameraStateChanged: Adapter is null");
                return;
            }

            ((VirtualCameraAdapterController)adapter).onVirtualCameraStateChanged(devId, state);
        }
    };

    public ProxyCameraTransfer(ProxyDeviceHub proxyDeviceHub, VirtualDeviceInfo virtualDeviceInfo) {
        super(proxyDeviceHub, virtualDeviceInfo);

        // asInterface turns the hub's raw binder into the typed service interface used for
        // startCamera and stopCamera.
        proxyService = ICameraProxyVDPService.Stub.asInterface(proxyDeviceHub.getBinder());
    }

    @Override
    public boolean attachAdapter(@NonNull DeviceAdapter deviceAdapter) {
        Logger.d(TAG, "bind with " + deviceAdapter);

        boolean result = super.attachAdapter(deviceAdapter);
        ((VirtualCameraAdapterController)deviceAdapter).addCallback(id, adapterCallback);
        VirtualCameraAdapterController.Characteristics characteristics = ((VirtualCameraAdapterController)deviceAdapter).getCharacteristics();
        if (characteristics == null) {
            Logger.e(TAG, "Characteristics is null");
            if (result) {
                // The base attach is undone only when it had succeeded.
                undoAttach(deviceAdapter);
            }
            return false;
        }

        try {
            proxyService.startCamera(id, characteristics.getSize().getWidth(), characteristics.getSize().getHeight(),
                    new VirtualDeviceRange(characteristics.getFpsRange().getLower(), characteristics.getFpsRange().getUpper()), characteristics.getSurface(), stateCallback);
        } catch (Exception e) {
            Logger.e(TAG, "open proxy camera:" + e.getMessage());
            if (result) {
                undoAttach(deviceAdapter);
            }
            return false;
        }

        // The base result is returned only after startCamera succeeded. Null characteristics or a
        // failing start give false, and the callback and base attach are undone.
        return result;
    }

    /**
     * Undoes attach by removing the callback and calling the base detach directly, so stopCamera
     * is not sent for a camera that never started.
     */
    private void undoAttach(DeviceAdapter deviceAdapter) {
        ((VirtualCameraAdapterController)deviceAdapter).removeCallback(id);
        super.detach();
    }

    @Override
    public boolean isKeepRunning() {
        // The transfer counts as running until a successful detach clears the service reference.
        return proxyService != null;
    }

    @Override
    public void postMessage(AdapterMessage message) {

    }

    @Override
    public boolean detach() {
        Logger.d(TAG, "try unbind with " + adapter);
        // release camera
        try {
            // If stopCamera throws, the method returns false before the callback is removed and
            // before the base detach, so the service reference is kept and detach can be called
            // again.
            proxyService.stopCamera(id);
            proxyService = null;
        } catch (Exception e) {
            Logger.e(TAG, "close proxy camera:" + e.getMessage());
            return false;
        }

        // The adapter may already be gone, so the callback is removed only when one is still
        // attached.
        if (adapter != null) {
            ((VirtualCameraAdapterController)adapter).removeCallback(id);
        }
        Logger.d(TAG, "unbinded with " + adapter);
        return super.detach();
    }
}
