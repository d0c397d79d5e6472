/*
 * Describes one virtual device by id, name, numeric type code and numeric state code, and carries
 * it across processes as a Parcelable. The type code picks a display label, and the state code is
 * used as an index into the VirtualDeviceState enum. readFromParcel and writeToParcel must agree
 * on one field order: name, type, id, then state.
 */
package com.oplus.ocs.vdm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.ocs.vdm.enums.VirtualDeviceState;

import java.util.Map;

/**
 * Virtual Device
 *
 */
public class VirtualDevice implements Parcelable {

    /**
     * Device type codes stored in mDeviceType; getDeviceTypeName turns each into a label, with
     * CALL_MIC and CALL_SPEAKER labelled CALL_IN and CALL_OUT.
     */
    public static final int UNKNOWN = -1;
    public static final int MIC = 0;
    public static final int SPEAKER = 1;
    public static final int CAMERA = 2;
    public static final int DISPLAY = 3;
    public static final int SENSOR = 4;
    public static final int VIBRATOR = 5;
    public static final int CALL_MIC = 6;
    public static final int CALL_SPEAKER = 7;
    public static final int MODEM = 8;
    public static final int GPS = 9;

    private long mDeviceId;
    public String mDeviceName;
    public int mDeviceType;
    /**
     * Left out of the parcel, so a device rebuilt through CREATOR has mCodecType 0, and no
     * constructor here sets it.
     */
    public int mCodecType = 0;
    /**
     * Holds an ordinal of VirtualDeviceState, which getDeviceState turns back into the enum
     * constant.
     */
    public int mDeviceState;

    public static final Creator<VirtualDevice> CREATOR = new Creator<VirtualDevice>() {
        @Override
        public VirtualDevice createFromParcel(Parcel parcel) {
            return new VirtualDevice(parcel);
        }

        @Override
        public VirtualDevice[] newArray(int size) {
            return new VirtualDevice[size];
        }
    };

    /**
     * Fills every parcelled field through readFromParcel, so the read order is kept in one place.
     */
    public VirtualDevice(Parcel in) {
        readFromParcel(in);
    }

    public VirtualDevice(long Id, String name, int type, int state) {
        this.mDeviceId = Id;
        this.mDeviceName = name;
        this.mDeviceType = type;
        this.mDeviceState = state;
    }

    public long getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public String getDeviceTypeName() {
        switch (mDeviceType){
            case MIC:
                return "MIC";
            case SPEAKER:
                return "SPEAKER";
            case CAMERA:
                return "CAMERA";
            case DISPLAY:
                return "DISPLAY";
            case SENSOR:
                return "SENSOR";
            case VIBRATOR:
                return "VIBRATOR";
            case CALL_MIC:
                return "CALL_IN";
            case CALL_SPEAKER:
                return "CALL_OUT";
            case MODEM:
                return "MODEM";
            case GPS:
                return "GPS";
            // Any code outside 0 to 9, including UNKNOWN (-1), falls through to this label.
            default:
                return "UNKNOWN";
        }

    }

    /**
     * Reads in the order writeToParcel writes: string, int, long, int. Swapping any two would
     * misread every field after them.
     */
    public void readFromParcel(Parcel in) {
        this.mDeviceName = in.readString();
        this.mDeviceType = in.readInt();
        this.mDeviceId = in.readLong();
        this.mDeviceState = in.readInt();
    }

    public VirtualDeviceState getDeviceState() {
        // Uses the stored int as an ordinal, so 1 yields the second declared constant; a value
        // below zero or past the last constant throws ArrayIndexOutOfBoundsException.
        return VirtualDeviceState.values()[this.mDeviceState];
    }

    public String getDeviceParameter(String key){
        return null;
    }

    public boolean setDeviceParameters(Map<String, Object> dParameter){
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDeviceName);
        dest.writeInt(this.mDeviceType);
        dest.writeLong(this.mDeviceId);
        dest.writeInt(this.mDeviceState);
    }

    @Override
    public String toString() {
        return "VirtualDevice{" +
                "Id=" + mDeviceId +
                ", Name='" + mDeviceName + '\'' +
                ", Type=" + mDeviceType +
                ", State=" + mDeviceState +
                '}';
    }

}
