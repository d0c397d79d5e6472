// Stand-in for the accessory framework SDK's discovered device (com.heytap.accessory.bean.DeviceInfo).
// pairedType bits: 1 BT, 2 P2P IP, 4 BLE, 32 insecure BT.
package com.heytap.accessory.bean;

public class DeviceInfo {
    private final String mTag;
    private final byte[] mDeviceId;
    private final String mAlias;
    private final int mPairedType;
    private final String mP2pIp;
    private final String mBtMac;
    private final String mBleMac;
    private final String mBtInsecureMac;

    public DeviceInfo(String tag, byte[] deviceId, String alias, int pairedType, String p2pIp, String btMac,
                      String bleMac, String btInsecureMac) {
        mTag = tag;
        mDeviceId = deviceId;
        mAlias = alias;
        mPairedType = pairedType;
        mP2pIp = p2pIp;
        mBtMac = btMac;
        mBleMac = bleMac;
        mBtInsecureMac = btInsecureMac;
    }

    public String getTag() {
        return mTag;
    }

    public byte[] getDeviceId() {
        return mDeviceId;
    }

    public String getAlias() {
        return mAlias;
    }

    public int getPairedType() {
        return mPairedType;
    }

    public String getP2pIp() {
        return mP2pIp;
    }

    public String getBtMac() {
        return mBtMac;
    }

    public String getBleMac() {
        return mBleMac;
    }

    public String getBtInsecureMac() {
        return mBtInsecureMac;
    }
}
