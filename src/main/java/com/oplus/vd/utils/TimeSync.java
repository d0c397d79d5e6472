/*
 * Holds a device id with two long values, diff and rtt, and makes equality and hashing depend on
 * the id alone.
 */
package com.oplus.vd.utils;

import androidx.annotation.Nullable;

import java.util.Objects;

public class TimeSync {

    public String deviceId;
    public long diff;
    public long rtt;

    public TimeSync(String deviceId, long diff, long rtt) {
        this.deviceId = deviceId;
        this.diff = diff;
        this.rtt = rtt;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimeSync timeSync = (TimeSync) obj;
        // diff and rtt are ignored, so two samples for the same device are equal and collide in a
        // hash set or map.
        return Objects.equals(timeSync.deviceId, deviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId);
    }
}
