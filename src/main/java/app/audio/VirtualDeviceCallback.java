/*
 * Declares three notification methods that return nothing, so implementers only react to each
 * change.
 */
package app.audio;

import com.oplus.ocs.vdm.bean.VirtualDevice;
import com.oplus.ocs.vdm.bean.VirtualDeviceHolder;

/**
 * Receives device state, holder and route changes.
 */
public interface VirtualDeviceCallback {
    void onDeviceUpdated(VirtualDevice device, int state);

    void onHolderUpdated(VirtualDeviceHolder holder);

    void onRouteChanged(int deviceType, int capability);
}
