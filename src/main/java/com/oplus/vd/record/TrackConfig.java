package com.oplus.vd.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SharedMemory;

/**
 * A play track's 16-bit PCM: its rate, channel count and the shared memory the client writes it into.
 */
public class TrackConfig implements Parcelable {
    public int sampleRate;
    public int channels;
    public SharedMemory sharedBuffer;

    public TrackConfig() {
    }

    protected TrackConfig(Parcel in) {
        sampleRate = in.readInt();
        channels = in.readInt();
        sharedBuffer = in.readInt() != 0 ? SharedMemory.CREATOR.createFromParcel(in) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sampleRate);
        dest.writeInt(channels);
        dest.writeInt(sharedBuffer != null ? 1 : 0);
        if (sharedBuffer != null) {
            sharedBuffer.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return sharedBuffer != null ? CONTENTS_FILE_DESCRIPTOR : 0;
    }

    @Override
    public String toString() {
        return "TrackConfig{" + sampleRate + "Hz, " + channels + "ch}";
    }

    public static final Creator<TrackConfig> CREATOR = new Creator<TrackConfig>() {
        @Override
        public TrackConfig createFromParcel(Parcel in) {
            return new TrackConfig(in);
        }

        @Override
        public TrackConfig[] newArray(int size) {
            return new TrackConfig[size];
        }
    };
}
