// Stand-in for the vendor ODMF media framework (com.oplus.odmf), written from this project's callers;
// one transport of a bus and whether it carries the media now.
package com.oplus.odmf.def;

public class OdmfNetworkQuality {
    public enum NetType {
        DEFAULT, WLAN, P2P, BT
    }

    private final NetType netType;
    private final boolean isUsing;

    public OdmfNetworkQuality(NetType netType, boolean isUsing) {
        this.netType = netType;
        this.isUsing = isUsing;
    }

    public NetType getNetType() {
        return netType;
    }

    public boolean getIsUsing() {
        return isUsing;
    }
}
