package com.oplus.vdc.camera.adapter;

import android.hardware.camera2.CameraManager;

import com.oplus.vd.base.client.AdapterMessage;
import com.oplus.vd.base.client.DeviceAdapter;
import com.oplus.vd.utils.ContextUtil;

/**
 * The adapter of the virtual camera (device type 2), registered by HolderManager and created by the
 * hub for a camera device. Messages posted to it are handled at once.
 */
public class VirtualCameraAdapterController extends DeviceAdapter {

    public VirtualCameraAdapterController() {
        super("VirtualCameraAdapter");
    }

    @Override
    public void postMessage(AdapterMessage message) {
        handleMessage(message);
    }

    public static boolean isSupported() {
        return ContextUtil.getContext().getSystemService(CameraManager.class) != null;
    }
}
