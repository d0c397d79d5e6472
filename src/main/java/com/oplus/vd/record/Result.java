package com.oplus.vd.record;

import android.media.AudioFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SharedMemory;

/**
 * The answer to a record prepare: code 0 succeed, 1 no record permission, 2 no memory, 3 duplicate
 * request, 4 rejected while crossed; on success the shared memory the frames arrive in and their format.
 */
public class Result implements Parcelable {
    public int code = -1;
    public SharedMemory buffer;
    public AudioFormat format;

    public Result() {
    }

    protected Result(Parcel in) {
        code = in.readInt();
        buffer = in.readInt() != 0 ? SharedMemory.CREATOR.createFromParcel(in) : null;
        format = in.readInt() != 0 ? AudioFormat.CREATOR.createFromParcel(in) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(buffer != null ? 1 : 0);
        if (buffer != null) {
            buffer.writeToParcel(dest, flags);
        }
        dest.writeInt(format != null ? 1 : 0);
        if (format != null) {
            format.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return buffer != null ? CONTENTS_FILE_DESCRIPTOR : 0;
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
