// Stand-in for the ICDF SDK (com.oplus.ocs.icdf), which is not served: the device an agent runs on.
// Every agent of the stand-in runs in this process, so every accessory describes this device.
package com.oplus.ocs.icdf.model;

import androidx.annotation.NonNull;

public class PeerAccessory {
    private final int transportType;
    private final int deviceType;
    private final String deviceOrn;
    private final String deviceIpAddress;
    private final String deviceName;

    public PeerAccessory(int transportType, int deviceType, String deviceOrn, String deviceIpAddress,
            String deviceName) {
        this.transportType = transportType;
        this.deviceType = deviceType;
        this.deviceOrn = deviceOrn;
        this.deviceIpAddress = deviceIpAddress;
        this.deviceName = deviceName;
    }

    public int getTransportType() {
        return transportType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceOrn() {
        return deviceOrn;
    }

    public String getDeviceIpAddress() {
        return deviceIpAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @NonNull
    @Override
    public String toString() {
        return "PeerAccessory[" + deviceName + ", type " + deviceType + ", transport " + transportType + "]";
    }
}
