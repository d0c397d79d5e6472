/*
 * Groups the virtual devices of one host, with a name, an id, a host type code such as CAR or TV,
 * and a validity flag, and parcels the whole group. The device list starts empty and grows with
 * addDevices, can be given outright by the copy constructor, and is trimmed by id with delDevice.
 * inValidate clears the flag without touching the list. The parcel layout is name, id, type, typed
 * device list, then validity, and the Parcel constructor reads it back in that order.
 */
package com.oplus.ocs.vdm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Virtual Device Holder
 *
 */
public class VirtualDeviceHolder implements Parcelable {

    public static final int CAR = 0;
    public static final int PHONE = 1;
    public static final int TV = 2;
    public static final int WATCH = 3;
    public static final int PC = 4;
    public static final int PAD = 5;

    private final String mName;
    private final long mID;
    private final int mType;
    /**
     * Not final, because addDevices may replace it when it is null; getDevices hands out this same
     * list object, so edits made by callers change the holder.
     */
    private List<VirtualDevice> mDevices;
    private boolean isValid;

    public VirtualDeviceHolder(String name, long id, int type) {
        this.mName = name;
        this.mID = id;
        this.mType = type;
        isValid = true;
        mDevices = new ArrayList<>();
    }

    /**
     * Copies identity and validity from vdh but stores the given list itself, so the caller and
     * this holder share it; the list held by vdh is not used.
     */
    public VirtualDeviceHolder(VirtualDeviceHolder vdh, List<VirtualDevice> devices) {
        this.mName = vdh.mName;
        this.mID = vdh.mID;
        this.mType = vdh.mType;
        this.isValid = vdh.isValid;
        this.mDevices = devices;
    }

    public VirtualDeviceHolder(Parcel in) {
        this.mName = in.readString();
        this.mID = in.readLong();
        this.mType = in.readInt();
        // Each entry is rebuilt with VirtualDevice.CREATOR, which means it goes through
        // VirtualDevice.readFromParcel.
        this.mDevices = in.createTypedArrayList(VirtualDevice.CREATOR);
        this.isValid = in.readBoolean();
    }

    public static final Creator<VirtualDeviceHolder> CREATOR = new Creator<VirtualDeviceHolder>() {
        @Override
        public VirtualDeviceHolder createFromParcel(Parcel in) {
            return new VirtualDeviceHolder(in);
        }

        @Override
        public VirtualDeviceHolder[] newArray(int size) {
            return new VirtualDeviceHolder[size];
        }
    };

    /**
     * Appends to the current list; if that list is null, the passed list itself is adopted, so
     * later additions change the caller's list.
     */
    public void addDevices(List<VirtualDevice> devices) {
        if (this.mDevices != null) {
            this.mDevices.addAll(devices);
        } else {
            this.mDevices = devices;
        }
    }

    public void delDevice(Long deviceId) {
        // deviceId is unboxed for the comparison, so passing null throws NullPointerException;
        // every entry with a matching id is removed, not just the first.
        mDevices.removeIf((VirtualDevice item) -> deviceId == item.getDeviceId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<VirtualDevice> getDevices() {
        return mDevices;
    }

    public long getHolderId() {
        return mID;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public String getTypeName() {
        switch (mType) {
            case CAR:
                return "CAR";
            case PHONE:
                return "PHONE";
            case TV:
                return "TV";
            case WATCH:
                return "Watch";
            case PC:
                return "PC";
            case PAD:
                return "PAD";
            default:
                // Any code outside 0 to 5 gets this label.
                return "Unknown";
        }
    }

    public void inValidate() {
        this.isValid = false;
    }

    public boolean isValid() {
        return isValid;
    }

    @Override
    public String toString() {
        return "VirtualDeviceHolder{" +
                "mName='" + mName + '\'' +
                ", mID=" + mID +
                ", mType=" + mType +
                ", mDevices=" + mDevices +
                ", isValid=" + isValid +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeLong(this.mID);
        dest.writeInt(this.mType);
        // Writes each device through VirtualDevice.writeToParcel; a null list is written as a null
        // marker, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.mDevices);
        dest.writeBoolean(this.isValid);
    }
}
