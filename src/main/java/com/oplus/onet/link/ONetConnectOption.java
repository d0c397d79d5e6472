package com.oplus.onet.link;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * How to link a device: connect type, Wi-Fi P2P group-owner intent, link mode and extras such as
 * "onet_connect_p2p_is_forced".
 */
public class ONetConnectOption implements Parcelable {
    /**
     * Connect type of a peer reached over Wi-Fi P2P, addressed by its peer address.
     */
    public static final int CONNECT_TYPE_P2P = 16;

    private int connectType;
    private int goIntent;
    private byte linkMode;
    private Bundle extras;

    public ONetConnectOption() {
    }

    /**
     * Accessory transport 1 (Wi-Fi P2P) maps to CONNECT_TYPE_P2P; the others (2 Bluetooth, 4 BLE)
     * keep their value. The UUID type does not change the connect type.
     */
    public static int toConnectType(int transportType, int uuidType) {
        return transportType == 1 ? CONNECT_TYPE_P2P : transportType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public int getGoIntent() {
        return goIntent;
    }

    public void setGoIntent(int goIntent) {
        this.goIntent = goIntent;
    }

    public void setLinkMode(byte linkMode) {
        this.linkMode = linkMode;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(connectType);
        dest.writeInt(goIntent);
        dest.writeByte(linkMode);
        dest.writeBundle(extras);
    }

    public void readFromParcel(Parcel in) {
        connectType = in.readInt();
        goIntent = in.readInt();
        linkMode = in.readByte();
        extras = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public String toString() {
        return "ONetConnectOption{connectType=" + connectType + ", goIntent=" + goIntent + ", linkMode=" + linkMode + "}";
    }

    public static final Creator<ONetConnectOption> CREATOR = new Creator<ONetConnectOption>() {
        @Override
        public ONetConnectOption createFromParcel(Parcel in) {
            ONetConnectOption option = new ONetConnectOption();
            option.readFromParcel(in);
            return option;
        }

        @Override
        public ONetConnectOption[] newArray(int size) {
            return new ONetConnectOption[size];
        }
    };
}
