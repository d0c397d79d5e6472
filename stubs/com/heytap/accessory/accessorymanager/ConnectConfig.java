// Stand-in for the accessory framework SDK's connection settings (com.heytap.accessory.accessorymanager.ConnectConfig).
package com.heytap.accessory.accessorymanager;

public class ConnectConfig {
    private final String mAddress;
    private final int mTransportType;
    private final byte[] mDeviceId;
    private final String mAlias;
    private final int mDeviceType;
    private final int mLinkType;

    public ConnectConfig(String address, int transportType, byte[] deviceId, String alias, int deviceType,
                         int linkType) {
        mAddress = address;
        mTransportType = transportType;
        mDeviceId = deviceId;
        mAlias = alias;
        mDeviceType = deviceType;
        mLinkType = linkType;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getTransportType() {
        return mTransportType;
    }

    public byte[] getDeviceId() {
        return mDeviceId;
    }

    public String getAlias() {
        return mAlias;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public int getLinkType() {
        return mLinkType;
    }
}
