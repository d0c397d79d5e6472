// Stand-in for the accessory framework SDK's connected accessory (com.heytap.accessory.bean.PeerAccessory),
// made from the ConnectConfig it was connected with.
package com.heytap.accessory.bean;

import com.heytap.accessory.accessorymanager.ConnectConfig;

import java.util.concurrent.atomic.AtomicLong;

public class PeerAccessory {
    private static final AtomicLong ids = new AtomicLong(0);

    private final ConnectConfig mConfig;
    private final long mId = ids.incrementAndGet();

    public PeerAccessory(ConnectConfig config) {
        mConfig = config;
    }

    /** The framework's number for this accessory, given in order of connection. */
    public long getId() {
        return mId;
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
