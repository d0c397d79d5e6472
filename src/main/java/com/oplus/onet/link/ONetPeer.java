package com.oplus.onet.link;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The far end of a link: its address (or its peer address), name and connect type.
 */
public class ONetPeer implements Parcelable {
    private String address;
    private String peerAddress;
    private String name;
    private int connectType;

    public ONetPeer() {
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPeerAddress(String peerAddress) {
        this.peerAddress = peerAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(peerAddress);
        dest.writeString(name);
        dest.writeInt(connectType);
    }

    public void readFromParcel(Parcel in) {
        address = in.readString();
        peerAddress = in.readString();
        name = in.readString();
        connectType = in.readInt();
    }

    @Override
    public String toString() {
        return "ONetPeer{name=" + name + ", connectType=" + connectType + "}";
    }

    public static final Creator<ONetPeer> CREATOR = new Creator<ONetPeer>() {
        @Override
        public ONetPeer createFromParcel(Parcel in) {
            ONetPeer peer = new ONetPeer();
            peer.readFromParcel(in);
            return peer;
        }

        @Override
        public ONetPeer[] newArray(int size) {
            return new ONetPeer[size];
        }
    };
}
