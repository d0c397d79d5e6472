/*
 * Wraps one VirtualDeviceSet so it can cross a Binder call. writeToParcel nests the set as a
 * parcelable, and CREATOR rebuilds the reply through the Parcel constructor, which reads that
 * single field back.
 */
package com.oplus.vd.base.ipc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.oplus.vd.base.VirtualDeviceSet;

@Keep
public class DeviceInfoReply implements Parcelable {

    public VirtualDeviceSet mDeviceSet;

    public DeviceInfoReply(VirtualDeviceSet deviceSet) {
        mDeviceSet = deviceSet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDeviceSet, flags);
    }

    public static final Creator<DeviceInfoReply> CREATOR = new Creator<DeviceInfoReply>() {
        @Override
        public DeviceInfoReply createFromParcel(Parcel in) {
            return new DeviceInfoReply(in);
        }

        @Override
        public DeviceInfoReply[] newArray(int size) {
            return new DeviceInfoReply[size];
        }
    };

    public DeviceInfoReply(Parcel in) {
        // Uses VirtualDeviceSet's class loader so the nested class can be resolved on read; this
        // read must mirror the single writeParcelable in writeToParcel.
        mDeviceSet = in.readParcelable(VirtualDeviceSet.class.getClassLoader());
    }
}
