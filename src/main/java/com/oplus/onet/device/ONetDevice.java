package com.oplus.onet.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.onet.link.ONetPeer;

/**
 * A device known to the ONet service. The link manager passes it in and out (readFromParcel takes
 * back the copy the other side changed).
 */
public class ONetDevice implements Parcelable {
    /**
     * linkType of a device that already has a P2P link.
     */
    public static final int LINK_TYPE_P2P = 1;

    private String deviceId;
    private int linkType;
    private ONetPeer peer;

    public ONetDevice() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setPeer(ONetPeer peer) {
        this.peer = peer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeInt(linkType);
        dest.writeTypedObject(peer, flags);
    }

    public void readFromParcel(Parcel in) {
        deviceId = in.readString();
        linkType = in.readInt();
        peer = in.readTypedObject(ONetPeer.CREATOR);
    }

    @Override
    public String toString() {
        return "ONetDevice{deviceId=" + deviceId + ", linkType=" + linkType + ", peer=" + peer + "}";
    }

    public static final Creator<ONetDevice> CREATOR = new Creator<ONetDevice>() {
        @Override
        public ONetDevice createFromParcel(Parcel in) {
            ONetDevice device = new ONetDevice();
            device.readFromParcel(in);
            return device;
        }

        @Override
        public ONetDevice[] newArray(int size) {
            return new ONetDevice[size];
        }
    };
}
