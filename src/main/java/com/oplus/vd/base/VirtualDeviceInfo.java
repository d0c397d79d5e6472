/*
 * Describes one virtual device: its name, type, 64-bit id, mutable state, a thread-safe working
 * flag, a codec type, and a Bundle of extras kept only for cameras. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor reads them back in that same order. Both
 * sides use the same two conditions, the CAMERA type and the id's codec byte, to decide whether
 * the optional bundle and codec int are present. If either side changes without the other, the
 * rest of the parcel is read at the wrong offsets.
 */
package com.oplus.vd.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class VirtualDeviceInfo implements Parcelable {
    public final Object mLocker = new Object();
    private final int mDeviceType;
    /**
     * Struct of Device ID:
     *  providerId | (device-type: 16 bits) << 16 | (codec-type: 8 bits) << 8 | device-index
     */
    private final long mDeviceId;
    private final String mName;
    /**
     * This flag is atomic so it can be read and written from different threads. mDeviceState is a
     * plain int with no such guarantee.
     */
    private final AtomicBoolean mWorking = new AtomicBoolean(false);
    private int mDeviceState;
    private Bundle mExtras = null;
    /* used to get the device codec type, 0 means default or unknown */
    private int mCodecType = 0;

    public VirtualDeviceInfo(String name, int type, long deviceId) {
        this(name, type, deviceId, null, 0);
    }

    public VirtualDeviceInfo(String name, int type, long deviceId, int codecType) {
        this(name, type, deviceId, null, codecType);
    }

    /**
     * Any bundle passed for a non-camera type is discarded, which is why writeToParcel can leave
     * the bundle out for those types.
     */
    public VirtualDeviceInfo(String name, int type, long deviceId, Bundle bundle, int codecType) {
        mName = name;
        mDeviceType = type;
        mDeviceId = deviceId;
        mDeviceState = 0;
        if (type == VirtualDeviceType.CAMERA) {
            mExtras = bundle;
        }
        mCodecType = codecType;
    }

    public VirtualDeviceInfo(Parcel in) {
        mName = in.readString();
        mDeviceType = in.readInt();
        mDeviceState = in.readInt();
        mDeviceId = in.readLong();
        // The writer emits the bundle (possibly null) for every CAMERA device, and the constructors
        // set mExtras only for CAMERA.
        if (mDeviceType == VirtualDeviceType.CAMERA) {
            mExtras = in.readBundle();
        }
        // it means has a codec type.
        if (isSupportCodecType()) {
            mCodecType = in.readInt();
        } else {
            mCodecType = 0;
        }
    }

    /**
     * Reads bits 8 to 15 of the id, the codec field of the id layout. For example, id 0x0201 gives
     * (0x0201 >> 8) & 0xFF = 2, which is at least 1, so the check passes. A codec type given to a
     * constructor is therefore parceled only when the id itself carries a nonzero codec byte.
     */
    private boolean isSupportCodecType() {
        int deviceTypeId = (int) (mDeviceId >> 8 & 0xFF);
        return deviceTypeId >= 0x1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeInt(mDeviceType);
        dest.writeInt(mDeviceState);
        dest.writeLong(mDeviceId);
        if (mDeviceType == VirtualDeviceType.CAMERA) {
            dest.writeBundle(mExtras);
        }
        if (isSupportCodecType()) {
            dest.writeInt(mCodecType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setState(int state) {
        this.mDeviceState = state;
    }

    public boolean isWorking() {
        return mWorking.get();
    }

    public void setWorking(boolean isWorking) {
        mWorking.set(isWorking);
    }

    public long getId() {
        return mDeviceId;
    }

    public int getType() {
        return mDeviceType;
    }

    public int getState() {
        return mDeviceState;
    }

    public String getName() {
        return mName;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public int getCodecType() {
        return mCodecType;
    }

    /************* for Parcel ************/
    public static final Parcelable.Creator<VirtualDeviceInfo> CREATOR
            = new Parcelable.Creator<VirtualDeviceInfo>() {
        public VirtualDeviceInfo createFromParcel(Parcel in) {
            return new VirtualDeviceInfo(in);
        }

        public VirtualDeviceInfo[] newArray(int size) {
            return new VirtualDeviceInfo[size];
        }
    };
    /************* for Parcel ************/
}
