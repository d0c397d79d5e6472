/*
 * Pairs an array of device IDs with a priority and an enabled flag; create always starts disabled,
 * while createWithFlag takes the flag from its caller.
 */
package com.oplus.vdc.policy.base;

import java.util.Arrays;
import java.util.Objects;

public class DeviceIdSet {
    public int priority;
    public boolean enabled;
    public long[] ids;

    public static DeviceIdSet create(long[] ids, int priority) {
        DeviceIdSet set = new DeviceIdSet();
        set.ids = ids;
        set.priority = priority;
        set.enabled = false;
        return set;
    }

    public static DeviceIdSet createWithFlag(long[] ids, int priority, boolean enable) {
        DeviceIdSet set = new DeviceIdSet();
        set.ids = ids;
        set.priority = priority;
        set.enabled = enable;
        return set;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceIdSet that = (DeviceIdSet) o;
        // Equality uses priority and array contents but not enabled, so ids {1, 2} at priority 3
        // equal the same set with enabled true; hashCode uses the same two fields.
        return this.priority == that.priority && Arrays.equals(this.ids, that.ids);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.priority)) * 31 + Arrays.hashCode(this.ids);
    }
}
