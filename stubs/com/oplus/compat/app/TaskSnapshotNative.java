// Stand-in for the Oplus compat SDK's TaskSnapshotNative (not served): the task snapshot that
// ITaskStackListenerR.Stub reads from a parcel for onTaskSnapshotChanged. It carries nothing.
package com.oplus.compat.app;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskSnapshotNative implements Parcelable {
    public static final Creator<TaskSnapshotNative> CREATOR = new Creator<TaskSnapshotNative>() {
        @Override
        public TaskSnapshotNative createFromParcel(Parcel in) {
            return new TaskSnapshotNative();
        }

        @Override
        public TaskSnapshotNative[] newArray(int size) {
            return new TaskSnapshotNative[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
