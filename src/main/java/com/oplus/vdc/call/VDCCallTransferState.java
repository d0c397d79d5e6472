package com.oplus.vdc.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The call transfer state handed to ICallTransferService clients and to MyApplication's route
 * publishing: the requested route (0 protect, 64 car, 128 PC, 256 pad, 512 watch), the mask of
 * routes the connected devices support, and the mute flag.
 */
public class VDCCallTransferState implements Parcelable {
    private int mRoute;
    private int mSupportedRouteMask;
    private boolean mMuted;

    public VDCCallTransferState() {
    }

    public VDCCallTransferState(VDCCallTransferState other) {
        mRoute = other.mRoute;
        mSupportedRouteMask = other.mSupportedRouteMask;
        mMuted = other.mMuted;
    }

    protected VDCCallTransferState(Parcel in) {
        mRoute = in.readInt();
        mSupportedRouteMask = in.readInt();
        mMuted = in.readInt() != 0;
    }

    public int getRoute() {
        return mRoute;
    }

    public void setRoute(int route) {
        mRoute = route;
    }

    public int getSupportedRouteMask() {
        return mSupportedRouteMask;
    }

    public void refreshSupportedRouteMask(int mask) {
        mSupportedRouteMask = mask;
    }

    public boolean isMuted() {
        return mMuted;
    }

    public void setMuted(boolean muted) {
        mMuted = muted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRoute);
        dest.writeInt(mSupportedRouteMask);
        dest.writeInt(mMuted ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "VDCCallTransferState{route=" + mRoute + ", mask=" + mSupportedRouteMask + ", muted=" + mMuted + "}";
    }

    public static final Creator<VDCCallTransferState> CREATOR = new Creator<VDCCallTransferState>() {
        @Override
        public VDCCallTransferState createFromParcel(Parcel in) {
            return new VDCCallTransferState(in);
        }

        @Override
        public VDCCallTransferState[] newArray(int size) {
            return new VDCCallTransferState[size];
        }
    };
}
