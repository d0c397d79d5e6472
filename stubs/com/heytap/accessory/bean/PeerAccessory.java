// Stand-in for the accessory framework SDK's connected accessory (com.heytap.accessory.bean.PeerAccessory),
// made from the ConnectConfig it was connected with.
package com.heytap.accessory.bean;

import com.heytap.accessory.accessorymanager.ConnectConfig;

public class PeerAccessory {
    private final ConnectConfig mConfig;

    public PeerAccessory(ConnectConfig config) {
        mConfig = config;
    }

    public String getAddress() {
        return mConfig.getAddress();
    }

    public int getTransportType() {
        return mConfig.getTransportType();
    }

    public int getUUIDType() {
        return mConfig.getLinkType();
    }

    public byte[] getDeviceId() {
        return mConfig.getDeviceId();
    }

    public String getName() {
        return mConfig.getAlias();
    }

    public int getDeviceType() {
        return mConfig.getDeviceType();
    }

    @Override
    public String toString() {
        return "PeerAccessory{" + getName() + ", transport " + getTransportType() + "}";
    }
}
