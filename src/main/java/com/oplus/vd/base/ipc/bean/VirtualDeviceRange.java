/*
 * Immutable pair of integer bounds that can be sent over Binder. writeToParcel writes lower then
 * upper, and the private Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.oplus.vd.base.ipc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class VirtualDeviceRange implements Parcelable {

    private final int mLower;
    private final int mUpper;

    public VirtualDeviceRange(int lower, int upper) {
        this.mLower = lower;
        this.mUpper = upper;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLower() {
        return mLower;
    }

    public int getUpper() {
        return mUpper;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLower);
        dest.writeInt(mUpper);
    }

    /**
     * Reads must stay in the order lower then upper; reordering either the reads or the writes
     * would silently swap the bounds on the receiving side.
     */
    private VirtualDeviceRange(Parcel in) {
        mLower = in.readInt();
        mUpper = in.readInt();
    }

    public static final Parcelable.Creator<VirtualDeviceRange> CREATOR = new Parcelable.Creator<VirtualDeviceRange>() {
        @Override
        public VirtualDeviceRange createFromParcel(Parcel in) {
            return new VirtualDeviceRange(in);
        }

        @Override
        public VirtualDeviceRange[] newArray(int size) {
            return new VirtualDeviceRange[size];
        }
    };
}
